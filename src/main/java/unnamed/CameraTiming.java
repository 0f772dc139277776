package unnamed;

/**
 * When the free camera last advanced; written as time * 4378305980680174221L and read back
 * multiplied by 7791470826056079429L. 0 until the first step.
 */
public class CameraTiming {

	static long lastUpdateTime;
}
