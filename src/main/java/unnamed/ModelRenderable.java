/*
 * Adds setters for layer, material and flags to Clickable and Sprite.
 */
package unnamed;

public interface ModelRenderable extends Clickable, Sprite {
	void setLayer(int layer);

	void setMaterial(int material);

	void setFlags(int flags);
}
