package unnamed;

/**
 * The point the smooth camera (camera mode 2, OverlayData.updateCameraSmooth) turns to look at:
 * the server's camera-look packet sets it, as SpawnTarget.setCameraTarget sets the point it moves to.
 */
public class CameraTarget {

	/** Cleared when a walk flag is set (ScaleMode.resetCameraAngles); nothing reads it yet. */
	static boolean tracking;

	/**
	 * Stores the look-at tile, its height above the ground, the turn speed and the step, then puts
	 * the camera in the smooth mode. With a step of 100 or more the camera faces the point at once.
	 * Leaving the free camera (mode 5) it first takes that camera's view, as setCameraTarget does.
	 */
	static final void lookAt(int speed, int y, int height, int step, int x, int guard) {
		if (OpcodeHelper.threadCount * 700615679 == 5) {
			CameraController.tick((byte) 1);
		}
		DisplayHost.lookX = x * 504278771;
		FileUtil.lookZ = y * -234111027;
		Counts.pending = height * 286702519;
		Build.turnSpeed = speed * 1380340503;
		HostPinger.unusedCounter = step * 1631129017;
		if (step >= 100) {
			int lookX = (x << 9) + 256;
			int lookZ = (y << 9) + 256;
			int lookY = Sentinel.getTileValue(lookX, lookZ, 1613935135 * ClientVars.plane, -974398881) - height;
			int dx = lookX - MapEdgeSettings.cameraX * -1521821679;
			int dy = lookY - SceneTileLoader.pendingCount * 1820829721;
			int dz = lookZ - CameraPosition.z * 300002571;
			int horizontal = (int) Math.sqrt(dx * dx + dz * dz);
			int pitch = (int) (Math.atan2(dy, horizontal) * 2607.5945876176133) & 16383;
			if (pitch < 1024) {
				pitch = 1024;
			}

			if (pitch > 3072) {
				pitch = 3072;
			}

			CacheTable.sharedMarker = pitch * -1093455495;
			ViewConfig.cameraYaw = ((int) (Math.atan2(dx, dz) * -2607.5945876176133) & 16383) * 68806549;
		}

		OpcodeHelper.threadCount = 861595646;
	}
}
