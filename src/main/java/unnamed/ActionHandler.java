/*
 * Extends Handler without adding any members, giving handlers a narrower named type.
 */
package unnamed;

public interface ActionHandler extends Handler {
}
