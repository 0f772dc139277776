/*
 * Image sprite that turns a little on every paint. Each of its three paint methods adds spinSpeed
 * to angle and brings it back into the 0 to 360 range. It then rotates the Graphics2D about the
 * image centre, offset by the screen's placement and this sprite's own offsets, draws the image at
 * that placed position, and restores the screen's transform. Because angle advances inside
 * painting, the spin rate follows how often the sprite is painted.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

public class RotatingSprite extends ImageSprite {


    RotatingSprite(LoadingScreen screen, Image img, int width, int height, float speed) {
        super(screen, img, width, height);

        try {
            this.screen = screen;
            this.spinSpeed = speed;
            // Starting at minus the speed means the first paint's increment brings angle to
            // exactly zero, so the image first appears unrotated.
            this.angle = -this.spinSpeed;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "alg.<init>(" + ')');
        }
    }

    @Override
    void paintContent(Graphics g) {
        this.angle += this.spinSpeed;
        // Adding 360 before the modulo matters because Java's % keeps the sign of the dividend;
        // for example, angle -5 becomes 355 rather than staying -5. This holds while the speed's
        // magnitude stays under one full turn.
        if (this.angle < 0.0F) {
            this.angle += 360.0F;
        }

        this.angle %= 360.0F;
        double radians = Math.toRadians((double)this.angle);
        int imageWidth = this.image.getWidth(null);
        int imageHeight = this.image.getHeight(null);
        Graphics2D g2d = (Graphics2D)g;
        // spin around the centre of the image
        g2d.rotate(radians, (double)(imageWidth / 2 + this.screen.horizontalOffsetSafe(imageWidth, (byte) 9) + this.xOffset * -949592729), (double)(imageHeight / 2 + this.screen.verticalOffset(imageHeight, -1842415203) + -1994002549 * this.yOffset));
        // The translation repeats the offsets used in the pivot, which keeps the pivot at the
        // image centre after placement. For example, with width 100, a screen offset of 20 and
        // zero sprite offset, the pivot x is 70 and drawing starts at x 20.
        g2d.translate(this.screen.horizontalOffsetSafe(imageWidth, (byte) 44) + this.xOffset * -949592729, this.screen.verticalOffset(imageHeight, -1754205375) + -1994002549 * this.yOffset);
        g2d.drawImage(this.image, null, null);
        // Restoring the screen's transform, rather than undoing the rotate and translate step by
        // step, stops the rotation from piling up on later painting with the same Graphics.
        g2d.setTransform(this.screen.transform);
    }

    @Override
    void paintLayer(Graphics g, int dummy) {
        try {
            this.angle += this.spinSpeed;
            if(this.angle < 0.0F) {
                this.angle += 360.0F;
            }

            this.angle %= 360.0F;
            double radians = Math.toRadians((double)this.angle);
            int imageWidth = this.image.getWidth(null);
            int imageHeight = this.image.getHeight(null);
            Graphics2D g2d = (Graphics2D)g;
            g2d.rotate(radians, (double)(imageWidth / 2 + this.screen.horizontalOffsetSafe(imageWidth, (byte) 56) + this.xOffset * -949592729), (double)(imageHeight / 2 + this.screen.verticalOffset(imageHeight, -304232929) + -1994002549 * this.yOffset));
            g2d.translate(this.screen.horizontalOffsetSafe(imageWidth, (byte) 120) + this.xOffset * -949592729, this.screen.verticalOffset(imageHeight, 182874512) + -1994002549 * this.yOffset);
            g2d.drawImage(this.image, null, null);
            g2d.setTransform(this.screen.transform);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "alg.v(" + ')');
        }
    }

    @Override
    void paintOverlay(Graphics g) {
        this.angle += this.spinSpeed;
        if(this.angle < 0.0F) {
            this.angle += 360.0F;
        }

        this.angle %= 360.0F;
        double radians = Math.toRadians((double)this.angle);
        int imageWidth = this.image.getWidth(null);
        int imageHeight = this.image.getHeight(null);
        Graphics2D g2d = (Graphics2D)g;
        g2d.rotate(radians, (double)(imageWidth / 2 + this.screen.horizontalOffsetSafe(imageWidth, (byte) 91) + this.xOffset * -949592729), (double)(imageHeight / 2 + this.screen.verticalOffset(imageHeight, -466247247) + -1994002549 * this.yOffset));
        g2d.translate(this.screen.horizontalOffsetSafe(imageWidth, (byte) 27) + this.xOffset * -949592729, this.screen.verticalOffset(imageHeight, -2063132918) + -1994002549 * this.yOffset);
        g2d.drawImage(this.image, null, null);
        g2d.setTransform(this.screen.transform);
    }

    /**
     * Kept in degrees and converted to radians only at draw time.
     */
    float angle;
    float spinSpeed;
    final LoadingScreen screen;
    static boolean loaded;
}
