/*
 * Handlers decoded from a buffer that act on an ObjectGroup, plus static script operations and a
 * vector routine that steers a point toward a target. EffectHandle reads one slot in its
 * constructor; apply and process both fetch the LoaderState at that slot, remove it from the
 * group, and then call getTextAt on it. resolveCollisionSlide mutates its source, velocityOut and
 * refFrame arguments, so callers pass the objects they want updated. The other helpers work
 * through the shared ScriptState stacks.
 */
package unnamed;

public class EffectHandle implements Handler {
	final SceneScript scene;
	final int slot;

	EffectHandle(SceneScript scene, ByteBuffer2 buffer) {
		try {
			this.scene = scene;
			this.slot = buffer.readUnsignedShort((byte) 65) * -1159706699;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fn.<init>(" + ')');
		}
	}

	@Override
	public void apply(ObjectGroup group, int dummy) {
		try {
			// The entry is fetched before removeEntry so the reference stays usable after removal;
			// the cast fails if the slot holds another type.
			LoaderState loader = (LoaderState) group.getEntries((short) 6929).get(slot * -650400099);
			group.removeEntry(slot * -650400099, 527848304);
			loader.getTextAt(115084208);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fn.v(" + ')');
		}
	}

	@Override
	public void process(ObjectGroup group) {
		LoaderState loader = (LoaderState) group.getEntries((short) 27331).get(slot * -650400099);
		group.removeEntry(slot * -650400099, -1243658703);
		loader.getTextAt(-739818343);
	}

	public static void drawTile(ItemTypeTable table, int dstX, int dstY, int dummy) {
		try {
			// A ScriptState from ScriptStatePool is handed to ScriptRunner along with the table
			// and the coordinates.
			ScriptRunner.execute(table, dstX, dstY, ScriptStatePool.obtain((byte) 3), 1983738926);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fn.j(" + ')');
		}
	}

	static final void selectStringByFlag(ScriptState state, int dummy) {
		try {
			state.objectStackSize -= 1454325438;
			String first = (String)state.stringStack[state.objectStackSize * -237077345];
			String second = (String)state.stringStack[state.objectStackSize * -237077345 + 1];
			// Only a flag of exactly 1 selects the first string; 0, 2 or any other value pushes
			// the second.
			if(state.intStack[(state.intStackSize -= 1649055365) * 2086400589] == 1) {
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = first;
			} else {
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = second;
			}

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fn.acw(" + ')');
		}
	}

	static final void pushVarbit(ScriptState state, int dummy) {
		try {
			int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			// The popped id slot is reused for the pushed mode, so the stack size ends unchanged.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.farming.getMode(id, -498080891);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fn.auz(" + ')');
		}
	}

	public static void resolveCollisionSlide(float dt, ColorVector source, Matrix refFrame, ColorVector target, ColorVector velocityOut, ColorVector damping, ColorVector angularVel, float threshold, float influence, float maxDist, float minDist, int dummy) {
		try {
			// Equal points leave source and velocityOut untouched.
			if(target.equalTo(source)) {
				return;
			}

			ColorVector ref = ColorVector.create(0.0F, 0.0F, 0.0F);
			ColorVector delta = ColorVector.copy(ColorVector.subtract(target, source));
			delta.transform(refFrame);
			// ref is the zero vector, so this subtraction leaves delta as it is.
			delta = ColorVector.subtract(delta, ref);
			float dist = delta.length();

			if(threshold > 0.0F) {
				// Copied so that scaling does not change the caller's damping; dist 5, threshold
				// 10 and influence 2 scale it by 1.
				damping = ColorVector.copy(damping);
				damping.scale(dist / threshold * influence);
			}

			// Outside the allowed distance range, with infinite damping or with a NaN source, the
			// point snaps to target and the velocity resets; a NaN dist fails both comparisons and
			// so counts as in range.
			if(Float.POSITIVE_INFINITY != damping.x && !Float.isNaN(source.x) && !(dist > maxDist) && !(dist < minDist)) {
				// invert is called on the caller's refFrame, so the basis vectors below map from
				// the frame's axes back again.
				refFrame.invert();
				ColorVector basisX = ColorVector.create(1.0F, 0.0F, 0.0F);
				ColorVector basisY = ColorVector.create(0.0F, 1.0F, 0.0F);
				ColorVector basisZ = ColorVector.create(0.0F, 0.0F, 1.0F);
				basisX.transform(refFrame);
				basisY.transform(refFrame);
				basisZ.transform(refFrame);

				// Velocity expressed in the reference frame's axes.
				ColorVector velocity = ColorVector.create(ColorVector.dot(basisX, velocityOut), ColorVector.dot(basisY, velocityOut), ColorVector.dot(basisZ, velocityOut));
				ColorVector veloCache = ColorVector.copy(velocity);
				veloCache.abs();

				// Per axis, v squared over twice the damping is the distance needed to stop at
				// deceleration damping: speed 4 and damping 2 give 16 / 4 = 4.
				ColorVector squaredNormal = ColorVector.divide(ColorVector.multiply(veloCache, veloCache), ColorVector.scaled(damping, 2.0F));
				ColorVector deltaCache = ColorVector.copy(delta);
				deltaCache.abs();

				ColorVector adjust = ColorVector.copy(velocity);
				// When the stopping distance exceeds the remaining distance on the axis, the speed
				// is cut toward zero without crossing it; stopping distance 4 against distance 3,
				// with speed 4, damping 2 and dt 0.5, gives 4 - 1 = 3. Otherwise, below the speed
				// limit held in angularVel, it is pushed toward the target and clamped to plus or
				// minus that limit.
				if(squaredNormal.x > deltaCache.x) {
					if(delta.x < 0.0F) {
						adjust.x += dt * damping.x;
						if(adjust.x > 0.0F) {
							adjust.x = 0.0F;
						}
					} else {
						adjust.x -= damping.x * dt;
						if(adjust.x < 0.0F) {
							adjust.x = 0.0F;
						}
					}
				} else if(veloCache.x < angularVel.x) {
					if(delta.x < 0.0F) {
						adjust.x -= dt * damping.x;
						if(adjust.x < -angularVel.x) {
							adjust.x = -angularVel.x;
						}
					} else {
						adjust.x += damping.x * dt;
						if(adjust.x > angularVel.x) {
							adjust.x = angularVel.x;
						}
					}
				}

				if(squaredNormal.y > deltaCache.y) {
					if(delta.y < 0.0F) {
						adjust.y += damping.y * dt;
						if(adjust.y > 0.0F) {
							adjust.y = 0.0F;
						}
					} else {
						adjust.y -= dt * damping.y;
						if(adjust.y < 0.0F) {
							adjust.y = 0.0F;
						}
					}
				} else if(veloCache.y < angularVel.y) {
					if(delta.y < 0.0F) {
						adjust.y -= damping.y * dt;
						if(adjust.y < -angularVel.y) {
							adjust.y = -angularVel.y;
						}
					} else {
						adjust.y += dt * damping.y;
						if(adjust.y > angularVel.y) {
							adjust.y = angularVel.y;
						}
					}
				}

				if(squaredNormal.z > deltaCache.z) {
					if(delta.z < 0.0F) {
						adjust.z += damping.z * dt;
						if(adjust.z > 0.0F) {
							adjust.z = 0.0F;
						}
					} else {
						adjust.z -= damping.z * dt;
						if(adjust.z < 0.0F) {
							adjust.z = 0.0F;
						}
					}
				} else if(veloCache.z < angularVel.z) {
					if(delta.z < 0.0F) {
						adjust.z -= damping.z * dt;
						if(adjust.z < -angularVel.z) {
							adjust.z = -angularVel.z;
						}
					} else {
						adjust.z += dt * damping.z;
						if(adjust.z > angularVel.z) {
							adjust.z = angularVel.z;
						}
					}
				}

				// Sums the per-axis values along the transformed basis vectors to get a vector
				// back in the original space.
				ColorVector localXOffset = ColorVector.scaled(basisX, adjust.x);
				localXOffset.addScaled(basisY, adjust.y);
				localXOffset.addScaled(basisZ, adjust.z);
				velocityOut.lerp(localXOffset, 0.8F);
				// source moves by velocityOut*dt after the 0.8 blend.
				source.add(ColorVector.scaled(velocityOut, dt));
				veloCache.release();
				adjust.release();
				deltaCache.release();
			} else {
				source.copyFrom(target);
				velocityOut.reset();
			}

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fn.v(" + ')');
		}
	}

	static final void setMouseOrigin(NpcDefinition npc, ModelList model, ScriptState state, int dummy) {
		try {
			state.intStackSize -= -996856566;
			// The lower popped int goes to morphSeedC and the upper to morphSeedD, both before
			// invalidate is called.
			npc.morphSeedC = 89855301 * state.intStack[state.intStackSize * 2086400589];
			npc.morphSeedD = state.intStack[1 + state.intStackSize * 2086400589] * 1480467815;
			PlayerMover.invalidate(npc, -1870823480);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fn.fr(" + ')');
		}
	}

	public static void flushPendingRequest(int dummy) {
		try {
			// With no renderer the call does nothing.
			if(null != Renderer3.renderer) {
				Renderer3.renderer.updateChannels(955548486);
			}

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fn.h(" + ')');
		}
	}
}
