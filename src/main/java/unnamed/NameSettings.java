package unnamed;

public class NameSettings {
	/** Archive group of the name icon sprites, stored times -935069813 (read back with 1032091683). */
	static int nameIcons;

	/** Sprite id set by a script, stored times -1589599575 (read back with 1468998041). */
	static int nameSpriteId;
}
