package unnamed;

/**
 * The client-wide accessor of the variables of domain GROUP_SIX (BlendTier.source's table), which
 * OpacitySource hands to every script run. The loading steps make it right after that table.
 */
public class ConfigHolder {

	static ValueAccessor defaultValue;
}
