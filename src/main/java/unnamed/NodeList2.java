/*
 * Keeps nodes in a circular doubly linked list around a head sentinel whose next and prev point
 * back to itself when the list is empty, so inserts and removals never test for null neighbours. A
 * cursor field lets callers walk the list: first, nextNode or seekNode return a starting node and
 * store its successor, then pollCursor or nextCursor hand out one node per call until the head
 * comes round again. Static helpers splice a node next to any anchor, detaching it from its old
 * place first. Many public calls rewrap a RuntimeException through SegmentState.wrapException with
 * a short tag. The class also holds a state-reset packet sender and a leap-year script op.
 */
package unnamed;

import java.util.Iterator;

public class NodeList2 implements Iterable {
	public NodeList2() {
		try {
			// A fresh list is empty with the head linked to itself on both sides, which every
			// traversal below uses as its stop test.
			head=new LinkNode();
			head.next=head;
			head.prev=head;
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e,"xz.<init>("+')');
		}
	}
	/**
	 * Returns the stored cursor and advances it, so it needs a prior first, nextNode or seekNode
	 * call to set cursor; reaching the head clears cursor and returns null.
	 */
	public LinkNode pollCursor() {
		LinkNode cursor=this.cursor;

		if(head == cursor) {
			this.cursor=null;
			return null;
		} else {
			this.cursor=cursor.next;

			return cursor;
		}
	}
	public LinkNode first(int dummy_zero) {
		try {
			return nextNode(null, 40986646);
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e,"xz.y("+')');
		}
	}
	public LinkNode nextCursor(byte dummy_neg_49) {
		try {
			LinkNode cursor=this.cursor;
	
			if(head == cursor) {
				this.cursor=null;
				return null;
			} else {
				this.cursor=cursor.next;
				return cursor;
			}
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e,"xz.k("+')');
		}
	}
	public int countSlots(int dummy_zero) {
		try {
			int count=0;
			LinkNode node=this.head.next;
			while(node!=this.head) {
				++count;
				node=node.next;
			}
			return count;
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e,"xz.j("+')');
		}
	}
	/**
	 * Starts at start, or at head.next when start is null, and stores the following node in
	 * cursor: for a list A,B, null gives A with cursor B, and passing the head gives null.
	 */
	LinkNode nextNode(LinkNode start, int dummy_minus_one) {
		try {
			if(null==start) {
				start=this.head.next;
			}
	
			if(start==this.head) {
				this.cursor=null;
				return null;
			} else {
				this.cursor=start.next;
				return start;
			}
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e,"xz.b("+')');
		}
	}
	public void clear(int dummy_zero2) {
		try {
			LinkNode cursor=this.head.next;
	
			while(this.head!=cursor) {
				// head.next is re-read after each unlink, so the loop ends only once the list is
				// empty.
				cursor.unlink((byte) 32);
				cursor=this.head.next;
			}
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e,"xz.v("+')');
		}
	}

	public static void sendStateReset(int dummy) {
		try {
			// Does nothing unless the scaled game state equals 14; the packet is queued before the
			// session state becomes PENDING and the status text is cleared.
			if(14 != client.gameState*2088456883) {
				return;
			}
			OutgoingPacket packet=ActionType.createLoader(PacketType.stateReset, client.connection.cipher, (byte) 47);
			client.connection.enqueue(packet, (short) -13624);
			SessionManager.gameState=Constants3.PENDING;
			StatusHolder.statusText=null;
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e,"xz.e("+')');
		}
	}

	public LinkNode unlinkHead() {
		LinkNode first=this.head.next;

		if(first == this.head) {
			return null;
		} else {
			first.unlink((byte) -7);
			return first;
		}
	}
	
	public static void pushAfter(LinkNode node, LinkNode anchor) {
		// A node still linked elsewhere is detached first so it never sits in two places.
		if(null != node.prev)
			node.unlink((byte) 35);

		// The node's own links are set first, then its neighbours are pointed at it through them;
		// with anchor = head on an empty list, head and node end up linked to each other both
		// ways.
		node.prev = anchor;
		node.next = anchor.next;
		node.prev.next = node;
		node.next.prev = node;
	}
	
	public static void placeBefore(LinkNode node, LinkNode anchor) {
		if(null != node.prev) {
			node.unlink((byte) -45);
		}

		// Same splice on the anchor's prev side, so with anchor = head the node becomes the last
		// element.
		node.prev = anchor.prev;
		node.next = anchor;
		node.prev.next = node;
		node.next.prev = node;
	}

	public static void placeAfter(LinkNode node, LinkNode anchor) {
		if(null != node.prev) {
			node.unlink((byte) 55);
		}

		node.prev = anchor;
		node.next = anchor.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public static void insertAfter(LinkNode node, LinkNode anchor) {
		if(node.prev != null)
			node.unlink((byte) 52);
			
		node.prev = anchor;
		node.next = anchor.next;
		node.prev.next = node;
		node.next.prev = node;
	}
	
	public static void insertBefore(LinkNode node, LinkNode anchor) {
		if(node.prev != null)
			node.unlink((byte) -2);
			
		node.prev = anchor.prev;
		node.next = anchor;
		node.prev.next = node;
		node.next.prev = node; 
	}
	
	/**
	 * Same walk as the wrapped overload above; seekNode below does the same.
	 */
	LinkNode nextNode(LinkNode start) {
		if(start == null)
			start = this.head.next;
		
		if(start == this.head) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = start.next;
			return start;
		}
	}
	
	LinkNode seekNode(LinkNode start) {
		if(start == null)
			start = this.head.next;
		
		if(start == this.head) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = start.next;
			return start;
		}
	}
	
	/**
	 * Each call gives a new NodeIterator over this list.
	 */
	public Iterator iterate() {
		return new NodeIterator(this);
	}
	
	@Override
	public Iterator iterator() {
		try	{
			return new NodeIterator(this);
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e,"xz.iterator("+')');
		}
	}
	
	public void append2(LinkNode node, byte dummy_zero) {
		try {
			if(null != node.prev) {
				node.unlink((byte) 0);
			}

			// Splices just before the head, which is the tail of the circle: for list A and node
			// N, N.prev = A and N.next = head, giving A,N.
			node.prev = this.head.prev;
			node.next = this.head;
			node.prev.next = node;
			node.next.prev = node;
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e,"xz.t("+')');
		}
	}
	
	public LinkNode unlinkFirst(int dummy_zero) {
		try {
			LinkNode first = this.head.next;
			if(first == this.head) {
				return null;
			}
			first.unlink((byte) 102);
			return first;
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e,"xz.e("+')');
		}
	}
	
	public LinkNode takeLast() {
		// Removes head.next, the first node, just like unlinkFirst and takeNext.
		LinkNode first = this.head.next;
		if(first == this.head) {
			return null;
		}
		first.unlink((byte) 2);
		return first;
	}
	
	public LinkNode takeNext() {
		LinkNode first = this.head.next;
		if(first == this.head) {
			return null;
		}
		first.unlink((byte) 53);
		return first;
	}
	
	public void drain()	{
		// drain, purge and flush each empty the list the same way as clear.
		while(this.head.next != this.head) {
			this.head.next.unlink((byte) 15);
		}
	}
	
	public void purge() {
		while(this.head.next != this.head) {
			this.head.next.unlink((byte) -65);
		}
	}
	
	static final void opLeapYear(ScriptState state, byte dummy_21) {
		try {
			// Takes the year from the int stack and pushes 1 for a leap year, 0 otherwise.
			int year = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			boolean ret;
			// Julian rule before 1582, Gregorian rule from then on
			if (year < 0) 
			{
				// Negative years are shifted by one before the divisibility test, so -1 and -5
				// count as leap years and -4 does not.
				ret = (year + 1) % 4 == 0;
			}
			else if (year < 1582) 
			{
				ret = year % 4 == 0;
			}
			else if (0 != year % 4) 
			{
				ret = false;
			}
			else if (year % 100 != 0) 
			{
				ret = true;
			}
			else if (0 != year % 400)
			{
				// Example: 1900 is divisible by 4 and 100 but not 400, so it ends here as not
				// leap; 2000 reaches the last branch, and 1500 was leap under the earlier branch.
				ret = false;
			}
			else 
			{
				ret = true;
			} 
	
			state.intStack[(state.intStackSize += 1649055365) * 2086400589-1] = ret ? 1 : 0;
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "xz.aql(" + ')'); 
		}
	}
	
	public void flush() {
		while(this.head.next != this.head) {
			this.head.next.unlink((byte) -19);
		}
	}
	
	public int countLinks() {
		int count = 0;
		LinkNode node;
		// The count rises each time the loop steps, so an empty list gives 0 and A,B gives 2.
		for(node = this.head.next; node != this.head; ++count) {
			node = node.next;
		}
	
		return count;
	}

	public int size() {
		int count = 0;

		LinkNode node;
		for(node = this.head.next; node != this.head; ++count) {
			node = node.next;
		}
		return count;
	}

	 public int countItems() {
		int count = 0;

		LinkNode node;
		for(node = this.head.next; node != this.head; ++count) {
			node = node.next;
		}

		return count;
	 }
	
	/**
	 * Sentinel node that bounds every walk; the counting loops skip it.
	 */
	public LinkNode head;
	
	/**
	 * Next node pollCursor or nextCursor will return; null once a walk has reached the head.
	 */
	LinkNode cursor;
	
	public static client clientRef;
	
	public static void moveAfter(LinkNode node, LinkNode anchor) {
		if(null != node.prev) {
			node.unlink((byte) -95);
		}

		node.prev = anchor;
		node.next = anchor.next;
		node.prev.next = node;
		node.next.prev = node;
	}
	
	public int countNodes() {
		int count = 0;

		LinkNode node;
		for(node = this.head.next; node != this.head; ++count) {
			node = node.next;
		}
		return count;
	}
	
	/**
	 * firstNode through fourthNode each return the first node and set cursor to the second.
	 */
	public LinkNode firstNode() {
		return nextNode(null, 40986646);
	}
	
	public LinkNode secondNode() {
		return nextNode(null, 40986646);
	}
	
	public LinkNode thirdNode() {
		return nextNode(null, 40986646);
	}
	
	public LinkNode fourthNode() {
		return nextNode(null, 40986646);
	}
}
