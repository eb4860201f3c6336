/*
 * Exposes a read-only HTTP endpoint under /user that returns every stored account, fetched through
 * the user service.
 */
package fr.peldanix.demo.web.controller;

import fr.peldanix.demo.persistence.entity.UserAccount;
import fr.peldanix.demo.service.UserService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Contrôleur pour la gestion des utilisateurs
 * 
 */
@Controller
@RequestMapping("/user")
public class UserController {

	// log
	private static final Log LOG = LogFactory.getFactory().getInstance(
			UserController.class);

	@Autowired
	private UserService userService;

	@RequestMapping(value = "/list", method = RequestMethod.GET)
	public @ResponseBody
	List<UserAccount> list(HttpServletRequest request,
			HttpServletResponse response) {
		LOG.info("Récupération des utilisateurs au format JSON");
		return userService.getAllAccounts();
	}

}
