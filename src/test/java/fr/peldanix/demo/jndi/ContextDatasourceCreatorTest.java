/*
 * Checks that calling ContextDatasourceCreator.init twice over an empty temporary directory still
 * binds a DataSource at java:comp/env/jdbc/website.
 */
package fr.peldanix.demo.jndi;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.Test;

/**
 * Tests de la liaison JNDI de la datasource sur une machine neuve
 * 
 */
public class ContextDatasourceCreatorTest {

	@Test
	public void testInitOnEmptyDirectoryThenAgain() throws Exception {
		String tmpdir = System.getProperty("java.io.tmpdir");
		// Points java.io.tmpdir at a new empty directory for this test only.
		System.setProperty("java.io.tmpdir",
				Files.createTempDirectory("jndi").toString());
		try {
			ContextDatasourceCreator.init();
			ContextDatasourceCreator.init();
			assertTrue(new InitialContext()
					.lookup("java:comp/env/jdbc/website") instanceof DataSource);
		} finally {
			System.setProperty("java.io.tmpdir", tmpdir);
			// Reruns init once the original directory is restored.
			ContextDatasourceCreator.init();
		}
	}

}
