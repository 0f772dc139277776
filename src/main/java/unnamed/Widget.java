package unnamed;

/**
 * The ground item a sub-interface is opened on (OPEN_SUB_INTERFACE_OBJ): the tile it lies on and
 * the item id. ObjectActionTask runs its scripts on the pile that shows the tile's items.
 */
public class Widget {
	final Tile anchor;
	final int objectId;

	Widget(Tile anchor, int objectId) {
		this.anchor = anchor;
		this.objectId = objectId;
	}

	/**
	 * The item pile on the anchor tile while the item still lies there (client.groundItems, keyed as
	 * SceneTileLoader.updateTileObjects keys it); null when the tile is outside the scene, the item
	 * is gone or no pile is drawn.
	 */
	SpriteEntity getSprite(int guard) {
		int plane = this.anchor.plane * 87860745;
		int worldX = this.anchor.x * -223336775;
		int worldY = this.anchor.y * 2078507111;
		Tile origin = client.scene.getBaseTile(guard);
		int x = worldX - origin.x * -223336775;
		int y = worldY - origin.y * 2078507111;
		if (x < 0 || y < 0 || x >= client.scene.getSizeX((byte) 0) || y >= client.scene.getHeight((byte) 0)) {
			return null;
		}
		SceneData scene = client.scene.getScene(guard);
		if (null == scene) {
			return null;
		}
		MinimapRenderer entry = (MinimapRenderer) client.groundItems.findNode(plane << 28 | worldY << 14 | worldX);
		if (null == entry) {
			return null;
		}
		for (IndexedSlot slot = (IndexedSlot) entry.drawBuffer.first(guard); null != slot; slot = (IndexedSlot) entry.drawBuffer.next(guard)) {
			if (slot.index * -46081529 == this.objectId) {
				return (SpriteEntity) scene.itemPiles[plane][x][y];
			}
		}
		return null;
	}
}
