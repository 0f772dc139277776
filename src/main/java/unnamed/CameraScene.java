package unnamed;

/**
 * The camera CameraController3 sets up. It is made as a FIRST camera: its setup switches the type
 * to ON before editing, and only a FIRST camera is editable while ON.
 */
public class CameraScene extends CameraController2 {

	CameraScene(SourceFactory owner) {
		super(CameraKind.FIRST, owner);
	}
}
