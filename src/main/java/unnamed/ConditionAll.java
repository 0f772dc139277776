/*
 * Tests a fixed list of ids against a DisplayPort: both match methods succeed only when isKeyDown
 * reports every stored id, and they stop at the first id it rejects. The class also holds static
 * script helpers that act on a ScriptState. Several push one int onto its intStack, one pops a
 * string into a component's script arguments, and one forwards the active frame's location and
 * region. Others set the shared UTC calendar, lay out widgets for tracked players and NPCs, and
 * build labelled string arrays. Most methods rethrow a RuntimeException wrapped by
 * SegmentState.wrapException with a short tag.
 */
package unnamed;

import java.util.Date;

public class ConditionAll implements OptionFilter {

	/**
	 * Ids that must all be reported by isKeyDown. The constructor stores the caller's array
	 * itself, so later changes to that array are seen here. An empty array makes both match
	 * methods return true.
	 */
	final int[] conditionIds;

	@Override
	public boolean matchesWithFlag(Target target,Source[] sources,int index,DisplayPort display,int dummy) {
		try {
			int[] arr = conditionIds;
			// Returns false at the first id isKeyDown rejects, so later ids are not checked.
			for (int offset = 0; offset < arr.length; offset++) {
				int condId = arr[offset];
				if (!display.isKeyDown(condId,1714426653))
					return false;
			}
			return true;
		}catch(RuntimeException rtException) {
			throw SegmentState.wrapException(rtException, new StringBuilder().append("tw.v(").append(')').toString());
        	}}

	@Override
	public boolean matches(Target target,Source[] sources,int index,DisplayPort display) {
		int[] ids = conditionIds;
		for (int offset = 0; offset < ids.length; offset++) {
			int condId = ids[offset];
			if (!display.isKeyDown(condId,270045168))
				return false;
		}
		return true;
	}

	ConditionAll(int[] ids) {
		try {
			conditionIds = ids;
		}catch(RuntimeException rtException) {
        	throw SegmentState.wrapException(rtException, new StringBuilder().append("tw.<init>(").append(')').toString());
        	}
	}

	/**
	 * Uses the secondary frame when useSecondary is set, otherwise the primary, and hands that
	 * frame's location and region, with the state, to InterpolatedGrid.storeInt.
	 */
	static final void runProcedure(ScriptState state, byte dummy) {
		try {
			WorldSelector frame = null;
			if (state.useSecondary) {
				frame = state.secondaryFrame;
			} else {
				frame = state.primaryFrame;
			}
			InterpolatedGrid.storeInt(frame.location, frame.region, state, (byte) 1);
		}
		catch (RuntimeException rtException) {
			throw SegmentState.wrapException(rtException, new StringBuilder().append("tw.iv(").append(')').toString());
		}
	}

	static final void pushDirectionAngle(ScriptState state, int dummy) {
		try {
			// Valid only when the camera's view type and controller type are both FIRST. Otherwise
			// a bare RuntimeException is thrown and then wrapped like any other failure.
			if (CameraController.cameraState.getViewType(1068383593) != ViewType.FIRST
					|| CameraController.cameraState.getControllerType(1827378792) != MemberTier.FIRST)
				throw new RuntimeException();
			// These casts assume the view controller is an AnimatedActor and the controller object
			// is an AnchoredLink. A ClassCastException is wrapped the same way.
			ColorVector from = ((AnimatedActor) CameraController.cameraState.getViewController((byte) -25)).getPosition((byte) 0);
			ColorVector to = ((AnchoredLink) CameraController.cameraState.getControllerObject(-1166392030)).getAnchorRef((byte) -2);
			ColorVector delta = ColorVector.copy(from);
			delta.subtract(to);
			// Only the x and z parts of from minus to feed the angle; y plays no part.
			float angle = CategoryType.angleOf(delta.x, delta.z, 1728120324);
			// The mask with 0x3fff keeps the pushed value in 0..16383, so any angle wraps into
			// that range.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = (int) (angle * 2607.5945876176133) & 0x3fff;
		}
		catch (RuntimeException rtException) {
			throw SegmentState.wrapException(rtException, new StringBuilder().append("tw.alg(").append(')').toString());
		}
	}

	static final void pushMembersStatus(ScriptState state, byte dummy) {
		try {
			// Pushes 1 only when the customCursor preference value is exactly 1, and 0 for any
			// other value.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.customCursor.getValue(-1472044298) == 1 ? 1 : 0;
		}
		catch (RuntimeException rtException) {
			throw SegmentState.wrapException(rtException, new StringBuilder().append("tw.apr(").append(')').toString());
		}
	}


	static void setCurrentTime(long timestamp) {
	    try {
            // Sets the shared DateUtil.utcCalendar, so every later reader of it sees this time.
            DateUtil.utcCalendar.setTime(new Date(timestamp));
        }
        catch (RuntimeException rtException) {
	            throw SegmentState.wrapException(rtException, new StringBuilder().append("tw.e(").append(')').toString());
        }
	}

	/**
	 * Returns at once unless the game mode check passes. Otherwise it passes the same layout
	 * arguments to each active player listed in PlayerSync.activeIndices and to each NPC found in
	 * npcTable. Null players and missing nodes are skipped.
	 */
	static final void broadcastEvent(int componentIndex, int x, int y, int width, int height, int parentWidth, int parentHeight, byte dummy) {
		try {
			if (4 != -1666531997 * client.gameMode)
				return;
			int count = 1672499419 * PlayerSync.activeCount;
			int[] indices = PlayerSync.activeIndices;
			for (int i = 0; i < count; i++) {
				Player player = client.players[indices[i]];
				if (null != player)
					player.layoutWidgets(componentIndex, x, y, width, height, parentWidth, parentHeight, -1863886433);
			}
			for (int i = 0; i < 117223419 * client.npcCount; i++) {
				int npcIndex = client.npcIndices[i];
				EntityNode node = (EntityNode) client.npcTable.findNode(npcIndex);
				if (node != null)
					((Actor) node.value).layoutWidgets(componentIndex, x, y, width, height, parentWidth, parentHeight, -1051906854);
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("tw.io(").append(')').toString());
		}
	}

	/**
	 * Always returns five strings, "0 " through "4 ", each followed by the matching entry of
	 * values when values and that entry are non-null. A non-null values array shorter than five
	 * throws, and the exception is wrapped.
	 */
	static final String[] prefixStrings(String[] values, int dummy) {
		try {
			String[] arr = new String[5];
			int index = 0;
			for (;index < 5; index++) {
				arr[index] = index + " ";
				if (values != null && null != values[index])
					arr[index] += values[index];
			}
			return arr;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("tw.kd(").append(')').toString());
		}
	}

	/**
	 * Pops one string from stringStack. If ScriptParser.findSuffix finds a suffix, one last
	 * character is cut before XpTable.popScriptArgs builds the component's scriptArgs, and
	 * usesScripts is then set.
	 */
	static final void setLinkedText(NpcDefinition component, ModelList list, ScriptState state,int dummy) {
		try {
			String s = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			if (ScriptParser.findSuffix(s, state, (byte) 27) != null)
				s = s.substring(0, s.length() - 1);
			component.scriptArgs = XpTable.popScriptArgs(s, state, (byte) 3);
			component.usesScripts = true;

		} catch (RuntimeException rtException) {
			throw SegmentState.wrapException(rtException, new StringBuilder().append("tw.pl(").append(')').toString());
		}
	}
}
