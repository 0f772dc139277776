package unnamed;

/**
 * Root of everything placed in the scene: where it stands and which way it faces (an
 * EntityState), and the model transform that follows from that. dirty is set whenever the state
 * changes, so cached tile lookups are redone.
 */
public abstract class Entity {
	final EntityState state = new EntityState();
	boolean dirty = true;

	public EntityState getState() {
		return this.state;
	}

	/** Moves to position (copied; the caller keeps its vector). */
	public void setPosition(ColorVector position) {
		this.state.position.copyFrom(position);
		this.dirty = true;
	}

	/** Moves to (x, y, z). */
	public void placeAt(float x, float y, float z) {
		this.state.position.set(x, y, z);
		this.dirty = true;
	}

	/** Turns to rotation (copied; the caller keeps its matrix). */
	public void applyMatrix(Matrix rotation) {
		this.state.transform.set(rotation);
		this.dirty = true;
	}

	/** Takes over position and rotation from state (copied). */
	public void applyState(EntityState state) {
		this.state.set(state);
		this.dirty = true;
	}

	/** A new transform: the state's rotation, then its position. */
	public ModelTransform2 getTransform() {
		ModelTransform2 transform = new ModelTransform2();
		transform.setFrom(this.state);
		return transform;
	}
}
