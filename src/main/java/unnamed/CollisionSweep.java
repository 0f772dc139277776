/*
 * Moves a position toward a target with per-axis braking and acceleration, and also holds a login
 * setter, two script operations on an NPC definition, a reader for player update masks and a
 * pooled event allocator. The three move methods share one body. The offset to the target is taken
 * into the frame of worldMatrix, and velocity is projected onto axes built from the inverted
 * matrix. Each axis is then braked or sped up against the remaining distance, turned back into
 * world space, blended into velocity and added to position. Each handler rethrows a
 * RuntimeException through SegmentState.wrapException with a tag naming its method.
 */
package unnamed;

public class CollisionSweep {
	static boolean[] flags;

	/**
	 * Updates position and velocity in place toward targetPos. moveSpeed scales both each axis
	 * change and the final step, bounds gives per-axis rates, decayRates caps acceleration, and
	 * minRange and maxRange bound the distance at which smooth movement is used.
	 */
	public static void moveAndSlide(float moveSpeed, ColorVector position, Matrix worldMatrix, ColorVector targetPos, ColorVector velocity, ColorVector bounds, ColorVector decayRates, float baseDistance, float speedMultiplier, float maxRange, float minRange) {
		// When equalTo reports a match, the method returns before touching velocity or
		// worldMatrix.
		if (targetPos.equalTo(position)) {
			return;
		}

		ColorVector origin = ColorVector.create(0.0F, 0.0F, 0.0F);
		ColorVector deltaWorld = ColorVector.copy(ColorVector.subtract(targetPos, position));
		deltaWorld.transform(worldMatrix);
		// Subtracting a zero vector leaves deltaWorld's components, so moveDir is the offset in
		// the matrix frame and distance is its length there.
		ColorVector moveDir = ColorVector.subtract(deltaWorld, origin);
		float distance = moveDir.length();

		// With a positive baseDistance the rates grow with distance. Distance 10, baseDistance 5
		// and speedMultiplier 2 give a factor of 4, so bounds (1,1,1) become (4,4,4). A zero or
		// negative baseDistance leaves bounds as passed.
		if (baseDistance > 0.0F) {
			bounds = ColorVector.copy(bounds);
			bounds.scale(distance / baseDistance * speedMultiplier);
		}

		// Jumps straight to the target and resets velocity when bounds.x is positive infinity,
		// position.x is NaN, or distance lies outside minRange..maxRange. A NaN distance fails
		// both range comparisons, so it does not trigger the jump.
		if (Float.POSITIVE_INFINITY == bounds.x || Float.isNaN(position.x) || distance > maxRange || distance < minRange) {
			position.copyFrom(targetPos);
			velocity.reset();
			return;
		}

		// The axes below come from the inverse, so dot products with them give velocity's
		// components in the matrix frame. Invert is reached only after both early returns.
		worldMatrix.invert();
		ColorVector right = ColorVector.create(1.0F, 0.0F, 0.0F);
		ColorVector up = ColorVector.create(0.0F, 1.0F, 0.0F);
		ColorVector forward = ColorVector.create(0.0F, 0.0F, 1.0F);

		right.transform(worldMatrix);
		up.transform(worldMatrix);
		forward.transform(worldMatrix);

		ColorVector localVelocity = ColorVector.create(
			ColorVector.dot(right, velocity),
			ColorVector.dot(up, velocity),
			ColorVector.dot(forward, velocity)
		);

		ColorVector absVelocity = ColorVector.copy(localVelocity);
		absVelocity.abs();

		// Per axis, v*v/(2*bound) is the distance needed to stop at that rate, and it is compared
		// with the remaining distance |moveDir|. Example: |v|=4 and bound 2 give 16/4=4, and with
		// 3 left, 4>3 selects braking. A zero bound gives infinity for nonzero speed, which always
		// brakes, and NaN for zero speed, which fails the test and falls through to the
		// acceleration check.
		ColorVector squaredSpeed = ColorVector.divide(ColorVector.multiply(absVelocity, absVelocity), ColorVector.scaled(bounds, 2.0F));
		ColorVector normalizedDir = ColorVector.copy(moveDir);
		normalizedDir.abs();

		ColorVector updatedVelocity = ColorVector.copy(localVelocity);

		// Right axis (X)
		if (squaredSpeed.x > normalizedDir.x) {
			// Deceleration
			if (moveDir.x < 0.0F) {
				// Braking moves the component toward zero by moveSpeed*bounds.x and clamps at
				// zero, so it never changes sign here. With bound 2 and moveSpeed 1, v -3 becomes
				// -1, while v -1 would become 1 and is clamped to 0.
				updatedVelocity.x += moveSpeed * bounds.x;
				if (updatedVelocity.x > 0.0F) updatedVelocity.x = 0.0F;
			} else {
				updatedVelocity.x -= bounds.x * moveSpeed;
				if (updatedVelocity.x < 0.0F) updatedVelocity.x = 0.0F;
			}
		} else if (absVelocity.x < decayRates.x) {
			// Acceleration
			if (moveDir.x < 0.0F) {
				// Acceleration runs only while |v| is below decayRates.x. It pushes toward the
				// sign of moveDir.x, where zero counts as positive, and caps the magnitude at
				// decayRates.x. When neither test holds, the component is kept unchanged.
				updatedVelocity.x -= moveSpeed * bounds.x;
				if (updatedVelocity.x < -decayRates.x) updatedVelocity.x = -decayRates.x;
			} else {
				updatedVelocity.x += bounds.x * moveSpeed;
				if (updatedVelocity.x > decayRates.x) updatedVelocity.x = decayRates.x;
			}
		}

		// Up axis (Y)
		if (squaredSpeed.y > normalizedDir.y) {
			// The Y component follows the same braking and acceleration rule as X, using the Y
			// entries of bounds, decayRates and moveDir.
			if (moveDir.y < 0.0F) {
				updatedVelocity.y += bounds.y * moveSpeed;
				if (updatedVelocity.y > 0.0F) updatedVelocity.y = 0.0F;
			} else {
				updatedVelocity.y -= moveSpeed * bounds.y;
				if (updatedVelocity.y < 0.0F) updatedVelocity.y = 0.0F;
			}
		} else if (absVelocity.y < decayRates.y) {
			if (moveDir.y < 0.0F) {
				updatedVelocity.y -= bounds.y * moveSpeed;
				if (updatedVelocity.y < -decayRates.y) updatedVelocity.y = -decayRates.y;
			} else {
				updatedVelocity.y += moveSpeed * bounds.y;
				if (updatedVelocity.y > decayRates.y) updatedVelocity.y = decayRates.y;
			}
		}

		// Forward axis (Z)
		if (squaredSpeed.z > normalizedDir.z) {
			// The Z component follows the same rule, using the Z entries.
			if (moveDir.z < 0.0F) {
				updatedVelocity.z += bounds.z * moveSpeed;
				if (updatedVelocity.z > 0.0F) updatedVelocity.z = 0.0F;
			} else {
				updatedVelocity.z -= bounds.z * moveSpeed;
				if (updatedVelocity.z < 0.0F) updatedVelocity.z = 0.0F;
			}
		} else if (absVelocity.z < decayRates.z) {
			if (moveDir.z < 0.0F) {
				updatedVelocity.z -= bounds.z * moveSpeed;
				if (updatedVelocity.z < -decayRates.z) updatedVelocity.z = -decayRates.z;
			} else {
				updatedVelocity.z += moveSpeed * bounds.z;
				if (updatedVelocity.z > decayRates.z) updatedVelocity.z = decayRates.z;
			}
		}

		// Rebuilds a world-space vector from the adjusted components along the same transformed
		// axes that were used for the projection.
		ColorVector worldVelocity = ColorVector.scaled(right, updatedVelocity.x);
		worldVelocity.addScaled(up, updatedVelocity.y);
		worldVelocity.addScaled(forward, updatedVelocity.z);

		// velocity is blended toward the new value with factor 0.8 rather than replaced. The step
		// added to position uses that blended velocity scaled by moveSpeed.
		velocity.lerp(worldVelocity, 0.8F);
		position.add(ColorVector.scaled(velocity, moveSpeed));

		// Hands back temporaries after their last use; none is read again in this call.
		absVelocity.release();
		updatedVelocity.release();
		normalizedDir.release();
	}


	/**
	 * Runs the same steps as moveAndSlide line for line. The three move bodies are identical, so
	 * an edit to one must be repeated in the others to keep them identical.
	 */
	public static void moveAndSlideWithStep(float moveSpeed, ColorVector position, Matrix worldMatrix, ColorVector targetPos, ColorVector velocity, ColorVector bounds, ColorVector decayRates, float baseDistance, float speedMultiplier, float maxRange, float minRange) {
		if (targetPos.equalTo(position)) {
			return;
		}

		ColorVector origin = ColorVector.create(0.0F, 0.0F, 0.0F);
		ColorVector deltaWorld = ColorVector.copy(ColorVector.subtract(targetPos, position));
		deltaWorld.transform(worldMatrix);
		ColorVector moveDir = ColorVector.subtract(deltaWorld, origin);
		float distance = moveDir.length();

		if (baseDistance > 0.0F) {
			bounds = ColorVector.copy(bounds);
			bounds.scale(distance / baseDistance * speedMultiplier);
		}

		if (Float.POSITIVE_INFINITY == bounds.x || Float.isNaN(position.x) || distance > maxRange || distance < minRange) {
			position.copyFrom(targetPos);
			velocity.reset();
			return;
		}

		worldMatrix.invert();
		ColorVector right = ColorVector.create(1.0F, 0.0F, 0.0F);
		ColorVector up = ColorVector.create(0.0F, 1.0F, 0.0F);
		ColorVector forward = ColorVector.create(0.0F, 0.0F, 1.0F);

		right.transform(worldMatrix);
		up.transform(worldMatrix);
		forward.transform(worldMatrix);

		ColorVector localVelocity = ColorVector.create(
			ColorVector.dot(right, velocity),
			ColorVector.dot(up, velocity),
			ColorVector.dot(forward, velocity)
		);

		ColorVector absVelocity = ColorVector.copy(localVelocity);
		absVelocity.abs();

		ColorVector squaredSpeed = ColorVector.divide(ColorVector.multiply(absVelocity, absVelocity), ColorVector.scaled(bounds, 2.0F));
		ColorVector normalizedDir = ColorVector.copy(moveDir);
		normalizedDir.abs();

		ColorVector updatedVelocity = ColorVector.copy(localVelocity);

		// Right axis (X)
		if (squaredSpeed.x > normalizedDir.x) {
			// Deceleration
			if (moveDir.x < 0.0F) {
				updatedVelocity.x += moveSpeed * bounds.x;
				if (updatedVelocity.x > 0.0F) updatedVelocity.x = 0.0F;
			} else {
				updatedVelocity.x -= bounds.x * moveSpeed;
				if (updatedVelocity.x < 0.0F) updatedVelocity.x = 0.0F;
			}
		} else if (absVelocity.x < decayRates.x) {
			// Acceleration
			if (moveDir.x < 0.0F) {
				updatedVelocity.x -= moveSpeed * bounds.x;
				if (updatedVelocity.x < -decayRates.x) updatedVelocity.x = -decayRates.x;
			} else {
				updatedVelocity.x += bounds.x * moveSpeed;
				if (updatedVelocity.x > decayRates.x) updatedVelocity.x = decayRates.x;
			}
		}

		// Up axis (Y)
		if (squaredSpeed.y > normalizedDir.y) {
			if (moveDir.y < 0.0F) {
				updatedVelocity.y += bounds.y * moveSpeed;
				if (updatedVelocity.y > 0.0F) updatedVelocity.y = 0.0F;
			} else {
				updatedVelocity.y -= moveSpeed * bounds.y;
				if (updatedVelocity.y < 0.0F) updatedVelocity.y = 0.0F;
			}
		} else if (absVelocity.y < decayRates.y) {
			if (moveDir.y < 0.0F) {
				updatedVelocity.y -= bounds.y * moveSpeed;
				if (updatedVelocity.y < -decayRates.y) updatedVelocity.y = -decayRates.y;
			} else {
				updatedVelocity.y += moveSpeed * bounds.y;
				if (updatedVelocity.y > decayRates.y) updatedVelocity.y = decayRates.y;
			}
		}

		// Forward axis (Z)
		if (squaredSpeed.z > normalizedDir.z) {
			if (moveDir.z < 0.0F) {
				updatedVelocity.z += bounds.z * moveSpeed;
				if (updatedVelocity.z > 0.0F) updatedVelocity.z = 0.0F;
			} else {
				updatedVelocity.z -= bounds.z * moveSpeed;
				if (updatedVelocity.z < 0.0F) updatedVelocity.z = 0.0F;
			}
		} else if (absVelocity.z < decayRates.z) {
			if (moveDir.z < 0.0F) {
				updatedVelocity.z -= bounds.z * moveSpeed;
				if (updatedVelocity.z < -decayRates.z) updatedVelocity.z = -decayRates.z;
			} else {
				updatedVelocity.z += moveSpeed * bounds.z;
				if (updatedVelocity.z > decayRates.z) updatedVelocity.z = decayRates.z;
			}
		}

		ColorVector worldVelocity = ColorVector.scaled(right, updatedVelocity.x);
		worldVelocity.addScaled(up, updatedVelocity.y);
		worldVelocity.addScaled(forward, updatedVelocity.z);

		velocity.lerp(worldVelocity, 0.8F);
		position.add(ColorVector.scaled(velocity, moveSpeed));

		absVelocity.release();
		updatedVelocity.release();
		normalizedDir.release();
	}

	/**
	 * The thrown Error is not a RuntimeException, so the catch clause never runs and every
	 * construction attempt ends with that Error.
	 */
	CollisionSweep() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sw.<init>(").append(')').toString());
		}
	}

	/**
	 * Same body as moveAndSlide and moveAndSlideWithStep, including the jump conditions, the
	 * per-axis rules and the 0.8 blend.
	 */
	public static void moveAndSlideAlt(float moveSpeed, ColorVector position, Matrix worldMatrix, ColorVector targetPos, ColorVector velocity, ColorVector bounds, ColorVector decayRates, float baseDistance, float speedMultiplier, float maxRange, float minRange) {
		if (targetPos.equalTo(position)) {
			return;
		}

		ColorVector origin = ColorVector.create(0.0F, 0.0F, 0.0F);
		ColorVector deltaWorld = ColorVector.copy(ColorVector.subtract(targetPos, position));
		deltaWorld.transform(worldMatrix);
		ColorVector moveDir = ColorVector.subtract(deltaWorld, origin);
		float distance = moveDir.length();

		if (baseDistance > 0.0F) {
			bounds = ColorVector.copy(bounds);
			bounds.scale(distance / baseDistance * speedMultiplier);
		}

		if (Float.POSITIVE_INFINITY == bounds.x || Float.isNaN(position.x) || distance > maxRange || distance < minRange) {
			position.copyFrom(targetPos);
			velocity.reset();
			return;
		}

		worldMatrix.invert();
		ColorVector right = ColorVector.create(1.0F, 0.0F, 0.0F);
		ColorVector up = ColorVector.create(0.0F, 1.0F, 0.0F);
		ColorVector forward = ColorVector.create(0.0F, 0.0F, 1.0F);

		right.transform(worldMatrix);
		up.transform(worldMatrix);
		forward.transform(worldMatrix);

		ColorVector localVelocity = ColorVector.create(
			ColorVector.dot(right, velocity),
			ColorVector.dot(up, velocity),
			ColorVector.dot(forward, velocity)
		);

		ColorVector absVelocity = ColorVector.copy(localVelocity);
		absVelocity.abs();

		ColorVector squaredSpeed = ColorVector.divide(ColorVector.multiply(absVelocity, absVelocity), ColorVector.scaled(bounds, 2.0F));
		ColorVector normalizedDir = ColorVector.copy(moveDir);
		normalizedDir.abs();

		ColorVector updatedVelocity = ColorVector.copy(localVelocity);

		// Right axis (X)
		if (squaredSpeed.x > normalizedDir.x) {
			// Deceleration
			if (moveDir.x < 0.0F) {
				updatedVelocity.x += moveSpeed * bounds.x;
				if (updatedVelocity.x > 0.0F) updatedVelocity.x = 0.0F;
			} else {
				updatedVelocity.x -= bounds.x * moveSpeed;
				if (updatedVelocity.x < 0.0F) updatedVelocity.x = 0.0F;
			}
		} else if (absVelocity.x < decayRates.x) {
			// Acceleration
			if (moveDir.x < 0.0F) {
				updatedVelocity.x -= moveSpeed * bounds.x;
				if (updatedVelocity.x < -decayRates.x) updatedVelocity.x = -decayRates.x;
			} else {
				updatedVelocity.x += bounds.x * moveSpeed;
				if (updatedVelocity.x > decayRates.x) updatedVelocity.x = decayRates.x;
			}
		}

		// Up axis (Y)
		if (squaredSpeed.y > normalizedDir.y) {
			if (moveDir.y < 0.0F) {
				updatedVelocity.y += bounds.y * moveSpeed;
				if (updatedVelocity.y > 0.0F) updatedVelocity.y = 0.0F;
			} else {
				updatedVelocity.y -= moveSpeed * bounds.y;
				if (updatedVelocity.y < 0.0F) updatedVelocity.y = 0.0F;
			}
		} else if (absVelocity.y < decayRates.y) {
			if (moveDir.y < 0.0F) {
				updatedVelocity.y -= bounds.y * moveSpeed;
				if (updatedVelocity.y < -decayRates.y) updatedVelocity.y = -decayRates.y;
			} else {
				updatedVelocity.y += moveSpeed * bounds.y;
				if (updatedVelocity.y > decayRates.y) updatedVelocity.y = decayRates.y;
			}
		}

		// Forward axis (Z)
		if (squaredSpeed.z > normalizedDir.z) {
			if (moveDir.z < 0.0F) {
				updatedVelocity.z += bounds.z * moveSpeed;
				if (updatedVelocity.z > 0.0F) updatedVelocity.z = 0.0F;
			} else {
				updatedVelocity.z -= bounds.z * moveSpeed;
				if (updatedVelocity.z < 0.0F) updatedVelocity.z = 0.0F;
			}
		} else if (absVelocity.z < decayRates.z) {
			if (moveDir.z < 0.0F) {
				updatedVelocity.z -= bounds.z * moveSpeed;
				if (updatedVelocity.z < -decayRates.z) updatedVelocity.z = -decayRates.z;
			} else {
				updatedVelocity.z += moveSpeed * bounds.z;
				if (updatedVelocity.z > decayRates.z) updatedVelocity.z = decayRates.z;
			}
		}

		ColorVector worldVelocity = ColorVector.scaled(right, updatedVelocity.x);
		worldVelocity.addScaled(up, updatedVelocity.y);
		worldVelocity.addScaled(forward, updatedVelocity.z);

		velocity.lerp(worldVelocity, 0.8F);
		position.add(ColorVector.scaled(velocity, moveSpeed));

		absVelocity.release();
		updatedVelocity.release();
		normalizedDir.release();
	}

	/**
	 * Stores login values and switches the client state, but only after two checks pass.
	 */
	public static void setCredentials(String email, String password, String token, boolean ignoreDeviceNoticeFlag,int flag) {
		try {
			// An email longer than 320 characters makes the call return with nothing changed. A
			// null email throws NullPointerException, which the catch wraps.
			if(email.length() > 320)
				return;

			// If LoginGate.canRequest refuses, nothing is closed or stored.
			if(!LoginGate.canRequest((byte)124))
				return;

			// The lobby connection is closed and related state reset before the new values are
			// stored and the client state is switched.
			client.lobbyConnection.closeStream((byte)-58);
			PersistentLruCache.resetState(-1660577326);
			LoginManager.username = email;
			LoginManager.password = password;
			// token goes to queuedText, and ignoreDeviceNoticeFlag goes to queuedFlag.
			LoginManager.queuedText = token;
			LoginManager.queuedFlag = ignoreDeviceNoticeFlag;
			ClientController.setClientState(12, (byte)107);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sw.j(").append(')').toString());
		}
	}

	/**
	 * Script operation that writes targetable on npc from the int stack, then passes npc to
	 * PlayerMover.invalidate and may play an effect.
	 */
	static final void applyStackFlag(NpcDefinition npc, ModelList counters, ScriptState state, int unused) {
		try {
			// Pops one int. Only the value 1 sets targetable; any other value clears it.
			npc.targetable = state.intStack[(state.intStackSize -= 1649055365) * 2086400589] == 1;
			PlayerMover.invalidate(npc, 434769390);
			// The effect plays only when the product on the left equals -1 and counters is not
			// writable. Its id is hashSaltA times a constant.
			if (npc.childIndex * 1853260671 == -1 && !counters.writable) {
				KeyframeTrack.playEffect(npc.hashSaltA * -1462015615, -93945175);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sw.eq(").append(')').toString());
		}
	}

	static final void setStringFromStack(NpcDefinition npc, ModelList counters, ScriptState state, int unused) {
		try {
			// Reads one string from stringStack, lowering objectStackSize before it is used as the
			// index.
			String str = (String)state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			// When findSuffix returns non-null, the last character is dropped, so "abc" becomes
			// "ab". An empty string here would make substring throw, and the catch would wrap that
			// exception.
			if (ScriptParser.findSuffix(str, state, (byte)-120) != null) {
				str = str.substring(0, str.length() - 1);
			}

			// The trimmed string and state go to popScriptArgs, whose result replaces scriptArgs.
			// usesScripts is set to true whatever that result is.
			npc.scriptArgs = XpTable.popScriptArgs(str, state, (byte)85);
			npc.usesScripts = true;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sw.pk(").append(')').toString());
		}
	}

	static final void readEntityUpdates(PacketBuffer buf, int unused) {
		try {
			// Each pending player has a mask of one to three bytes, and they must be read in this
			// order. Bit 4 announces a second byte for bits 8-15. Bit 2048 lies in that second
			// byte and announces a third byte for bits 16-23. Example: bytes 0x04 then 0x08 give
			// 0x0804, so a third byte follows. Each block starts with a short that is read and not
			// used, as in the NPC blocks (Mover.readPlayerUpdates) and PlayerSync's copies.
			for(int index = 0; index < 472502231 * PlayerSync.pendingCount; ++index) {
				buf.readUnsignedShort((byte)21);
				// Blocks are matched to players by position in pendingIndices, so that array's
				// order must match the order of the blocks in buf.
				int playerIndex = PlayerSync.pendingIndices[index];
				Player player = client.players[playerIndex];
				int mask = buf.readUnsignedByte(-482553805);
				if ((mask & 4) != 0) {
					mask += buf.readUnsignedByte(-1461583307) << 8;
				}

				if (0 != (mask & 2048)) {
					mask += buf.readUnsignedByte(-677189837) << 16;
				}

				// The assembled mask, up to 24 bits, is handed on with buf. The next iteration
				// reads straight after whatever this call consumes, so a mismatch shifts every
				// later block.
				MapSceneBuilder.applyPlayerInfoBits(buf, playerIndex, player, mask, -1093858532);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sw.y(").append(')').toString());
		}
	}

	public static DesktopEvent acquireFromPool(int ns, int sh1, int sh2, int w4, int fl) {
		try {
			// The lock on DesktopEvent.pool keeps the size check and the removal as one step for
			// any thread locking the same array.
			synchronized(DesktopEvent.pool) {
				DesktopEvent entry;
				// With an empty pool a new event is created. Otherwise the size is lowered and the
				// entry at the new top is reused.
				if(0 == Context.poolSize * 602350213) {
					entry = new DesktopEvent();
				} else {
					entry = DesktopEvent.pool[(Context.poolSize -= -1600813491) * 602350213];
				}

				// Each field is stored as its argument times a fixed multiplier, so a reused entry
				// has these fields overwritten.
				entry.code = 149483641 * ns;
				entry.x = sh1 * -223455663;
				entry.y = 734972903 * sh2;
				entry.width = w4 * -1193320841;
				// timestamp is taken from Clock.now at the moment of acquisition, times a fixed
				// multiplier.
				entry.timestamp = 3738373037986563101L * Clock.now(-1235440317);
				return entry;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sw.am(").append(')').toString());
		}
	}
}
