/*
 * Account operations, each run in a Spring transaction from the class-level annotation, with
 * storage delegated to the DAO. Passwords are stored and compared as SHA-256 hex digests, so login
 * hashes the candidate exactly as register hashes the new one.
 */
package fr.peldanix.demo.service.impl;

import fr.peldanix.demo.persistence.dao.UserAccountDao;
import fr.peldanix.demo.persistence.entity.UserAccount;
import fr.peldanix.demo.service.UserService;

import java.security.SecureRandom;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Couche service pour la gestion des utilisateurs (authentification,
 * ajout,...)
 * 
 */
@Service
@Transactional
public class UserServiceImpl implements UserService {

	// log
	private static final Log LOG = LogFactory.getFactory().getInstance(
			UserServiceImpl.class);

	@Autowired
	private UserAccountDao userAccountDao;

	@Override
	public UserAccount getAccountWithId(Integer id) {
		// The Integer is unboxed to int here, so a null id throws NullPointerException.
		return userAccountDao.findById(UserAccount.class, id);
	}

	@Override
	public UserAccount login(String email, String password) {
		// The query compares digests; "secret" matches only an account stored with
		// sha256Hex("secret").
		return userAccountDao.findAccount(email, DigestUtils.sha256Hex(password));
	}

	@Override
	public UserAccount register(String email, String password) {
		UserAccount account = new UserAccount();
		account.setEmail(email);
		account.setPassword(DigestUtils.sha256Hex(password));
		// jeton alphanumérique tiré d'une source aléatoire cryptographique
		account.setSecurity(RandomStringUtils.random(50, 0, 0, true, true,
				null, new SecureRandom()));
		try {
			// save returns the merged copy carrying the generated id, so the local reference is
			// replaced.
			account = userAccountDao.save(account);
		} catch (Exception e) {
			LOG.error("Un problème est survenu lors de l'enregistrement de l'utilisateur ayant l'email "
					+ email, e);
			// Rethrown after logging so the caller and the transaction still see the failure; the
			// try body throws only unchecked exceptions, which lets a caught Exception be rethrown
			// here without a throws clause.
			throw e;
		}
		return account;
	}

	@Override
	public List<UserAccount> getAllAccounts() {
		return userAccountDao.findAll(UserAccount.class);
	}

}
