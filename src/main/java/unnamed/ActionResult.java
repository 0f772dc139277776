package unnamed;

/**
 * What a render pass leaves for picking: the drawn canvas (world) and the queue the result was
 * filed in (actor). Results are pooled; the queue sets actor when it accepts one.
 */
public class ActionResult {
	Canvas2 world;
	SortedQueue actor;
}
