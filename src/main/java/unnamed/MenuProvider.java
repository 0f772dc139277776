/*
 * Adds no members of its own to Observer.
 */
package unnamed;

public interface MenuProvider extends Observer {
}
