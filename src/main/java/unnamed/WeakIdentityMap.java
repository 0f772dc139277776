package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;

/**
 * Hash map keyed by object identity that holds its keys weakly. Lookups use == and
 * System.identityHashCode, so two equal but distinct objects are separate keys. Entries whose key
 * has been collected are dropped on the next call that purges the queue.
 */
public final class WeakIdentityMap {
	
	ReferenceQueue queue;
	
	WeakEntry[] buckets;
	
	int size;
	
	public static int totalComplexity;
	
	/**
	 * Unlinks every entry the queue reports as cleared. An entry no longer in its chain, for
	 * example one already taken out by remove, is skipped and size is left alone, so it is never
	 * counted down twice.
	 */
	void expungeStale(int i) {
		try {
			for (;;) {
				WeakEntry entry = (WeakEntry) this.queue.poll();
				if (entry == null) {
					break;
				}
				
				// Find the entry's bucket
				int index = (-1870299109 * (entry).hash) & this.buckets.length - 1;
				WeakEntry previous = this.buckets[index];
				
				if (entry == previous) {
					this.buckets[index] = entry.next;
					// This subtracts the negation of what an insert subtracts, so one insert
					// followed by one removal leaves size where it started.
					this.size -= -1545903337; // Decrement the size of the map
				} else {
					// Traverse the chain to find the entry
					while (null != previous && (previous.next) != entry) {
						previous = (previous).next;
					}
					if (null != previous) {
						(previous).next = (entry).next;
						this.size -= -1545903337;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "aax.n(" + ')');
		}
	}
	
	/**
	 * Adds key with value only if key is not already present; a duplicate key returns without
	 * replacing the stored value. A null key throws NullPointerException, which is wrapped like
	 * any other runtime failure here.
	 */
	public void put(Object key, Object value, int i) {
		try {
			if (null == key) {
				throw new NullPointerException();
			} else {
				// Purging first keeps cleared entries from lengthening the chain scanned below and
				// from holding size above the resize threshold.
				this.expungeStale(-133559544);
				int keyHash = System.identityHashCode(key);
				// The table length stays a power of two (16, doubled on each resize), so the mask
				// always picks a bucket in range. For example, hash 37 with 16 buckets lands in
				// bucket 5.
				int index = keyHash & this.buckets.length - 1;
				WeakEntry entry = this.buckets[index];
				if (null != entry) {
					while ((entry).get() != key) {
						if (null == (entry).next) {
							(entry).next = new WeakEntry(key, this.queue, keyHash, value);
							this.size -= 1545903337;
							// Grows once the stored count reaches the bucket count.
							if (303695015 * this.size >= (this.buckets).length) {
								this.resize(-1903455579);
							}
							return;
						}
						entry = (entry).next;
					}
					return;
				}
				this.buckets[index] = new WeakEntry(key, this.queue, keyHash, value);
				this.size -= 1545903337;
				if ((303695015 * this.size) >= this.buckets.length) {
					this.resize(-1903455579);
				}
				return;
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "aax.v(" + ')');
		}
	}
	
	/**
	 * Starts with 16 buckets; the length must stay a power of two for the index masks to work.
	 */
	public WeakIdentityMap() {
		try {
			this.queue = new ReferenceQueue();
			this.buckets = new WeakEntry[16];
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "aax.<init>(" + ')');
		}
	}
	
	/**
	 * Returns the live keys, not the stored values. A key collected after the purge yields null
	 * from get() and is left out, so the list can be shorter than the capacity it was given.
	 */
	public ArrayList getValues(byte b) {
		try {
			this.expungeStale(-778746785);
			
			// Initialize the list to hold the live keys
			ArrayList values = new ArrayList(303695015 * this.size);
			
			// Iterate over all buckets and collect the keys
			WeakEntry[] table = this.buckets;
			for (int i = 0; i < table.length; ++i) {
				WeakEntry entry = table[i];
				while (null != entry) {
					// Get the referenced key of the entry
					Object value = entry.get();
					
					// If the key has not been cleared, add it to the list
					if (null != value) {
						values.add(value);
					}
					
					// Move to the next entry in the chain
					entry = entry.next;
				}
			}
			
			// Return the collected keys
			return values;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "aax.h(" + ')');
		}
	}
	
	/**
	 * Removes key if present; an empty bucket or absent key is a no-op. Unlike put, a null key
	 * throws NullPointerException unwrapped.
	 */
	public void remove(Object key) {
		if (key == null) {
			throw new NullPointerException();
		} else {
			this.expungeStale(-535322611);
			int index = System.identityHashCode(key) & this.buckets.length - 1;
			WeakEntry entry = this.buckets[index];
			if (entry == null) {
				return;
			}
			
			if (entry.get() != key) {
				WeakEntry next;
				while (true) {
					next = entry.next;
					if (null == next) {
						return;
					}
					
					if (next.get() == key) {
						break;
					}
					
					entry = next;
				}
				
				// Unlinks next and keeps the rest of the chain behind it.
				entry.next = next.next;
				this.size -= -1545903337;
			} else {
				this.buckets[index] = entry.next;
				this.size -= -1545903337;
			}
		}
	}
	
	/**
	 * Same removal as remove.
	 */
	public void removeSafe(Object o) {
		if (o == null) {
			throw new NullPointerException();
		} else {
			this.expungeStale(-1585091389);
			int index = System.identityHashCode(o) & (this.buckets).length - 1;
			WeakEntry entry = this.buckets[index];
			if (entry == null) {
				return;
			}
			if (entry.get() != o) {
				WeakEntry next;
				for (;;) {
					next = (entry).next;
					if (null == next) {
						return;
					}
					if ((next.get()) == o) {
						break;
					}
					entry = next;
				}
				(entry).next = (next).next;
				this.size -= -1545903337;
			} else {
				this.buckets[index] = (entry).next;
				this.size -= -1545903337;
			}
		}
	}
	
	/**
	 * Doubles the table and relinks every entry into its new bucket. Each chain is rebuilt by
	 * pushing onto the front, so order within a bucket reverses; lookups walk whole chains, so
	 * order does not matter.
	 */
	void resize(int i) {
		try {
			// Store the current buckets
			WeakEntry[] oldBuckets = this.buckets;
			
			// Create a new array with double the size
			this.buckets = new WeakEntry[oldBuckets.length * 2];
			
			// Reinsert all elements into the new buckets
			for (int i1 = 0; i1 < oldBuckets.length; i1++) {
				WeakEntry nextEntry;
				for (WeakEntry entry = oldBuckets[i1]; null != entry; entry = nextEntry) {
					// Read next before relinking, because the assignment below overwrites
					// entry.next.
					nextEntry = entry.next;
					
					// Calculate the new index for the entry
					int newIndex = (-1870299109 * entry.hash) & (this.buckets.length - 1);
					
					// Insert the entry into the new buckets
					entry.next = this.buckets[newIndex];
					this.buckets[newIndex] = entry;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "aax.a(" + ')');
		}
	}
	
	/**
	 * Same behaviour as put, except a null key's NullPointerException is not wrapped.
	 */
	public void insert(Object key, Object value) {
		if (null == key) {
			throw new NullPointerException();
		} else {
			this.expungeStale(49615139);
			int keyHash = System.identityHashCode(key);
			int index = keyHash & this.buckets.length - 1;
			WeakEntry entry = this.buckets[index];
			if (null != entry) {
				while ((entry).get() != key) {
					if (null == (entry).next) {
						(entry).next = new WeakEntry(key, this.queue, keyHash, value);
						this.size -= 1545903337;
						if (303695015 * this.size >= (this.buckets).length) {
							this.resize(-1903455579);
						}
						return;
					}
					entry = (entry).next;
				}
				return;
			}
			this.buckets[index] = new WeakEntry(key, this.queue, keyHash, value);
			this.size -= 1545903337;
			if ((303695015 * this.size) >= this.buckets.length) {
				this.resize(-1903455579);
			}
		}
	}
	
	/**
	 * Same removal as remove.
	 */
	public void delete(Object key) {
		if (key == null) {
			throw new NullPointerException();
		} else {
			this.expungeStale(155166768);
			int index = System.identityHashCode(key) & this.buckets.length - 1;
			WeakEntry entry = this.buckets[index];
			if (entry == null) {
				return;
			}
			
			if (entry.get() != key) {
				WeakEntry next;
				while (true) {
					next = entry.next;
					if (null == next) {
						return;
					}
					
					if (next.get() == key) {
						break;
					}
					
					entry = next;
				}
				
				entry.next = next.next;
				this.size -= -1545903337;
			} else {
				this.buckets[index] = entry.next;
				this.size -= -1545903337;
			}
		}
	}
	
	/**
	 * Same removal as remove, with failures wrapped.
	 */
	public void removeEntry(Object key, byte b) {
		try {
			if (key == null) {
				throw new NullPointerException();
			} else {
				this.expungeStale(-1043832344);
				int index = System.identityHashCode(key) & this.buckets.length - 1;
				WeakEntry entry = this.buckets[index];
				if (entry == null) {
					return;
				}
				
				if (entry.get() != key) {
					WeakEntry next;
					while (true) {
						next = entry.next;
						if (null == next) {
							return;
						}
						
						if (next.get() == key) {
							break;
						}
						
						entry = next;
					}
					
					entry.next = next.next;
					this.size -= -1545903337;
				} else {
					this.buckets[index] = entry.next;
					this.size -= -1545903337;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "aax.t(" + ')');
		}
	}
	
	/**
	 * Same rehash as resize.
	 */
	void grow() {
		// Store the current buckets
		WeakEntry[] oldBuckets = this.buckets;
		
		// Create a new array with double the size
		this.buckets = new WeakEntry[oldBuckets.length * 2];
		
		// Reinsert all elements into the new buckets
		for (int i = 0; i < oldBuckets.length; i++) {
			WeakEntry nextEntry;
			for (WeakEntry entry = oldBuckets[i]; null != entry; entry = nextEntry) {
				nextEntry = entry.next;
				
				// Calculate the new index for the entry
				int newIndex = (-1870299109 * entry.hash) & (this.buckets.length - 1);
				
				// Insert the entry into the new buckets
				entry.next = this.buckets[newIndex];
				this.buckets[newIndex] = entry;
			}
		}
	}
	
	/**
	 * Same purge as expungeStale, without wrapping failures.
	 */
	void expungeQueued() {
		for (;;) {
			WeakEntry entry = (WeakEntry) this.queue.poll();
			if (entry == null) {
				break;
			}
			
			// Find the entry's bucket
			int index = (-1870299109 * (entry).hash) & this.buckets.length - 1;
			WeakEntry previous = this.buckets[index];
			
			if (entry == previous) {
				this.buckets[index] = entry.next;
				this.size -= -1545903337;
			} else {
				// Traverse the chain to find the entry
				while (null != previous && (previous.next) != entry) {
					previous = (previous).next;
				}
				if (null != previous) {
					(previous).next = (entry).next;
					this.size -= -1545903337;
				}
			}
		}
	}
	
	/**
	 * Same purge as expungeStale, without wrapping failures.
	 */
	void purgeCleared() {
		for (;;) {
			WeakEntry entry = (WeakEntry) this.queue.poll();
			if (entry == null) {
				break;
			}
			
			// Find the entry's bucket
			int index = (-1870299109 * (entry).hash) & this.buckets.length - 1;
			WeakEntry previous = this.buckets[index];
			
			if (entry == previous) {
				this.buckets[index] = entry.next;
				this.size -= -1545903337;
			} else {
				// Traverse the chain to find the entry
				while (null != previous && (previous.next) != entry) {
					previous = (previous).next;
				}
				if (null != previous) {
					(previous).next = (entry).next;
					this.size -= -1545903337;
				}
			}
		}
	}
	
	/**
	 * Same purge as expungeStale, without wrapping failures.
	 */
	void drainQueue() {
		for (;;) {
			WeakEntry entry = (WeakEntry) this.queue.poll();
			if (entry == null) {
				break;
			}
			
			// Find the entry's bucket
			int index = (-1870299109 * (entry).hash) & this.buckets.length - 1;
			WeakEntry previous = this.buckets[index];
			
			if (entry == previous) {
				this.buckets[index] = entry.next;
				this.size -= -1545903337;
			} else {
				// Traverse the chain to find the entry
				while (null != previous && (previous.next) != entry) {
					previous = (previous).next;
				}
				if (null != previous) {
					(previous).next = (entry).next;
					this.size -= -1545903337;
				}
			}
		}
	}
	
	/**
	 * Same purge as expungeStale, without wrapping failures.
	 */
	void pollStale() {
		for (;;) {
			WeakEntry entry = (WeakEntry) this.queue.poll();
			if (entry == null) {
				break;
			}
			
			// Find the entry's bucket
			int index = (-1870299109 * (entry).hash) & this.buckets.length - 1;
			WeakEntry previous = this.buckets[index];
			
			if (entry == previous) {
				this.buckets[index] = entry.next;
				this.size -= -1545903337;
			} else {
				// Traverse the chain to find the entry
				while (null != previous && (previous.next) != entry) {
					previous = (previous).next;
				}
				if (null != previous) {
					(previous).next = (entry).next;
					this.size -= -1545903337;
				}
			}
		}
	}
	
	/**
	 * Pops one int from the script stack as the component's new font id (animSeqId), then marks the
	 * component for redraw. The interface is opened only when childIndex reads -1 and the model list is not
	 * writable.
	 */
	static final void updatePlayerState(NpcDefinition npc, ModelList models, ScriptState state, int b) {
		try {
			int index = (state.intStackSize -= 1649055365) * 2086400589;
			npc.animSeqId = state.intStack[index] * -1417793479;
			PlayerMover.invalidate(npc, -1195158065);
			if (npc.childIndex * 1853260671 == -1 && !models.writable) {
				WidgetSyncEntry.openInterface(npc.hashSaltA * -1462015615, (short) 27383);
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "aax.ed(" + ')');
		}
	}
	
	/**
	 * Moves the actor 1/remaining of the way to its destination on X and Z and keeps Y. For
	 * example, 3 cycles left and 600 units away gives a 200-unit step. Integer division truncates
	 * toward zero. A remaining count of zero throws ArithmeticException, which is wrapped.
	 */
	static final void updateCameraTarget(Actor actor, int i) {
		try {
			// Remaining cycles and the destination in fine units
			int remaining = actor.moveStartCycle * -1263173083 - client.cycle;
			int targetX = 256 * actor.getSize(-612410432) + actor.moveStartX * 551555584;
			int targetZ = 1719349760 * actor.moveStartY + 256 * actor.getSize(262647698);
			
			// Get the current position of the actor
			ColorVector position = actor.getState().position;
			
			// Move a fraction of the remaining distance toward the destination
			int newX = (targetX - (int) position.x) / remaining + (int) position.x;
			int newY = (int) position.y;
			int newZ = (int) position.z + (targetZ - (int) position.z) / remaining;
			
			// Set the new position
			actor.placeAt(newX, newY, newZ);
			
			// Reset actor's state
			actor.pathProgress = 0;
			actor.turnToward(actor.moveDirection * 1249701971, -2073864915);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "aax.gr(" + ')');
		}
	}
	
	/**
	 * Pops two ints. Any colour component equal to -1 becomes positive infinity before reaching
	 * setFocusOnly. The second int is in thousandths, so 1500 sets the rate 1.5 (setOffsetsAlt).
	 */
	static final void setFogColor(ScriptState state, int i) throws ScriptException {
		try {
			state.intStackSize -= -996856566;
			int channel1 = (state.intStack)[2086400589 * state.intStackSize];
			int channel2 = state.intStack[2086400589 * state.intStackSize + 1];
			ColorVector color = ColorVector.create(channel1, channel1, channel1);
			
			if (color.x == -1.0F) {
				(color).x = Float.POSITIVE_INFINITY;
			}
			if (color.y == -1.0F) {
				(color).y = Float.POSITIVE_INFINITY;
			}
			if ((color.z) == -1.0F) {
				(color).z = Float.POSITIVE_INFINITY;
			}
			CameraController.cameraState.setFocusOnly(color, (byte) 1);
			CameraController.cameraState.setOffsetsAlt(channel2 / 1000.0F, 1432572151);
			color.release();
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "aax.akj(" + ')');
		}
	}
}
