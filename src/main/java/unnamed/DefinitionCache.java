/*
 * Keeps DefinitionEntry objects in a CacheTable keyed by id and loads any missing entry from a
 * FileStore2 archive. getDefinition, fetchDefinition and loadDefinition share one path: look up
 * under the cache lock, read the bytes under the archive lock on a miss, decode them into a new
 * entry owned by this cache, then insert it. The two locks are held one after the other and never
 * nested, so two threads missing on the same id may each build their own entry. The other instance
 * methods only forward to CacheTable's purgeTable, dropLinked or expireAged under the cache lock.
 * The static methods are script handlers on a ScriptState stack, plus a name check that ends in an
 * outgoing packet.
 */
package unnamed;

/**
 * Caches {@link DefinitionEntry} objects.
 */
public class DefinitionCache
{
	final LocDefinition locDefinition;
	/**
	 * Source of raw definition bytes, and also the lock object held around every read from it.
	 */
	final FileStore2 archive;
	/**
	 * Created with 64 in the constructor. Every access in this class synchronizes on this object,
	 * because loads from different threads insert into it.
	 */
	final CacheTable cache;
	public static final DefinitionEntry defaultEntry = new DefinitionEntry();
	public static EffectBase[] locales;

	/**
	 * Trim the cache down to it's maximum size.
	 */
	public void trimToSize(int dummy) {
		try {
			synchronized (this.cache) {
				this.cache.dropLinked((byte) 112);
			}
		} catch (RuntimeException e) {
			// Rethrows the failure through SegmentState.wrapException, tagged with a short label
			// for this method.
			throw SegmentState.wrapException(e, "sf.a(" + ')');
		}
	}

	/**
	 * Retrieve a definition from the cache.
	 */
	public DefinitionEntry getDefinition(int id, int dummy) {
		try {
			DefinitionEntry definition;
			// The cache lock is released before the archive read, so a slow load never blocks
			// other lookups or puts.
			synchronized (this.cache) {
				definition = (DefinitionEntry) this.cache.lookup(id);
			}

			if (definition != null) {
				return definition;
			} else {
				byte[] fileData;
				synchronized (this.archive) {
					// The first argument comes from Build.definitionArchive.revision and is shared
					// by every load in this class. Only the id varies per call.
					fileData = this.archive.getFileData(
							-889377757 * Build.definitionArchive.revision, id, -1073925293);
				}

				// A missing file still yields an entry. With null bytes the new DefinitionEntry is
				// left undecoded but is still cached, so later calls for that id return it without
				// going back to the archive.
				definition = new DefinitionEntry();
				definition.owner = this;
				if (null != fileData) {
					definition.decode(new ByteBuffer2(fileData), -1951049273);
				}

				synchronized (this.cache) {
					// Insertion happens only after decoding has finished, so other threads never
					// see a half-filled entry through the cache.
					this.cache.put(definition, id);
				}

				return definition;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "sf.v(" + ')');
		}
	}

	/**
	 * Retrieve a definition from the cache.
	 */
	public DefinitionEntry fetchDefinition(int id) {
		// Follows the same lookup-or-load path as getDefinition, but a RuntimeException escapes as
		// it is instead of being wrapped.
		DefinitionEntry definition;
		synchronized (this.cache) {
			definition = (DefinitionEntry) this.cache.lookup(id);
		}

		if (definition != null) {
			return definition;
		} else {
			byte[] fileData;
			synchronized (this.archive) {
				fileData = this.archive.getFileData(
						-889377757 * Build.definitionArchive.revision, id, -2100425406);
			}

			definition = new DefinitionEntry();
			definition.owner = this;
			if (null != fileData) {
				definition.decode(new ByteBuffer2(fileData), -1951049273);
			}

			synchronized (this.cache) {
				this.cache.put(definition, id);
			}

			return definition;
		}
	}

	/**
	 * Remove a definition from the cache.
	 */
	public void removeEntry(int id, byte dummy) {
		try {
			synchronized (this.cache) {
				this.cache.expireAged(id, (byte) 17);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "sf.h(" + ')');
		}
	}

	/**
	 * Flush the entire cache.
	 */
	public void flush() {
		synchronized (this.cache) {
			this.cache.purgeTable(559776814);
		}
	}

	/**
	 * Retrieve a definition from the cache.
	 */
	public DefinitionEntry loadDefinition(int id) {
		// Uses the same lookup-or-load path as fetchDefinition, with no exception wrapping.
		DefinitionEntry definition;
		synchronized (this.cache) {
			definition = (DefinitionEntry) this.cache.lookup(id);
		}

		if (definition != null) {
			return definition;
		} else {
			byte[] fileData;
			synchronized (this.archive) {
				fileData = this.archive.getFileData(
						-889377757 * Build.definitionArchive.revision, id, -1008383536);
			}

			definition = new DefinitionEntry();
			definition.owner = this;
			if (null != fileData) {
				definition.decode(new ByteBuffer2(fileData), -1951049273);
			}

			synchronized (this.cache) {
				this.cache.put(definition, id);
			}

			return definition;
		}
	}

	/**
	 * Constructor that initialises the class.
	 * 
	 * @param archive
	 *            The archive the definitions are read from.
	 * @param locDefinition
	 *            The location definition object.
	 */
	public DefinitionCache(ClientContext context, ComponentInfo info, FileStore2 archive,
			LocDefinition locDefinition) {
		try {
			// The cache is created before the archive is touched, so it already exists when
			// getFileCountOf runs.
			this.cache = new CacheTable(64);
			this.archive = archive;
			// Called with the same revision-derived argument that the loads use. The returned
			// value is not stored.
			this.archive.getFileCountOf(Build.definitionArchive.revision * -889377757, -606727651);
			this.locDefinition = locDefinition;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "sf.<init>(" + ')');
		}
	}

	/**
	 * Flush the entire cache.
	 */
	public void clearMemory(int dummy) {
		try {
			synchronized (this.cache) {
				this.cache.purgeTable(-836519564);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "sf.t(" + ')');
		}
	}

	/**
	 * Flush the entire cache.
	 */
	public void clear() {
		synchronized (this.cache) {
			this.cache.purgeTable(-1718065311);
		}
	}

	/**
	 * Flush the entire cache.
	 */
	public void reset() {
		synchronized (this.cache) {
			this.cache.purgeTable(-130216343);
		}
	}

	/**
	 * Remove a definition from the cache.
	 */
	public void removeKey(int id) {
		synchronized (this.cache) {
			this.cache.expireAged(id, (byte) 113);
		}

	}

	/**
	 * Trim the cache down to it's maximum size.
	 */
	public void compact() {
		synchronized (this.cache) {
			this.cache.dropLinked((byte) 13);
		}

	}
	
	static final void pushVariable(ScriptState state, byte dummy) {
		try {
			// Increasing intStackSize and then writing one slot below the new size puts the local
			// on top of the stack. The operand at the current program counter picks which
			// intLocals slot is pushed.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = state.intLocals[state.intOperands[state.programCounter * 
					2015319449]];
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "sf.as(" + ')');
		}
	}
	
	
	static final void pushClientSlot(ScriptState state, int dummy) {
		try {
			// Pushes one value derived from client.overheadMode and pops nothing.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -979200803
					* client.overheadMode;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "sf.aev(" + ')');
		}
	}
	
	static final void refreshSkin(ScriptState state, int dummy) {
		try {
			// Leaves both script stacks unchanged. Its only effect comes from Skin.refresh.
			Skin.refresh(-1578478383);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "sf.ajj(" + ')');
		}
	}
	
	static final void pushIsPresent(ScriptState state, int dummy) {
		try {
			// Pops the key. The size is reduced first and the slot at the new size is read, the
			// mirror of the push pattern.
			int key = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			// A null paramTable counts as absent, so 0 is pushed. The stack depth is unchanged
			// either way.
			if (null != Runtime.paramTable) {
				AbstractEngine node = Runtime.paramTable.findNode(key);
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = null != node ? 1
						: 0;
			} else {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "sf.aht(" + ')');
		}
	}
	
	/**
	 * A null name, or one that normalizes to null, returns silently. A full list, a name already
	 * listed, or the player's own name sends a chat message with sendTypedMessage type 4 instead.
	 * Only a name that passes every check is sent as an addName packet.
	 */
	public static final void checkNameAvailable(String name, boolean bypassWordFilter, int dummy) {
		try {
			// The list limit is 400 for a member (client.restricted) and 100 otherwise.
			int maxPlayers = client.restricted ? 400 : 100;
			if (null == name) {
				return;
			} else if (client.ignoreCount * -468441927 >= maxPlayers) {
				ChatMessages.sendTypedMessage(
						4,
						client.restricted ? Strings.listFullExtended.get(
								EffectBase.sharedCache, 929001739)
								: Strings.listFull.get(EffectBase.sharedCache,
										-2038323116));
			} else {
				String name2 = TextUtil2.normalize(name, StateEntry.sharedRef,
						(byte) 50);
				if (null == name2) {
					return;
				} else {
					// Each ignore entry is compared twice, on version and on the optional path,
					// both normalized the same way as the name. The first match stops the method.
					for (int i = 0; i < client.ignoreCount * -468441927; ++i) {
						ClientBootstrap highscoreEntry = client.ignores[i];
						String entryName = TextUtil2.normalize(highscoreEntry.version,
								StateEntry.sharedRef, (byte) 101);
						if (entryName != null && entryName.equals(name2)) {
							ChatMessages.sendTypedMessage(
									4,
									name
											+ Strings.alreadyListed.get(
													EffectBase.sharedCache,
													-1301199619));
							return;
						}

						if (highscoreEntry.path != null) {
							String entryPath = TextUtil2.normalize(highscoreEntry.path,
									StateEntry.sharedRef, (byte) 127);
							if (null != entryPath && entryPath.equals(name2)) {
								ChatMessages.sendTypedMessage(
										4,
										name
												+ Strings.alreadyListed.get(
														EffectBase.sharedCache,
														-832487414));
								return;
							}
						}
					}
					
					// Friend entries are matched on value and the optional title. A hit wraps the
					// name as listedPrefix + name + listedSuffix, while an ignore hit appends
					// alreadyListed.
					for (int j = 0; j < 1209341549 * client.friendCount; ++j) {
						ChatEntry chatEntry = client.friends[j];
						String chatValue = TextUtil2.normalize(chatEntry.value,
								StateEntry.sharedRef, (byte) 16);
						if (null != chatValue && chatValue.equals(name2)) {
							ChatMessages.sendTypedMessage(
									4,
									Strings.listedPrefix.get(EffectBase.sharedCache,
											734904785)
											+ name
											+ Strings.listedSuffix.get(
													EffectBase.sharedCache,
													369514155));
							return;
						}

						if (null != chatEntry.title) {
							String chatTitle = TextUtil2.normalize(chatEntry.title,
									StateEntry.sharedRef, (byte) 101);
							if (chatTitle != null && chatTitle.equals(name2)) {
								ChatMessages.sendTypedMessage(
										4,
										Strings.listedPrefix.get(EffectBase.sharedCache,
												199022712)
												+ name
												+ Strings.listedSuffix.get(
														EffectBase.sharedCache,
														-1091427198));
								return;
							}
						}
					}
					
					// The player's own displayName is checked only after both lists are clear, so
					// a listed self-name reports as already listed rather than cannotAddSelf.
					if (TextUtil2
							.normalize(PackedRecordTable.instance.displayName, StateEntry.sharedRef,
									(byte) 93).equals(name2)) {
						ChatMessages.sendTypedMessage(
								4,
								Strings.cannotAddSelf.get(EffectBase.sharedCache,
										1077382749));
					} else {
						final PacketSender session = ClientSelector
								.getActiveConnection(-2146769283);
						final OutgoingPacket packet = ActionType.createLoader(
								PacketType.addName, session.cipher, (byte) 67);
						// The first byte is the encoded name length plus one. Example: an
						// encodedLength of 5 writes 6, then the name, then 1 or 0 for
						// bypassWordFilter.
						packet.buffer.writeByte(
								1 + StringCodec.encodedLength(name, -1776312815), (byte) -76);
						packet.buffer.writeString(name, 341560924);
						packet.buffer.writeByte(bypassWordFilter ? 1 : 0, (byte) -66);
						session.enqueue(packet, (short) 25191);
					}

				}
			}

		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "sf.lz("
					+ ')');
		}
	}
	
	static final void executeStringScript(ScriptState state, short dummy) {
		try {
			// Pops one object from stringStack by reducing objectStackSize, casts it to String,
			// and passes it to AppearanceData.sendPrivateMessage.
			AppearanceData.sendPrivateMessage(
					((String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345]),
					(byte) 41);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "sf.aml("
					+ ')');
		}
	}
}
