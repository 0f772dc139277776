package unnamed;

public class ClientVars {
	/** A definition's id, stored times the inverse of -134681555 (WorldSelector.findDefinition). */
	int id;

	/**
	 * The plane the local player stands on, stored times -680244769 (read back with 1613935135).
	 */
	static int plane;

	/** client.viewZoom, viewScaleMin and viewScaleMax as they were before a temporary view change, copied as stored. */
	static short savedViewScale;
	static int savedViewScaleMin;
	static int savedViewScaleMax;
}
