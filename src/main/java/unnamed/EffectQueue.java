package unnamed;

/**
 * One ambient sound source in the scene: a loc (definition), an npc or a player, with the
 * area it is heard in and the handles of the sounds playing for it. SoundPlayer.addSound
 * fills it; loc sources go to objectSounds, npc sources to npcSounds, and player sources to
 * playerSounds keyed by the player's slot index.
 *
 * Int fields are stored multiplied by fixed constants, as the callers write and read them.
 */
public class EffectQueue extends AbstractEngine {
	/** Sources of locs, matched by plane, tile and definition when the loc is removed. */
	public static CacheStore objectSounds = new CacheStore();
	/** Sources of npcs, matched by the npc when it changes or leaves. */
	public static CacheStore npcSounds = new CacheStore();
	/** Sources of players, keyed by slot index. */
	public static NodeHashTable playerSounds = new NodeHashTable(16);

	/** Plane the source is on. */
	public int effectId;
	/** South-west corner, in fine units (tile << 9). */
	public int baseX;
	public int baseY;
	/** North-east corner, in fine units. */
	public int posX;
	public int posY;
	/** Sound played while in range, -1 for none. */
	public int type;
	/** Distance the sound is heard from, in fine units. */
	public int radius;
	public int durationA;
	/** Bounds of the random delay between the random sounds. */
	public int minFrame;
	public int maxFrame;
	/** Random sounds of a loc, null for none. */
	public int[] sound;
	public int sizeA;
	public int sizeB;
	public int height;
	/** Cycles left before the next random sound. */
	public int frameSeed;
	/** Whether the source changes with varbits or variants, so restart must re-resolve it. */
	public boolean animated;

	public EntityDef definition;
	public NpcEntity npc;
	public Player player;

	/** The looping sound playing for this source, null when none. */
	public ActorStateMachine handle;
	/** The random sound playing for this source, null when none. */
	public ActorStateMachine secondary;

	/** No sound to play: no type, no range, no volume. */
	private void clearSound() {
		this.type = -1319420711;
		this.radius = 0;
		this.durationA = 0;
		this.sizeA = 0;
		this.sizeB = 0;
		this.height = 0;
	}

	/**
	 * Resolves the source again, for a loc transform, an npc variant or a changed player, and
	 * stops the looping sound when the sound to play is no longer the same.
	 */
	public void restart(byte dummy) {
		int previous = this.type;
		if (this.definition != null) {
			EntityDef current = this.definition.transform(Constants2.activeContext, Constants2.activeContext, 0);
			if (current != null) {
				this.type = current.spriteId * -2087205895;
				this.radius = (current.baseX * 1443716585 << 9) * -2128979525;
				this.durationA = current.offsetX * -539352297;
				this.sizeA = current.shadow * 209207345;
				this.sizeB = current.alpha * -858060623;
				this.height = (current.baseY * -1969175115 << 9) * 1498226623;
				this.sound = current.animFrame;
			} else {
				this.clearSound();
				this.sound = null;
			}
		} else if (this.npc != null) {
			LocType config = this.npc.definition;
			if (config != null && config.variantIds != null) {
				config = config.resolveVariant(Constants2.activeContext, Constants2.activeContext, 0);
			}
			if (config != null) {
				this.type = Resolver.resolveKind(this.npc, 0) * 1319420711;
				this.radius = (config.boundsZ * -1003788499 << 9) * -2128979525;
				this.durationA = config.fadeStart * -633588305;
				this.sizeA = config.lightZ * -497351369;
				this.sizeB = config.lightY * 649524913;
				this.height = (config.cullDistance * -1267064033 << 9) * 1498226623;
			} else {
				this.clearSound();
			}
		} else if (this.player != null) {
			this.type = ClientState2.getLevelForAnimation(this.player, 0) * 1319420711;
			this.radius = (this.player.updateFlag * 204639113 << 9) * -2128979525;
			this.durationA = this.player.prayerLevel * -373831315;
		}
		// A changed sound fades the old one out; the next cycle starts the new one.
		if (previous != this.type && this.handle != null) {
			this.handle.settleStateWith(100, 0);
			TrackedUpdater.cache.addEffect(this.handle, (byte) 0);
			this.handle = null;
		}
	}
}
