package org.talnonix.rest.exception;

/**
 * Thrown when an entity clashes with one that already exists.
 */
public class DuplicatedEntityException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Kinds of entity that can be duplicated
	 */
	public enum EntityType {
		CIDR_ADDRESS
	}

	private final EntityType type;
	/**
	 * The tests expect this to be the first argument to validateSeparableCIDR, in either order.
	 */
	private final String entity;

	/**
	 * @param message
	 *            human readable message
	 * @param type
	 *            kind of entity
	 * @param entity
	 *            the duplicated entity
	 */
	public DuplicatedEntityException(String message, EntityType type,
			String entity) {
		// Unchecked, so callers and lambdas need no throws clause.
		super(message);
		this.type = type;
		this.entity = entity;
	}

	/**
	 * @return kind of entity
	 */
	public EntityType getType() {
		return type;
	}

	/**
	 * @return the duplicated entity
	 */
	public String getEntity() {
		return entity;
	}
}
