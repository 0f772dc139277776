package unnamed;

/**
 * Where a scene object stands and which way it faces: a world position and a rotation.
 * SceneObject keeps one; changes are made on a copy and handed back through applyState.
 */
public class EntityState {
	public final ColorVector position;
	public final Matrix transform;

	public EntityState() {
		this.position = new ColorVector();
		this.transform = new Matrix();
	}

	public EntityState(EntityState other) {
		this.position = new ColorVector(other.position.x, other.position.y, other.position.z);
		this.transform = new Matrix();
		this.transform.set(other.transform);
	}

	public void set(EntityState other) {
		this.position.copyFrom(other.position);
		this.transform.set(other.transform);
	}
}
