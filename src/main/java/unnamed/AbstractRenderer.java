/*
 * Declares what a renderer subclass must provide: abstract setters that apply positions, scales,
 * rotations, colours, bounds, value arrays, pose matrices and observers, either to a GameEntry or
 * to an int index. It also declares the isActive and isReady checks from ProgramStatus. The class
 * itself keeps only the text, label and hint fields and a few getters. The static script handlers
 * share the ScriptState integer stack: each one shrinks or grows intStackSize by a fixed step and
 * reads or writes the slot at the scaled size. Every handler that takes arguments reads them
 * before it pushes its result.
 */
package unnamed;

public abstract class AbstractRenderer implements ProgramStatus {

	/**
	 * The shown getters read only this field, and the constructor sets it to null, so every getter
	 * returns null until something assigns it.
	 */
	protected String text;
	protected String label;
	protected String hint;

	abstract void setPositionXY(GameEntry entry, float x, float y);

	/**
	 * Any RuntimeException is rethrown through SegmentState.wrapException with a tag naming the
	 * method, as in most methods below. The guard argument is never read.
	 */
	String getText(short guard) {
		try {
			return this.text;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex,
					"gw.v(" + ')');
		}
	}

	abstract void setPositionXYZ(GameEntry entry, float x, float y,
			float z);

	abstract void setScaleValue(GameEntry entry, float value);

	abstract void setSizeXY(GameEntry entry, float width, float height);

	abstract void setRotationXYZ(GameEntry entry, float x, float y,
			float z);

	/**
	 * Reads text, the same field getText returns; getHint, getName and getTitle below also read
	 * text.
	 */
	String getLabel() {
		return this.text;
	}

	/**
	 * The index-based variants address a slot by int instead of by GameEntry, and each subclass
	 * decides what an index refers to.
	 */
	abstract void setPoseAt(int index, Matrix4 matrix);

	abstract void setPose(GameEntry entry, Matrix4 matrix);

	@Override
	public abstract boolean isActive();

	abstract void setColorRgba(GameEntry entry, float red, float green,
			float blue, float alpha);

	abstract void setTintAt(int index, float red, float green, float blue);

	abstract void setAlphaAt(int index, float red, float green, float blue,
			float alpha);

	abstract void setPoseSlot(int index, Matrix4 matrix);
	
	abstract void setPoseSlotAlt(int index, Matrix4 matrix);

	String getHint() {
		return this.text;
	}

	abstract void setPoseSlotB(int index, Matrix4 matrix);

	abstract void attachObserver(int index, int slot, Observer observer);

	String getName() {
		return this.text;
	}

	abstract void setBoundsAt(int index, float x, float y, float width,
			float height);

	String getTitle() {
		return this.text;
	}

	abstract void applyPose(GameEntry entry, Matrix4 matrix);

	abstract void setValues(GameEntry entry, float[] values, int offset);

	abstract void setOpacity(GameEntry entry, float opacity);

	abstract void setDepth(GameEntry entry, float depth);

	abstract void setHeight(GameEntry entry, float height);

	abstract void setValuesAlt(GameEntry entry, float[] values, int offset);

	abstract void setOffsetXY(GameEntry entry, float x, float y);

	abstract void setOffsetXYZ(GameEntry entry, float x, float y,
			float z);

	abstract void setAnchorXYZ(GameEntry entry, float x, float y,
			float z);

	@Override
	public abstract boolean isReady();

	abstract void setPoseAlt(GameEntry entry, Matrix4 matrix);

	abstract void setValuesAt(int index, float[] values, int offset);

	abstract void setBoundsRect(GameEntry entry, float x, float y,
			float width, float height);

	abstract void setValuesB(GameEntry entry, float[] values, int offset);

	abstract void setPoseB(GameEntry entry, Matrix4 matrix);

	/**
	 * Clears text inside the same try/catch wrapper the other methods use; label and hint keep
	 * Java's default null.
	 */
	AbstractRenderer() {
		try {
			this.text = null;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "gw.<init>(" + ')');
		}
	}

	abstract void setPoseC(GameEntry entry, Matrix4 matrix);

	abstract void setPoseD(GameEntry entry, Matrix4 matrix);

	abstract void setPoseE(GameEntry entry, Matrix4 matrix);

	abstract void setBoundsAlt(GameEntry entry, float x, float y, float width,
			float height);

	abstract void setPoseG(GameEntry entry, Matrix4 matrix);

	abstract void setClipRect(GameEntry entry, float x, float y, float width,
			float height);

	abstract void attachObserverAt(GameEntry entry, int slot, Observer observer);

	abstract void setOffsetAt(int index, float x, float y, float z);

	abstract void setScaleAt(int index, float x, float y, float z);

	abstract void setAnchorAt(int index, float x, float y, float z);

	abstract void setPoseH(GameEntry entry, Matrix4 matrix);

	abstract void attachObserverB(GameEntry entry, int slot, Observer observer);

	abstract void setValuesIndexed(int index, float[] values, int offset);

	abstract void setValuesIndexedB(int index, float[] values, int offset);
	
	abstract void setPoseAtB(int index, Matrix4 pose);
	
	abstract void setPoseAtC(int index, Matrix4 pose);
	
	abstract void setPoseAtD(int index, Matrix4 pose);

	abstract void setBoundsAt2(int index, float x, float y, float width,
			float height);

	abstract void setPoseAtE(int index, Matrix4 matrix);

	abstract void attachObserverAt2(int index, int slot, Observer observer);

	abstract void attachObserverAt3(int index, int slot, Observer observer);

	abstract void attachObserverAt4(int index, int slot, Observer observer);

	/**
	 * Script handler that takes one id from the stack and passes the resolved entry, the matching
	 * group array element and the script state to ScrollLimiter.applyMovement.
	 */
	static final void runIntOp(ScriptState state, int guard) {
	      try {
	         // Shrinks the stack size by the fixed step and reads the entry at the scaled new top;
	         // the value stays in the array but is no longer counted.
	         int top = state.intStackSize -= 1649055365;
	         int id = state.intStack[top * 2086400589];
	         // The upper 16 bits of the id select the model list
	         ScrollLimiter.applyMovement(AbstractEngine.resolve(id, -140555517), KeyCodec.groups[id >> 16], state, -1671128302);
	      } catch (RuntimeException ex) {
	         throw SegmentState.wrapException(ex, "gw.ix(" + ')');
	      }
	   }

	   static final void pushVarbitValue(ScriptState state, int guard) {
	      try {
	         int top = state.intStackSize -= 1649055365;
	         int id = state.intStack[top * 2086400589];
	         // If the lookup yields null, the first field read throws NullPointerException, which
	         // the catch rethrows through wrapException.
	         SpriteSpec spec = ObjectTypeTable.defs.getDefinition(id, -1446475450);
	         int value;
	         // headOffsetSet wins over opcode16Flag, and the defaults' sizeY is used only when neither
	         // flag is set. The last two branches read pendingUpdate, not the spec, so only the choice
	         // of branch depends on the looked-up spec.
	         if(spec.headOffsetSet) {
	            value = spec.headOffset * -1783477541;
	         } else if(spec.opcode16Flag) {
	            value = 1303797361 * TaskRunner2.pendingUpdate.sizeX;
	         } else {
	            value = TaskRunner2.pendingUpdate.sizeY * 1965966797;
	         }

	         // Grows the stack size first and then writes one slot below the scaled new size,
	         // which is the push form every handler here uses.
	         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = value;
	      } catch (RuntimeException ex) {
	         throw SegmentState.wrapException(ex, "gw.aet(" + ')');
	      }
	   }

	   static final void pushBooleanFlag(ScriptState state, byte guard) {
	      try {
	         // Pushes 1 when the clanChat option reports enabled and 0 otherwise, without reading
	         // anything from the stack first.
	         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.clanChat.isEnabled(2086400589)?1:0;
	      } catch (RuntimeException ex) {
	         throw SegmentState.wrapException(ex, "gw.aul(" + ')');
	      }
	   }

	   static final void pushArrayLength(ScriptState state, byte guard) {
	      try {
	         int top = state.intStackSize -= 1649055365;
	         int id = state.intStack[top * 2086400589];
	         // If the table returns null for the id, reading entry.values throws
	         // NullPointerException, which is rethrown through wrapException.
	         WidgetEntry entry = WidgetTable.table.get(id, -15405580);
	         // A missing values array pushes 0, the same as an empty one, so scripts cannot tell
	         // the two apart.
	         if(null == entry.values) {
	            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
	         } else {
	            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = entry.values.length;
	         }

	      } catch (RuntimeException ex) {
	         throw SegmentState.wrapException(ex, "gw.afl(" + ')');
	      }
	   }

}
