package org.talnonix.validation;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.talnonix.rest.exception.ValidationException;
import org.talnonix.rest.exception.ValidationException.ValidationFailureType;

/**
 * Class wrapping generic objects which are being validated and contains various
 * methods for performing validations upon it
 * 
 */
public class Validations<I> {
	private I validatedObject;
	private String objectDescriptor;

	/**
	 * The descriptor defaults to the object's toString. For a null object it stays null, and
	 * messages show "null" unless as() sets one.
	 */
	private Validations(I object) {
		this.validatedObject = object;

		if (object != null) {
			this.objectDescriptor = object.toString();
		}
	}

	/**
	 * Factory method for creating instances of {@linkplain Validations} from
	 * given object
	 * 
	 * @param object
	 *            which requires validation
	 * @return instance of {@linkplain Validations}
	 */
	public static <I> Validations<I> validateThat(I object) {
		return new Validations<I>(object);
	}

	/**
	 * Sets human readable description of validated object
	 * 
	 * @param objectDescriptor
	 *            human readable description
	 * @return instance of Validations for further method inplace invocation
	 */
	public Validations<I> as(String objectDescriptor) {
		// A blank descriptor is ignored, so the previous one is kept.
		if (StringUtils.isNotBlank(objectDescriptor)) {
			this.objectDescriptor = objectDescriptor;
		}

		return this;
	}

	/**
	 * Validates that object whithin validation is not null
	 * 
	 * @return instance of Validations for further method inplace invocation
	 * @throws ValidationException
	 *             if object is null {@value ValidationFailureType.GENERIC_IS_NULL}
	 */
	public Validations<I> isNotNull() {
		// Each check throws on the first failure and otherwise returns this, so chained checks
		// stop at the first rule broken.
		if (validatedObject == null) {
			final String errorMessage = "validated resource ["
					+ objectDescriptor + "] cannot be null";
			throw new ValidationException(errorMessage,
					ValidationFailureType.GENERIC_IS_NULL, objectDescriptor);
		}

		return this;
	}

	/**
	 * Validates that object whithin validation is instance of given class
	 * 
	 * @param clazz
	 * 
	 * @return instance of Validations for further method inplace invocation
	 * @throws ValidationException
	 *             {@value ValidationFailureType.GENERIC_IS_NOT_INSTANCE}
	 */
	public Validations<I> is(Class<?> clazz) {
		// This runs first so that a null object raises GENERIC_IS_NULL rather than a
		// NullPointerException from getClass.
		isNotNull();

		// isAssignableFrom lets subclasses and implementations of clazz pass.
		if (!clazz.isAssignableFrom(validatedObject.getClass())) {
			final String errorMessage = "validated resource ["
					+ objectDescriptor + "] of type ["
					+ validatedObject.toString()
					+ "] was supposed to be of type" + clazz;
			throw new ValidationException(errorMessage,
					ValidationFailureType.GENERIC_IS_NOT_INSTANCE,
					objectDescriptor);
		}

		return this;
	}

	/**
	 * Performs additional validaion that checks if {@linkplain String} is not
	 * blank
	 * 
	 * @return instance of Validations for further method inplace invocation
	 * @throws ValidationException
	 *             {@value ValidationFailureType.GENERIC_IS_BLANK}
	 */
	public Validations<I> isNotBlank() {
		// Before the blank check, a non-String object fails with GENERIC_IS_NOT_INSTANCE and null
		// fails with GENERIC_IS_NULL.
		is(String.class);

		String stringVal = (String) validatedObject;

		// Whitespace-only strings count as blank and fail.
		if (!StringUtils.isNotBlank(stringVal)) {
			final String errorMessage = "validated string ["
					+ objectDescriptor + "] with value [" + stringVal
					+ "] cannot be blank";
			throw new ValidationException(errorMessage,
					ValidationFailureType.GENERIC_IS_BLANK, objectDescriptor);
		}

		return this;
	}

	/**
	 * Performs validaion that checks if object is null
	 * 
	 * @return instance of Validations for further method inplace invocation
	 * @throws ValidationException
	 *             {@value ValidationFailureType.GENERIC_IS_NOT_NULL}
	 */
	public Validations<I> isNull() {
		if (validatedObject != null) {
			final String errorMessage = "validated resource ["
					+ objectDescriptor + "] must be null";
			throw new ValidationException(errorMessage,
					ValidationFailureType.GENERIC_IS_NOT_NULL, objectDescriptor);
		}

		return this;
	}

	/**
	 * Validates that {@code validatedObject} is equal to {@code
	 * expected} - the {@code equals} method is used for
	 * checking this.
	 * 
	 * @param expected
	 * @return instance of Validations for further method inplace invocation
	 * @throws ValidationException
	 *             {@value ValidationFailureType.GENERIC_NOT_EXPECTED_VALUE}
	 */
	public Validations<I> isEqualTo(I expected) {
		// ObjectUtils.equals is null-safe: two nulls count as equal, and null never equals a
		// non-null value.
		if (!ObjectUtils.equals(validatedObject, expected)) {
			final String errorMessage = "validated resource ["
					+ objectDescriptor + "] is not equal to " + expected;
			throw new ValidationException(errorMessage,
					ValidationFailureType.GENERIC_NOT_EXPECTED_VALUE,
					objectDescriptor);
		}

		return this;
	}
	
	/**
	 * Validates that {@code validatedObject} is not equal to {@code
	 * expected} - the {@code equals} method is used for
	 * checking this.
	 * 
	 * @param expected value the validated object must differ from
	 * @return instance of Validations for further method inplace invocation
	 * @throws ValidationException
	 *             {@value ValidationFailureType.GENERIC_NOT_EXPECTED_VALUE}
	 */
	public Validations<I> isNotEqualTo(I expected) {
		// This shares GENERIC_NOT_EXPECTED_VALUE with isEqualTo, so the failure type alone does
		// not tell the two apart.
		if (ObjectUtils.equals(validatedObject, expected)) {
			final String errorMessage = "validated resource ["
					+ objectDescriptor + "] is equal to " + expected;
			throw new ValidationException(errorMessage,
					ValidationFailureType.GENERIC_NOT_EXPECTED_VALUE,
					objectDescriptor);
		}

		return this;
	}
}
