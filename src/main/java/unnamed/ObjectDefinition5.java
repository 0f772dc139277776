/*
 * Decodes a definition from a byte stream of opcode records: the read loops take an unsigned-byte
 * opcode, stop at 0, and pass every other opcode to applyOpcode, which reads that opcode's payload
 * into one field. Numeric fields are kept multiplied by constants, not raw. applyOpcodeCopy,
 * applyOpcodeAlt and applyOpcodeLate follow the same opcode table, and advanceKey, tickKey and
 * mixKey share one seedKey update. Static helpers convert a colour, fill ColourSource.cachedSprite
 * with a new PageState, render a widget group and build a long seed from Counters.seedCounter.
 */
package unnamed;

public class ObjectDefinition5 {

	/**
	 * Only read by the key-mixing methods, where it supplies the low bits ORed into seedKey.
	 */
	int accumulator;

	public int titleHash;
	public int modelId;
	public int nameHash;
	public int colorIndex;
	public int flags;
	public int animId;
	public int colorMask;
	public int iconId;
	/**
	 * Set by opcode 11 and rewritten by each key-mixing call, so its value depends on how many of
	 * those calls ran after decoding.
	 */
	public int seedKey;
	public int scale;
	public int height;

	public boolean interactive;
	public boolean clickable;
	public boolean visible;

	static final int magic = 1190717;

	static int instanceCount;

	void advanceKey() {
		// The scaled seedKey is shifted left 8 bits and ORed with the scaled accumulator before
		// rescaling; int overflow drops the top 8 bits of the old value.
		seedKey = (seedKey * 693543883 << 8 | accumulator * -1689172215) * -1372853789;
	}

	/**
	 * Decoding only overwrites fields, so any opcode missing from a record keeps these defaults:
	 * visible and clickable start true, interactive false, titleHash and flags 0.
	 */
	ObjectDefinition5() {
		try {
			this.titleHash = 0;
			this.modelId = 2069358771;
			this.interactive = false;
			this.visible = true;
			this.nameHash = -87947581;
			this.flags = 0;
			this.animId = -1460260063;
			this.seedKey = 1902071576;
			this.clickable = true;
			this.colorIndex = 1370992923;
			this.height = -2053458624;
			this.scale = 54384128;
			this.iconId = 1127157171;
			this.colorMask = -1687854528;
		} catch (RuntimeException e) {
			throw SegmentState.<RuntimeException>wrapException(e, "vi.<init>(" + ')');
		}
	}

	/**
	 * Opcodes 1 and 7 read readMediumB and convert it with LoadingScreen.convertColor; 2 reads a
	 * byte and 3 a short into the same modelId; 5 and 10 clear visible and clickable; 12 sets
	 * interactive; the rest each read one value into one field.
	 */
	void applyOpcode(ByteBuffer2 buffer, int opcode, int unused) {
		try {
			if(opcode == 1) {
				this.titleHash = LoadingScreen.convertColor(buffer.readMediumB(-1305831153), 1751936067) * 1930423509;
			} else if(2 == opcode) {
				this.modelId = buffer.readUnsignedByte(27674693) * -2069358771;
			} else if(opcode == 3) {
				this.modelId = buffer.readUnsignedShort((byte) -86) * -2069358771;
				// 0xFFFF marks an absent value
				if(-519374459 * this.modelId == '\uffff') {
					// Falls back to the constructor's value, so a 0xFFFF entry leaves modelId as
					// if opcode 3 had not appeared.
					this.modelId = 2069358771;
				}
			} else if(5 == opcode) {
				this.visible = false;
			} else if(opcode == 7) {
				this.nameHash = LoadingScreen.convertColor(buffer.readMediumB(-1305831153), 2096989843) *  87947581;
			} else if(opcode != 8) {
				if(9 ==opcode) {
					// The short is multiplied by 4 through the shift before scaling; a payload of
					// 100 gives a scale of 400.
					this.scale = 822189803 * (buffer.readUnsignedShort ((byte) -16) << 2);
				} else if(10 == opcode) {
					this.clickable = false;
				} else if(11 == opcode) {
					this.seedKey = buffer.readUnsignedByte( -796200464) * -1372853789;
				} else if(opcode == 12) {
					this.interactive = true;
				} else if(13 == opcode) {
					this.iconId = 1216703407 * buffer.readMediumB(-1305831153);
				} else if(14 == opcode) {
					// As with opcode 9, the byte is multiplied by 4 first, so 255 becomes 1020.
					this.colorMask = -1972529783 * (buffer.readUnsignedByte ( -1574255822) << 2);
				} else if(16 == opcode) {
					this.animId = 213232607 * buffer.readUnsignedByte( -2022585058);
				} else if(opcode == 20) {
					this.colorIndex = 635328549 * buffer.readUnsignedShort((byte) 38);
				} else if(21 == opcode) {
					this.flags = 718680141 * buffer.readUnsignedByte(1184339806);
				} else if(22 == opcode) {
					this.height = buffer.readUnsignedShort((byte) 11) * 1914071765;
				}
			}
		} catch (RuntimeException e) {
			throw SegmentState.<RuntimeException>wrapException(e, "vi.t(" + ')');
		}
	}

	/**
	 * Performs the same seedKey update as advanceKey, with exceptions rethrown through
	 * wrapException.
	 */
	void tickKey(int unused) {
		try {
			this.seedKey = (this.seedKey * 693543883 << 8 | this.accumulator * -1689172215) * -1372853789;
		} catch (RuntimeException e) {
			throw SegmentState.<RuntimeException>wrapException(e, "vi.h(" + ')');
		}
	}

	/**
	 * Records are read until a 0 opcode, so the buffer ends just past the terminator; bytes 5, 12,
	 * 0 set visible false and interactive true and consume three bytes. A second call on the same
	 * object layers new values over earlier ones.
	 */
	void readOpcodes(ByteBuffer2 buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte( -513861081);
			if(0 == opcode) {
				return;
			}
			this.applyOpcode(buffer, opcode, 262928900);
		}
	}

	/**
	 * Runs the same loop as readOpcodes.
	 */
	void readOpcodesAlt(ByteBuffer2 buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte(84414208);
			if(opcode == 0) {
				return;
			}
			this.applyOpcode(buffer, opcode, -1971063054);
		}
	}

	void mixKey() {
		this.seedKey = (this.seedKey * 693543883 << 8 | this.accumulator * -1689172215) * -1372853789;
	}

	/**
	 * Applies the same table as applyOpcode, without the exception wrapper.
	 */
	void applyOpcodeCopy(ByteBuffer2 buffer, int opcode) {
		if(opcode == 1) {
			this.titleHash = LoadingScreen.convertColor(buffer.readMediumB(-1305831153), 1797635434) * 1930423509;
		} else if(2 == opcode) {
			this.modelId = buffer.readUnsignedByte(379289571) * -2069358771;
		} else if(opcode == 3) {
			this.modelId = buffer.readUnsignedShort((byte) 105) * -2069358771;
			if(-519374459 * this.modelId == '\uffff') {
				this.modelId = 2069358771;
			}
		} else if(5 == opcode) {
			this.visible = false;
		} else if(opcode == 7) {
			this.nameHash = LoadingScreen.convertColor(buffer.readMediumB(-1305831153), 2093428259) * 87947581;
		} else if(opcode != 8) {
			if(9 == opcode) {
				this.scale = 822189803 * (buffer.readUnsignedShort ((byte) 61) << 2);
			} else if(10 == opcode) {
				this.clickable = false;
			} else if(11 == opcode) {
				this.seedKey = buffer.readUnsignedByte( -330378585) * -1372853789;
			} else if(opcode == 12) {
				this.interactive = true;
			} else if(13 == opcode) {
				this.iconId = 1216703407 * buffer.readMediumB(-1305831153);
			} else if(14 == opcode) {
				this.colorMask = -1972529783 * (buffer.readUnsignedByte ( 1539938175) << 2);
			} else if(16 == opcode) {
				this.animId = 213232607 * buffer.readUnsignedByte(1589643226);
			} else if(opcode == 20) {
				this.colorIndex = 635328549 * buffer.readUnsignedShort((byte) 103);
			} else if(21 == opcode) {
				this.flags = 718680141 * buffer.readUnsignedByte(-1401041276);
			} else if(22 == opcode) {
				this.height = buffer.readUnsignedShort((byte) -33) * 1914071765;
			}
		}
	}

	/**
	 * Applies the same table as applyOpcode, without the exception wrapper.
	 */
	void applyOpcodeAlt(ByteBuffer2 buffer, int opcode) {
		if(opcode == 1) {
			this.titleHash = LoadingScreen.convertColor(buffer.readMediumB(-1305831153), 1664773296) * 1930423509;
		} else if(2 == opcode) {
			this.modelId = buffer.readUnsignedByte(-653287926) * -2069358771;
		} else if(opcode == 3) {
			this.modelId = buffer.readUnsignedShort((byte) -125) * -2069358771;
			if(-519374459 * this.modelId == '\uffff') {
				this.modelId = 2069358771;
			}
		} else if(5 == opcode) {
			this.visible = false;
		} else if(opcode == 7) {
			this.nameHash = LoadingScreen.convertColor(buffer.readMediumB(-1305831153), 1972514517) * 87947581;
		} else if(opcode != 8) {
			if(9 == opcode) {
				this.scale = 822189803 * (buffer.readUnsignedShort((byte) 18) << 2);
			} else if(10 == opcode) {
				this.clickable = false;
			} else if(11 == opcode) {
				this.seedKey = buffer.readUnsignedByte(119671665) * -1372853789;
			} else if(opcode == 12) {
				this.interactive = true;
			} else if(13 == opcode) {
				this.iconId = 1216703407 * buffer.readMediumB(-1305831153);
			} else if(14 == opcode) {
				this.colorMask = -1972529783 * (buffer.readUnsignedByte(1147408575) << 2);
			} else if(16 == opcode) {
				this.animId = 213232607 * buffer.readUnsignedByte(1073239069);
			} else if(opcode == 20) {
				this.colorIndex = buffer.readUnsignedShort((byte) 42) * 635328549;
			} else if(21 == opcode) {
				this.flags = buffer.readUnsignedByte(102904069) * 718680141;
			} else if(22 == opcode) {
				this.height = buffer.readUnsignedShort((byte) 101) * 1914071765;
			}
		}
	}

	/**
	 * Runs the same loop as readOpcodes, but a RuntimeException raised while reading is rethrown
	 * through wrapException with its tag.
	 */
	void readOpcodesLoop(ByteBuffer2 buffer, int unused) {
		try {
			while(true) {
				int opcode = buffer.readUnsignedByte(1402016220);
				if(0 == opcode) {
					return;
				}

				this.applyOpcode(buffer, opcode, -149306665);
			}
		} catch (RuntimeException e) {
			throw SegmentState.<RuntimeException>wrapException(e, "vi.v(" + ')');
		}
	}

	/**
	 * Applies the same table as applyOpcode, without the exception wrapper.
	 */
	void applyOpcodeLate(ByteBuffer2 buffer, int opcode) {
		if(opcode == 1) {
			this.titleHash = LoadingScreen.convertColor(buffer.readMediumB(-1305831153), 1725808409) * 1930423509;
		} else if(2 == opcode) {
			this.modelId = buffer.readUnsignedByte(-1696563234) * -2069358771;
		} else if(opcode == 3) {
			this.modelId = buffer.readUnsignedShort((byte) -62) * -2069358771;
			if(-519374459 * this.modelId == '\uffff') {
				this.modelId = 2069358771;
			}
		} else if(5 == opcode) {
			this.visible = false;
		} else if(opcode == 7) {
			this.nameHash = LoadingScreen.convertColor(buffer.readMediumB(-1305831153), 1803398119) * 87947581;
		} else if(opcode != 8) {
			if(9 == opcode) {
				this.scale = 822189803 * (buffer.readUnsignedShort((byte) -26) << 2);
			} else if(10 == opcode) {
				this.clickable = false;
			} else if(11 == opcode) {
				this.seedKey = buffer.readUnsignedByte(-1300245172) * -1372853789;
			} else if(opcode == 12) {
				this.interactive = true;
			} else if(13 == opcode) {
				this.iconId = 1216703407 * buffer.readMediumB(-1305831153);
			} else if(14 == opcode) {
				this.colorMask = -1972529783 * (buffer.readUnsignedByte(1123886392) << 2);
			} else if(16 == opcode) {
				this.animId = 213232607 * buffer.readUnsignedByte(2000252157);
			} else if(opcode == 20) {
				this.colorIndex = 635328549 * buffer.readUnsignedShort((byte) -94);
			} else if(21 == opcode) {
				this.flags = 718680141 * buffer.readUnsignedByte(-704253351);
			} else if(22 == opcode) {
				this.height = 1914071765 * buffer.readUnsignedShort((byte) -58);
			}
		}
	}

	/**
	 * Only the input 16711935 returns -1; every other input, zero and negatives included, goes
	 * through TextUtils.packHsl with 16711680.
	 */
	static int toDisplayColor(int color) {
		if(16711935 == color) {
			return -1;
		} else {
			return TextUtils.packHsl(color, 16711680);
		}
	}

	/**
	 * Gives the same result as toDisplayColor for every input.
	 */
	static int toDisplayColorAlt(int color) {
		if(16711935 == color) {
			return -1;
		} else {
			return TextUtils.packHsl(color, 16711680);
		}
	}

	/**
	 * A new PageState replaces ColourSource.cachedSprite on each call, so fields from an earlier
	 * call are lost. The two port fields are derived from worldId only when widgetCache differs
	 * from ScriptOps10.LIVE; otherwise they keep the PageState's initial values. The method always
	 * returns true.
	 */
	public static boolean setLoginInfo(int id, String text, byte unused) {
		try {
			ColourSource.cachedSprite = new PageState();
			ColourSource.cachedSprite.worldId = -20897637 * id;
			ColourSource.cachedSprite.text = text;
			if(WidgetSyncEntry.widgetCache != ScriptOps10.LIVE) {
				ColourSource.cachedSprite.primaryPort = ColourSource.cachedSprite.worldId * 183927383 + 2083788608;
				ColourSource.cachedSprite.secondaryPort = 1041288400 + ColourSource.cachedSprite.worldId * -392859461;
			}

			return true;
		} catch (RuntimeException e) {
			throw SegmentState.<RuntimeException>wrapException(e, "vi.t(" + ')');
		}
	}

	/**
	 * Nothing happens unless SceneUtil.loadIntoCache reports success for index. Then the group is
	 * rendered with its own items, -1, the position and size, and the clip rectangle, or an
	 * unready chatLog is passed to WidgetHelper.updateWidgetTree.
	 */
	static final void queueObjectAction(ChatLog chatLog, int index, int x, int y, int width, int height, int clipLeft, int clipTop, int clipRight, int clipBottom, int unused) {
		try {
			if(!SceneUtil.loadIntoCache(index,  null,  -967738411)) {
				return;
			}

			// A null chatLog counts as ready, so the action runs directly on
			// KeyCodec.groups[index].
			if(null == chatLog || chatLog.executeChecked((byte) 5)) {
				ModelList model = KeyCodec.groups[index];
				client.renderWidgetGroup(model, model.getItems((byte) 55), -1, x, y, width, height, clipLeft, clipTop, clipRight, clipBottom);
			} else {
				WidgetHelper.updateWidgetTree(chatLog, true, false, 2021172677);
			}
		} catch (RuntimeException e) {
			throw SegmentState.<RuntimeException>wrapException(e, "vi.kf(" + ')');
		}
	}

	static final long nextSeed( int unused) {
		try {
			// The int counter is widened to long and shifted into the high 32 bits, while the
			// 4294967295L mask sets every one of the low 32 bits.
			return (long)((Counters.seedCounter += 1187657035) * 530426979 - 1) << 32 | 4294967295L;
		} catch (RuntimeException e) {
			throw SegmentState.<RuntimeException>wrapException(e, "vi.qf(" + ')');
		}
	}
}
