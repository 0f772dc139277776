package unnamed;

/**
 * The settings Runtime.updateLoading and updateLoadingAlt take and hand on to applyLighting.
 */
public class DefaultSettings {
}
