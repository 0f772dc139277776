// Stand-in: the effect renderer's per-device setup; the renderer is not rebuilt, so there is nothing to prepare.
package unnamed;

/**
 * Second of the two device setup steps IdConstant.reset runs when the effect system is set up
 * again for a device stream.
 */
public class BodyReader {
	static void read(DataStream stream, int guard) {
	}
}
