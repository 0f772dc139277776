/*
 * Wraps an OpenGL 3D texture of width × height × depth texels. The texture is either uploaded from
 * caller-supplied bytes or allocated with unset contents, and the superclass receives the target
 * together with the texel count; for example, 64 × 64 × 64 gives 262,144. Every method binds this
 * texture through the renderer before its GL call, because the GL texture calls act on the texture
 * currently bound. The three copy methods are identical.
 */
package unnamed;

import prinevio.OpenGL;

public class Texture3D extends GlTexture {

    final int width;
    final int height;
    final int depth;

    Texture3D(RenderContext renderContext, TextureTarget format, ScriptRunner runner, int width, int height, int depth, byte[] pixels, TextureTarget sourceFormat) {
        super(renderContext, 32879, format, runner, width * height * depth, false);
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.renderer.bindTexture(this);
        // Unpack alignment 1 lets rows whose byte length is not a multiple of 4 be read without
        // padding. It is reset to the GL default of 4 right after the upload so other uploads are
        // not affected.
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glTexImage3Dub(this.target, 0, RenderContext.toGlInternalFormat(this.internalFormat, this.pixelFormat), this.width, this.height, this.depth, 0, RenderContext.toGlFormat(sourceFormat), 5121, pixels, 0);
        OpenGL.glPixelStorei(3317, 4);
        this.markLoaded(true);
    }

    Texture3D(RenderContext renderContext, TextureTarget format, ScriptRunner runner, int width, int height, int depth) {
        super(renderContext, 32879, format, runner, width * height * depth, false);
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.renderer.bindTexture(this);
        // Passing null pixels only reserves storage, so the contents are undefined until written.
        // The source format here is taken from internalFormat.
        OpenGL.glTexImage3Dub(this.target, 0, RenderContext.toGlInternalFormat(this.internalFormat, this.pixelFormat), this.width, this.height, this.depth, 0, RenderContext.toGlFormat(this.internalFormat), 5121, null, 0);
        this.markLoaded(true);
    }

    void copyTexSubImage(int offsetX, int offsetY, int offsetZ, int copyWidth, int copyHeight, int sourceX, int sourceY) {
        this.renderer.bindTexture(this);
        // Copies a copyWidth × copyHeight rectangle from (sourceX, sourceY) of the current read
        // framebuffer into layer offsetZ at (offsetX, offsetY). glFlush then submits the queued
        // commands.
        OpenGL.glCopyTexSubImage3D(this.target, 0, offsetX, offsetY, offsetZ, sourceX, sourceY, copyWidth, copyHeight);
        OpenGL.glFlush();
    }

    void copyTexSubImageFromFrame(int offsetX, int offsetY, int offsetZ, int copyWidth, int copyHeight, int sourceX, int sourceY) {
        this.renderer.bindTexture(this);
        OpenGL.glCopyTexSubImage3D(this.target, 0, offsetX, offsetY, offsetZ, sourceX, sourceY, copyWidth, copyHeight);
        OpenGL.glFlush();
    }

    void copyTexSubImageFromBuffer(int offsetX, int offsetY, int offsetZ, int copyWidth, int copyHeight, int sourceX, int sourceY) {
        this.renderer.bindTexture(this);
        OpenGL.glCopyTexSubImage3D(this.target, 0, offsetX, offsetY, offsetZ, sourceX, sourceY, copyWidth, copyHeight);
        OpenGL.glFlush();
    }
}
