/*
 * Binds a selected GLShaderProgram child to a RenderContext through glUseProgram. When a program
 * is selected, its GL id is cached in programHandle. The new program is made current at once only
 * if this binding already owned the active program. Otherwise onUpdate or onRefresh does it later,
 * and only when the owner's active program differs. The lifecycle hooks and reset each release
 * every child program before calling the superclass reset. finalize and the three release methods
 * all go through reset.
 */
package unnamed;

import prinevio.OpenGL;

public class ShaderProgramBinding extends WidgetGroup {
    final RenderContext shaderOwner;
    /**
     * This stays null until accepts or canAccept selects a child. onUpdate and onRefresh throw
     * when it is null and the owner's active program differs.
     */
    GLShaderProgram currentProgram;
    /**
     * Copied from the program's id only after the index check passes. glUseProgram always uses
     * this copy.
     */
    int programHandle;

    ShaderProgramBinding(RenderContext shaderOwner, TypeFactory typeFactory) {
        super(shaderOwner, typeFactory);
        this.shaderOwner = shaderOwner;
    }

    @Override
    AbstractRenderer buildChild(ComponentContext context, ShaderSource source) {
        return new GLShaderProgram((RenderContext) context, this, source);
    }

    @Override
    GameEntry resolveModel(UpdateRecord record) {
        return new GLProgramEntry(this, record);
    }

    @Override
    public boolean accepts(AbstractRenderer renderer) {
        if (currentProgram == renderer) {
            return true;
        } else if (!renderer.isReady()) {
            return false;
        } else {
            // ready is read before the selection changes, so it reports whether the old program
            // was active. Example: the owner's active program is A and the current program is A.
            // Selecting B calls glUseProgram for B and makes B active. If the owner's active
            // program is anything else, only the fields change.
            boolean ready = isReady();
            currentProgram = (GLShaderProgram) renderer;
            selectedIndex = indexOfChildB(renderer, (byte) 14) * -299969593;

            if (selectedIndex * 56294903 == -1) {
                throw new IllegalArgumentException();
            } else {
                programHandle = currentProgram.programId;

                if (ready) {
                    OpenGL.glUseProgram(programHandle);
                    shaderOwner.activeProgram = currentProgram;
                }

                return true;
            }
        }
    }

    /**
     * No state is cleared here, unlike the native selector's init.
     */
    @Override
    public void init() {
    }

    @Override
    public void onRefresh() {
        // If the owner already has this program, no GL call is made. If both the current and
        // active programs are null, this returns without throwing.
        if (shaderOwner.activeProgram == currentProgram) {
            return;
        }

        if (currentProgram == null) {
            throw new ProgramNotBoundException();
        }

        OpenGL.glUseProgram(programHandle);
        shaderOwner.activeProgram = currentProgram;
    }

    @Override
    void onShow() {
        // getChildLength is called again on every pass. Children are released before the
        // superclass reset runs.
        for (int i = 0; i < getChildLength((byte) 61); i++) {
            ((GLShaderProgram) getChildAt(i, -531870873)).release();
        }

        super.reset();
    }

    @Override
    public void onEnter() {
    }

    @Override
    public boolean canScroll() {
        return shaderOwner.activeProgram == currentProgram;
    }

    @Override
    void onHide() {
        for (int i = 0; i < getChildLength((byte) 122); i++) {
            ((GLShaderProgram) getChildAt(i, 60362060)).release();
        }

        super.reset();
    }

    @Override
    void onResume() {
        for (int i = 0; i < getChildLength((byte) 125); i++) {
            ((GLShaderProgram) getChildAt(i, 5113301)).release();
        }

        super.reset();
    }

    @Override
    GameEntry resolveSecondary(UpdateRecord record) {
        return new GLProgramEntry(this, record);
    }

    @Override
    public boolean canOpen() {
        return shaderOwner.activeProgram == currentProgram;
    }

    @Override
    public void onDraw() {
    }

    @Override
    void reset() {
        // This is the same release loop as the lifecycle hooks. finalize and the release methods
        // rely on it to free every child.
        for (int i = 0; i < getChildLength((byte) 55); i++) {
            ((GLShaderProgram) getChildAt(i, 888777006)).release();
        }

        super.reset();
    }

    @Override
    public boolean canClose() {
        return shaderOwner.activeProgram == currentProgram;
    }

    @Override
    void onPause() {
        for (int i = 0; i < getChildLength((byte) 56); i++) {
            ((GLShaderProgram) getChildAt(i, -1721544181)).release();
        }

        super.reset();
    }

    @Override
    public void onUpdate() {
        if (shaderOwner.activeProgram == currentProgram) {
            return;
        }

        if (currentProgram == null) {
            throw new ProgramNotBoundException();
        }

        OpenGL.glUseProgram(programHandle);
        shaderOwner.activeProgram = currentProgram;
    }

    @Override
    AbstractRenderer createChild(ComponentContext parent, ShaderSource environment) {
        return new GLShaderProgram((RenderContext) parent, this, environment);
    }

    @Override
    public boolean isReady() {
        return shaderOwner.activeProgram == currentProgram;
    }

    @Override
    public boolean canAccept(AbstractRenderer widget) {
        if (currentProgram == widget) {
            return true;
        } else if (!widget.isReady()) {
            return false;
        } else {
            boolean ready = isReady();
            currentProgram = (GLShaderProgram) widget;
            selectedIndex = indexOfChildB(widget, (byte) 102) * -299969593;

            if (selectedIndex * 56294903 == -1) {
                throw new IllegalArgumentException();
            } else {
                programHandle = currentProgram.programId;

                if (ready) {
                    OpenGL.glUseProgram(programHandle);
                    shaderOwner.activeProgram = currentProgram;
                }

                return true;
            }
        }
    }

    void releaseShader() throws Throwable {
        // reset releases the children first, then the superclass finalize runs. releaseShaderAlt
        // and releaseShaderSecond do the same.
        reset();
        super.finalize();
    }

    void releaseShaderAlt() throws Throwable {
        reset();
        super.finalize();
    }

    void releaseShaderSecond() throws Throwable {
        reset();
        super.finalize();
    }

    @Override
    protected void finalize() throws Throwable {
        // The garbage collector can call this, so children are released through reset when the
        // binding is finalized.
        reset();
        super.finalize();
    }

    @Override
    void onClose() {
        for (int i = 0; i < getChildLength((byte) 13); i++) {
            ((GLShaderProgram) getChildAt(i, -758359442)).release();
        }

        super.reset();
    }
}
