package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

/**
 * The keyboard of a component: which keys are held, and the key presses since the last flip as
 * events. Keys go by the client's own key codes; the tree shows only the codes of the arrow keys
 * (96 left, 97 right, 98 up, 99 down, the camera keys) and of the two modifiers 81 and 82, so only
 * those keys are mapped. Focus loss releases every key.
 */
public class AwtDisplayPort extends DisplayPort implements KeyListener, FocusListener {

	/** One key press: its client key code (-1 for an unmapped key), its character and its time. */
	static final class KeyInput implements Source {

		final int code;

		final char character;

		final long time;

		KeyInput(int code, char character, long time) {
			this.code = code;
			this.character = character;
			this.time = time;
		}

		@Override
		public int readIntN(int value) {
			return this.code;
		}

		@Override
		public long getLongL() {
			return this.time;
		}

		@Override
		public int readIntM() {
			return this.code;
		}

		@Override
		public int readIntW() {
			return this.code;
		}

		@Override
		public int readIntK() {
			return this.code;
		}

		@Override
		public char readCharY() {
			return this.character;
		}

		@Override
		public char readChar(int value) {
			return this.character;
		}

		@Override
		public int readIntH(int value) {
			return this.code;
		}

		@Override
		public int readIntR() {
			return this.code;
		}

		@Override
		public int readIntV(int value) {
			return this.code;
		}

		@Override
		public int readIntJ() {
			return this.code;
		}

		@Override
		public long getTimestamp() {
			return this.time;
		}

		@Override
		public int readIntE() {
			return this.code;
		}

		@Override
		public char readCharB() {
			return this.character;
		}

		@Override
		public long getLongA(byte flag) {
			return this.time;
		}
	}

	final Component component;

	final boolean[] held = new boolean[256];

	/** Presses gathered by the listener since the last flip. */
	ArrayList<KeyInput> pending = new ArrayList<>();

	/** Presses handed out by the last flip, read in order. */
	ArrayList<KeyInput> events = new ArrayList<>();

	int readIndex;

	AwtDisplayPort(Component component) {
		this.component = component;
		component.addKeyListener(this);
		component.addFocusListener(this);
		component.setFocusTraversalKeysEnabled(false);
	}

	/** The client's code for an AWT key, or -1. */
	static int codeFor(int keyCode) {
		switch (keyCode) {
			case KeyEvent.VK_LEFT:
				return 96;
			case KeyEvent.VK_RIGHT:
				return 97;
			case KeyEvent.VK_UP:
				return 98;
			case KeyEvent.VK_DOWN:
				return 99;
			case KeyEvent.VK_SHIFT:
				return 81;
			case KeyEvent.VK_CONTROL:
				return 82;
			default:
				return -1;
		}
	}

	@Override
	public synchronized void keyPressed(KeyEvent event) {
		int code = codeFor(event.getKeyCode());
		if (code >= 0) {
			this.held[code] = true;
		}
		char character = event.getKeyChar() == KeyEvent.CHAR_UNDEFINED ? 0 : event.getKeyChar();
		this.pending.add(new KeyInput(code, character, Clock.now(0)));
		event.consume();
	}

	@Override
	public synchronized void keyReleased(KeyEvent event) {
		int code = codeFor(event.getKeyCode());
		if (code >= 0) {
			this.held[code] = false;
		}
		event.consume();
	}

	@Override
	public void keyTyped(KeyEvent event) {
		event.consume();
	}

	@Override
	public void focusGained(FocusEvent event) {
	}

	@Override
	public synchronized void focusLost(FocusEvent event) {
		java.util.Arrays.fill(this.held, false);
	}

	synchronized void flip() {
		ArrayList<KeyInput> read = this.events;
		this.events = this.pending;
		this.pending = read;
		this.pending.clear();
		this.readIndex = 0;
	}

	synchronized KeyInput next() {
		return this.readIndex < this.events.size() ? this.events.get(this.readIndex++) : null;
	}

	synchronized boolean held(int code) {
		return code >= 0 && code < this.held.length && this.held[code];
	}

	void release() {
		this.component.removeKeyListener(this);
		this.component.removeFocusListener(this);
	}

	@Override
	public boolean isKeyDown(int code, int guard) {
		return this.held(code);
	}

	@Override
	public boolean isActive(int code) {
		return this.held(code);
	}

	@Override
	public boolean hasFlag(int code) {
		return this.held(code);
	}

	@Override
	public Source getBuffer(byte key) {
		return this.next();
	}

	@Override
	public Source getGraphics() {
		return this.next();
	}

	@Override
	public Source getSurface() {
		return this.next();
	}

	@Override
	public void setMode(int mode) {
		this.flip();
	}

	@Override
	public void setState(int state) {
		this.flip();
	}

	@Override
	public void flush() {
		this.flip();
	}

	@Override
	public void reset() {
		this.flip();
	}

	@Override
	public void close() {
		this.release();
	}

	@Override
	public void dispose() {
		this.release();
	}

	@Override
	public void pause() {
		this.release();
	}
}
