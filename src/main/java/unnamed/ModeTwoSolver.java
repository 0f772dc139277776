package unnamed;

/**
 * The camera motion of ModeType.TWO: each axis of the moving point is pulled to its target by a
 * damped spring, its stiffness per axis given by a vector and its damping ratio by one value
 * (the pair the camera's eye/focus setters store for this mode). ZERO and ONE move with a
 * bounded acceleration instead (Physics.applyCollision, EffectHandle.resolveCollisionSlide).
 */
final class ModeTwoSolver {

	/**
	 * Moves position toward target by dt, keeping its velocity in velocity. A target farther than
	 * maxDistance, an infinite stiffness or a position not yet set snaps onto the target. timeScale
	 * stretches dt. orientation is the camera frame, which the springs, acting per world axis, do not
	 * need.
	 */
	static void solve(float dt, ColorVector position, Matrix orientation, ColorVector target, ColorVector velocity,
			ColorVector stiffness, float damping, float maxDistance, float timeScale, byte guard) {
		if (target.equalTo(position)) {
			return;
		}
		ColorVector delta = ColorVector.subtract(target, position);
		float distance = delta.length();
		if (stiffness.x == Float.POSITIVE_INFINITY || Float.isNaN(position.x) || distance > maxDistance) {
			position.copyFrom(target);
			velocity.reset();
			delta.release();
			return;
		}
		float step = dt * timeScale;
		velocity.x += step * (stiffness.x * delta.x - 2.0F * damping * (float) Math.sqrt(stiffness.x) * velocity.x);
		velocity.y += step * (stiffness.y * delta.y - 2.0F * damping * (float) Math.sqrt(stiffness.y) * velocity.y);
		velocity.z += step * (stiffness.z * delta.z - 2.0F * damping * (float) Math.sqrt(stiffness.z) * velocity.z);
		position.x += velocity.x * step;
		position.y += velocity.y * step;
		position.z += velocity.z * step;
		delta.release();
	}
}
