/*
 * Keeps two capped lists in step with arrays that callers pass in on each sync: entity entries
 * built from Region2 sources (at most 64) and actor entries built from Texture2 sources (at most
 * 16). The updateState variants run syncEntities and then syncActorsSecond, then record the sync
 * time. update ticks every entity against that time and calls reset, returning false, once more
 * than 750 has passed since the last sync. Slot entries feed the shared ModelRenderer, which
 * prepareDrawCache and its twins rebuild. Instances are handed out by obtainInstance/acquire from
 * a ring pool, and initialize registers each one with EffectSystem.managers. The static used-flag
 * arrays are shared by every instance and rewritten on every sync call.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EntityManager {
    /**
     * Table of 8192 slot entries; only non-null slots whose content is set are copied into the
     * draw cache, and reset releases and nulls every filled slot.
     */
    SlotEntry[] slots;
    /**
     * Set by update whenever the last sync time differs from the last tick time; each tick
     * receives its negation.
     */
    boolean paused;
    int entityCount;
    boolean keepAlive;
    /**
     * Time of the last update that did not time out; the next update passes timestamp - lastTime
     * to each entity as the elapsed time.
     */
    long lastTime;
    /**
     * Index j is set once regions[j] has an entity, matched or newly made; it holds 64 entries,
     * which is why entity syncs stop at index 64.
     */
    static boolean[] usedEntityFlags = new boolean[64];
    List entities;
    int depth;
    List actors;
    int actorCount;
    /**
     * When set, the next update gives each entity extra single-step ticks before the normal tick
     * and then clears it; initialize sets it, so a fresh or reused manager always gets that pass.
     */
    boolean dirty;
    /**
     * Once set by reset or resetState, every updateState variant does nothing; initialize does not
     * clear it.
     */
    public boolean finished = false;
    /**
     * Time of the most recent sync (or of initialize); update compares it with lastTime to choose
     * paused, and with the incoming time for the 750 timeout.
     */
    long timestamp;
    /**
     * Shared per-texture match flags, 16 entries, used like usedEntityFlags but for actor syncs.
     */
    static boolean[] usedActorFlags = new boolean[16];
    /**
     * Single renderer returned by every draw-cache method, so each rebuild overwrites what earlier
     * callers received.
     */
    ModelRenderer drawCache;
    int index;

    public void setDirty() {
        this.dirty = true;
    }

    /**
     * Builds empty lists, a fresh renderer and slot table, then takes the same initialize path
     * that pooled instances take, so registration and timestamps are set up identically.
     */
    EntityManager(int timestamp, boolean isTimeout) {
        this.paused = false;
        this.index = 0;
        this.entities = new LinkedList();
        this.entityCount = 0;
        this.actors = new LinkedList();
        this.actorCount = 0;
        this.dirty = false;
        this.keepAlive = false;
        this.drawCache = new ModelRenderer();
        this.slots = new SlotEntry[8192];
        this.initialize(timestamp, isTimeout);
    }

    /**
     * Reconciles actors with textures. An actor is kept if its source is textures[j] or that
     * texture's parent; then flag j is set and markSeen is called. Unmatched actors are dropped
     * unless bool is true. Every texture left unflagged then gets a new actor. Example: actors for
     * A and B, textures [B, C], bool false: B is kept, A is removed (count 2 to 1), C is added
     * (count back to 2).
     */
    void syncActors(Texture2[] textures, boolean bool) {
        // Flags are static and shared, so they must be cleared before this call can trust them.
        for (int i = 0; i < 16; i++) {
            EntityManager.usedActorFlags[i] = false;
        }
        Iterator iterator = this.actors.iterator();
        l1: while (iterator.hasNext()) {
            ActorEntry actor = (ActorEntry) iterator.next();
            if (null != textures) {
                for (int j = 0; j < textures.length; j++) {
                    // Matching on the parent lets an actor made for a parent texture also stand
                    // for its child; the first matching index wins.
                    if (actor.source == textures[j] || actor.source == textures[j].parent) {
                        EntityManager.usedActorFlags[j] = true;
                        actor.markSeen(2131636011);
                        // Skipping to the next actor here is what spares a matched actor from the
                        // removal step below.
                        continue l1;
                    }
                }
            }
            if (!bool) {
                iterator.remove();
                this.actorCount--;
                // A removed actor that was linked into the registry is unlinked, and the count
                // change made when it was registered is reversed, keeping the registry count equal
                // to the linked actors.
                if (actor.isLinked((byte) 109)) {
                    actor.unlink(-595587098);
                    EffectSystem.registeredCount -= -2002939335;
                }
            }
        }
        if (null != textures) {
            // Stops at the 16th texture so the flag index stays in range, and stops once 16 actors
            // exist; textures past that limit get no actor.
            for (int j = 0; j < textures.length && j != 16 && this.actorCount != 16; j++) {
                if (!EntityManager.usedActorFlags[j]) {
                    ActorEntry actor = null;
                    // Only textures whose definition kind reads as 1 get registered, and only
                    // while the registered count reads below 32; the actor is then keyed by the
                    // texture id in EffectSystem.registry.
                    if (1 == textures[j].getDefinition(-2051004641).kind * 1940328789 && EffectSystem.registeredCount * 62176265 < 32) {
                        actor = new ActorEntry(textures[j], this);
                        EffectSystem.registry.insertNode(actor, textures[j].id * 1799060815);
                        EffectSystem.registeredCount -= 2002939335;
                    }
                    // Any other texture, or one refused because the registry is full, still gets
                    // an actor that is not registered.
                    if (null == actor) {
                        actor = new ActorEntry(textures[j], this);
                    }
                    this.actors.add(actor);
                    this.actorCount++;
                    EntityManager.usedActorFlags[j] = true;
                }
            }
        }
    }

    public void requestRedraw() {
        this.dirty = true;
    }

    /**
     * Ends this manager: marks it finished so later syncs are skipped, unlinks kind-1 actors from
     * the registry, releases every filled slot and replaces both lists with empty ones.
     */
    void reset() {
        this.finished = true;
        Iterator iterator = this.actors.iterator();
        while (iterator.hasNext()) {
            ActorEntry actor = (ActorEntry) iterator.next();
            if (actor.definition.kind * 1940328789 == 1) {
                actor.unlink(-595587098);
            }
        }
        for (int i = 0; i < this.slots.length; i++) {
            if (this.slots[i] != null) {
                this.slots[i].release();
                this.slots[i] = null;
            }
        }
        this.index = 0;
        this.entities = new LinkedList();
        this.entityCount = 0;
        this.actors = new LinkedList();
        this.actorCount = 0;
    }

    public void pause() {
        this.paused = true;
    }

    void resume() {
        this.paused = false;
    }

    /**
     * Returns false after calling reset when the incoming time is more than 750 past the last
     * sync, for example a sync at 1000 and an update at 1800 (800 > 750). Otherwise it ticks every
     * entity and returns true. With the same sync and an update at 1500, timeDiff is 1500 minus
     * the previous update's time.
     */
    boolean update(Graphics2 graphics, long timestamp) {
        if (this.timestamp != this.lastTime) {
            this.pause();
        } else {
            this.resume();
        }
        if (timestamp - this.timestamp > 750L) {
            this.reset();
            return false;
        } else {
            // Elapsed time since the previous update, cut to int; lastTime starts equal to the
            // initialize time, so the first update measures from there.
            int timeDiff = (int) (timestamp - this.lastTime);
            if (this.dirty) {
                Iterator iterator = this.entities.iterator();
                while (iterator.hasNext()) {
                    EntityEntry entity = (EntityEntry) iterator.next();
                    // Catch-up pass: each entity gets as many one-unit ticks as its definition's
                    // contrastA count reads, before the normal tick below.
                    for (int i = 0; i < entity.definition.contrastA * -1113637031; i++) {
                        entity.tick(graphics, timestamp, 1, !this.paused, (byte) -58);
                    }
                }
                this.dirty = false;
            }
            Iterator iterator = this.entities.iterator();
            while (iterator.hasNext()) {
                EntityEntry entity = (EntityEntry) iterator.next();
                entity.tick(graphics, timestamp, timeDiff, !this.paused, (byte) -128);
            }
            // Stored only on the success path; after a timeout lastTime keeps its old value.
            this.lastTime = timestamp;
            return true;
        }
    }

    /**
     * Empties the renderer's cache and appends each slot that holds content, in ascending slot
     * order, then returns the shared renderer.
     */
    public ModelRenderer prepareDrawCache() {
        this.drawCache.cache.clear((byte) 110);
        for (int i = 0; i < this.slots.length; i++) {
            if (this.slots[i] != null && this.slots[i].content != null) {
                this.drawCache.cache.insertLast(this.slots[i], -187843267);
            }
        }
        return this.drawCache;
    }

    /**
     * Syncs entities before actors and stores the new time only afterwards, so entities created
     * during this sync receive the previous sync's time; the stored time restarts update's 750
     * timeout window.
     */
    public void updateState(Graphics2 graphics, long timestamp, Region2[] regions, Texture2[] textures, boolean bool) {
        if (!this.finished) {
            this.syncEntities(graphics, regions, bool);
            this.syncActorsSecond(textures, bool);
            this.timestamp = timestamp;
        }
    }

    /**
     * Same matching as the actor syncs, but a matched entity is refreshed and cleared of orphaned.
     * An unmatched entity is removed only when bool is false and its active count reads zero;
     * otherwise it stays in the list flagged orphaned. Cap is 64 regions and 64 entities.
     */
    void syncEntities(Graphics2 graphics, Region2[] regions, boolean bool) {
        for (int i = 0; i < 64; i++) {
            EntityManager.usedEntityFlags[i] = false;
        }
        Iterator iterator = this.entities.iterator();
        l1: while (iterator.hasNext()) {
            EntityEntry entity = (EntityEntry) iterator.next();
            if (null != regions) {
                for (int j = 0; j < regions.length; j++) {
                    if (entity.source == regions[j] || entity.source == regions[j].parent) {
                        EntityManager.usedEntityFlags[j] = true;
                        entity.refresh(-1808921246);
                        entity.orphaned = false;
                        continue l1;
                    }
                }
            }
            // With bool true, unmatched entities stay untouched, neither removed nor flagged
            // orphaned.
            if (!bool) {
                if (entity.activeCount * 1013534107 == 0) {
                    iterator.remove();
                    this.entityCount--;
                } else {
                    entity.orphaned = true;
                }
            }
        }
        if (null != regions) {
            for (int j = 0; j < regions.length && j != 64 && this.entityCount != 64; j++) {
                if (!EntityManager.usedEntityFlags[j]) {
                    // No timestamp parameter is in scope, so this passes the timestamp field, the
                    // time of the previous sync.
                    EntityEntry entity = new EntityEntry(graphics, regions[j], this, timestamp);
                    this.entities.add(entity);
                    this.entityCount++;
                    EntityManager.usedEntityFlags[j] = true;
                }
            }
        }
    }

    /**
     * Same reconciliation as syncActors; this is the actor sync that every updateState variant
     * calls.
     */
    void syncActorsSecond(Texture2[] textures, boolean bool) {
        for (int i = 0; i < 16; i++) {
            EntityManager.usedActorFlags[i] = false;
        }
        Iterator iterator = this.actors.iterator();
        l1: while (iterator.hasNext()) {
            ActorEntry actor = (ActorEntry) iterator.next();
            if (null != textures) {
                for (int j = 0; j < textures.length; j++) {
                    if (actor.source == textures[j] || actor.source == textures[j].parent) {
                        EntityManager.usedActorFlags[j] = true;
                        actor.markSeen(1561380333);
                        continue l1;
                    }
                }
            }
            if (!bool) {
                iterator.remove();
                this.actorCount--;
                if (actor.isLinked((byte) 67)) {
                    actor.unlink(-595587098);
                    EffectSystem.registeredCount -= -2002939335;
                }
            }
        }
        if (null != textures) {
            for (int j = 0; j < textures.length && j != 16 && this.actorCount != 16; j++) {
                if (!EntityManager.usedActorFlags[j]) {
                    ActorEntry actor = null;
                    if (1 == textures[j].getDefinition(-1632388859).kind * 1940328789 && EffectSystem.registeredCount * 62176265 < 32) {
                        actor = new ActorEntry(textures[j], this);
                        EffectSystem.registry.insertNode(actor, textures[j].id * 1799060815);
                        EffectSystem.registeredCount -= 2002939335;
                    }
                    if (null == actor) {
                        actor = new ActorEntry(textures[j], this);
                    }
                    this.actors.add(actor);
                    this.actorCount++;
                    EntityManager.usedActorFlags[j] = true;
                }
            }
        }
    }

    /**
     * Same rebuild as prepareDrawCache.
     */
    public ModelRenderer rebuildDrawCache() {
        this.drawCache.cache.clear((byte) 58);
        for (int i = 0; i < this.slots.length; i++) {
            if (this.slots[i] != null && this.slots[i].content != null) {
                this.drawCache.cache.insertLast(this.slots[i], -187843267);
            }
        }
        return this.drawCache;
    }

    /**
     * Stores only the depth; the four tile bounds are ignored.
     */
    public void setDepth(int depth, int minTileX, int maxTileX, int minTileZ, int maxTileZ) {
        this.depth = depth;
    }

    /**
     * Empties the draw cache without refilling it, then draws every entity with lastTime, the time
     * of the last update that did not time out.
     */
    void renderEntities(SceneData world, Graphics2 graphics) {
        this.drawCache.cache.clear((byte) 5);
        Iterator iterator = this.entities.iterator();
        while (iterator.hasNext()) {
            EntityEntry entity = (EntityEntry) iterator.next();
            entity.draw(world, graphics, this.lastTime);
        }
    }

    public static EntityManager obtainInstance(int timestamp, boolean isTimeout) {
        // reuse a pooled instance while the pool is not exhausted
        if (EffectSystem.poolSize * -1957812299 != EffectSystem.poolIndex * -907256765) {
            EntityManager manager = LinkMode.entries[-907256765 * EffectSystem.poolIndex];
            // Advances the pool index by one and masks it with the MaskTable entry so it wraps
            // around LinkMode.entries; the result is stored back in the same scaled form the reads
            // expect.
            EffectSystem.poolIndex = (EffectSystem.poolIndex * -907256765 + 1 & MaskTable.masks[EffectSystem.poolMaskIndex * 521209399]) * 257282155;
            // initialize resets only the timestamps, dirty and keepAlive; lists, slots and the
            // finished flag keep whatever the reused manager last held.
            manager.initialize(timestamp, isTimeout);
            return manager;
        }
        return new EntityManager(timestamp, isTimeout);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ModelRenderer getDrawCache() {
        return this.drawCache;
    }

    public void requestRefresh() {
        this.dirty = true;
    }

    /**
     * Same teardown as reset.
     */
    void resetState() {
        this.finished = true;
        Iterator iterator = this.actors.iterator();
        while (iterator.hasNext()) {
            ActorEntry actor = (ActorEntry) iterator.next();
            if (actor.definition.kind * 1940328789 == 1) {
                actor.unlink(-595587098);
            }
        }
        for (int i = 0; i < this.slots.length; i++) {
            if (this.slots[i] != null) {
                this.slots[i].release();
                this.slots[i] = null;
            }
        }
        this.index = 0;
        this.entities = new LinkedList();
        this.entityCount = 0;
        this.actors = new LinkedList();
        this.actorCount = 0;
    }

    public void pauseAll() {
        this.paused = true;
    }

    public void pauseFlag() {
        this.paused = true;
    }

    void resumeAll() {
        this.paused = false;
    }

    public ModelRenderer getDrawCacheFor() {
        return this.drawCache;
    }

    /**
     * Same pool logic as obtainInstance.
     */
    public static EntityManager acquire(int timestamp, boolean isTimeout) {
        // reuse a pooled instance while the pool is not exhausted
        if (EffectSystem.poolSize * -1957812299 != EffectSystem.poolIndex * -907256765) {
            EntityManager manager = LinkMode.entries[-907256765 * EffectSystem.poolIndex];
            EffectSystem.poolIndex = (EffectSystem.poolIndex * -907256765 + 1 & MaskTable.masks[EffectSystem.poolMaskIndex * 521209399]) * 257282155;
            manager.initialize(timestamp, isTimeout);
            return manager;
        }
        return new EntityManager(timestamp, isTimeout);
    }

    /**
     * Same as updateState.
     */
    public void updateStateFast(Graphics2 graphics, long timestamp, Region2[] regions, Texture2[] textures, boolean bool) {
        if (!this.finished) {
            this.syncEntities(graphics, regions, bool);
            this.syncActorsSecond(textures, bool);
            this.timestamp = timestamp;
        }
    }

    /**
     * Same as updateState.
     */
    public void updateStateSlow(Graphics2 graphics, long timestamp, Region2[] regions, Texture2[] textures, boolean bool) {
        if (!this.finished) {
            this.syncEntities(graphics, regions, bool);
            this.syncActorsSecond(textures, bool);
            this.timestamp = timestamp;
        }
    }

    /**
     * Same reconciliation as syncActors.
     */
    void syncActorsAlt(Texture2[] textures, boolean bool) {
        for (int i = 0; i < 16; i++) {
            EntityManager.usedActorFlags[i] = false;
        }
        Iterator iterator = this.actors.iterator();
        l1: while (iterator.hasNext()) {
            ActorEntry actor = (ActorEntry) iterator.next();
            if (null != textures) {
                for (int j = 0; j < textures.length; j++) {
                    if (actor.source == textures[j] || actor.source == textures[j].parent) {
                        EntityManager.usedActorFlags[j] = true;
                        actor.markSeen(1647989014);
                        continue l1;
                    }
                }
            }
            if (!bool) {
                iterator.remove();
                this.actorCount--;
                if (actor.isLinked((byte) 66)) {
                    actor.unlink(-595587098);
                    EffectSystem.registeredCount -= -2002939335;
                }
            }
        }
        if (null != textures) {
            for (int j = 0; j < textures.length && j != 16 && this.actorCount != 16; j++) {
                if (!EntityManager.usedActorFlags[j]) {
                    ActorEntry actor = null;
                    if (1 == textures[j].getDefinition(325836254).kind * 1940328789 && EffectSystem.registeredCount * 62176265 < 32) {
                        actor = new ActorEntry(textures[j], this);
                        EffectSystem.registry.insertNode(actor, textures[j].id * 1799060815);
                        EffectSystem.registeredCount -= 2002939335;
                    }
                    if (null == actor) {
                        actor = new ActorEntry(textures[j], this);
                    }
                    this.actors.add(actor);
                    this.actorCount++;
                    EntityManager.usedActorFlags[j] = true;
                }
            }
        }
    }

    /**
     * Same reconciliation as syncEntities.
     */
    void syncEntitiesAlt(Graphics2 graphics, Region2[] regions, boolean bool) {
        for (int i = 0; i < 64; i++) {
            EntityManager.usedEntityFlags[i] = false;
        }
        Iterator iterator = this.entities.iterator();
        l1: while (iterator.hasNext()) {
            EntityEntry entity = (EntityEntry) iterator.next();
            if (null != regions) {
                for (int j = 0; j < regions.length; j++) {
                    if (entity.source == regions[j] || entity.source == regions[j].parent) {
                        EntityManager.usedEntityFlags[j] = true;
                        entity.refresh(-2002845725);
                        entity.orphaned = false;
                        continue l1;
                    }
                }
            }
            if (!bool) {
                if (entity.activeCount * 1013534107 == 0) {
                    iterator.remove();
                    this.entityCount--;
                } else {
                    entity.orphaned = true;
                }
            }
        }
        if (null != regions) {
            for (int j = 0; j < regions.length && j != 64 && this.entityCount != 64; j++) {
                if (!EntityManager.usedEntityFlags[j]) {
                    EntityEntry entity = new EntityEntry(graphics, regions[j], this, timestamp);
                    this.entities.add(entity);
                    this.entityCount++;
                    EntityManager.usedEntityFlags[j] = true;
                }
            }
        }
    }

    /**
     * Same as updateState.
     */
    public void updateStateDeferred(Graphics2 graphics, long timestamp, Region2[] regions, Texture2[] textures, boolean bool) {
        if (!this.finished) {
            this.syncEntities(graphics, regions, bool);
            this.syncActorsSecond(textures, bool);
            this.timestamp = timestamp;
        }
    }

    /**
     * Same reconciliation as syncActors.
     */
    void syncActorsLegacy(Texture2[] textures, boolean bool) {
        for (int i = 0; i < 16; i++) {
            EntityManager.usedActorFlags[i] = false;
        }
        Iterator iterator = this.actors.iterator();
        l1: while (iterator.hasNext()) {
            ActorEntry actor = (ActorEntry) iterator.next();
            if (null != textures) {
                for (int j = 0; j < textures.length; j++) {
                    if (actor.source == textures[j] || actor.source == textures[j].parent) {
                        EntityManager.usedActorFlags[j] = true;
                        actor.markSeen(1688444675);
                        continue l1;
                    }
                }
            }
            if (!bool) {
                iterator.remove();
                this.actorCount--;
                if (actor.isLinked((byte) 20)) {
                    actor.unlink(-595587098);
                    EffectSystem.registeredCount -= -2002939335;
                }
            }
        }
        if (null != textures) {
            for (int j = 0; j < textures.length && j != 16 && this.actorCount != 16; j++) {
                if (!EntityManager.usedActorFlags[j]) {
                    ActorEntry actor = null;
                    if (1 == textures[j].getDefinition(1664230668).kind * 1940328789 && EffectSystem.registeredCount * 62176265 < 32) {
                        actor = new ActorEntry(textures[j], this);
                        EffectSystem.registry.insertNode(actor, textures[j].id * 1799060815);
                        EffectSystem.registeredCount -= 2002939335;
                    }
                    if (null == actor) {
                        actor = new ActorEntry(textures[j], this);
                    }
                    this.actors.add(actor);
                    this.actorCount++;
                    EntityManager.usedActorFlags[j] = true;
                }
            }
        }
    }

    public void setTimestampAlt(long timestamp) {
        this.timestamp = timestamp;
    }

    void resumeFlag() {
        this.paused = false;
    }

    /**
     * Same rebuild as prepareDrawCache.
     */
    public ModelRenderer refreshDrawCache() {
        this.drawCache.cache.clear((byte) 23);
        for (int i = 0; i < this.slots.length; i++) {
            if (this.slots[i] != null && this.slots[i].content != null) {
                this.drawCache.cache.insertLast(this.slots[i], -187843267);
            }
        }
        return this.drawCache;
    }

    /**
     * Like setDepth, stores only the depth.
     */
    public void setDepthAlt(int depth, int minTileX, int maxTileX, int minTileZ, int maxTileZ) {
        this.depth = depth;
    }

    /**
     * Runs on both fresh and pooled managers and adds this to EffectSystem.managers each time.
     * Setting timestamp and lastTime to the same value means the first update is not paused, and
     * dirty forces its catch-up ticks.
     */
    void initialize(int timestamp, boolean isTimeout) {
        EffectSystem.managers.add(this);
        this.timestamp = (long) timestamp;
        this.lastTime = (long) timestamp;
        this.dirty = true;
        this.keepAlive = isTimeout;
    }
}
