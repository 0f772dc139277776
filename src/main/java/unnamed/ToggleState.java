/*
 * Holds two shared instances, ZERO and ONE, whose value field stores the id times a constant;
 * fromId maps an id back to the matching instance. Alongside are script operations that push or
 * pop values on a ScriptState's int, long and object stacks. There are also two number-set tests,
 * a cursor step, and a routine that re-animates or respawns a scene object at a tile.
 */
package unnamed;

public class ToggleState {

	/**
	 * Set from the id times one constant and compared in fromId after multiplying by another.
	 */
	int value;

	public static final ToggleState ONE;
	public static final ToggleState ZERO = new ToggleState(0);

	static {
		ONE = new ToggleState(1);
	}

	/**
	 * The constructor is package-private, so outside code obtains instances through ZERO, ONE or
	 * fromId.
	 */
	ToggleState(int id) {
		try {
			this.value = 932554303 * id;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "if.<init>("
					+ ')');
		}
	}

	/**
	 * Returns ZERO or ONE when id matches their stored value read back through its constant, and
	 * null for any other id.
	 */
	public static ToggleState fromId(int id) {
		if (id == ToggleState.ZERO.value * 315574719)
			return ToggleState.ZERO;
		if (ToggleState.ONE.value * 315574719 == id)
			return ToggleState.ONE;
		return null;
	}

	static final void opLoadLong(ScriptState script, int i) {
		try {
			// Reads the constant picked by the program counter and stores it as a Long on the long
			// stack.
			script.longStack[(script.longSp -= 641685569) * -405321665 - 1] = (Long) script.script.constants[2015319449 * script.programCounter];
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "if.ao("
					+ ')');
		}
	}

	static final void opCheckBuild(ScriptState script, byte b) {
		try {
			// Pushes 1 when Runtime.loadProgress reads 100 through its constant, and 0 otherwise.
			script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = (100 == 799680781 * Runtime.loadProgress ? 1
					: 0);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "if.aho("
					+ ')');
		}
	}

	static final void opGetPlayerFlag(ScriptState script, int i) {
		try {
			// Pushes client.rootInterface read through its constant.
			script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = -498080891
					* client.rootInterface;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "if.aro("
					+ ')');
		}
	}

	static boolean isFlagType(int i, byte b) {
		try {
			// True only for 2, 8 and 11.
			return 2 == i || 8 == i || 11 == i;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "if.eg("
					+ ')');
		}
	}

	static int advanceCursor(int i) {
		try {
			// Moves ItemCursor.current to the next state unless it is already the last; for
			// example, with 5 states, index 3 becomes 4 and index 4 stays. Returns 100 in every
			// case.
			int cursor = -252129211 * ItemCursor.current.index;
			if (cursor < -1 + GameLoader.states.length)
				ItemCursor.current = GameLoader.states[cursor + 1];
			return 100;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "if.b("
					+ ')');
		}
	}

	static final void opSendMessage(ScriptState script, int i) {
		try {
			// Pops three strings and one int; the strings are read upward from the new object
			// stack top, so first is the earliest pushed.
			script.objectStackSize -= -2113479139;
			String first = (String) script.stringStack[script.objectStackSize * -237077345];
			String second = (String) script.stringStack[1 + script.objectStackSize * -237077345];
			String third = (String) script.stringStack[2 + script.objectStackSize * -237077345];
			// Only exactly 1 gives true; any other value gives false.
			boolean flag = (script.intStack[(script.intStackSize -= 1649055365) * 2086400589] == 1);
			CollisionSweep.setCredentials(first, second, third, flag,
					-1879046585);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "if.amz("
					+ ')');
		}
	}

	public static void applyLocObject(int plane, int x, int y, int layer,
			int shape, int rotation, int animationId, int animationFrame, int i) {
		try {
			// Updates an object already placed at a tile: an animatable entity gets the new
			// animation and frame, and anything else is respawned with them. Negative coordinates
			// and the last column or row are ignored, and so is a call made before a scene exists.
			if (x >= 0 && y >= 0
					&& x < client.scene.getSizeX((byte) -2) - 1
					&& y < client.scene.getHeight((byte) 0) - 1) {
				if (client.scene.getScene(1624018426) == null)
					return;
				// layer picks the scene slot: 0 walls, 1 wall decoration, 2 game object, 3 floor
				// decoration; any other layer does nothing.
				if (0 == layer) {
					Renderable2 primary = ((Renderable2) client.scene
							.getScene(-1380389328).getWall(plane, x, y, (byte) 3));
					Renderable2 secondary = ((Renderable2) client.scene
							.getScene(1543333546).getWallSecondary(plane, x, y, (byte) -75));
					// Shape 2 leaves the primary wall untouched but still updates the secondary
					// one.
					if (null != primary && 2 != shape) {
						if (primary instanceof LocEntityRenderableC)
							((LocEntityRenderableC) primary).state.setRouteTimed(animationId,
									animationFrame, 61027118);
						else
							LocationObject.spawnObject(plane, layer, x, y,
									primary.getId((byte) -87), rotation, shape, animationId,
									animationFrame);
					}
					if (secondary != null) {
						if (secondary instanceof LocEntityRenderableC)
							((LocEntityRenderableC) secondary).state.setRouteTimed(animationId,
									animationFrame, 1377671766);
						else
							LocationObject.spawnObject(plane, layer, x, y,
									secondary.getId((byte) 31), rotation, shape,
									animationId, animationFrame);
					}
				} else if (1 == layer) {
					Renderable2 primary = ((Renderable2) client.scene
							.getScene(-546681866).getWallDecoration(plane, x, y, 924946426));
					if (primary != null) {
						if (primary instanceof LocEntity)
							((LocEntity) primary).state.setRouteTimed(animationId, animationFrame,
									-1695189345);
						else {
							int id = primary.getId((byte) -61);
							// Shapes 4 and 5 respawn as shape 4 with the given rotation; 6 uses
							// rotation + 4, 7 uses 4 + ((rotation + 2) & 3), and any other shape
							// besides 8 does nothing.
							if (shape != 4 && shape != 5) {
								if (shape == 6)
									LocationObject.spawnObject(plane, layer, x, y, id,
											4 + rotation, 4, animationId, animationFrame);
								else if (7 == shape)
									LocationObject.spawnObject(plane, layer, x, y, id,
											4 + (2 + rotation & 3), 4, animationId, animationFrame);
								else if (shape == 8) {
									// Shape 8 spawns both the shape-6 and the shape-7 variant; for
									// example, rotation 3 gives 7 and 4 + (5 & 3) = 5.
									LocationObject.spawnObject(plane, layer, x, y, id,
											4 + rotation, 4, animationId, animationFrame);
									LocationObject.spawnObject(plane, layer, x, y, id,
											4 + (2 + rotation & 3), 4, animationId, animationFrame);
								}
							} else
								LocationObject.spawnObject(plane, layer, x, y, id, rotation,
										4, animationId, animationFrame);
						}
					}
				} else if (layer == 2) {
					Renderable2 primary = ((Renderable2) client.scene
							.getScene(37727297).getGameObject(plane, x, y, client.objectFilter,
									(short) 923));
					if (null != primary) {
						// Shape 11 is respawned as shape 10.
						if (11 == shape)
							shape = 10;
						if (primary instanceof LocEntityRenderableB)
							((LocEntityRenderableB) primary).animator.setRouteTimed(animationId,
									animationFrame, 836871639);
						else
							LocationObject.spawnObject(plane, layer, x, y,
									primary.getId((byte) 38), rotation, shape, animationId,
									animationFrame);
					}
				} else if (layer == 3) {
					Renderable2 primary = ((Renderable2) client.scene
							.getScene(20366574).getFloorDecoration(plane, x, y, 1178109216));
					if (null != primary)
						if (primary instanceof FloorObject)
							((FloorObject) primary).state.setRouteTimed(animationId, animationFrame,
									-1290150747);
						else
							LocationObject.spawnObject(plane, layer, x, y,
									primary.getId((byte) -89), rotation, shape, animationId,
									animationFrame);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "if.ju("
					+ ')');
		}
	}

	static final void opGetSelectState(ScriptState script, int i) {
		try {
			// Pushes -2 when the list state is 0, -1 when it is 1, and the friend count otherwise.
			if (-131171419 * client.entryListState == 0)
				script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = -2;
			else if (1 == -131171419 * client.entryListState)
				script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = -1;
			else
				script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = client.friendCount * 1209341549;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "if.xs("
					+ ')');
		}
	}

	static final void opGetItemCount(ScriptState script, int i) {
		try {
			// Pops an object from the object stack, which must be an Item, and pushes its x field.
			Item item = (Item) script.stringStack[(script.objectStackSize -= 727162719) * -237077345];
			script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = -225615565 * item.x;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "if.ui("
					+ ')');
		}
	}
}
