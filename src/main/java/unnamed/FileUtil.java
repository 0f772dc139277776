package unnamed;

/**
 * Holds the z tile the camera looks at (its x is DisplayHost.lookX), read as lookZ * -1503705851.
 */
public class FileUtil {

	static int lookZ;
}
