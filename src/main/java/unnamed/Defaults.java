package unnamed;

import java.math.BigInteger;

/**
 * The RSA key the master table's signature is checked with: first the exponent, second the
 * modulus. With either null the signature is compared as it stands.
 */
public class Defaults {

	static BigInteger first;

	static BigInteger second;
}
