/*
 * Declares a match test on a scene object, plus a flagged form.
 */
package unnamed;

public interface TargetFilter {
   boolean matches(SceneObject entity);

   boolean matchesWithFlag(SceneObject entity, int flag);
}
