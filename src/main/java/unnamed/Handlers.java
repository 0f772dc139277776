package unnamed;

/**
 * The handler a variable definition without a value type has (BaseComponent.handler is left
 * unset, as BaseComponent.isLinked tests it): no type at all.
 */
public class Handlers {
	static final HandlerType NONE = null;
}
