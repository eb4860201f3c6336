package fr.peldanix.demo.service;

import fr.peldanix.demo.persistence.entity.UserAccount;

import java.util.List;

/**
 * Interface de la couche service : opérations la gestion des utilisateurs
 * 
 */
public interface UserService {

	/**
	 * Authentifie un utilisateur d'après son email et son password
	 * 
	 * @param email
	 *            l'adresse email de l'utilisateur
	 * @param password
	 *            le mot de passe de l'utilisateur
	 * @return l'objet utilisateur associé à l'email et au passwod, ou null si
	 *         login et password ne correspondent pas à un utilisateur
	 */
	UserAccount login(String email, String password);

	/**
	 * Enregistre un utilisateur
	 * 
	 * @param email
	 *            l'adresse email à ajoutée
	 * @param password
	 *            le mot de passe associé à ajouter
	 * @return l'objet utilisateur ajouté à la base de données
	 */
	UserAccount register(String email, String password);

	/**
	 * Récupération d'un utilisateur d'après son identifiant
	 * 
	 * @param id
	 *            identifiant de l'utilisateur
	 * @return l'objet utilisateur associé à l'identifiant
	 */
	UserAccount getAccountWithId(Integer id);

	/**
	 * Récupère tous les utilisateurs en base de données
	 * 
	 * @return la liste des utilisateurs
	 */
	List<UserAccount> getAllAccounts();

}
