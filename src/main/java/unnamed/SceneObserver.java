/*
 * Subtype of Observer that adds no methods of its own.
 */
package unnamed;

public interface SceneObserver extends Observer {
}
