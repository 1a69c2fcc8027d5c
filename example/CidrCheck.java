import org.talnonix.network.validatation.CIDRValidator;
import org.talnonix.rest.exception.DuplicatedEntityException;
import org.talnonix.rest.exception.ValidationException;

/**
 * Example: checks each CIDR given as an argument, then that the first two do
 * not overlap, and prints one line for each check.
 */
public class CidrCheck {
	/**
	 * @param args
	 *            CIDRs to check
	 */
	public static void main(String[] args) {
		for (String cidr : args) {
			check(cidr, () -> CIDRValidator.validateCIDR(cidr));
		}
		// Only the first two arguments are tested against each other.
		if (args.length >= 2) {
			check(args[0] + " apart from " + args[1],
					() -> CIDRValidator.validateSeparableCIDR(args[0], args[1]));
		}
	}

	/**
	 * Only these two exception types are caught, so any other failure ends the program. Both are
	 * unchecked, which lets the lambdas be plain Runnables.
	 */
	private static void check(String what, Runnable check) {
		try {
			check.run();
			System.out.println(what + ": passed");
		} catch (ValidationException | DuplicatedEntityException ex) {
			System.out.println(what + ": " + ex.getMessage());
		}
	}
}
