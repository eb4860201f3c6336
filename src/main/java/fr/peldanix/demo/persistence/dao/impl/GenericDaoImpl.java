/*
 * Implements the generic DAO operations on a container-injected JPA EntityManager, which
 * subclasses share through the protected field. Writes go through merge and remove, reads through
 * find and JPQL queries built from the entity class name or passed in whole. No method opens a
 * transaction, so writes need one from the caller.
 */
package fr.peldanix.demo.persistence.dao.impl;

import fr.peldanix.demo.persistence.dao.GenericDao;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Couche d'accès aux données pour les opérations de base
 * 
 */
public abstract class GenericDaoImpl<T> implements GenericDao<T> {

	// log
	private static final Log log = LogFactory.getFactory().getInstance(
			GenericDaoImpl.class);

	// entity manager
	@PersistenceContext
	protected EntityManager em;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public T save(T pojo) {
		log.debug("merge instance " + pojo.getClass().getName());
		// merge returns a managed copy rather than attaching the argument, so callers must keep
		// the returned object, for example to read its generated id.
		return em.merge(pojo);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void remove(Class<T> classe, int id) {
		log.debug("removing instance " + classe.getName() + " with id: " + id);
		// Looking the entity up first makes removing an unknown id do nothing instead of failing.
		T pojo = findById(classe, id);
		if (pojo != null) {
			em.remove(pojo);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void delete(T pojo) {
		log.debug("removing instance " + pojo.getClass().getName());
		em.remove(pojo);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public T findById(Class<T> classe, int id) {
		log.debug("findById instance " + classe.getName() + " with id: " + id);
		return em.find(classe, id);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<T> findAll(Class<T> classe) {
		// génére une requête JPQL du type select * from classe
		StringBuffer jpql = new StringBuffer(20);
		// For UserAccount this gives "from fr.peldanix.demo.persistence.entity.UserAccount".
		jpql.append("from ").append(classe.getName());

		// getResultList returns a raw List, cast unchecked to List<T>; no match gives an empty
		// list.
		List<T> result = em.createQuery(jpql.toString()).getResultList();
		log.debug("finding all successful, result size : " + result.size());
		return result;
	}

	@Override
	public List<T> findByQuery(String jpql) {
		// The string runs as given, so values must already be written into it; no parameters are
		// bound.
		List<T> result = em.createQuery(jpql).getResultList();
		log.debug("finding by query successful, result size : " + result.size());
		return result;
	}

}
