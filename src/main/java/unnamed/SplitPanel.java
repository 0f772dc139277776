/*
 * Draws a horizontal progress bar from six sprite pieces, which are created from frontSprite using
 * ids held in the WaterStateBase context. loadSprite and its reload variants run the superclass
 * load first and then create each ModelHandle through CollisionMap.create. The readiness checks
 * require the superclass to be ready and the six ids to be available in frontSprite. The frame
 * methods draw the two caps centred vertically, then draw the top and bottom strips between them
 * under clip rectangles. The fill methods work out the inner area and show leftPart over the
 * completed share and middlePart over the rest. The frame and fill methods save the active clip
 * first and restore it at the end.
 */
package unnamed;

public class SplitPanel extends ProgressWidget {
    /**
     * Right cap, drawn at its own size flush with the right edge; its width is left out of the
     * strip and fill spans. Created from state.barHeight.
     */
    ModelHandle rightPart;
    /**
     * Shown over the completed share of the fill area through drawTrack; created from state.x.
     */
    ModelHandle leftPart;
    /**
     * Left cap, drawn at the left edge; its width is leftW in the frame methods and moves the fill
     * area's left edge. Created from state.barWidth.
     */
    ModelHandle centerPart;
    /**
     * Top strip between the caps; its height sets the top clip band and the top of the fill area.
     * Created from state.pad.
     */
    ModelHandle topPart;
    /**
     * Shown over the part of the fill area not yet completed; created from state.y.
     */
    ModelHandle middlePart;
    /**
     * Bottom strip between the caps; its height sets the bottom clip band and the bottom of the
     * fill area. Created from state.scale.
     */
    ModelHandle bottomPart;
    @Override
    void drawIcon(boolean update, int x, int y) {
        // Nothing is drawn and the clip is left untouched when update is false.
        if (update) {
            int[] saved = new int[4];
            SceneBase.activeCache.saveClip(saved);
            // Clips to the whole widget; context width and height are each multiplied by a fixed
            // constant wherever they are used.
            SceneBase.activeCache.setClip(x, y, x + context.width * 1853847071,
                                          y + -1341888033 * context.height);
            int leftW = centerPart.getWidth();
            int leftH = centerPart.getHeight();
            int rightW = rightPart.getWidth();
            int rightH = rightPart.getHeight();
            // Centres the cap vertically: for a widget 20 tall and a cap 12 tall the cap sits 4
            // below y; integer division drops the half, so a cap 11 tall also gives 4.
            centerPart.drawAt(x, y + (-1341888033 * context.height
                                           - leftH) / 2);
            rightPart.drawAt(x + 1853847071 * context.width - rightW,
                                  y + (context.height * -1341888033 - rightH)
                                          / 2);
            // The top strip gets the full widget height, but this clip shows only a band as tall
            // as topPart at the top.
            SceneBase.activeCache.setClip(x, y, x + 1853847071 * context.width, y + topPart.getHeight());
            // Span between the caps: for a widget 100 wide with caps 10 and 8 wide, the strip
            // starts at x + 10 and is 82 wide.
            topPart.setBounds(x + leftW, y, context.width * 1853847071 - leftW - rightW, context.height * -1341888033);
            int bottomH = bottomPart.getHeight();
            // Band as tall as bottomPart along the widget's bottom edge; the strip below is given
            // the same span and full height as the top strip.
            SceneBase.activeCache.setClip(x, y + -1341888033 * context.height - bottomH, x + 1853847071 * context.width, y + -1341888033 * context.height);
            bottomPart.setBounds(x + leftW, y + -1341888033 * context.height - bottomH, context.width * 1853847071 - leftW - rightW, context.height * -1341888033);
            // Restores the clip saved at the start, so later drawing is not held to the last band.
            SceneBase.activeCache.setClip(saved[0], saved[1],
                                          saved[2], saved[3]);
        }
    }

    @Override
    public boolean isReady(int dummy) {
        try {
            // The superclass check comes first; the six ids are then checked in order x, y,
            // barWidth, barHeight, pad, scale, and the first id not ready returns false.
            if (!super.isReady(601095213)) {
                return false;
            }
            WaterStateBase state = (WaterStateBase) context;
            if (!frontSprite.isFileReady(-1690439405 * state.x, 1223024005)) {
                return false;
            }
            if (!frontSprite.isFileReady(-444600215 * state.y, 919590835)) {
                return false;
            }
            if (!frontSprite.isFileReady(state.barWidth * 1457094871, 1560258865)) {
                return false;
            }
            if (!frontSprite.isFileReady(547081799 * state.barHeight, 1761933402)) {
                return false;
            }
            if (!frontSprite.isFileReady(872804871 * state.pad, 791178280)) {
                return false;
            }
            if (!frontSprite.isFileReady(state.scale * 1939483177, 971754000)) {
                return false;
            }
            return true;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder().append("aew.h(").append(')').toString());
        }
    }

    @Override
    void drawFrame(boolean update, int x, int y, int i) {
        try {
            // Same layout as drawIcon, with a RuntimeException rethrown wrapped with a method tag.
            if (update) {
                int[] saved = new int[4];
                SceneBase.activeCache.saveClip(saved);
                SceneBase.activeCache.setClip(x, y, x + context.width * 1853847071, y + -1341888033 * context.height);
                int leftW = centerPart.getWidth();
                int leftH = centerPart.getHeight();
                int rightW = rightPart.getWidth();
                int rightH = rightPart.getHeight();
                centerPart.drawAt(x, y + (-1341888033 * context.height - leftH) / 2);
                rightPart.drawAt(x + 1853847071 * context.width - rightW, y + (context.height * -1341888033 - rightH) / 2);
                SceneBase.activeCache.setClip(x, y, x  + 1853847071 * context.width, y + topPart.getHeight());
                topPart.setBounds(x + leftW, y, context.width * 1853847071 - leftW - rightW, context.height * -1341888033);
                int bottomH = bottomPart.getHeight();
                SceneBase.activeCache.setClip(x, y + -1341888033 * context.height - bottomH, x + 1853847071 * context.width, y + -1341888033 * context.height);
                bottomPart.setBounds(x + leftW, y + -1341888033 * context.height - bottomH, context.width * 1853847071 - leftW - rightW, context.height * -1341888033);
                SceneBase.activeCache.setClip(saved[0], saved[1], saved[2], saved[3]);
            }
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder()
                    .append("aew.d(").append(')').toString());
        }
    }

    @Override
    void drawOutline(boolean update, int x, int y, byte dummy) {
        try {
            // Despite their names, these four values are the fill area's inner left, right, top
            // and bottom edges, inside the caps and strips.
            int icon_width = x + centerPart.getWidth();
            int bar_width = x + 1853847071 * context.width - rightPart.getWidth();
            int icon_height = y + topPart.getHeight();
            int bar_height = y + -1341888033 * context.height
                             - bottomPart.getHeight();
            int wi = bar_width - icon_width;
            int he = bar_height - icon_height;
            // Multiplying before dividing keeps precision: with wi of 82 and a progress value of
            // 2500, the width is 2500 * 82 / 10000 = 20, the 0.5 being dropped; 10000 fills all of
            // wi.
            int progress_width = calcProgressPercent((byte) -91) * wi / 10000;
            int[] saved = new int[4];
            SceneBase.activeCache.saveClip(saved);
            // The first clip covers only the completed span, so leftPart shows only there; the
            // second clip covers the rest, where middlePart shows.
            SceneBase.activeCache.setClip(icon_width, icon_height,
                                          icon_width + progress_width,
                                          bar_height);
            drawTrack(icon_width, icon_height, wi, he, 2032678778);
            SceneBase.activeCache.setClip(icon_width + progress_width,
                                          icon_height, bar_width, bar_height);
            middlePart.setBounds(icon_width, icon_height, wi, he);
            SceneBase.activeCache.setClip(saved[0], saved[1], saved[2],
                                          saved[3]);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder()
                    .append("aew.q(").append(')').toString());
        }
    }

    void drawTrack(int x, int y, int width, int height,
                          int progress) {
        try {
            leftPart.setBounds(x, y, width, height);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder()
                    .append("aew.z(").append(')').toString());
        }
    }

    SplitPanel(FileStore2 indexStore, FileStore2 dataStore, WaterStateBase state) {
        // Passes both stores and the context to the superclass; the six pieces are assigned by
        // loadSprite and its reload variants.
        super(indexStore, dataStore, state);
        try {
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder()
                    .append("aew.<init>(").append(')').toString());
        }
    }

    @Override
    public boolean isSpritesReady() {
        // Same checks as isReady, without the exception wrapping.
        if (!super.isReady(601095213)) {
            return false;
        }
        WaterStateBase state = (WaterStateBase) context;
        if (!frontSprite.isFileReady(-1690439405 * state.x, 1457547943)) {
            return false;
        }
        if (!frontSprite.isFileReady(-444600215 * state.y, 1105364475)) {
            return false;
        }
        if (!frontSprite.isFileReady(state.barWidth * 1457094871, 1449442421)) {
            return false;
        }
        if (!frontSprite.isFileReady(547081799 * state.barHeight, 1172222232)) {
            return false;
        }
        if (!frontSprite.isFileReady(872804871 * state.pad, 1491640009)) {
            return false;
        }
        if (!frontSprite.isFileReady(state.scale * 1939483177, 1053038288)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isAssetsReady() {
        // Same checks as isReady, without the exception wrapping.
        if (!super.isReady(601095213)) {
            return false;
        }
        WaterStateBase state = (WaterStateBase) context;
        if (!frontSprite.isFileReady(-1690439405 * state.x, 1668546436)) {
            return false;
        }
        if (!frontSprite.isFileReady(-444600215 * state.y, 1951144395)) {
            return false;
        }
        if (!frontSprite.isFileReady(state.barWidth * 1457094871, 1799837535)) {
            return false;
        }
        if (!frontSprite.isFileReady(547081799 * state.barHeight, 1209318981)) {
            return false;
        }
        if (!frontSprite.isFileReady(872804871 * state.pad, 2039233875)) {
            return false;
        }
        if (!frontSprite.isFileReady(state.scale * 1939483177, 2117376526)) {
            return false;
        }
        return true;
    }

    @Override
    void layoutY(boolean update, int x, int y) {
        // Same layout as drawIcon.
        if (update) {
            int[] saved = new int[4];
            SceneBase.activeCache.saveClip(saved);
            SceneBase.activeCache.setClip(x, y, x + context.width * 1853847071,
                                          y + -1341888033 * context.height);
            int leftW = centerPart.getWidth();
            int leftH = centerPart.getHeight();
            int rightW = rightPart.getWidth();
            int rightH = rightPart.getHeight();
            centerPart.drawAt(x, y + (-1341888033 * context.height
                                           - leftH) / 2);
            rightPart.drawAt(x + 1853847071 * context.width - rightW,
                                  y + (context.height * -1341888033 - rightH)
                                          / 2);
            SceneBase.activeCache.setClip(x, y, x + 1853847071 * context.width, y + topPart.getHeight());
            topPart.setBounds(x + leftW, y, context.width * 1853847071 - leftW - rightW, context.height * -1341888033);
            int bottomH = bottomPart.getHeight();
            SceneBase.activeCache.setClip(x, y + -1341888033 * context.height - bottomH, x + 1853847071 * context.width, y + -1341888033 * context.height);
            bottomPart.setBounds(x + leftW, y + -1341888033 * context.height - bottomH, context.width * 1853847071 - leftW - rightW, context.height * -1341888033);
            SceneBase.activeCache.setClip(saved[0], saved[1],
                                          saved[2], saved[3]);
        }
    }

    @Override
    public void reloadSpriteSecond() {
        // Same piece creation as loadSprite, without the exception wrapping.
        super.loadSprite(-1794811000);
        WaterStateBase state = (WaterStateBase) context;
        leftPart = CollisionMap.create(frontSprite, -1690439405 * state.x,
                                     1720390634);
        middlePart = CollisionMap.create(frontSprite, -444600215 * state.y,
                                       1214894565);
        centerPart = CollisionMap.create(frontSprite, 1457094871 * state.barWidth,
                                       1774352106);
        rightPart = CollisionMap.create(frontSprite, 547081799 * state.barHeight,
                                      1959351117);
        topPart = CollisionMap.create(frontSprite, 872804871 * state.pad,
                                    1623620913);
        bottomPart = CollisionMap.create(frontSprite, 1939483177 * state.scale,
                                       783384286);
    }

    @Override
    public void reloadSpriteThird() {
        // Same piece creation as loadSprite, without the exception wrapping.
        super.loadSprite(896058557);
        WaterStateBase state = (WaterStateBase) context;
        leftPart = CollisionMap.create(frontSprite, -1690439405 * state.x,
                                     1221093990);
        middlePart = CollisionMap.create(frontSprite, -444600215 * state.y,
                                       1736311368);
        centerPart = CollisionMap.create(frontSprite, 1457094871 * state.barWidth,
                                       799508473);
        rightPart = CollisionMap.create(frontSprite, 547081799 * state.barHeight,
                                      1280390163);
        topPart = CollisionMap.create(frontSprite, 872804871 * state.pad,
                                    1619905431);
        bottomPart = CollisionMap.create(frontSprite, 1939483177 * state.scale,
                                       1203967238);
    }

    @Override
    public void reloadSprite() {
        // Same piece creation as loadSprite, without the exception wrapping.
        super.loadSprite(57539131);
        WaterStateBase state = (WaterStateBase) context;
        leftPart = CollisionMap.create(frontSprite, -1690439405 * state.x,
                                     2116393875);
        middlePart = CollisionMap.create(frontSprite, -444600215 * state.y,
                                       2020484548);
        centerPart = CollisionMap.create(frontSprite, 1457094871 * state.barWidth,
                                       669454859);
        rightPart = CollisionMap.create(frontSprite, 547081799 * state.barHeight,
                                      665136452);
        topPart = CollisionMap.create(frontSprite, 872804871 * state.pad,
                                    2102782428);
        bottomPart = CollisionMap.create(frontSprite, 1939483177 * state.scale,
                                       1587477228);
    }

    @Override
    void layoutX(boolean update, int x, int y) {
        // Same layout as drawIcon.
        if (update) {
            int[] saved = new int[4];
            SceneBase.activeCache.saveClip(saved);
            SceneBase.activeCache.setClip(x, y, x + context.width * 1853847071,
                                          y + -1341888033 * context.height);
            int leftW = centerPart.getWidth();
            int leftH = centerPart.getHeight();
            int rightW = rightPart.getWidth();
            int rightH = rightPart.getHeight();
            centerPart.drawAt(x, y + (-1341888033 * context.height
                                           - leftH) / 2);
            rightPart.drawAt(x + 1853847071 * context.width - rightW,
                                  y + (context.height * -1341888033 - rightH)
                                          / 2);
            SceneBase.activeCache.setClip(x, y, x + 1853847071 * context.width, y + topPart.getHeight());
            topPart.setBounds(x + leftW, y, context.width * 1853847071 - leftW - rightW, context.height * -1341888033);
            int bottomH = bottomPart.getHeight();
            SceneBase.activeCache.setClip(x, y + -1341888033 * context.height - bottomH, x + 1853847071 * context.width, y + -1341888033 * context.height);
            bottomPart.setBounds(x + leftW, y + -1341888033 * context.height - bottomH, context.width * 1853847071 - leftW - rightW, context.height * -1341888033);
            SceneBase.activeCache.setClip(saved[0], saved[1],
                                          saved[2], saved[3]);
        }
    }

    @Override
    public void loadSprite(int dummy) {
        try {
            // The superclass load runs before any piece is created from frontSprite.
            super.loadSprite(-2120063828);
            WaterStateBase state = (WaterStateBase) context;
            // Each piece id is a context field multiplied by a fixed constant, the same products
            // the readiness checks test.
            leftPart = CollisionMap.create(frontSprite,
                                         -1690439405 * state.x, 1413264855);
            middlePart = CollisionMap.create(frontSprite,
                                           -444600215 * state.y,
                                           1579792102);
            centerPart = CollisionMap.create(frontSprite, 1457094871 * state.barWidth, 1805009282);
            rightPart = CollisionMap.create(frontSprite, 547081799 * state.barHeight, 568691140);
            topPart = CollisionMap.create(frontSprite, 872804871 * state.pad, 670364452);
            bottomPart = CollisionMap.create(frontSprite, 1939483177 * state.scale, 1872444507);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder().append("aew.v(").append(')').toString());
        }
    }

    @Override
    public boolean isAllReady() {
        // Same checks as isReady, without the exception wrapping.
        if (!super.isReady(601095213)) {
            return false;
        }
        WaterStateBase state = (WaterStateBase) context;
        if (!frontSprite.isFileReady(-1690439405 * state.x, 1462230868)) {
            return false;
        }
        if (!frontSprite.isFileReady(-444600215 * state.y, 1691638697)) {
            return false;
        }
        if (!frontSprite.isFileReady(state.barWidth * 1457094871, 1198040285)) {
            return false;
        }
        if (!frontSprite.isFileReady(547081799 * state.barHeight, 2086113691)) {
            return false;
        }
        if (!frontSprite.isFileReady(872804871 * state.pad, 1730318694)) {
            return false;
        }
        if (!frontSprite.isFileReady(state.scale * 1939483177, 1434934098)) {
            return false;
        }
        return true;
    }

    @Override
    void drawFill(boolean update, int x, int y) {
        // Same fill layout as drawOutline; when the caps and strips are larger than the widget, wi
        // or hi turns negative, and progress_width does too.
        int icon_width = x + centerPart.getWidth();
        int bar_width = x + 1853847071 * context.width - rightPart.getWidth();
        int icon_height = y + topPart.getHeight();
        int bar_height = y + -1341888033 * context.height
                         - bottomPart.getHeight();
        int wi = bar_width - icon_width;
        int hi = bar_height - icon_height;
        int progress_width = calcProgressPercent((byte) -11) * wi / 10000;
        int[] saved = new int[4];
        SceneBase.activeCache.saveClip(saved);
        SceneBase.activeCache.setClip(icon_width, icon_height, icon_width + progress_width, bar_height);
        drawTrack(icon_width, icon_height, wi, hi, -724109620);
        SceneBase.activeCache.setClip(icon_width + progress_width,
                                      icon_height, bar_width, bar_height);
        middlePart.setBounds(icon_width, icon_height, wi, hi);
        SceneBase.activeCache.setClip(saved[0], saved[1], saved[2], saved[3]);
    }

    void drawTrackRect(int x, int y, int width, int height) {
        // Same as drawTrack, without the exception wrapping.
        leftPart.setBounds(x, y, width, height);
    }
}
