package unnamed;

public class AnimTable {
	/**
	 * Recolour targets of the player kit, by body slot, colour index and chosen colour. Set from
	 * the loaded defaults; the model builders read it when they recolour a kit part.
	 */
	public static short[][][] recolorTargets;
}
