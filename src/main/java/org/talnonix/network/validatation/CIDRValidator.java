package org.talnonix.network.validatation;

import org.apache.commons.net.util.SubnetUtils;
import org.talnonix.rest.exception.DuplicatedEntityException;
import org.talnonix.rest.exception.DuplicatedEntityException.EntityType;
import org.talnonix.rest.exception.ValidationException;
import org.talnonix.rest.exception.ValidationException.ValidationFailureType;
import org.talnonix.validation.Validations;

public class CIDRValidator {
	/**
	 * Only the checks matter here. The parsed subnet is discarded, so a valid CIDR returns
	 * silently and an invalid one throws.
	 */
	public static void validateCIDR(String cidr) {
		toSubnetUtils(cidr);
	}

	/**
	 * Creates SubnetUtils object based on incoming cidr address, besides
	 * performing various checks on CIDR format
	 * 
	 * @param cidr
	 *            object to work on
	 * @return SubnetUtils
	 */
	private static SubnetUtils toSubnetUtils(String cidr) {
		// Null or blank input fails here with a "cidr" error before SubnetUtils sees it.
		Validations.validateThat(cidr).as("cidr").isNotBlank();

		SubnetUtils utils = null;

		try {
			utils = new SubnetUtils(cidr);
		} catch (IllegalArgumentException ex) {
			throw new ValidationException("Invalid CIDR format",
					ValidationFailureType.CIDR_FORMAT);
		}

		// additional check
		int cidrAddress = ipAddressToInt(utils.getInfo().getAddress());
		int lowestAddress = ipAddressToInt(utils.getInfo().getNetworkAddress());

		// CIDR address must always be lowest in given range
		if (cidrAddress != lowestAddress) {
			throw new ValidationException(
					"Ip address for CIDR has numbers for 0 mask",
					ValidationFailureType.CIDR_FORMAT);
		}

		return utils;
	}

	/**
	 * Validates cidr versus external cidr and check if they overlay, and if so
	 * will raise an exception
	 * 
	 * @param incoming
	 *            CIDR
	 * @param external
	 *            CIDR
	 */
	public static void validateSeparableCIDR(String incoming, String external) {
		SubnetUtils utils1 = toSubnetUtils(incoming);
		SubnetUtils utils2 = toSubnetUtils(external);

		String ipAddress1 = utils1.getInfo().getAddress();
		String ipAddress2 = utils2.getInfo().getAddress();

		String mask1 = utils1.getInfo().getNetmask();
		String mask2 = utils2.getInfo().getNetmask();

		int netmask1 = ipAddressToInt(mask1);
		int netmask2 = ipAddressToInt(mask2);

		// taking the mask of the wider network (shorter prefix)
		int mask = (Integer.valueOf(incoming.split("/")[1]) < Integer
				.valueOf(external.split("/")[1])) ? netmask1 : netmask2;

		// if both belong to the same network, the ranges overlap
		if ((ipAddressToInt(ipAddress1) & mask) == (ipAddressToInt(ipAddress2) & mask)) {
			throw new DuplicatedEntityException(
					"CIDR address has overlap ranges",
					EntityType.CIDR_ADDRESS, incoming);
		}
	}

	/**
	 * Converts ip address e.g. 192.168.0.100 to integer
	 * 
	 * @param addressIp
	 * @return address packed into an int
	 */
	private static int ipAddressToInt(String addressIp) {
		// Expects four dotted decimal parts, as SubnetUtils produces.
		String[] ipaddress = addressIp.split("\\.");

		return Integer.valueOf(ipaddress[0]) << 24 & 0xFF000000
				| Integer.valueOf(ipaddress[1]) << 16 & 0x00FF0000
				| Integer.valueOf(ipaddress[2]) << 8 & 0x0000FF00
				| Integer.valueOf(ipaddress[3]) & 0x000000FF;
	}
}
