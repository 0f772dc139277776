/*
 * Keeps a circular doubly linked list of ListNode values around a sentinel node that marks both
 * ends, plus a cursor field, current, for walking it. The insert methods splice a node in just
 * before the sentinel, so it becomes the last element. The take methods return the first element
 * without detaching it and set the cursor to that element's successor. After that, nextNode or
 * advance walks forward until the cursor reaches the sentinel. The clear methods unlink from the
 * front until the sentinel links to itself. Static helpers also push a constant onto a script int
 * stack, reset display preferences to a low preset, and load a cache from a stored file.
 */
package unnamed;

import java.io.EOFException;

public final class NodeList {

	/**
	 * Sentinel node. The list is empty exactly when sentinel.next is the sentinel itself, so
	 * splicing never needs null checks at the ends.
	 */
	public ListNode sentinel;
	/**
	 * Cursor holding the node the next advance call returns. It is null once a walk has passed the
	 * last node or the list was empty.
	 */
	ListNode current;

	/**
	 * Returns the node after the sentinel, or null on an empty list. The node stays linked, and
	 * current moves to its successor so a following nextNode or advance continues from the second
	 * element.
	 */
	public ListNode takeHead() {
		ListNode node = this.sentinel.next;
		if(this.sentinel == node) {
			this.current = null;
			return null;
		} else {
			this.current = node.next;
			return node;
		}
	}

	/**
	 * Appends node at the tail. A node whose prev is non-null is first unlinked from wherever it
	 * sits, so one node is never linked twice.
	 */
	public void insertLast(ListNode node, int guard) {
		try {
			if(null != node.prev) {
				node.unlink(1808676386);
			}

			// The node's own links are set first and then the neighbours point at it. The third
			// line relies on the prev just stored, so the four lines cannot be reordered. Example:
			// with S<->A, adding B gives B.prev=A, B.next=S, A.next=B, S.prev=B.
			node.prev = this.sentinel.prev;
			node.next = this.sentinel;
			node.prev.next = node;
			node.next.prev = node;
		} catch (RuntimeException e) {
			// Runtime failures are rethrown through SegmentState.wrapException, tagged with a
			// short method label.
			throw SegmentState.wrapException(e, "xl.v(" + ')');
		}
	}

	/**
	 * Same result as takeHead, with failures wrapped.
	 */
	public ListNode takeHeadChecked(int guard) {
		try {
			ListNode node = this.sentinel.next;
			if(this.sentinel == node) {
				this.current = null;
				return null;
			} else {
				this.current = node.next;
				return node;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xl.t(" + ')');
		}
	}

	public NodeList() {
		try {
			this.sentinel = new ListNode();
			// Both links point back at the sentinel, which is the empty state that every emptiness
			// check tests for.
			this.sentinel.next = this.sentinel;
			this.sentinel.prev = this.sentinel;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xl.<init>(" + ')');
		}
	}

	/**
	 * Unlinks the first node repeatedly. The loop ends only when sentinel.next returns to the
	 * sentinel, so it relies on unlink detaching the node. The cursor is cleared at the end.
	 */
	public void clear(byte guard) {
		try {
			while(true) {
				ListNode node = this.sentinel.next;
				if(node == this.sentinel) {
					this.current = null;
					return;
				}

				node.unlink(-646931239);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xl.a(" + ')');
		}
	}

	/**
	 * Places node before the sentinel, at the tail, with the same splice as insertLast.
	 */
	public void insertAfterSentinel(ListNode node) {
		if(null != node.prev) {
			node.unlink(268788657);
		}

		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Tail insertion identical to insertLast.
	 */
	public void insertBeforeSentinel(ListNode node) {
		if(null != node.prev) {
			node.unlink(-1398749572);
		}

		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Like takeHead, returns the node after the sentinel and leaves it linked.
	 */
	public ListNode takeTail() {
		ListNode node = this.sentinel.next;
		if(this.sentinel == node) {
			this.current = null;
			return null;
		} else {
			this.current = node.next;
			return node;
		}
	}

	/**
	 * Same behaviour as takeHead.
	 */
	public ListNode takeLast() {
		ListNode node = this.sentinel.next;
		if(this.sentinel == node) {
			this.current = null;
			return null;
		} else {
			this.current = node.next;
			return node;
		}
	}

	/**
	 * Same behaviour as takeHead.
	 */
	public ListNode takeFirstNode() {
		ListNode node = this.sentinel.next;
		if(this.sentinel == node) {
			this.current = null;
			return null;
		} else {
			this.current = node.next;
			return node;
		}
	}

	/**
	 * Returns the cursor node and steps current forward, or returns null and clears current on
	 * reaching the sentinel. A take call must seed current first, because a null cursor throws
	 * when node.next is read. Example: for S,A,B, takeHead gives A, then nextNode gives B, then
	 * null.
	 */
	public ListNode nextNode(byte guard) {
		try {
			ListNode node = this.current;
			if(node == this.sentinel) {
				this.current = null;
				return null;
			} else {
				this.current = node.next;
				return node;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xl.h(" + ')');
		}
	}

	/**
	 * Unwrapped form of nextNode, with the same precondition on current.
	 */
	public ListNode advance() {
		ListNode node = this.current;
		if(node == this.sentinel) {
			this.current = null;
			return null;
		} else {
			this.current = node.next;
			return node;
		}
	}

	/**
	 * Unwrapped form of nextNode.
	 */
	public ListNode advanceChecked() {
		ListNode node = this.current;
		if(node == this.sentinel) {
			this.current = null;
			return null;
		} else {
			this.current = node.next;
			return node;
		}
	}

	/**
	 * Empties the list the same way as clear.
	 */
	public void removeAll() {
		while(true) {
			ListNode node = this.sentinel.next;
			if(node == this.sentinel) {
				this.current = null;
				return;
			}

			node.unlink(-243847908);
		}
	}

	/**
	 * Empties the list the same way as clear.
	 */
	public void releaseAll() {
		while(true) {
			ListNode node = this.sentinel.next;
			if(this.sentinel == node) {
				this.current = null;
				return;
			}

			node.unlink(-1611752374);
		}
	}

	/**
	 * Pushes the constant 1 onto the script int stack. The encoded size is advanced first, and the
	 * new top slot is then written.
	 */
	static final void pushOne(ScriptState state, byte guard) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xl.avz(" + ')');
		}
	}

	/**
	 * Resets graphics preferences to a low preset: most effects off, draw distance and texture
	 * detail 1, cpu usage 2, preset 1, and screen size from the active window mode. Afterwards it
	 * reapplies the display mode and render flags, invalidates the map view and raises
	 * settingsChanged.
	 */
	public static void applyDefaults(boolean flag, int guard) {
		try {
			CachePersistence.preferences.setOption(CachePersistence.preferences.drawDistance, 1, 580616985);
			CachePersistence.preferences.setOption(CachePersistence.preferences.textureDetail, 1, 812120306);
			CachePersistence.preferences.setOption(CachePersistence.preferences.lightDetail, 0, -1748593034);
			CachePersistence.preferences.setOption(CachePersistence.preferences.waterDetail, 0, 1706860081);
			CachePersistence.preferences.setOption(CachePersistence.preferences.bloom, 0, 1152158675);
			CachePersistence.preferences.setOption(CachePersistence.preferences.fog, 0, -952184804);
			CachePersistence.preferences.setOption(CachePersistence.preferences.groundBlending, 0, 1490931338);
			CachePersistence.preferences.setOption(CachePersistence.preferences.flickering, 0, -1750457582);
			CachePersistence.preferences.setOption(CachePersistence.preferences.shadows, 0, 789836500);
			CachePersistence.preferences.setOption(CachePersistence.preferences.particles, 0, 538218520);
			CachePersistence.preferences.setOption(CachePersistence.preferences.ambientOcclusion, 0, 116016788);
			CachePersistence.preferences.setOption(CachePersistence.preferences.characterShadows, 0, -1605764568);
			CachePersistence.preferences.setOption(CachePersistence.preferences.customCursor, 0, 1805426477);
			CachePersistence.preferences.setOption(CachePersistence.preferences.hideRoofs, 0, 1427683454);
			CachePersistence.preferences.setOption(CachePersistence.preferences.antiAliasing, 0, -455920563);
			CachePersistence.preferences.setOption(CachePersistence.preferences.screenSize, WindowModes.active.id * 504275651, 1081767408);
			CachePersistence.preferences.setOption(CachePersistence.preferences.vsync, 0, -1507895359);
			// An open cache with unsaved changes is flushed partway through the updates.
			if(null != SceneBase.activeCache && SceneBase.activeCache.isOpen() && SceneBase.activeCache.isDirty()) {
				SceneBase.activeCache.flush();
			}

			CachePersistence.preferences.setOption(CachePersistence.preferences.textures, 0, 820622645);
			CachePersistence.preferences.setOption(CachePersistence.preferences.groundDecoration, 0, -969287103);
			StreamDecoder.applyDisplayMode(581753430);
			CachePersistence.preferences.setOption(CachePersistence.preferences.cpuUsage, 2, -404141510);
			CachePersistence.preferences.setOption(CachePersistence.preferences.preset, 1, 357625156);
			ViewMode2.applySettings(2023826271);
			client.scene.getMapView(76123135).invalidate(-805571643);
			client.settingsChanged = true;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xl.j(" + ')');
		}
	}

	/**
	 * Reads the whole stored preferences file into memory and builds a PersistentLruCache from it.
	 * Any exception, including a short read, yields an empty cache instead, and the file is closed
	 * in finally either way.
	 */
	public static PersistentLruCache loadArchive(int guard) {
		try {
			StoreFile file = null;
			try {
				file = SoundEffectEntry.openPreferences("3", client.context.cacheName, false, 1460939358);
				byte[] data = new byte[(int) file.length(-1423294483)];

				int read;
				// A read may return fewer bytes than requested, so the loop continues until the
				// buffer is full. A -1 before then raises EOFException.
				for (int offset = 0; offset < data.length; offset += read) {
					read = file.read(data, offset, data.length - offset, (byte) 3);
					if(read == -1) {
						throw new EOFException();
					}
				}

				return new PersistentLruCache(new ByteBuffer2(data));
			} catch (Exception e) {
				return new PersistentLruCache();
			} finally {
				try {
					if(file != null) {
						file.close(1931352875);
					}
				} catch (Exception e) {
					// failures while closing are ignored
				}
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xl.n(" + ')');
		}
	}
}
