package unnamed;

/**
 * The state of one of the six side panels; the client reset gives each a fresh one.
 */
public class PanelState {
}
