/*
 * Queued action that dispatches the player action for one index into client.players, returning
 * false when that entry is null. The constructor stores the index multiplied by one fixed factor
 * and every use multiplies it by another, both for the array lookup and for the value passed to
 * ActionDispatcher.dispatch. execute, executeChecked and tryExecute run the same lookup and
 * dispatch; only executeChecked rewraps runtime exceptions with a label.
 */
package unnamed;

public class PlayerActionTask extends ChatLog {

    final int playerIndex;

    @Override
    public boolean execute() {
	// An index outside the array throws ArrayIndexOutOfBoundsException instead of returning false.
	Player player = client.players[playerIndex * 1020913799];
	if (null != player) {
	    ActionDispatcher.dispatch(ItemTypeTable.playerActionId, slot * -1354129053, -1, player, 1020913799 * playerIndex, 226920898);
	    return true;
	} else
	    return false;
    }

    @Override
    public boolean executeChecked(byte unused) {
	try {
	    Player player = client.players[playerIndex * 1020913799];
	    if (null != player) {
		ActionDispatcher.dispatch(ItemTypeTable.playerActionId, slot * -1354129053, -1, player, 1020913799 * playerIndex, 226920898);
		return true;
	    } else
		return false;
	} catch (RuntimeException runtimeexception) {
	    throw SegmentState.wrapException(runtimeexception, new StringBuilder("and.v(").append(')').toString());
	}
    }

    @Override
    public boolean tryExecute() {
	Player player = client.players[playerIndex * 1020913799];
	if (null != player) {
	    ActionDispatcher.dispatch(ItemTypeTable.playerActionId, slot * -1354129053, -1, player, 1020913799 * playerIndex, 226920898);
	    return true;
	} else
	    return false;
    }

    public PlayerActionTask(int i, int j, int playerIndex) {
	super(i, j);
	try {
	    this.playerIndex = playerIndex * 706370871;
	} catch (RuntimeException runtimeexception) {
	    throw SegmentState.wrapException(runtimeexception, new StringBuilder("and.<init>(").append(')').toString());
	}
    }
}
