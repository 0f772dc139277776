/*
 * Abstract base for modes bound to a ComponentContext: subclasses give state queries, sizing,
 * placement and three drawing calls that take the same frame arguments, while the base supplies
 * fixed default sizes and orders.
 */
package unnamed;

public abstract class InteractionMode {
	protected final ComponentContext context;
	boolean started;

	int getSlotCount() {
		return 1;
	}

	abstract boolean isBusy();

	abstract boolean isClosed();

	/**
	 * isRunnable, isStoppable and isSkippable all defer to isAvailable, so overriding it changes
	 * all three.
	 */
	boolean isRunnable() {
		return this.isAvailable();
	}

	abstract void reset();

	abstract void setState(int state);

	int getPriority() {
		return 0;
	}

	abstract void render(int cycle, CameraController camera, Rasterizer rasterizer, Sprite sprite, Rasterizer secondary, boolean flag);

	int getWidth() {
		return 1;
	}

	abstract int getHeight();

	int getOffset() {
		return 0;
	}

	abstract void setAlpha(int alpha);

	/**
	 * isActive, isPaused, isFinished and isLocked all return started, which stays false unless a
	 * subclass sets it.
	 */
	boolean isActive() {
		return this.started;
	}

	InteractionMode(ComponentContext context) {
		this.context = context;
	}

	abstract boolean isVisible();

	abstract boolean isAnimating();

	boolean isStoppable() {
		return this.isAvailable();
	}

	abstract boolean isHovered();

	boolean isSkippable() {
		return this.isAvailable();
	}

	abstract void update();

	abstract void moveTo(int x, int y);

	abstract void resize(int width, int height);

	abstract void paint(int cycle, CameraController camera, Rasterizer rasterizer, Sprite sprite, Rasterizer secondary, boolean flag);

	abstract void blit(int cycle, CameraController camera, Rasterizer rasterizer, Sprite sprite, Rasterizer secondary, boolean flag);

	abstract void setOpacity(int opacity);

	abstract void setRotation(int rotation);

	abstract void setScale(int scale);

	abstract void setOffsetXY(int x, int y);

	int getDepth() {
		return 1;
	}

	abstract boolean isEnabled();

	/**
	 * onEnter and onExit are empty hooks for subclasses to override.
	 */
	void onEnter() {
	}

	abstract int getMode();

	void onExit() {
	}

	int getZOrder() {
		return 0;
	}

	boolean isPaused() {
		return this.started;
	}

	boolean isFinished() {
		return this.started;
	}

	boolean isLocked() {
		return this.started;
	}

	abstract boolean isAvailable();

	abstract boolean isDragging();

	abstract boolean isScrollable();

	abstract boolean isPressed();

	abstract boolean isFocused();

	abstract boolean isSelected();

	int getHeightHint() {
		return 1;
	}
}
