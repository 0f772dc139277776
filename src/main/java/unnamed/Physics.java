/*
 * Steers a position toward a target offset, with per-axis velocity that speeds up to a step limit
 * and brakes in time to stop; a few script helpers sit alongside. applyCollision and
 * applyCollisionAlt run the same steps and update the caller's position and velocity in place.
 * Their temporary vectors come from ColorVector helpers, and three of them are handed back through
 * release at the end. The script helpers pop from and push onto a ScriptState's int stack.
 */
package unnamed;

public class Physics {

	/**
	 * Always throws an Error, which the RuntimeException handler does not catch, so no instance is
	 * ever built.
	 */
	Physics() throws Throwable {
		super();
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("so.<init>(").append(')').toString());
		}
	}

	/**
	 * A target equal to the position is a no-op. Otherwise the method measures the distance, may
	 * rescale acceleration, snaps on invalid or distant input, then brakes or speeds up each axis,
	 * blends velocity and moves.
	 */
	public static void applyCollision(float time, ColorVector position, ColorVector offset, ColorVector velocity, ColorVector acceleration, ColorVector step, float gravity, float baseGravity, float gravityFalloff, float epsilon) {
		if(offset.equalTo(position)) {
			return;
		}

		ColorVector dir = ColorVector.subtract(offset, position);
		float length = dir.length();
		if(gravity > 0.0F) {
			// Copied before scaling so the caller's vector is unchanged; the scale grows with
			// distance, e.g. length 10, gravity 5 and baseGravity 2 multiply it by 4.
			acceleration = ColorVector.copy(acceleration);
			acceleration.scale(length / gravity * baseGravity);
		}

		// An infinite x acceleration, a NaN position or a target farther than gravityFalloff skips
		// the motion and jumps straight to the target with zero velocity.
		if(acceleration.x == Float.POSITIVE_INFINITY || Float.isNaN(position.x) || (length > gravityFalloff)) {
			position.copyFrom(offset);
			velocity.reset();
			return;
		}

		ColorVector normalizedVel = ColorVector.copy(velocity);
		normalizedVel.abs();
		// Per axis this is the speed times speed over acceleration, halved, which is the distance
		// needed to brake to zero.
		ColorVector projectedVel = ColorVector.multiply(normalizedVel, ColorVector.divide(normalizedVel, acceleration));
		projectedVel.scale(0.5F);
		ColorVector forceVec = ColorVector.copy(velocity);
		ColorVector normalizedDir = ColorVector.copy(dir);
		normalizedDir.abs();
		// The axis brakes when its stopping distance exceeds the distance left on it. With speed 4
		// and acceleration 2 that distance is 4, so a target 3 units away brakes, and a time of 1
		// drops the speed to 2. The clamp at 0 keeps braking from reversing direction.
		if(projectedVel.x > normalizedDir.x) {
			if(dir.x < 0.0F) {
				forceVec.x += acceleration.x * time;
				if(forceVec.x > 0.0F) {
					forceVec.x = 0.0F;
				}
			} else {
				forceVec.x -= acceleration.x * time;
				if(forceVec.x < 0.0F) {
					forceVec.x = 0.0F;
				}
			}
		} else if(normalizedVel.x < step.x) {
			if(dir.x < 0.0F) {
				forceVec.x -= time * acceleration.x;
				if(forceVec.x < -step.x) {
					forceVec.x = -step.x;
				}
			} else {
				forceVec.x += acceleration.x * time;
				if(forceVec.x > step.x) {
					forceVec.x = step.x;
				}
			}
		}

		// The y and z axes repeat the same two cases independently of x.
		if(projectedVel.y > normalizedDir.y) {
			if(dir.y < 0.0F) {
				forceVec.y += time * acceleration.y;
				if(forceVec.y > 0.0F) {
					forceVec.y = 0.0F;
				}
			} else {
				forceVec.y -= time * acceleration.y;
				if(forceVec.y < 0.0F) {
					forceVec.y = 0.0F;
				}
			}
		} else if(normalizedVel.y < step.y) {
			if(dir.y < 0.0F) {
				forceVec.y -= acceleration.y * time;
				if(forceVec.y < -step.y) {
					forceVec.y = -step.y;
				}
			} else {
				forceVec.y += time * acceleration.y;
				if(forceVec.y > step.y) {
					forceVec.y = step.y;
				}
			}
		}

		if(projectedVel.z > normalizedDir.z) {
			if(dir.z < 0.0F) {
				forceVec.z += acceleration.z * time;
				if(forceVec.z > 0.0F) {
					forceVec.z = 0.0F;
				}
			} else {
				forceVec.z -= acceleration.z * time;
				if(forceVec.z < 0.0F) {
					forceVec.z = 0.0F;
				}
			}
		} else if(normalizedVel.z < step.z) {
			if(dir.z < 0.0F) {
				forceVec.z -= time * acceleration.z;
				if(forceVec.z < -step.z) {
					forceVec.z = -step.z;
				}
			} else {
				forceVec.z += time * acceleration.z;
				if(forceVec.z > step.z) {
					forceVec.z = step.z;
				}
			}
		}

		// Velocity is blended toward the computed value with weight 0.8 rather than replaced.
		velocity.lerp(forceVec, 0.8F);
		// Both the distance and the resulting speed must be under epsilon to snap; otherwise the
		// position advances by velocity scaled by time.
		if(length < epsilon && velocity.length() < epsilon) {
			position.copyFrom(offset);
			velocity.reset();
		} else {
			position.add(ColorVector.scaled(velocity, time));
		}

		normalizedVel.release();
		forceVec.release();
		normalizedDir.release();
	}

	/**
	 * Same steps as applyCollision with renamed parameters: factor is the time step, limit and
	 * epsilon rescale acceleration, threshold is the snap distance and damping is the settle
	 * tolerance.
	 */
	public static void applyCollisionAlt(float factor, ColorVector position, ColorVector offset, ColorVector velocity, ColorVector acceleration, ColorVector step, float limit, float epsilon, float threshold, float damping) {
		if(offset.equalTo(position)) {
			return;
		}

		ColorVector dir = ColorVector.subtract(offset, position);
		float length = dir.length();
		if(limit > 0.0F) {
			acceleration = ColorVector.copy(acceleration);
			acceleration.scale(length / limit * epsilon);
		}

		if(acceleration.x == Float.POSITIVE_INFINITY || Float.isNaN(position.x) || (length > threshold)) {
			position.copyFrom(offset);
			velocity.reset();
			return;
		}

		ColorVector normalizedVel = ColorVector.copy(velocity);
		normalizedVel.abs();
		ColorVector projectedVel = ColorVector.multiply(normalizedVel, ColorVector.divide(normalizedVel, acceleration));
		projectedVel.scale(0.5F);
		ColorVector forceVec = ColorVector.copy(velocity);
		ColorVector normalizedDir = ColorVector.copy(dir);
		normalizedDir.abs();
		if(projectedVel.x > normalizedDir.x) {
			if(dir.x < 0.0F) {
				forceVec.x += acceleration.x * factor;
				if(forceVec.x > 0.0F) {
					forceVec.x = 0.0F;
				}
			} else {
				forceVec.x -= acceleration.x * factor;
				if(forceVec.x < 0.0F) {
					forceVec.x = 0.0F;
				}
			}
		} else if(normalizedVel.x < step.x) {
			if(dir.x < 0.0F) {
				forceVec.x -= factor * acceleration.x;
				if(forceVec.x < -step.x) {
					forceVec.x = -step.x;
				}
			} else {
				forceVec.x += factor * acceleration.x;
				if(forceVec.x > step.x) {
					forceVec.x = step.x;
				}
			}
		}

		if(projectedVel.y > normalizedDir.y) {
			if(dir.y < 0.0F) {
				forceVec.y += factor * acceleration.y;
				if(forceVec.y > 0.0F) {
					forceVec.y = 0.0F;
				}
			} else {
				forceVec.y -= factor * acceleration.y;
				if(forceVec.y < 0.0F) {
					forceVec.y = 0.0F;
				}
			}
		} else if(normalizedVel.y < step.y) {
			if(dir.y < 0.0F) {
				forceVec.y -= factor * acceleration.y;
				if(forceVec.y < -step.y) {
					forceVec.y = -step.y;
				}
			} else {
				forceVec.y += factor * acceleration.y;
				if(forceVec.y > step.y) {
					forceVec.y = step.y;
				}
			}
		}

		if(projectedVel.z > normalizedDir.z) {
			if(dir.z < 0.0F) {
				forceVec.z += acceleration.z * factor;
				if(forceVec.z > 0.0F) {
					forceVec.z = 0.0F;
				}
			} else {
				forceVec.z -= acceleration.z * factor;
				if(forceVec.z < 0.0F) {
					forceVec.z = 0.0F;
				}
			}
		} else if(normalizedVel.z < step.z) {
			if(dir.z < 0.0F) {
				forceVec.z -= factor * acceleration.z;
				if(forceVec.z < -step.z) {
					forceVec.z = -step.z;
				}
			} else {
				forceVec.z += acceleration.z * factor;
				if(forceVec.z > step.z) {
					forceVec.z = step.z;
				}
			}
		}

		velocity.lerp(forceVec, 0.8F);
		if(length < damping && velocity.length() < damping) {
			position.copyFrom(offset);
			velocity.reset();
		} else {
			position.add(ColorVector.scaled(velocity, factor));
		}

		normalizedVel.release();
		forceVec.release();
		normalizedDir.release();
	}

	static final void opToUpperCase(ScriptState state, int unused) {
		try {
			int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			// The cast keeps only the low 16 bits; 97 ('a') comes back as 65 ('A').
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = Character.toUpperCase((char)value);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("so.adl(").append(')').toString());
		}
	}

	static final void opGetEffectValue(ScriptState state, int unused) {
		try {
			int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			// Replaces the popped index with the slot count of that registry entry.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = ChatFormats.registry.get(value, 1072252168).getSlotCount((byte)63);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("so.afy(").append(')').toString());
		}
	}

	static final void opSetFlag(NpcDefinition def, ModelList modelList, ScriptState state, int unused) {
		try {
			// Only exactly 1 sets toggled and any other value clears it; the definition is then
			// invalidated.
			def.toggled = state.intStack[(state.intStackSize -= 1649055365) * 2086400589] == 1;
			PlayerMover.invalidate(def, -82194722);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("so.fe(").append(')').toString());
		}
	}
}
