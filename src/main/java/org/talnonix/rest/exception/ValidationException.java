package org.talnonix.rest.exception;

/**
 * Thrown when a validated value breaks a rule; the failure type tells the
 * rules apart.
 */
public class ValidationException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Kinds of validation failure
	 */
	public enum ValidationFailureType {
		/**
		 * The tests show CIDR_FORMAT covers both bad text and set host bits.
		 * GENERIC_NOT_EXPECTED_VALUE covers both isEqualTo and isNotEqualTo.
		 */
		CIDR_FORMAT, GENERIC_IS_NULL, GENERIC_IS_NOT_INSTANCE, GENERIC_IS_BLANK, GENERIC_IS_NOT_NULL, GENERIC_NOT_EXPECTED_VALUE
	}

	private final ValidationFailureType type;
	/**
	 * The tests show this is the name given by as(), or the value's text when no name was given.
	 */
	private final String objectDescriptor;

	/**
	 * @param message
	 *            human readable message
	 * @param type
	 *            kind of failure
	 */
	public ValidationException(String message, ValidationFailureType type) {
		// The descriptor stays null here, so getObjectDescriptor returns null.
		this(message, type, null);
	}

	/**
	 * @param message
	 *            human readable message
	 * @param type
	 *            kind of failure
	 * @param objectDescriptor
	 *            description of the validated object
	 */
	public ValidationException(String message, ValidationFailureType type,
			String objectDescriptor) {
		super(message);
		this.type = type;
		this.objectDescriptor = objectDescriptor;
	}

	/**
	 * @return kind of failure
	 */
	public ValidationFailureType getType() {
		return type;
	}

	/**
	 * @return description of the validated object, or null when none was
	 *         given
	 */
	public String getObjectDescriptor() {
		return objectDescriptor;
	}
}
