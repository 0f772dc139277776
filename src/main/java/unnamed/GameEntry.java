package unnamed;

/**
 * A named parameter of a shader effect (WidgetGroup): the effect's tables hold one per parameter
 * of its definition, by slot and by name, and the effect's programs take it to know which
 * uniform a value goes to. Each toolkit makes its own kind.
 */
public abstract class GameEntry extends Component2 {
}
