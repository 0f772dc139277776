/*
 * Texture generator producing two bytes per voxel. The four buffer methods each replace pixels
 * with a width by height by depth by two buffer, fill it by calling generate, and return it. The
 * four shade hooks compute one brightened value and write it into both bytes of the voxel at the
 * given index.
 */
package unnamed;

public class ScanlineDoubler extends TextureGenerator {
    ScanlineDoubler() {
        super(12, 5, 16, 2, 2, 0.45F);
    }

    byte[] generateBuffer(int width, int height, int depth) {
        // The size is an int product of the three dimensions times two; zero in any dimension
        // gives an empty buffer.
        this.pixels = new byte[width * height * depth * 2];
        this.generate(width, height, depth);
        return this.pixels;
    }

    byte[] generateMip(int width, int height, int depth) {
        this.pixels = new byte[width * height * depth * 2];
        this.generate(width, height, depth);
        return this.pixels;
    }

    byte[] generateLayer(int width, int height, int depth) {
        this.pixels = new byte[width * height * depth * 2];
        this.generate(width, height, depth);
        return this.pixels;
    }

    byte[] generateTile(int width, int height, int depth) {
        this.pixels = new byte[width * height * depth * 2];
        this.generate(width, height, depth);
        return this.pixels;
    }

    @Override
    void shadeRowA(int index, byte value) {
        int offset = index * 2;
        // The unsigned value is halved and added to 127, so inputs 0..255 give 127..254. For
        // example, 100 gives 127 + 50 = 177, stored as the signed byte -79.
        byte shade = (byte)(127 + ((value & 255) >> 1));
        this.pixels[offset++] = shade;
        this.pixels[offset] = shade;
    }

    @Override
    void shadeRowB(int index, byte value) {
        int offset = index * 2;
        byte shade = (byte)(127 + ((value & 255) >> 1));
        this.pixels[offset++] = shade;
        this.pixels[offset] = shade;
    }

    @Override
    void shadeRowC(int index, byte value) {
        int offset = index * 2;
        byte shade = (byte)(127 + ((value & 255) >> 1));
        this.pixels[offset++] = shade;
        this.pixels[offset] = shade;
    }

    @Override
    void shadeRowD(int index, byte value) {
        int offset = index * 2;
        byte shade = (byte)(127 + ((value & 255) >> 1));
        this.pixels[offset++] = shade;
        this.pixels[offset] = shade;
    }

    byte[] pixels;
}
