/*
 * Extends Rasterizer with five lookups, each mapping an int index to a Clickable.
 */
package unnamed;

public interface ShadedRasterizer extends Rasterizer {
   Clickable getSpriteA(int index);

   Clickable getSpriteB(int index);

   Clickable getSpriteC(int index);

   Clickable getSpriteD(int index);

   Clickable getSpriteE(int index);
}
