/*
 * Adds a login lookup for UserAccount on top of the generic DAO, running the named query
 * "UserAccount.login" with the email and an already hashed password.
 */
package fr.peldanix.demo.persistence.dao.impl;

import fr.peldanix.demo.persistence.dao.UserAccountDao;
import fr.peldanix.demo.persistence.entity.UserAccount;

import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * Couche d'accès à la base de données pour les comptes utilisateurs
 * 
 */
@Repository
public class UserAccountDaoImpl extends GenericDaoImpl<UserAccount> implements
		UserAccountDao {

	// log
	private static final Log LOG = LogFactory.getFactory().getInstance(
			UserAccountDaoImpl.class);

	@Override
	public UserAccount findAccount(String email, String cryptedPassword) {
		Query query = em.createNamedQuery("UserAccount.login");
		query.setParameter("email", email);
		query.setParameter("password", cryptedPassword);
		UserAccount account = null;
		try {
			// No matching row raises NoResultException, turned into a null return; several matches
			// raise NonUniqueResultException, which propagates.
			account = (UserAccount) query.getSingleResult();
		} catch (NoResultException nre) {
			LOG.info("Email ou mot de passe incorrect");
		}
		return account;
	}

}
