/*
 * Tests CIDRValidator through its two static checks: validateCIDR rejects null, blank, malformed
 * or host-bit-carrying networks with a ValidationException typed by case, and
 * validateSeparableCIDR rejects an overlapping pair with a DuplicatedEntityException.
 */
package org.talnonix.network.validatation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.talnonix.rest.exception.DuplicatedEntityException;
import org.talnonix.rest.exception.DuplicatedEntityException.EntityType;
import org.talnonix.rest.exception.ValidationException;
import org.talnonix.rest.exception.ValidationException.ValidationFailureType;

public class CIDRValidatorTest {
	/**
	 * Returns the thrown exception so each test can inspect its type and descriptor.
	 */
	private static ValidationException failure(ThrowingRunnable check) {
		return assertThrows(ValidationException.class, check);
	}

	@Test
	public void wellFormedNetworkPasses() {
		// A /32 keeps every bit inside the prefix, so a nonzero last octet still passes.
		for (String cidr : new String[] { "10.0.0.0/8", "10.0.0.1/32", "10.0.0.0/31" }) {
			CIDRValidator.validateCIDR(cidr);
		}
	}

	@Test
	public void nullAndBlankFailNamingCidr() {
		ValidationException ex = failure(() -> CIDRValidator.validateCIDR(null));
		assertEquals(ValidationFailureType.GENERIC_IS_NULL, ex.getType());
		assertEquals("cidr", ex.getObjectDescriptor());
		ex = failure(() -> CIDRValidator.validateCIDR(" "));
		assertEquals(ValidationFailureType.GENERIC_IS_BLANK, ex.getType());
		assertEquals("cidr", ex.getObjectDescriptor());
	}

	@Test
	public void malformedOrHostBitsFailAsFormat() {
		for (String cidr : new String[] { "10.0.0.0/33", "abc", "192.168.0.5/24",
				"192.168.0.1/24", "128.0.0.0/0" }) {
			assertEquals(cidr, ValidationFailureType.CIDR_FORMAT,
					failure(() -> CIDRValidator.validateCIDR(cidr)).getType());
		}
	}

	@Test
	public void separateNetworksPass() {
		CIDRValidator.validateSeparableCIDR("192.168.0.0/24", "192.168.1.0/24");
	}

	@Test
	public void overlappingNetworksFailInEitherOrder() {
		String[][] pairs = { { "10.0.0.0/8", "10.1.0.0/16" }, { "10.1.0.0/16", "10.0.0.0/8" } };
		for (String[] pair : pairs) {
			DuplicatedEntityException ex = assertThrows(DuplicatedEntityException.class,
					() -> CIDRValidator.validateSeparableCIDR(pair[0], pair[1]));
			assertEquals(EntityType.CIDR_ADDRESS, ex.getType());
			assertEquals(pair[0], ex.getEntity());
		}
	}

	@Test
	public void invalidArgumentOfPairFails() {
		failure(() -> CIDRValidator.validateSeparableCIDR("10.0.0.0/8", "abc"));
	}
}
