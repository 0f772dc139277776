package unnamed;

/**
 * A sequence played on a scene node (a loc's or an animated object's animation): each new frame
 * plays that frame's sound at the node. Also holds the left edge of the open menu (read through
 * 1938752811).
 */
public class MoveBehavior extends SequencePlayer {
	static int x;
	/** The other-level map marker sprite, made by the hint/news model loaders. */
	static ModelHandle otherLevelModel;
	final SceneNode node;
	/** Set on an actor's movement sequence that takes precedence over its primary one. */
	public boolean active;

	MoveBehavior(SceneNode node, boolean hasSecondary) {
		super(hasSecondary);
		this.node = node;
	}

	@Override
	void onFrameChanged(ModelDefinition seqDef, int frame, int dummy) {
		TrackedUpdater.cache.playAreaEffect(seqDef, frame, this.node, 0);
	}
}
