/*
 * Declares four callbacks that each take one object, one also taking a byte priority.
 */
package unnamed;

public interface ObjectSink {
	void flush(Object item);

	void remove(Object item);

	void push(Object item, byte priority);

	void accept(Object item);
}
