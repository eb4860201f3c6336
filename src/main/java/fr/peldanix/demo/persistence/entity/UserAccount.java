package fr.peldanix.demo.persistence.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQuery;

/**
 * Entité JPA d'un compte utilisateur
 * 
 */
@Entity
@NamedQuery(name = "UserAccount.login", query = "select u from UserAccount u where u.email = :email and u.password = :password")
public class UserAccount {

	/** identifiant généré par la base de données */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	/** email de l'utilisateur, unique */
	@Column(unique = true)
	private String email;

	/** empreinte SHA-256 du mot de passe */
	private String password;

	/** jeton de sécurité */
	private String security;

	public Integer getId() {
		return id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Stored as given; the login query compares it by equality, so it must hold the SHA-256 hex
	 * that register produces.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public String getSecurity() {
		return security;
	}

	public void setSecurity(String security) {
		this.security = security;
	}

	@Override
	public String toString() {
		// Leaves out password and security, so logging an account, as the list test does, prints
		// neither.
		return "UserAccount [id=" + id + ", email=" + email + "]";
	}

}
