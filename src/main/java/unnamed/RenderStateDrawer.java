/*
 * Issues draw calls through the inherited shared renderer. The three transform methods pass a
 * matrix on together with the renderer's own view and projection matrices. The four draw methods
 * set texture unit 1's colour and alpha combine operations, restore unit 0 to this drawer's
 * texture, wrap mode, texture matrix and coordinate source through applyDefaultState, and then
 * either draw indexed quads or draw a batch.
 */
package unnamed;

public final class RenderStateDrawer extends AbstractAnimator {
   @Override
   public void render(Matrix4 transform) {
      renderer.applyTransform(transform, renderer.viewMatrix, renderer.projectionMatrix);
   }

   @Override
   public void setMode(int quadCount, boolean flag) {
      // Sets unit 1's colour and alpha ops to MODE_ZERO by index before unit 0 is restored;
      // setFrame does exactly the same. With quadCount 3 the draw passes 12 vertices from 0 and a
      // final count of 6, two per quad.
      renderer.setColorOperation(1, Mode2.MODE_ZERO);
      renderer.setAlphaOperation(1, Mode2.MODE_ZERO);
      this.applyDefaultState();
      renderer.drawIndexed(Kind.TWO, 0, quadCount * 4, 0, quadCount * 2);
   }

   // Resets texture unit 0 to this drawer's texture, combine, wrap and coordinate state.
   void applyDefaultState() {
      renderer.setTextureUnit(0);
      renderer.bindTexture(this.handler);
      renderer.setColorOperation(0, Mode2.MODE_ONE);
      renderer.setAlphaOperation(0, Mode2.MODE_ONE);
      renderer.setTextureWrap(Mode3.FIRST, Mode3.FIRST);
      // Copies this drawer's commands matrix into the renderer's texture transform, so a texture
      // matrix left by an earlier caller does not carry over.
      renderer.getTextureTransform().copyFrom(this.commands);
      renderer.setTextureCoordSource(Phase.EARLY);
   }

   @Override
   public void setFrame(int quadCount, boolean flag) {
      renderer.setColorOperation(1, Mode2.MODE_ZERO);
      renderer.setAlphaOperation(1, Mode2.MODE_ZERO);
      this.applyDefaultState();
      renderer.drawIndexed(Kind.TWO, 0, quadCount * 4, 0, quadCount * 2);
   }

   @Override
   public void processInput(Matrix4 transform) {
      renderer.applyTransform(transform, renderer.viewMatrix, renderer.projectionMatrix);
   }

   /**
    * Sets the same state as applyDefaultState, as do applyAltState, applyLightState and
    * applyFlatState.
    */
   void applyBaseState() {
      renderer.setTextureUnit(0);
      renderer.bindTexture(this.handler);
      renderer.setColorOperation(0, Mode2.MODE_ONE);
      renderer.setAlphaOperation(0, Mode2.MODE_ONE);
      renderer.setTextureWrap(Mode3.FIRST, Mode3.FIRST);
      renderer.getTextureTransform().copyFrom(this.commands);
      renderer.setTextureCoordSource(Phase.EARLY);
   }

   @Override
   public void setEnabled(boolean flag) {
      // Applies this drawer's flags, uses MODE_THREE for unit 1 and calls drawBatch instead of
      // drawing indexed quads; setVisible is the same.
      renderer.applyFlags(this.flags);
      renderer.setColorOperation(1, Mode2.MODE_THREE);
      renderer.setAlphaOperation(1, Mode2.MODE_THREE);
      this.applyDefaultState();
      renderer.drawBatch();
   }

   @Override
   public void setVisible(boolean flag) {
      renderer.applyFlags(this.flags);
      renderer.setColorOperation(1, Mode2.MODE_THREE);
      renderer.setAlphaOperation(1, Mode2.MODE_THREE);
      this.applyDefaultState();
      renderer.drawBatch();
   }

   void applyAltState() {
      renderer.setTextureUnit(0);
      renderer.bindTexture(this.handler);
      renderer.setColorOperation(0, Mode2.MODE_ONE);
      renderer.setAlphaOperation(0, Mode2.MODE_ONE);
      renderer.setTextureWrap(Mode3.FIRST, Mode3.FIRST);
      renderer.getTextureTransform().copyFrom(this.commands);
      renderer.setTextureCoordSource(Phase.EARLY);
   }

   @Override
   public void processOutput(Matrix4 transform) {
      renderer.applyTransform(transform, renderer.viewMatrix, renderer.projectionMatrix);
   }

   void applyLightState() {
      renderer.setTextureUnit(0);
      renderer.bindTexture(this.handler);
      renderer.setColorOperation(0, Mode2.MODE_ONE);
      renderer.setAlphaOperation(0, Mode2.MODE_ONE);
      renderer.setTextureWrap(Mode3.FIRST, Mode3.FIRST);
      renderer.getTextureTransform().copyFrom(this.commands);
      renderer.setTextureCoordSource(Phase.EARLY);
   }

   void applyFlatState() {
      renderer.setTextureUnit(0);
      renderer.bindTexture(this.handler);
      renderer.setColorOperation(0, Mode2.MODE_ONE);
      renderer.setAlphaOperation(0, Mode2.MODE_ONE);
      renderer.setTextureWrap(Mode3.FIRST, Mode3.FIRST);
      renderer.getTextureTransform().copyFrom(this.commands);
      renderer.setTextureCoordSource(Phase.EARLY);
   }

   public RenderStateDrawer(ComponentContext context) {
      super(context);
   }
}
