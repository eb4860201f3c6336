/*
 * Registers a JDBC DataSource reference in a file-system JNDI context rooted at the JVM temp
 * directory, so it can be looked up under java:comp/env/jdbc outside an application server. init
 * sets the JNDI system properties, creates the nested sub-contexts, then rebinds a Reference whose
 * connection settings come from the "datasource" resource bundle. A missing bundle key throws
 * MissingResourceException, which the NamingException handler does not catch.
 */
package fr.peldanix.demo.jndi;

import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.StringRefAddr;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Configuration JNDI de la datasource
 * 
 */
public final class ContextDatasourceCreator {

	// log
	private static final Log LOG = LogFactory.getFactory().getInstance(
			ContextDatasourceCreator.class);

	/** ResourceBundle des paramètres du contexte */
	private static ResourceBundle datasourceBundle = ResourceBundle
			.getBundle("datasource");

	/**
	 * Constructeur privé
	 */
	private ContextDatasourceCreator() {

	}

	/**
	 * Initialisation du contexte JNDI, ajout des datasources
	 */
	public static void init() {
		try {
			// Configuration du contexte
			System.setProperty(Context.INITIAL_CONTEXT_FACTORY,
					"com.sun.jndi.fscontext.RefFSContextFactory");
			// Bindings are stored under the temp directory, so they outlive one run, which is why
			// existing sub-contexts are expected below.
			System.setProperty(Context.PROVIDER_URL, "file:"
					+ System.getProperty("java.io.tmpdir"));
			final InitialContext context = new InitialContext();
			// Création des sous-contextes absents au premier lancement
			for (final String name : new String[] { "java:comp",
					"java:comp/env", "java:comp/env/jdbc" }) {
				// Levels are created parent first, since a sub-context can only be made inside an
				// existing one; an existing level is logged and skipped.
				try {
					context.createSubcontext(name);
				} catch (final NameAlreadyBoundException ex) {
					LOG.debug("contexte JNDI existant : " + name);
				}
			}

			// Ajout des datasources
			final Reference reference = new Reference(
					"javax.sql.DataSource",
					"org.apache.commons.dbcp.BasicDataSourceFactory", null);
			// At lookup time BasicDataSourceFactory rebuilds the DataSource from this Reference,
			// reading each StringRefAddr by its name.
			reference.add(new StringRefAddr("driverClassName",
					"com.mysql.jdbc.Driver"));
			reference.add(new StringRefAddr("url", datasourceBundle
					.getString("website.database.url")));
			reference.add(new StringRefAddr("username", datasourceBundle
					.getString("website.user.name")));
			reference.add(new StringRefAddr("password", datasourceBundle
					.getString("website.user.password")));
			// rebind replaces an earlier binding of the same name, so changed bundle values take
			// effect on the next run.
			context.rebind(
					"java:comp/env/jdbc/"
							+ datasourceBundle.getString("website.jndi.name"),
					reference);

			LOG.info("contexte JNDI ajouté pour la datasource : "
					+ datasourceBundle.getString("website.database.url"));

		} catch (final NamingException ex) {
			// init returns normally after a naming failure, logging only the message.
			LOG.error(ex.getMessage());
		}
	}

}
