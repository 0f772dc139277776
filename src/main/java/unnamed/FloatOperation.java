package unnamed;

/**
 * Fills out (gains, a velocity, a position) for target from the extra arguments given.
 * applyRange is the checked form that callers use; applyForward and applyInverse are its two
 * directions.
 */
interface FloatOperation {
	void applyRange(Object target, float[] out, Object[] extra, int guard);

	void applyInverse(Object target, float[] out, Object[] extra);

	void applyForward(Object target, float[] out, Object[] extra);
}
