/*
 * Texture generator whose output holds two bytes per voxel in a width by height by depth buffer.
 * Each allocation method replaces pixels with a new zeroed buffer, fills it by calling generate,
 * and returns it. The shade hooks write the same reduced value into both bytes of the voxel at the
 * given index.
 */
package unnamed;

public class PixelQuantizer extends TextureGenerator {
    PixelQuantizer() {
        super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3.0F);
    }

    byte[] allocPixels(int width, int height, int depth) {
        // The buffer must exist before generate runs, because the shade hooks write into this
        // field.
        this.pixels = new byte[width * height * depth * 2];
        this.generate(width, height, depth);
        return this.pixels;
    }

    byte[] allocBuffer(int width, int height, int depth) {
        this.pixels = new byte[width * height * depth * 2];
        this.generate(width, height, depth);
        return this.pixels;
    }

    @Override
    void shadeRowC(int index, byte value) {
        int offset = index * 2;
        // The byte is read as unsigned, multiplied by three and shifted right by five, so 0..255
        // maps to 0..23; for example, 200 gives 600 >> 5 = 18.
        int level = value & 255;
        this.pixels[offset++] = (byte)(3 * level >> 5);
        this.pixels[offset] = (byte)(3 * level >> 5);
    }

    @Override
    void shadeRowA(int index, byte value) {
        int offset = index * 2;
        int level = value & 255;
        this.pixels[offset++] = (byte)(3 * level >> 5);
        this.pixels[offset] = (byte)(3 * level >> 5);
    }

    @Override
    void shadeRowB(int index, byte value) {
        int offset = index * 2;
        int level = value & 255;
        this.pixels[offset++] = (byte)(3 * level >> 5);
        this.pixels[offset] = (byte)(3 * level >> 5);
    }

    byte[] pixels;
}
