package unnamed;

/**
 * The type of one variable slot of a chat phrase (GroupDefinition): how many config words a slot
 * of this type carries, and how many bytes its value takes in a packet when written and when
 * read. KeyCodecLoader.lookup finds one by its id; what makes them is not in the tree.
 *
 * groups holds the loaded interface groups, indexed by the upper 16 bits of a component id.
 */
public class KeyCodec {
	public static ModelList[] groups;

	/** The type id, stored times 1927451483 (read back with -1394383661, as DateFormatter and IdConstant read it). */
	int id;
	int valueCount;
	int writeSize;
	int readSize;

	/**
	 * The deferred half of ResourceIndex.resizeWindow: the canvas and the toolkit take the size
	 * just computed (LoaderState.baseOffset by ScriptOpcodes.sessionCount, at canvasX, canvasY) on
	 * the AWT event thread, after the current call has returned; inside the applet frame the
	 * canvas is shifted by the frame's insets, as the direct half does. A change to or from full
	 * screen, which ClientRequest.setupWindow always defers, first moves the canvas into the
	 * container now in use (ComponentFactory.findContainer: the full-screen frame while it is up).
	 */
	static void scheduleResize(int guard) {
		java.awt.Container container = ComponentFactory.findContainer((byte) 42);
		java.awt.EventQueue.invokeLater(() -> {
			if (ClientHolder.canvas == null) {
				return;
			}
			if (ClientHolder.canvas.getParent() != container) {
				container.setLayout(null);
				container.add(ClientHolder.canvas);
				ClientHolder.canvas.requestFocus();
			}
			int width = -317090421 * LoaderState.baseOffset;
			int height = ScriptOpcodes.sessionCount * -1727786011;
			ClientHolder.canvas.setSize(width, height);
			if (SceneBase.activeCache != null) {
				SceneBase.activeCache.resizeCanvas(ClientHolder.canvas, width, height, guard);
			}
			if (container == SoundEffect.appletFrame) {
				java.awt.Insets insets = SoundEffect.appletFrame.getInsets();
				ClientHolder.canvas.setLocation(insets.left + client.canvasX * 570907223, insets.top + 1457255869 * client.canvasY);
			} else {
				ClientHolder.canvas.setLocation(client.canvasX * 570907223, client.canvasY * 1457255869);
			}
		});
	}
}
