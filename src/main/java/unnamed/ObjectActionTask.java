/*
 * Queued action bound to a Widget: when run, it asks the widget for a sprite and, if there is one,
 * sends the object action for it through ClientState.sendAction with this task's slot; with no
 * sprite nothing is sent and it reports false. execute, executeChecked and tryExecute take the
 * same path, and only executeChecked rewraps runtime exceptions with a label naming the method.
 */
package unnamed;

public class ObjectActionTask extends ChatLog {

    final Widget widget;

    @Override
    public boolean execute() {
	SpriteEntity sprite = widget.getSprite(-135950180);
	if (null != sprite) {
	    ClientState.sendAction(ItemTypeTable.objectActionId, slot * -1354129053, -1, widget, sprite, -1082967909);
	    return true;
	} else
	    return false;
    }

    @Override
    public boolean executeChecked(byte unused) {
	try {
	    SpriteEntity sprite = widget.getSprite(-135950180);
	    if (null != sprite) {
		ClientState.sendAction(ItemTypeTable.objectActionId, slot * -1354129053, -1, widget, sprite, -1082967909);
		return true;
	    } else
		return false;
	} catch (RuntimeException runtimeexception) {
	    throw SegmentState.wrapException(runtimeexception, new StringBuilder("anc.v(").append(')').toString());
	}
    }

    /**
     * The two ints are handed to ChatLog unchanged; only the widget is kept here.
     */
    public ObjectActionTask(int i, int j, Widget widget) {
	super(i, j);
	try {
	    this.widget = widget;
	} catch (RuntimeException runtimeexception) {
	    throw SegmentState.wrapException(runtimeexception, new StringBuilder("anc.<init>(").append(')').toString());
	}
    }

    @Override
    public boolean tryExecute() {
	SpriteEntity sprite = widget.getSprite(-135950180);
	if (null != sprite) {
	    ClientState.sendAction(ItemTypeTable.objectActionId, slot * -1354129053, -1, widget, sprite, -1082967909);
	    return true;
	} else
	    return false;
    }
}
