package unnamed;

/**
 * The targeting mode's parameter: the targetParam of the component that started it
 * (PositionEntry.applyPlayerState), beside client.selectedSlot and client.targetOption.
 */
public class TargetInfo {

	/** Stored multiplied; the value of NpcDefinition.targetParam that PositionEntry copies. */
	static int param;
}
