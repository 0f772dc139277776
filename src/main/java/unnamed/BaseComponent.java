/*
 * Holds the shared state of a decoded component (owner, handler, field mode, enabled flag, scaled
 * hash id) and fills it from a ByteBuffer2 as a list of opcodes ended by a zero byte. decodeOps
 * and decodeState read unsigned-byte opcodes: those that map to a VarConfigOp set the common
 * fields here, and every other opcode goes to the subclass through readVariant. resolve defers to
 * the owner, and the static helpers run script or scene steps on shared client state.
 */
package unnamed;

public abstract class BaseComponent implements Resolvable {

	/**
	 * Set only by opcode kind 0; while it is null, isLinked and isAttached report false.
	 */
	public HandlerType handler;
	public final int hashId;
	public FieldMode status;
	public final ActionType owner;
	public boolean enabled;
	public static ModelHandle config;

	public Object resolve(byte unused) {
		try {
			return this.owner.resolveOrFetch(this, -237077345);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ce.a(" + ')');
		}
	}

	/**
	 * Every component starts as DIRECT and enabled; the stream decoders may change both later.
	 */
	BaseComponent(ActionType owner, int hashId) {
		try {
			this.status = FieldMode.DIRECT;
			this.enabled = true;
			this.owner = owner;
			this.hashId = 1549634171 * hashId;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ce.<init>(" + ')');
		}
	}

	abstract void readBody(ByteBuffer2 buffer, int unused);

	/**
	 * True only when both an owner and a handler are present; isAttached applies the same test
	 * without the exception wrapper.
	 */
	boolean isLinked(int unused) {
		try {
			return null != this.owner && this.handler != null;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ce.h(" + ')');
		}
	}

	boolean isAttached() {
		return null != this.owner && this.handler != null;
	}

	abstract void readVariant(ByteBuffer2 buffer, int opcode, int unused);

	abstract void readExtra(ByteBuffer2 buffer, int unused);

	abstract void readHeader(ByteBuffer2 buffer, int unused);

	abstract void readFooter(ByteBuffer2 buffer, int unused);

	/**
	 * Runs until a zero opcode; a stream without one runs until a buffer read fails, and that
	 * failure is rethrown wrapped.
	 */
	public void decodeOps(ByteBuffer2 buffer, int unused) {
		try {
			while(true) {
				int opcode = buffer.readUnsignedByte(-1141459668);
				if (0 == opcode) {
					return;
				}

				VarConfigOp kind = (VarConfigOp)EnumLookup.forId(VarConfigOp.values(1006229907), opcode, 465673324);
				if (null != kind) {
					// Any kind outside the listed cases raises IllegalStateException and aborts
					// the decode.
					switch(1434912471 * kind.id) {
						case 0:
							int handlerId = buffer.readUnsignedByte(1101025945);
							this.handler = (HandlerType)EnumLookup.forId(HandlerType.values(-1037463800), handlerId, -581224674);
							// A handler byte with no matching HandlerType aborts decoding rather
							// than leaving the handler unset.
							if (this.handler == null) {
								throw new IllegalStateException("");
							}
							break;
						case 1:
							this.status = (FieldMode)EnumLookup.forId(TileRotation.typeList(2006013079), buffer.readUnsignedByte(-1468708693), -635897909);
							break;
						case 2:
							// The string is read only to move past it, so later opcodes stay
							// aligned.
							buffer.readCString6(874422076);
							break;
						case 4:
							this.enabled = false;
							break;
						case 5:
							EnumLookup.forId(ExtraKind.values((byte)4), buffer.readUnsignedByte(177380218), 36247511);
							break;
						case 6:
							continue;
						default:
							throw new IllegalStateException("");
					}
					continue;
				}

				// Opcodes that name no VarConfigOp belong to the subclass, which must read exactly
				// their payload.
				this.readVariant(buffer, opcode, 1907836042);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ce.v(" + ')');
		}
	}

	/**
	 * Same opcode handling as decodeOps, but runtime exceptions pass through unwrapped.
	 */
	public void decodeState(ByteBuffer2 buffer) {
		while(true) {
			while(true) {
				int opcode = buffer.readUnsignedByte(-968510045);
				if (0 == opcode) {
					return;
				}

				VarConfigOp kind = (VarConfigOp)EnumLookup.forId(VarConfigOp.values(2012012144), opcode, -979125495);
				if (null != kind) {
					switch(1434912471 * kind.id) {
						case 0:
							int handlerId = buffer.readUnsignedByte(139276633);
							this.handler = (HandlerType)EnumLookup.forId(HandlerType.values(365761589), handlerId, -1423432948);
							if (this.handler == null) {
								throw new IllegalStateException("");
							}
							break;
						case 1:
							this.status = (FieldMode)EnumLookup.forId(TileRotation.typeList(1978169480), buffer.readUnsignedByte(1899366907), 319400576);
							break;
						case 2:
							buffer.readCString6(-685471894);
							break;
						case 4:
							this.enabled = false;
							break;
						case 5:
							EnumLookup.forId(ExtraKind.values((byte)4), buffer.readUnsignedByte(-151727152), -960404554);
							break;
						case 6:
							continue;
						default:
							throw new IllegalStateException("");
					}
				} else {
					this.readVariant(buffer, opcode, 1906378210);
				}
			}
		}
	}

	static final void drawViewport(ScriptState state, int unused) {
		try {
			WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			ScriptOps3.setStringFromStack(frame.location, frame.region, state, 1856088647);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ce.lk(" + ')');
		}
	}

	static final void placeObject(ScriptState state, byte unused) {
		try {
			state.intStackSize -= -1993713132;
			int packed = state.intStack[state.intStackSize * 2086400589];
			int offset = state.intStack[1 + 2086400589 * state.intStackSize];
			int speed = state.intStack[2 + state.intStackSize * 2086400589];
			int acceleration = state.intStack[3 + 2086400589 * state.intStackSize];
			Tile base = client.scene.getBaseTile(-1317430330);
			// The packed value holds x in bits 14 to 27 and y in bits 0 to 13, each made relative
			// to the scene's base tile; packed = (100 << 14) | 200 gives raw 100 and 200. The
			// offset is multiplied by four.
			SpawnTarget.setCameraTarget((packed >> 14 & 16383) - base.x * -223336775, (packed & 16383) - base.y * 2078507111, offset << 2, speed, acceleration, false, 1323991593);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ce.ajk(" + ')');
		}
	}

	/**
	 * Inserts node just before 'before' in a circular doubly linked list, unlinking it first if it
	 * is already linked; before.prev must be non-null.
	 */
	public static void linkNode(LinkNode node, LinkNode before, int unused) {
		try {
			if (node.prev != null) {
				node.unlink((byte)30);
			}

			node.prev = before.prev;
			node.next = before;
			node.prev.next = node;
			node.next.prev = node;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ce.h(" + ')');
		}
	}

	static void setContext(NpcDefinition actor, int x, int y, int unused) {
		try {
			DialogState.textComponent = actor;
			DialogState.textX = 293932347 * x;
			DialogState.textY = -1515356859 * y;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ce.as(" + ')');
		}
	}
}
