/*
 * Tests the fluent Validations chain: validateThat wraps a value, as sets a descriptor, and each
 * rule either returns the chain for the next rule or throws a ValidationException whose type names
 * the rule that broke.
 */
package org.talnonix.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.talnonix.rest.exception.ValidationException;
import org.talnonix.rest.exception.ValidationException.ValidationFailureType;

public class ValidationsTest {
	private static void assertFails(ValidationFailureType type, ThrowingRunnable check) {
		// assertThrows returns the thrown exception, so only its failure type is compared.
		assertEquals(type, assertThrows(ValidationException.class, check).getType());
	}

	@Test
	public void rulesPassOnGoodInput() {
		Validations.validateThat("x").as("name").isNotNull().is(CharSequence.class)
				.isNotBlank().isEqualTo("x").isNotEqualTo("y");
		// A null value passes isNull, and isEqualTo(null) accepts it.
		Validations.validateThat(null).isNull().isEqualTo(null);
	}

	@Test
	public void eachRuleFailsWithItsOwnType() {
		assertFails(ValidationFailureType.GENERIC_IS_NULL, () -> Validations.validateThat(null).isNotNull());
		assertFails(ValidationFailureType.GENERIC_IS_NOT_INSTANCE, () -> Validations.validateThat(1).is(String.class));
		assertFails(ValidationFailureType.GENERIC_IS_BLANK, () -> Validations.validateThat(" ").isNotBlank());
		// isNotBlank on a non-text value fails as not-instance rather than blank.
		assertFails(ValidationFailureType.GENERIC_IS_NOT_INSTANCE, () -> Validations.validateThat(1).isNotBlank());
		assertFails(ValidationFailureType.GENERIC_IS_NOT_NULL, () -> Validations.validateThat("x").isNull());
		assertFails(ValidationFailureType.GENERIC_NOT_EXPECTED_VALUE, () -> Validations.validateThat("x").isEqualTo(null));
		assertFails(ValidationFailureType.GENERIC_NOT_EXPECTED_VALUE, () -> Validations.validateThat("x").isNotEqualTo("x"));
	}

	@Test
	public void chainStopsAtFirstBrokenRule() {
		// isNotBlank on null throws GENERIC_IS_NULL, so isNull is never reached.
		assertFails(ValidationFailureType.GENERIC_IS_NULL, () -> Validations.validateThat(null).isNotBlank().isNull());
	}

	@Test
	public void messageNamesDescriptor() {
		// The blank second descriptor leaves "name" in place, and the message shows it in
		// brackets.
		ValidationException ex = assertThrows(ValidationException.class,
				() -> Validations.validateThat(null).as("name").as(" ").isNotNull());
		assertEquals("name", ex.getObjectDescriptor());
		assertTrue(ex.getMessage(), ex.getMessage().contains("[name]"));
		// Without as, the descriptor falls back to the value's text, here "5".
		ex = assertThrows(ValidationException.class, () -> Validations.validateThat(5).isNull());
		assertEquals("5", ex.getObjectDescriptor());
	}
}
