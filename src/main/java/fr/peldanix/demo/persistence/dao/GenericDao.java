package fr.peldanix.demo.persistence.dao;

import java.util.List;

/**
 * Interface des opérations de base sur la base de données
 * 
 * @param <T>
 */
public interface GenericDao<T> {

	/**
	 * Sauvegarde d'un objet
	 * 
	 * @param pojo
	 *            objet à sauvegarder
	 */
	T save(T pojo);

	/**
	 * Suppression d'un objet d'après son identifiant
	 * 
	 * @param classe
	 *            le nom de la classe à supprimer
	 * @param id
	 *            l'identifiant de l'objet
	 */
	void remove(Class<T> classe, int id);

	/**
	 * Suppression d'un objet
	 * 
	 * @param pojo
	 *            objet à supprimer
	 */
	void delete(T pojo);

	/**
	 * Récupération d'un objet d'après son identifiant
	 * 
	 * @param classe
	 *            le nom de la classe à récupérer
	 * @param id
	 *            l'identifiant de l'objet à récupérer
	 * @return l'objet associé à l'identifiant
	 */
	T findById(Class<T> classe, int id);

	/**
	 * Récupère tous les objets en base de données
	 * 
	 * @param classe
	 *            le nom de la classe dont on ramène les objets
	 * @return la liste des objets
	 */
	List<T> findAll(Class<T> classe);

	/**
	 * Récupère des objets en base à l'aide d'une requête JPQL
	 * 
	 * @param jpql
	 *            la requête JPQL
	 * @return une liste d'objet
	 */
	List<T> findByQuery(String jpql);

}
