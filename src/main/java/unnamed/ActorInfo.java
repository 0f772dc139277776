package unnamed;

/**
 * A placed world-map element: which element definition it shows (objectId), where it stands on
 * the map (worldX, worldY, from the region's base; plane), where it was last drawn on screen
 * (screenX, screenY) and whether it is highlighted. Int fields are kept multiplied; objectId is
 * read through 1695489401, worldX through 1997127321, worldY through 372616041, plane through
 * -727582575, screenX through 1148298969 and screenY through 1279118215.
 */
public class ActorInfo extends AbstractEngine {
	int objectId;
	int worldX;
	int worldY;
	int plane;
	int screenX;
	int screenY;
	boolean highlight;
}
