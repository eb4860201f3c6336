package fr.peldanix.demo.persistence.dao;

import fr.peldanix.demo.persistence.entity.UserAccount;

/**
 * Interface de la couche d'accès à la base de données pour les comptes
 * utilisateurs
 * 
 */
public interface UserAccountDao extends GenericDao<UserAccount> {

	/**
	 * Recherche d'un compte d'après un email et un mot de passe
	 * 
	 * @param email
	 *            email de l'utilisateur
	 * @param password
	 *            mot de passe de l'utilisateur
	 * @return l'objet UserAccount trouvé en base
	 */
	UserAccount findAccount(String email, String password);

}
