// Stand-in: the effect renderer's per-device setup; the renderer is not rebuilt, so there is nothing to prepare.
package unnamed;

/**
 * First of the two device setup steps IdConstant.reset runs when the effect system is set up
 * again for a device stream.
 */
public class HeaderReader {
	static void read(DataStream stream, byte guard) {
	}
}
