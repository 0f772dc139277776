/*
 * Binds a selected NativeShaderProgram child to a NativeRenderer by copying the program's two
 * handles into the renderer. canAccept or accepts chooses the selection. onUpdate or onRefresh
 * then pushes it to the owner and marks the selector active. init, onEnter and onDraw clear both
 * handles, drop the owner's active program, unbind textures and mark the selector inactive. The
 * readiness queries all report whether the owner's active program is the current selection.
 */
package unnamed;

public final class ItemSelector extends WidgetGroup {
    final NativeRenderer owner;
    /**
     * This stays null until canAccept or accepts picks a child. While it is null, onUpdate and
     * onRefresh throw ProgramNotBoundException.
     */
    NativeShaderProgram selected;
    /**
     * Set true by onUpdate and onRefresh, and false by init, onEnter and onDraw. It decides
     * whether a new selection reaches the owner immediately.
     */
    boolean active;

    ItemSelector(NativeRenderer parent, TypeFactory source) {
        super(parent, source);
        owner = parent;
        active = false;
    }

    @Override
    public void init() {
        owner.setPrimaryHandle(0L);
        owner.setSecondaryHandle(0L);
        active = false;
        owner.activeProgram = null;
        // Texture unit 1 is cleared before unit 0, so unit 0 is the one left selected on the
        // owner.
        owner.setTextureUnit(1);
        owner.bindTexture(null);
        owner.setTextureUnit(0);
        owner.bindTexture(null);
    }

    @Override
    public void onUpdate() {
        if (selected == null) {
            throw new ProgramNotBoundException();
        }

        owner.setPrimaryHandle(selected.primaryHandle);
        owner.setSecondaryHandle(selected.secondaryHandle);
        owner.activeProgram = selected;
        active = true;
    }

    @Override
    public void onRefresh() {
        if (selected == null) {
            throw new ProgramNotBoundException();
        }

        owner.setPrimaryHandle(selected.primaryHandle);
        owner.setSecondaryHandle(selected.secondaryHandle);
        owner.activeProgram = selected;
        active = true;
    }

    @Override
    public boolean canAccept(AbstractRenderer widget) {
        // Passing the current selection returns true with no side effects. A child that is not
        // ready returns false and leaves the selection unchanged.
        if (selected == widget) {
            return true;
        } else if (!widget.isReady()) {
            return false;
        } else {
            // The selection is replaced before the index lookup. If the lookup then throws, the
            // field still holds the new child.
            selected = (NativeShaderProgram) widget;
            selectedIndex = indexOfChildB(widget, (byte) 69) * -299969593;

            if (selectedIndex * 56294903 == -1) {
                throw new IllegalArgumentException();
            } else {
                // While inactive, only the selection changes. The owner receives the handles
                // later, from onUpdate or onRefresh.
                if (active) {
                    owner.setPrimaryHandle(selected.primaryHandle);
                    owner.setSecondaryHandle(selected.secondaryHandle);
                    owner.activeProgram = selected;
                }

                return true;
            }
        }
    }

    @Override
    public boolean canOpen() {
        // This also returns true when both are null, for example right after init when nothing has
        // been selected yet.
        return owner.activeProgram == selected;
    }

    @Override
    public boolean accepts(AbstractRenderer child) {
        if (selected == child) {
            return true;
        } else if (!child.isReady()) {
            return false;
        } else {
            selected = (NativeShaderProgram) child;
            selectedIndex = indexOfChildB(child, (byte) 116) * -299969593;

            if (selectedIndex * 56294903 == -1) {
                throw new IllegalArgumentException();
            } else {
                if (active) {
                    owner.setPrimaryHandle(selected.primaryHandle);
                    owner.setSecondaryHandle(selected.secondaryHandle);
                    owner.activeProgram = selected;
                }

                return true;
            }
        }
    }

    @Override
    GameEntry resolveModel(UpdateRecord record) {
        return new NativeProgramEntry(this, record);
    }

    @Override
    public boolean isReady() {
        return owner.activeProgram == selected;
    }

    @Override
    GameEntry resolveSecondary(UpdateRecord record) {
        return new NativeProgramEntry(this, record);
    }

    @Override
    AbstractRenderer buildChild(ComponentContext owner, ShaderSource environment) {
        // The cast requires the context to be a NativeRenderer. createChild builds a child the
        // same way.
        return new NativeShaderProgram((NativeRenderer) owner, this, environment);
    }

    @Override
    public boolean canScroll() {
        return owner.activeProgram == selected;
    }

    @Override
    public boolean canClose() {
        return owner.activeProgram == selected;
    }

    @Override
    AbstractRenderer createChild(ComponentContext parent, ShaderSource environment) {
        return new NativeShaderProgram((NativeRenderer) parent, this, environment);
    }

    @Override
    public void onEnter() {
        // Same reset sequence as init and onDraw. Keep all three identical.
        owner.setPrimaryHandle(0L);
        owner.setSecondaryHandle(0L);
        active = false;
        owner.activeProgram = null;
        owner.setTextureUnit(1);
        owner.bindTexture(null);
        owner.setTextureUnit(0);
        owner.bindTexture(null);
    }

    @Override
    public void onDraw() {
        owner.setPrimaryHandle(0L);
        owner.setSecondaryHandle(0L);
        active = false;
        owner.activeProgram = null;
        owner.setTextureUnit(1);
        owner.bindTexture(null);
        owner.setTextureUnit(0);
        owner.bindTexture(null);
    }
}
