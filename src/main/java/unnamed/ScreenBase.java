/*
 * Base for screens held by a ComponentContext. Subclasses must implement the eleven abstract
 * lifecycle hooks; the remaining hooks default to doing nothing and are overridden only when
 * needed.
 */
package unnamed;

public abstract class ScreenBase {

	/**
	 * Set once from the constructor argument, so a screen never changes host.
	 */
	protected final ComponentContext host;

	abstract void onUpdate();

	abstract void onUnload();

	abstract void onStart();

	abstract void onSave();

	abstract void onResume();

	abstract void onResize();

	abstract void onPause();

	abstract void onLayout();

	abstract void onDraw();

	abstract void onDestroy();

	abstract void onCreate();

	void onTick() {
	}

	void onShow() {
	}

	void onScroll(int direction) {
	}

	void onRefresh() {
	}

	void onMouseUp(int x) {
	}

	void onMouseDown(int x) {
	}

	void onLoad() {
	}

	void onInit() {
	}

	void onHide() {
	}

	void onFocus() {
	}

	void onDeactivate() {
	}

	void onClick() {
	}

	void onBlur() {
	}

	void onActivate() {
	}

	ScreenBase(ComponentContext context) {
		this.host = context;
	}
}
