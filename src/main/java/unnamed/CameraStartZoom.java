package unnamed;

/**
 * Where a camera transition starts from: the view scale (client.viewScale) when the transition began.
 * TileRotation.updateCameraShake eases from it to the target over 100 cycles. Stored multiplied:
 * read as startZoom * 2075642241, written as value * -1635617151. The step that records it when a transition starts
 * (with the other start values ActionType.tickCount, AbstractValueTable.typeCount and
 * SceneScript.tickCounter) is not in the tree yet.
 */
public class CameraStartZoom {
	static int startZoom;
}
