package unnamed;

/**
 * The client-wide accessor of the variables of domain GROUP_SEVEN (ImageSprite.source's table), which
 * OpacitySource hands to every script run. The loading steps make it right after that table. (Domain
 * GROUP_SIX, BlendTier.source's table, is the NPC's: the NPC update decodes an NPC's variables with it.)
 */
public class ConfigHolder {

	static ValueAccessor defaultValue;
}
