package unnamed;

/**
 * Predicate over scene entities; the second form also receives an int flag.
 */
public interface TargetFilter {
   boolean matches(SceneEntity entity);

   boolean matchesWithFlag(SceneEntity entity, int flag);
}
