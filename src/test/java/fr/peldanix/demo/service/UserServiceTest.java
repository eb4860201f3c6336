/*
 * Integration tests that run the user service and DAO against the database set up by the Spring
 * application context, after the JNDI datasource is bound once for the class. Emails embed
 * System.nanoTime() so runs don't clash with rows left by earlier runs. Service tests commit
 * through the service's own transactions, while testDao runs in a test transaction that the Spring
 * runner rolls back by default.
 */
package fr.peldanix.demo.service;

import fr.peldanix.demo.jndi.ContextDatasourceCreator;
import fr.peldanix.demo.persistence.dao.UserAccountDao;
import fr.peldanix.demo.persistence.entity.UserAccount;

import java.util.List;

import javax.persistence.PersistenceException;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

/**
 * Tests des opérations disponibles dans UserService
 * 
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("/spring/applicationContext.xml")
public class UserServiceTest extends Assert {

	private static final Log LOG = LogFactory.getFactory().getInstance(
			UserServiceTest.class);

	@Autowired
	private UserService userService;

	@Autowired
	private UserAccountDao userAccountDao;

	/**
	 * Création du contexte JNDI pour la configuration de la connexion à la base
	 * de données
	 */
	@BeforeClass
	public static void setUpOnce() {
		LOG.info("setUpOnce()");
		// Runs before the runner creates the first test instance and its application context, so
		// the binding exists before any bean is built.
		ContextDatasourceCreator.init();
	}

	@AfterClass
	public static void tearDownOnce() {
		LOG.info("tearDownOnce()");
	}

	@Before
	public void onSetUp() {
		LOG.info("onSetUp()");
	}

	@After
	public void OnTearDown() {
		LOG.info("OnTearDown()");
	}

	@Test
	public void testListAll() {
		List<UserAccount> allUserAccounts = userService.getAllAccounts();
		for (UserAccount userAccount : allUserAccounts) {
			LOG.info(userAccount);
		}
	}

	@Test
	public void testRegisterAndLogin() {
		String email = "login" + System.nanoTime() + "@peldanix.fr";
		UserAccount account = userService.register(email, "secret");
		// The stored password is the hex digest, never the plain text.
		assertEquals(DigestUtils.sha256Hex("secret"), account.getPassword());
		// The token must be exactly 50 letters or digits, as requested from RandomStringUtils.
		assertTrue(account.getSecurity().matches("[a-zA-Z0-9]{50}"));
		assertEquals(account.getId(), userService.login(email, "secret").getId());
		// A wrong password yields null through the caught NoResultException.
		assertNull(userService.login(email, "wrong"));
	}

	@Test
	public void testRegisterTakenEmail() {
		String email = "taken" + System.nanoTime() + "@peldanix.fr";
		userService.register(email, "secret");
		try {
			// Relies on the database rejecting a second account with the same email; the original
			// must remain and still accept its own password.
			userService.register(email, "other");
			fail("l'email est déjà enregistré");
		} catch (PersistenceException e) {
			assertEquals(email, userService.login(email, "secret").getEmail());
		}
	}

	@Test
	public void testGetAccountWithId() {
		String email = "id" + System.nanoTime() + "@peldanix.fr";
		Integer id = userService.register(email, "secret").getId();
		assertEquals(email, userService.getAccountWithId(id).getEmail());
		// No account has id -1, so find returns null.
		assertNull(userService.getAccountWithId(-1));
	}

	@Test
	@Transactional
	public void testDao() {
		UserAccount first = new UserAccount();
		first.setEmail("dao" + System.nanoTime() + "@peldanix.fr");
		// The merged copies are kept because they carry the ids used below.
		first = userAccountDao.save(first);
		UserAccount second = new UserAccount();
		second.setEmail("dao" + System.nanoTime() + "@peldanix.fr");
		second = userAccountDao.save(second);
		// The emails hold only letters, digits, '.' and '@', so they can be put in quotes inside
		// the JPQL without escaping.
		String jpql = "from UserAccount where email in ('" + first.getEmail()
				+ "', '" + second.getEmail() + "')";
		assertEquals(2, userAccountDao.findByQuery(jpql).size());
		// In one test transaction find returns the same managed instance that save returned.
		assertEquals(first, userAccountDao.findById(UserAccount.class, first.getId()));
		assertTrue(userAccountDao.findAll(UserAccount.class).contains(second));
		// remove goes by id; delete needs second to be managed, which holds inside this
		// transaction.
		userAccountDao.remove(UserAccount.class, first.getId());
		userAccountDao.delete(second);
		// With the default AUTO flush mode the pending removals reach the database before this
		// query runs, so both rows are gone.
		assertTrue(userAccountDao.findByQuery(jpql).isEmpty());
	}

}
