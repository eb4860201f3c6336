/*
 * Boots the application context with the dispatcher servlet context as its child, registers a
 * fresh user through UserService, then calls GET /user/list through MockMvc and expects a JSON
 * body containing that user's email.
 */
package fr.peldanix.demo.web.controller;

import static org.hamcrest.CoreMatchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import fr.peldanix.demo.jndi.ContextDatasourceCreator;
import fr.peldanix.demo.service.UserService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * Test de GET /user/list à travers la configuration web de l'application
 * 
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextHierarchy({
		@ContextConfiguration("/spring/applicationContext.xml"),
		@ContextConfiguration("file:src/main/webapp/WEB-INF/dispatcher-servlet.xml") })
public class UserControllerTest {

	@Autowired
	private WebApplicationContext context;

	@Autowired
	private UserService userService;

	@BeforeClass
	public static void setUpOnce() {
		// Static and run before any test instance is injected, so the JNDI binding exists before
		// the Spring contexts are built.
		ContextDatasourceCreator.init();
	}

	@Test
	public void testList() throws Exception {
		// The nanoTime suffix gives each run a new email, as UserAccount.email is a unique column.
		String email = "web" + System.nanoTime() + "@peldanix.fr";
		userService.register(email, "secret");
		MockMvcBuilders.webAppContextSetup(context).build()
				.perform(get("/user/list")).andExpect(status().isOk())
				.andExpect(content().contentType(MediaType.APPLICATION_JSON))
				.andExpect(content().string(containsString("\"email\":\"" + email + "\"")));
	}

}
