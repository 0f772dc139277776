package unnamed;

/**
 * Where a camera transition starts from: the camera yaw (ViewConfig.cameraYaw) when the transition began.
 * TileRotation.updateCameraShake eases from it to the target over 100 cycles. Stored multiplied:
 * read as startYaw * 2081863189, written as value * 1212705085. The step that records it when a transition starts
 * (with the other start values ActionType.tickCount, AbstractValueTable.typeCount and
 * SceneScript.tickCounter) is not in the tree yet.
 */
public class CameraStartRotation {
	static int startYaw;
}
