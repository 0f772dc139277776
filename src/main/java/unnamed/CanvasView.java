/*
 * Shows one image scaled to fit the game canvas while keeping its aspect ratio, and loads it from
 * a file store once the store reports the file ready. The file id comes from context.flags: each
 * readiness method asks owner.isFileReady about that id, and loadSprite and the reload methods
 * replace canvas with what CollisionMap.create returns for the same id. renderBar, drawProgress,
 * drawProgressOverlay and drawHighlight share one fitting calculation and draw only when their
 * flag is true. runCopyBytes is a separate static script handler that works on a ScriptState's int
 * stack.
 */
package unnamed;

public class CanvasView implements Renderable {
    /**
     * Supplies the file id: flags, multiplied by a fixed constant, is passed to every readiness
     * check and every load.
     */
    final ScriptHandler2 context;
    final FileStore2 owner;
    /**
     * The image every draw method uses. The constructor leaves it null, so calling a draw method
     * with true before loadSprite or a reload method has run throws NullPointerException.
     */
    ModelHandle canvas;

    @Override
    public boolean isSpritesReady() {
        // isSpritesReady, isReady, isAssetsReady and isAllReady all perform this same readiness
        // check.
        return this.owner.isFileReady(1120320593 * this.context.flags, 1587949369);
    }

    @Override
    public void reloadSprite() {
        this.canvas = CollisionMap.create(this.owner, this.context.flags * 1120320593, 1277629225);
    }

    @Override
    public void renderBar(boolean resize, byte unused) {
        try {
            if (resize) {
                // The target area is the larger of LoaderState.baseOffset and client.canvasWidth
                // across, and the larger of ScriptOpcodes.sessionCount and client.canvasHeight
                // down, each taken after its fixed multiplier.
                int width = -317090421 * LoaderState.baseOffset > client.canvasWidth * 1635790773 ? LoaderState.baseOffset * -317090421 : 1635790773 * client.canvasWidth;
                int height = ScriptOpcodes.sessionCount * -1727786011 > -131305503 * client.canvasHeight ? -1727786011 * ScriptOpcodes.sessionCount : -131305503 * client.canvasHeight;
                int imageWidth = this.canvas.getWidth();
                int imageHeight = this.canvas.getHeight();
                int x = 0;
                int drawWidth = width;
                // First fill the full width, derive the height from the image ratio and centre
                // vertically. For example, a 400x200 image in an 800x600 area gives drawHeight
                // 800*200/400 = 400 and y = (600-400)/2 = 100. The image width must be non-zero or
                // the integer division throws ArithmeticException.
                int drawHeight = width * imageHeight / imageWidth;
                int y = (height - drawHeight) / 2;
                // If the full-width fit is too tall, fit the height instead and centre
                // horizontally. For example, a 200x400 image in 800x600 gives 1600 > 600, so
                // drawHeight becomes 600, drawWidth 600*200/400 = 300 and x = (800-300)/2 = 250.
                if (drawHeight > height) {
                    y = 0;
                    drawHeight = height;
                    drawWidth = height * imageWidth / imageHeight;
                    x = (width - drawWidth) / 2;
                }

                this.canvas.drawStretched(x, y, drawWidth, drawHeight);
            }

        } catch (RuntimeException e) {
            // A RuntimeException is replaced by what SegmentState.wrapException returns for it
            // with the label "ic.t()", and that result is thrown.
            throw SegmentState.wrapException(e, "ic.t(" + ')');
        }
    }

    @Override
    public boolean isReady(int unused) {
        try {
            // Same readiness check as isSpritesReady, but any RuntimeException is rethrown through
            // SegmentState.wrapException.
            return this.owner.isFileReady(1120320593 * this.context.flags, 1634112763);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ic.h(" + ')');
        }
    }

    CanvasView(FileStore2 owner, ScriptHandler2 context) {
        try {
            this.owner = owner;
            this.context = context;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ic.<init>(" + ')');
        }
    }

    @Override
    public void drawProgress(boolean resize) {
        if (resize) {
            // Same fitting as renderBar, without the exception wrapping.
            int width = -317090421 * LoaderState.baseOffset > client.canvasWidth * 1635790773 ? LoaderState.baseOffset * -317090421 : 1635790773 * client.canvasWidth;
            int height = ScriptOpcodes.sessionCount * -1727786011 > -131305503 * client.canvasHeight ? -1727786011 * ScriptOpcodes.sessionCount : -131305503 * client.canvasHeight;
            int imageWidth = this.canvas.getWidth();
            int imageHeight = this.canvas.getHeight();
            int x = 0;
            int drawWidth = width;
            int drawHeight = width * imageHeight / imageWidth;
            int y = (height - drawHeight) / 2;
            if (drawHeight > height) {
                y = 0;
                drawHeight = height;
                drawWidth = height * imageWidth / imageHeight;
                x = (width - drawWidth) / 2;
            }

            this.canvas.drawStretched(x, y, drawWidth, drawHeight);
        }

    }

    @Override
    public void loadSprite(int unused) {
        try {
            // Replaces any previous image. This is the variant of reloadSprite, reloadSpriteSecond
            // and reloadSpriteThird that wraps exceptions; they differ only in the constant
            // passed.
            this.canvas = CollisionMap.create(this.owner, this.context.flags * 1120320593, 1556860249);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ic.v(" + ')');
        }
    }

    @Override
    public boolean isAssetsReady() {
        return this.owner.isFileReady(this.context.flags * 1120320593, 1823439278);
    }

    @Override
    public void drawProgressOverlay(boolean resize) {
        if (resize) {
            // Same fitting as renderBar.
            int width = -317090421 * LoaderState.baseOffset > client.canvasWidth * 1635790773 ? LoaderState.baseOffset * -317090421 : 1635790773 * client.canvasWidth;
            int height = ScriptOpcodes.sessionCount * -1727786011 > -131305503 * client.canvasHeight ? -1727786011 * ScriptOpcodes.sessionCount : -131305503 * client.canvasHeight;
            int imageWidth = this.canvas.getWidth();
            int imageHeight = this.canvas.getHeight();
            int x = 0;
            int drawWidth = width;
            int drawHeight = width * imageHeight / imageWidth;
            int y = (height - drawHeight) / 2;
            if (drawHeight > height) {
                y = 0;
                drawHeight = height;
                drawWidth = height * imageWidth / imageHeight;
                x = (width - drawWidth) / 2;
            }

            this.canvas.drawStretched(x, y, drawWidth, drawHeight);
        }

    }

    @Override
    public boolean isAllReady() {
        return this.owner.isFileReady(this.context.flags * 1120320593, 1140165367);
    }

    @Override
    public void drawHighlight(boolean resize) {
        if (resize) {
            // Same fitting as renderBar.
            int width = -317090421 * LoaderState.baseOffset > client.canvasWidth * 1635790773 ? LoaderState.baseOffset * -317090421 : 1635790773 * client.canvasWidth;
            int height = ScriptOpcodes.sessionCount * -1727786011 > -131305503 * client.canvasHeight ? -1727786011 * ScriptOpcodes.sessionCount : -131305503 * client.canvasHeight;
            int imageWidth = this.canvas.getWidth();
            int imageHeight = this.canvas.getHeight();
            int x = 0;
            int drawWidth = width;
            int drawHeight = width * imageHeight / imageWidth;
            int y = (height - drawHeight) / 2;
            if (drawHeight > height) {
                y = 0;
                drawHeight = height;
                drawWidth = height * imageWidth / imageHeight;
                x = (width - drawWidth) / 2;
            }

            this.canvas.drawStretched(x, y, drawWidth, drawHeight);
        }

    }

    @Override
    public void reloadSpriteSecond() {
        this.canvas = CollisionMap.create(this.owner, this.context.flags * 1120320593, 749817704);
    }

    @Override
    public void reloadSpriteThird() {
        this.canvas = CollisionMap.create(this.owner, this.context.flags * 1120320593, 521534158);
    }

    /**
     * Pops one int, passes it to ValueUnpacker.unpack, and hands ArrayUtil.copy the result from
     * offset 0, the int stack as destination, the popped slot as start and a length of 3.
     */
    static final void runCopyBytes(ScriptState state, int unused) {
        try {
            ArrayUtil.copy(ValueUnpacker.unpack(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], 598333509), 0, state.intStack, state.intStackSize * 2086400589, 3);
            // Grows the stack size after the copy so the copied values count as pushed, with the
            // popped slot reused as the first of them.
            state.intStackSize += 652198799;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ic.aqg(" + ')');
        }
    }
}
