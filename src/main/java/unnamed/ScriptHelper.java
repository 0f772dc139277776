package unnamed;

/**
 * The target kind of a menu entry's action code (AnimationEntry.pushActorReference asks for kind 7, a player),
 * grouped as PlayerUpdate.handleMenuAction sends them; codes from 2000 up act as their base code. The numbers
 * other than 7 are settled here: 1 ground item, 2 loc, 3 npc, 7 player, 0 anything else or no entry. The loc,
 * npc and player codes are the first commit's tests CameraController2.isPersistentType, Location.isWaterTile
 * and ClientLogic.isSpecialOpcode.
 */
public class ScriptHelper {
	static int getKind(TimedConfig entry, int guard) {
		if (entry == null) {
			return 0;
		}
		int code = entry.cursor * 412912007;
		if (code >= 2000) {
			code -= 2000;
		}
		if (code >= 18 && code <= 22 || code == 1004) {
			return 1;
		}
		if (CameraController2.isPersistentType(code, guard)) {
			return 2;
		}
		if (Location.isWaterTile(code, guard)) {
			return 3;
		}
		if (ClientLogic.isSpecialOpcode(code, guard)) {
			return 7;
		}
		return 0;
	}
}
