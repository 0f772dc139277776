package unnamed;

/** The menu entry held as chosen (DialogState.selection); null while none is. */
final class MenuSelection {
	TimedConfig action;
}
