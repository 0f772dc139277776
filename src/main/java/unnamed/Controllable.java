/*
 * Declares a control contract: getters for state, count, value, limit, offset and alpha, setters
 * for mode, level, visibility and enabled, start, stop and reset, and time checks.
 */
package unnamed;

public interface Controllable {

	int getState();

	void setMode(int setting);

	void setVisible(boolean visible, short settings);

	int readFlag(byte setting);

	boolean isExpired(long time);

	int getIndexOf(int value);

	void reset();

	void setLevel(byte level);

	void start();

	void setEnabled(boolean enabled);

	int getCount();

	void stop();

	int getValue();

	int getLimit();

	boolean hasElapsed(long time);

	int getOffset();

	int getAlpha();

}
