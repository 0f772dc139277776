package unnamed;

/**
 * The display a save state was made on: its size in pixels, and whether the machine is an ARM
 * one and runs Windows.
 */
public class CameraState {
	final int width;
	final int height;
	final boolean arm;
	final boolean windows;

	CameraState(int width, int height, boolean arm, boolean windows) {
		this.width = width;
		this.height = height;
		this.arm = arm;
		this.windows = windows;
	}
}
