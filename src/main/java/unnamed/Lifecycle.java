/*
 * Declares a paired start and stop for components that can be run and halted.
 */
package unnamed;

public interface Lifecycle {

	void stop();

	void start();
}
