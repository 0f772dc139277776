/*
 * Wraps an AWT Canvas together with a native surface handle taken from the owner's OpenGL object,
 * keeping a cached copy of the canvas size in width and height. The enable, disable and restore
 * hooks make the handle current and then reset the owner's listeners. Each resize hook reports the
 * resize to OpenGL, re-reads the canvas size, and refreshes the owner's active listener only when
 * that listener is this object. The release variants hand the canvas and handle back and set the
 * released flag, which the other guarded methods check first. The size getters read the cached
 * fields, not the canvas.
 */
package unnamed;

import prinevio.OpenGL;

import java.awt.Canvas;
import java.awt.Dimension;

/**
 * Drawing surface that ties an AWT canvas to a prinevio OpenGL surface handle. Once released,
 * binding, resizing, presenting and releasing all throw IllegalStateException.
 */
public class GlCanvasSurface extends AbstractListener {
    /**
     * Asks OpenGL to prepare a surface for the canvas and passes the resulting handle to the
     * three-argument constructor.
     */
    GlCanvasSurface(RenderContext owner, Canvas canvas) {
        this(owner, canvas, owner.openGL.prepareSurface(canvas));
    }

    GlCanvasSurface(RenderContext owner, Canvas canvas, long surface) {
        this.owner = owner;
        this.canvas = canvas;
        this.gl = owner.openGL;
        this.surface = surface;
        // The size is read once here, so width and height hold the canvas size at construction
        // until a resize hook or a size method runs again.
        this.refreshSize();
    }

    @Override
    boolean onEnable() {
        if(this.released) {
            throw new IllegalStateException();
        } else {
            // Makes this surface's handle current on the owner's OpenGL object before resetting
            // the owner's listeners; it always reports success.
            this.gl.setSurface(this.surface);
            this.owner.resetListeners();
            return true;
        }
    }

    /**
     * Re-reads the canvas size into the cached fields. recomputeSize, syncSize, measureSize and
     * updateSize do the same, but only refreshSize is called by the resize hooks here.
     */
    void refreshSize() {
        Dimension size = this.canvas.getSize();
        this.width = size.width;
        this.height = size.height;
    }

    @Override
    boolean onDisable() {
        if(this.released) {
            throw new IllegalStateException();
        } else {
            this.gl.setSurface(this.surface);
            this.owner.resetListeners();
            return true;
        }
    }

    @Override
    boolean onRestore() {
        if(this.released) {
            throw new IllegalStateException();
        } else {
            this.gl.setSurface(this.surface);
            this.owner.resetListeners();
            return true;
        }
    }

    void recomputeSize() {
        Dimension size = this.canvas.getSize();
        this.width = size.width;
        this.height = size.height;
    }

    @Override
    void onValueChanged(int newWidth, int newHeight) {
        if(this.released) {
            throw new IllegalStateException();
        } else {
            // The resize is reported to OpenGL before the size is re-read. The owner's active
            // listener is refreshed only when this surface is the active one, so an inactive
            // surface updates its own size without touching the owner.
            this.gl.surfaceResized(this.surface);
            this.refreshSize();
            // The width and height parameters are ignored; the new size always comes from the
            // canvas itself.
            if(this == this.owner.getActiveListener(-46912903)) {
                this.owner.refreshActiveListener();
            }

        }
    }

    @Override
    void onTextureChanged(int newWidth, int newHeight) {
        if(this.released) {
            throw new IllegalStateException();
        } else {
            this.gl.surfaceResized(this.surface);
            this.refreshSize();
            if(this == this.owner.getActiveListener(-1673757503)) {
                this.owner.refreshActiveListener();
            }

        }
    }

    @Override
    void onScaleChanged(int newWidth, int newHeight) {
        if(this.released) {
            throw new IllegalStateException();
        } else {
            this.gl.surfaceResized(this.surface);
            this.refreshSize();
            if(this == this.owner.getActiveListener(1870542198)) {
                this.owner.refreshActiveListener();
            }

        }
    }

    @Override
    void onOffsetChanged(int newWidth, int newHeight) {
        if(this.released) {
            throw new IllegalStateException();
        } else {
            this.gl.surfaceResized(this.surface);
            this.refreshSize();
            if(this == this.owner.getActiveListener(558431731)) {
                this.owner.refreshActiveListener();
            }

        }
    }

    @Override
    void onModeChanged(int newWidth, int newHeight) {
        if(this.released) {
            throw new IllegalStateException();
        } else {
            this.gl.surfaceResized(this.surface);
            this.refreshSize();
            if(this == this.owner.getActiveListener(443986861)) {
                this.owner.refreshActiveListener();
            }

        }
    }

    @Override
    boolean canResize() {
        return true;
    }

    void syncSize() {
        Dimension size = this.canvas.getSize();
        this.width = size.width;
        this.height = size.height;
    }

    @Override
    public void releaseSurfaceOne() {
        if(this.released) {
            throw new IllegalStateException();
        } else {
            // Hands both canvas and handle back. released is set only after releaseSurface
            // returns, so if that call throws, the object stays unreleased and another call tries
            // again.
            this.gl.releaseSurface(this.canvas, this.surface);
            this.released = true;
        }
    }

    @Override
    public void releaseSurfaceTwo() {
        if(this.released) {
            throw new IllegalStateException();
        } else {
            this.gl.releaseSurface(this.canvas, this.surface);
            this.released = true;
        }
    }

    @Override
    public void releaseSurfaceThree() {
        if(this.released) {
            throw new IllegalStateException();
        } else {
            this.gl.releaseSurface(this.canvas, this.surface);
            this.released = true;
        }
    }

    @Override
    public void releaseSurfaceFour() {
        if(this.released) {
            throw new IllegalStateException();
        } else {
            this.gl.releaseSurface(this.canvas, this.surface);
            this.released = true;
        }
    }

    void measureSize() {
        Dimension size = this.canvas.getSize();
        this.width = size.width;
        this.height = size.height;
    }

    void updateSize() {
        Dimension size = this.canvas.getSize();
        this.width = size.width;
        this.height = size.height;
    }

    @Override
    public void releaseSurfaceFive() {
        if(this.released) {
            throw new IllegalStateException();
        } else {
            this.gl.releaseSurface(this.canvas, this.surface);
            this.released = true;
        }
    }

    @Override
    public int getDrawableWidth() {
        return this.width;
    }

    @Override
    public int getDrawableHeight() {
        return this.height;
    }

    @Override
    public int present() {
        if(this.released) {
            throw new IllegalStateException();
        } else {
            // Swaps this surface's buffers; the return value is always 0.
            this.gl.swapBuffers(this.surface);
            return 0;
        }
    }

    @Override
    boolean canRender() {
        return true;
    }

    @Override
    boolean canPresent() {
        return true;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getSurfaceWidth() {
        return this.width;
    }

    /**
     * Returns 0 for every format and flag combination.
     */
    @Override
    public int queryFormat(int format, int flags) {
        return 0;
    }

    @Override
    boolean isAvailable() {
        return true;
    }

    @Override
    public int queryOption(int option, int value) {
        return 0;
    }

    @Override
    public int swapFrame() {
        if(this.released) {
            throw new IllegalStateException();
        } else {
            this.gl.swapBuffers(this.surface);
            return 0;
        }
    }

    /**
     * Cached canvas size, correct only as of the last refresh, since nothing here listens to the
     * canvas for size changes.
     */
    int width;
    int height;
    boolean released = false;
    final RenderContext owner;
    final OpenGL gl;
    final Canvas canvas;
    /**
     * Native handle fixed for the object's life; release changes only the flag, not this value.
     */
    final long surface;
}
