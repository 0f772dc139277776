/*
 * Supplies a component's default, raw and checked values. Each returns -1 when the component's
 * handler is Handlers.NONE, and otherwise asks the handler for an id, passing a different byte
 * argument in each method.
 */
package unnamed;

final class FallbackValueNode extends ActionType {
   public static byte flag;

   @Override
   Object fetchDefault(BaseComponent component) {
      return component.handler == Handlers.NONE ? -1 : component.handler.getId((byte)36);
   }

   FallbackValueNode(Build build, int id, boolean firstOption, boolean secondOption) {
      super(build, id, firstOption, secondOption, null);
   }

   @Override
   Object fetchRaw(BaseComponent component) {
      return component.handler == Handlers.NONE ? -1 : component.handler.getId((byte)29);
   }

   @Override
   Object fetchValue(BaseComponent component, int guard) {
      try {
         return component.handler == Handlers.NONE ? -1 : component.handler.getId((byte)68);
      } catch (RuntimeException ex) {
         // Any runtime failure is rethrown wrapped, tagged with this method's label.
         throw SegmentState.wrapException(ex, "afy.e(" + ')');
      }
   }
}
