package unnamed;

/**
 * Where a camera transition starts from: the camera x (MapEdgeSettings.cameraX) when the transition began.
 * TileRotation.updateCameraShake eases from it to the target over 100 cycles. Stored multiplied:
 * read as startX * 2080095013, written as value * -1974081363. The step that records it when a transition starts
 * (with the other start values ActionType.tickCount, AbstractValueTable.typeCount and
 * SceneScript.tickCounter) is not in the tree yet.
 */
public class CameraStartPosition {
	static int startX;
}
