/*
 * Extends Observer with state queries returning booleans, ints and floats, two setters that each
 * take a pair of booleans, and calls that each take a rectangle (x, y, width, height) plus an int
 * or byte array and an offset. The byte-array calls also take a TextureTarget.
 */
package unnamed;

public interface Rasterizer extends Observer {
    boolean isVisible();

    float getAlpha();

    float scaleAlpha(float factor);

    boolean isTransparent();

    boolean isDirty();

    void setClipping(boolean clipX, boolean clipY);

    void drawPixelsArgb(int x, int y, int width, int height, int[] pixels, int offset, int stride);

    float getScaleX(float value);

    /**
     * Takes no stride, unlike drawPixelsArgb and drawArgbRegion; drawPixelsAlt has the same shape.
     */
    void drawPixelsTinted(int x, int y, int width, int height, int[] pixels, int offset);

    float getScaleY(float value);

    void drawArgbRegion(int x, int y, int width, int height, int[] pixels, int offset, int stride);

    boolean isEnabled();

    int getWidth();

    int getHeight();

    int getClipX();

    int getClipY();

    int getDepth();

    float getRotation(float value);

    int getFlags();

    float getOpacity(float value);

    float getSkew(float value);

    /**
     * drawByteRegion, drawByteRegionAlt and drawByteAlt share this parameter list, so callers tell
     * them apart by name alone.
     */
    void drawByteRegion(int x, int y, int width, int height, byte[] pixels, TextureTarget target, int offset, int stride);

    boolean isOpaque();

    float getLineWidth();

    void drawByteRegionAlt(int x, int y, int width, int height, byte[] pixels, TextureTarget target, int offset, int stride);

    float getStrokeScale();

    void drawPixelsAlt(int x, int y, int width, int height, int[] pixels, int offset);

    float getTint();

    float getHue();

    void drawByteAlt(int x, int y, int width, int height, byte[] pixels, TextureTarget target, int offset, int stride);

    float getSaturation();

    boolean isSmooth();

    boolean isLocked();

    float getBrightness();

    void setFlags(boolean flagA, boolean flagB);

    float getContrast(float value);

    float getGamma();

    void setSmooth(boolean smoothA, boolean smoothB);
}
