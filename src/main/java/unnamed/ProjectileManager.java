/*
 * Runs sound and music playback for the client. Sources are looked up or created per id and held
 * in two caches and two maps; effects come from a capped pool, are set up by buildEffect and are
 * put on the active list by addEffect. A tick method (tickEffects or one of its copies) moves the
 * listener origin to the local player, drains queued source removals and retires finished effects.
 * A current-track id, a preloaded activeEffect and a jingle lock coordinate music changes and the
 * SET_MUSIC and STOP_MUSIC packets. An init method must run first, since many entry points do
 * nothing or return null until ready; the static script-stack ops and the free-camera update share
 * none of this state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ProjectileManager {
   /**
    * Pool limit for createEffect, stored scaled: the init methods write maxEffects times
    * -1395846367 and createEffect compares against capacity times -1834209055, so any new write
    * must use the same factor or the pool check reads a different number.
    */
   int capacity;
   /**
    * The four movers are handed to positional effects by mode in buildEffect: pathMover for
    * MODE_ALPHA, sideMover for MODE_BETA, flyMover for DEFAULT and lineMover for MODE_GAMMA. Each
    * is built once in the constructor and shared by every effect of that mode.
    */
   FloatOperation pathMover;
   static final int MAX_A = 16384;
   static final int MAX_B = 4096;
   static final int NONE = 0;
   /**
    * Group id to EffectGroup. addToGroup creates a group on first use; nothing here removes a
    * group from the map, only members from groups.
    */
   HashMap groupsById;
   static final int MAX_C = 4096;
   /**
    * Set only as the last step of an init method; it stops later init calls and guards most
    * playback entry points.
    */
   boolean ready;
   /**
    * Every effect the pool has created, running or finished. createEffect reuses entries in state
    * NINE, and the tick loop walks this list rather than active.
    */
   List pending;
   /**
    * Effects registered through addEffect. The tick removes an entry once it finishes, but the
    * effect stays in pending so createEffect can reuse it.
    */
   List active;
   /**
    * Non-streamed sources by id, filled by getOrCreateUe when the primary cache misses;
    * fastTargets holds the streamed ones in the same way.
    */
   HashMap normalTargets;
   HashMap fastTargets;
   /**
    * Listener position on the ground plane, created lazily and refreshed each tick from the local
    * player with y forced to 0. It is null until the first tick that finds a player with a
    * transform.
    */
   ColorVector origin;
   /**
    * Searched first for non-streamed sources; sized by the init cacheSize argument and given a
    * RefreshTask listener.
    */
   CacheTable primaryCache;
   static final int MAX_D = 16384;
   /**
    * Passed to WidgetTable.create for every source that getOrCreateUe builds.
    */
   CacheTable loader;
   static final int MAX_E = 8192;
   /**
    * True while a jingle started by startLockedEffect plays. Music switches then only idle the new
    * track instead of starting it, and the tick clears the flag when the effect matching pendingId
    * finishes.
    */
   boolean locked;
   static final int MAX_F = 8192;
   /**
    * Current music track id, stored scaled: every read multiplies by 759186749, a real id is
    * written times -472073707, and 472073707 is written to reset it. Comparing or writing a raw id
    * without these factors breaks every check against it.
    */
   int currentId;
   /**
    * Sources queued to be dropped from their map. The tick removes each one from fastTargets or
    * normalTargets and then clears the list.
    */
   List removals;
   /**
    * A music effect preloaded by setCurrentSprite and idled, not started. switchCurrentEffect
    * takes it over when asked for the same track once it is in state THREE.
    */
   ActorStateMachine activeEffect;
   /**
    * Set after the tick sends SET_MUSIC for activeEffect, so that packet goes out once. It is
    * cleared whenever activeEffect is replaced, taken over or finishes.
    */
   boolean suppressed;
   /**
    * A track id stored scaled (written times 349583337, read times 818417753). A music switch to
    * this id files the effect under the THEME tier instead of the music mask.
    */
   int variant;
   /**
    * The effect playing currentId. startLockedEffect pauses it, and it is cleared whenever
    * currentId is reset.
    */
   ActorStateMachine currentSprite;
   CacheTable secondaryCache;
   FloatOperation flyMover;
   /**
    * Track id of the running jingle, stored scaled: written times -1591968287, read times
    * 527468065, and reset with 1591968287. The tick compares finished music against it to release
    * the lock.
    */
   int pendingId;
   FloatOperation lineMover;
   FloatOperation sideMover;

   /**
    * Settles over 50 every active effect whose category, read back with getSeed, LinkMode.isLinked
    * ties to the given category. The effects stay in active and the tick retires them once they
    * finish. There is no ready check, so before init it just walks an empty list.
    */
   public void removeEffectsOfType(int category) {
      Iterator effects = this.active.iterator();

      while(effects.hasNext()) {
         ActorStateMachine effect = (ActorStateMachine)effects.next();
         if(LinkMode.isLinked(effect.getSeed(-384909059), category, -67107047)) {
            effect.settleStateWith(50, -76429468);
         }
      }

   }

   /**
    * Returns the removals list itself, so entries a caller adds lose their map entry on the next
    * tick. As in the other wrapped methods, a RuntimeException is rethrown through
    * SegmentState.wrapException tagged with this method's label.
    */
   List pendingList(int dummy) {
      try {
         return this.removals;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.t(" + ')');
      }
   }

   /**
    * Returns the non-streamed source cache, which is null until an init method runs.
    */
   CacheTable primaryCacheGetter(byte dummy) {
      try {
         return this.primaryCache;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.h(" + ')');
      }
   }

   /**
    * Returns the streamed source cache, null until an init method runs.
    */
   CacheTable secondaryCacheGetter(int dummy) {
      try {
         return this.secondaryCache;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.a(" + ')');
      }
   }

   /**
    * Returns the active list itself; a caller changing it changes what the tick and the group and
    * category calls see.
    */
   List activeList() {
      return this.active;
   }

   /**
    * Turns a sound id and raw parameters into a configured effect that has not been started;
    * callers start it with checkDormant, tryIdle or a locked delay and register it with addEffect.
    * It returns null before init, for a null owner, when a positional effect lies out of range of
    * origin, or when the pool is full.
    */
   public ActorStateMachine buildEffect(ScriptOps kind, Object owner, int sourceId, int loops, int volume, int category, Mode mode, float speed, float range, ColorVector position, int flags, int rate, boolean streamed, int dummy) {
      try {
         if(!this.ready) {
            return null;
         } else if(owner == null) {
            return null;
         } else {
            // Volume is clamped to 0..255 and rate to at least 0 before they become levels. Volume
            // 300 becomes 255 and a level of 1.0; volume 128 gives about 0.502.
            int clampedVolume = Math.max(0, Math.min(volume, 255));
            int clampedRate = Math.max(0, rate);
            // MODE_DELTA marks a non-positional sound, so only the other modes are range-tested.
            // The test needs the distance from origin to be strictly below range, so a sound
            // exactly at range is dropped.
            if(Mode.MODE_DELTA != mode) {
               boolean inRange = this.isWithinRange(this.origin, position, range, (byte)1);
               if(!inRange) {
                  return null;
               }
            }

            // A zero or negative rate falls back to 255, a scale of 1.0. Values above 255 pass
            // through, so the area methods' default of 256 gives about 1.004.
            if(clampedRate <= 0) {
               clampedRate = 255;
            }

            float volumeLevel = (float)clampedVolume / 255.0F;
            float rateLevel = (float)clampedRate / 255.0F;
            // getOrCreateUe supplies the source, and createEffect either reuses a pooled effect in
            // state NINE or makes a new one, returning null when the pool is at capacity.
            ActorStateMachine effect = this.createEffect(this.getOrCreateUe(sourceId, streamed, -1401046809), -17472656);
            if(effect == null) {
               return null;
            } else {
               // The owner is stored first. addEffect later overwrites it with this manager, and
               // the tick only retires effects whose stored owner is this manager.
               effect.storeData(owner, -1615163244);
               // The category is stored as the seed; removeEffectsOfType and the tick's low-volume
               // music check read it back with getSeed.
               effect.setSeedValue(category, (byte)71);
               if(Mode.MODE_DELTA != mode) {
                  // Positional setup: path, speed and range are stored and a mover is chosen by
                  // mode. A mode with no mover turns the flag back off with ignoreFlag(false),
                  // keeping the position but with no mover attached.
                  effect.ignoreFlag(true, (byte)-68);
                  effect.setPath(position, 152559366);
                  effect.setSpeed(speed, 928039014);
                  effect.setThresholdValue(range, (byte)-8);
                  if(Mode.MODE_ALPHA == mode) {
                     effect.assignEffect(this.pathMover, 265423713);
                  } else if(mode == Mode.MODE_BETA) {
                     effect.assignEffect(this.sideMover, 765269092);
                  } else if(mode == Mode.DEFAULT) {
                     effect.assignEffect(this.flyMover, 1477073711);
                  } else if(mode == Mode.MODE_GAMMA) {
                     effect.assignEffect(this.lineMover, -1359383230);
                  } else {
                     effect.ignoreFlag(false, (byte)-4);
                  }
               }

               // The starting level is applied with time 0, so the effect begins at this level
               // instead of ramping to it.
               effect.setProgress(volumeLevel, 0, (byte)-28);
               // loops counts plays. 0 or 1 plays once; a larger value loops with loops-1 repeats;
               // a negative value loops and passes through unchanged. For loops 3 the effect loops
               // with count 2; for loops -1 it loops with count -1.
               boolean looping = loops > 1 || loops < 0;
               int loopCount = loops > 0?loops - 1:loops;
               effect.setPaused(looping, loopCount, (byte)-89);
               effect.setScale(rateLevel, -860501466);
               // The kind (MUSIC, JINGLE, EFFECT and so on) decides which retirement case the tick
               // applies.
               effect.setExtra(kind, (byte)20);
               return effect;
            }
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.g(" + ')');
      }
   }

   /**
    * Sets one channel's own level as volume times 1.5258789E-5 (1/65536): 32768 gives 0.5 and
    * 65536 gives 1.0. Nothing is clamped, so larger values give levels above 1, and an unknown
    * channel id is ignored.
    */
   public void applyScale(int channelId, int volume, byte dummy) {
      try {
         DefLoader channel = SlotTable.loadModel(channelId, -1868949007);
         if(channel != null) {
            float level = 1.5258789E-5F * (float)volume;
            channel.setVolume(level, (byte)-81);
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.f(" + ')');
      }
   }

   /**
    * The server's volume settings, in the 1/65536 steps of applyScale: music on the music channel,
    * sound on the effects bus, area sounds on the area channel and ambience on the ambience bus.
    */
   public void setMusicVolume(int volume, int dummy) {
      this.applyScale(MaskType.MUSIC.getMaskedBits(0), volume, (byte)0);
   }

   public void setSoundVolume(int volume, int dummy) {
      this.applyScale(BlendTier.EFFECTS.computeHash(0), volume, (byte)0);
   }

   public void setAreaVolume(int volume, int dummy) {
      this.applyScale(MaskType.AREA.getMaskedBits(0), volume, (byte)0);
   }

   public void setAmbientVolume(int volume, int dummy) {
      this.applyScale(BlendTier.AMBIENCE.computeHash(0), volume, (byte)0);
   }

   /**
    * Per-frame update that returns at once before init. The order is fixed: flush the pending
    * request, move origin, call setMode on every held source, drain removals, send the preloaded
    * track's SET_MUSIC once, then advance and retire pooled effects. refreshEffects,
    * refreshEffectsAlt and refreshEffectsAlt2 repeat these steps without the exception wrapper.
    */
   public void tickEffects(int dummy) {
      try {
         if(!this.ready) {
            return;
         }

         // EffectHandle.flushPendingRequest runs before any source or effect is touched this tick.
         EffectHandle.flushPendingRequest(2087269918);
         // Origin follows the local player only when a player with a transform exists; otherwise
         // it keeps last tick's position or stays null.
         if(null != PackedRecordTable.instance && PackedRecordTable.instance.getTransform() != null) {
            if(null == this.origin) {
               this.origin = new ColorVector();
            }

            this.origin.x = PackedRecordTable.instance.getState().position.x;
            // y is zeroed so range tests in buildEffect measure ground distance; area sounds are
            // also placed at y 0.
            this.origin.y = 0.0F;
            this.origin.z = PackedRecordTable.instance.getState().position.z;
         }

         // Every held source, non-streamed first and then streamed, gets setMode each tick,
         // including sources queued for removal.
         Iterator sources = this.normalTargets.values().iterator();

         while(sources.hasNext()) {
            ClientAccess source = (ClientAccess)sources.next();
            source.setMode(580528534);
         }

         sources = this.fastTargets.values().iterator();

         while(sources.hasNext()) {
            ClientAccess source = (ClientAccess)sources.next();
            source.setMode(255316555);
         }

         // Queued removals are applied here, after the value iterators above have finished with
         // the maps.
         sources = this.removals.iterator();

         while(sources.hasNext()) {
            ClientAccess source = (ClientAccess)sources.next();
            // isActive picks the map: true removes the id from fastTargets, false from
            // normalTargets.
            if(source.isActive((byte)1)) {
               this.fastTargets.remove(Integer.valueOf(source.getIndex((short)18410)));
            } else {
               this.normalTargets.remove(Integer.valueOf(source.getIndex((short)6150)));
            }
         }

         // Cleared so each queued source is removed once.
         this.removals.clear();
         // Once the preloaded activeEffect reaches state THREE, SET_MUSIC with its track id is
         // sent a single time, and suppressed blocks repeats until it is reset. Sending also needs
         // a live connection stream and a game state that Region.isSpecialType accepts, or the
         // packet waits for a later tick.
         if(null != this.activeEffect && this.activeEffect.peekState(1596706570) == ImageLoader.THREE && false == this.suppressed && null != client.connection.stream && Region.isSpecialType(client.gameState * 2088456883, -713359398)) {
            OutgoingPacket packet = ActionType.createLoader(PacketType.SET_MUSIC, client.connection.cipher, (byte)55);
            packet.buffer.write(this.activeEffect.fetchTarget(930340023).getIndex((short)-1909), (byte)-9);
            client.connection.enqueue(packet, (short)16244);
            this.suppressed = true;
         }

         // The loop walks the whole pool, free effects included. Each effect is advanced with
         // updateTasks and tickDelay before its state is read, so a change made by this tick is
         // seen at once.
         Iterator effects = this.pending.iterator();

         while(effects.hasNext()) {
            ActorStateMachine effect = (ActorStateMachine)effects.next();
            effect.updateTasks(-1841738659);
            effect.tickDelay(-1514814551);
            ImageLoader state = effect.peekState(-6193840);
            // Only effects whose stored owner is this manager are retired below; others are
            // advanced but left alone.
            if(effect.getData(-1223576278) == this) {
               // States other than SIX and SEVEN count as still running; SIX and SEVEN fall
               // through to the retirement cases.
               if(state != ImageLoader.SIX && ImageLoader.SEVEN != state) {
                  // A running music-category effect not already in FIVE is settled over 150 when
                  // the music chain's volume product is at or below 0.0001, for example after the
                  // music channel is set to 0.
                  if(effect.peekState(1021528395) != ImageLoader.FIVE && effect.getSeed(284766828) == MaskType.MUSIC.getMaskedBits(868013211) && !(this.modifierScale(MaskType.MUSIC.getMaskedBits(451217841), (byte)65) > 0.0001F)) {
                     effect.settleStateWith(150, -1507375147);
                  }
                  continue;
               }

               // Plain effects (neither MUSIC nor JINGLE) leave the first group found holding
               // them, are stopped and leave active. The break means only that first group loses
               // the effect.
               if(effect.getExtra(-21570269) != ScriptOps.MUSIC && effect.getExtra(501633) != ScriptOps.JINGLE) {
                  Iterator groupIds = this.groupsById.keySet().iterator();

                  while(groupIds.hasNext()) {
                     int groupId = ((Integer)groupIds.next()).intValue();
                     EffectGroup group = (EffectGroup)this.groupsById.get(Integer.valueOf(groupId));
                     if(group.getEffects(-2047263937).contains(effect)) {
                        group.remove(effect, 721799000);
                        break;
                     }
                  }

                  effect.stopSequence(2022132704);
                  this.active.remove(effect);
                  continue;
               }

               // The finished effect is the preloaded track, so activeEffect and suppressed are
               // cleared and the effect is stopped.
               if(this.activeEffect == effect) {
                  this.suppressed = false;
                  this.activeEffect = null;
                  effect.stopSequence(-1663233906);
                  this.active.remove(effect);
                  continue;
               }

               // The remaining cases are music and jingles. hasVolume is true when the music
               // channel chain's product is above 0.
               int sourceId = effect.fetchTarget(609294625).getIndex((short)-7894);
               boolean hasVolume = this.modifierScale(MaskType.MUSIC.getMaskedBits(477182931), (byte)51) > 0.0F;
               // Unlocked and with volume: the finished effect is stopped, and if it was the
               // current track, STOP_MUSIC goes to the server and currentId is reset.
               if(false == this.locked && hasVolume) {
                  if(this.currentId * 759186749 == sourceId) {
                     this.sendCurrentId(sourceId, 214485954);
                     this.currentId = 472073707;
                  }

                  effect.stopSequence(-819207244);
                  this.active.remove(effect);
                  continue;
               }

               // The jingle recorded by startLockedEffect has finished, so the lock is released,
               // pendingId is reset and the jingle is stopped before the music is looked for.
               if(527468065 * this.pendingId == sourceId) {
                  this.pendingId = 1591968287;
                  this.locked = false;
                  effect.stopSequence(330399640);
                  this.active.remove(effect);
                  Iterator others = this.pending.iterator();

                  // resume or start the music that the jingle interrupted
                  while(others.hasNext()) {
                     ActorStateMachine other = (ActorStateMachine)others.next();
                     // Because && binds tighter than ||, a MUSIC effect qualifies if it is the
                     // current track in SIX, or if it is in ONE, TWO or THREE whatever its track.
                     // Only the first qualifying effect is handled.
                     if(other.getExtra(-1227069392) == ScriptOps.MUSIC && (other.fetchTarget(1177147938).getIndex((short)-28597) == this.currentId * 759186749 && other.peekState(1474432440) == ImageLoader.SIX || other.peekState(248927959) == ImageLoader.ONE || other.peekState(-1682763350) == ImageLoader.TWO || other.peekState(-524113763) == ImageLoader.THREE)) {
                        // A match in SIX gets releaseTasks; a match in ONE, TWO or THREE is
                        // started with checkDormant.
                        if(other.peekState(-898512297) == ImageLoader.SIX) {
                           other.releaseTasks(-176673276);
                        } else {
                           other.checkDormant((byte)38);
                        }
                        break;
                     }
                  }
                  continue;
               }

               // Reached only when locked or with no volume. With volume, which here means locked,
               // every finished music effect other than the current track is stopped and removed.
               // With no volume nothing is done and the effect stays in active.
               if(hasVolume) {
                  if(!this.locked || this.currentId * 759186749 != sourceId) {
                     effect.stopSequence(-1377058419);
                     this.active.remove(effect);
                  }

                  if(!this.locked && this.currentId * 759186749 == sourceId) {
                     this.currentId = 472073707;
                     this.currentSprite = null;
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.y(" + ')');
      }
   }

   /**
    * Unlocks the delay addToGroup set on every member: a member with no delay starts now, the
    * others count down in tickDelay; a missing group is ignored.
    */
   public void clearGroupEffects(int groupId, int dummy) {
      try {
         EffectGroup group = (EffectGroup)this.groupsById.get(Integer.valueOf(groupId));
         if(null == group) {
            return;
         }

         List members = group.getEffects(973495349);
         Iterator effects = members.iterator();

         while(effects.hasNext()) {
            ActorStateMachine effect = (ActorStateMachine)effects.next();
            if(!effect.consumeDelay(-1570094870)) {
               effect.checkDormant((byte)4);
            }
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.j(" + ')');
      }
   }

   /**
    * Puts an effect into a numbered group, creating the group on first use; a null effect is
    * ignored. New members get setLockedDelay(delay, true), the delay clearGroupEffects later
    * unlocks.
    */
   public void addToGroup(ActorStateMachine effect, int groupId, int delay, int dummy) {
      try {
         if(effect == null) {
            return;
         }

         EffectGroup group = (EffectGroup)this.groupsById.get(Integer.valueOf(groupId));
         if(group == null) {
            group = new EffectGroup(this);
            this.groupsById.put(Integer.valueOf(groupId), group);
         }

         // Checked first, so adding an effect again neither resets its delay nor lists it twice in
         // the group.
         boolean present = group.contains(effect, 1498736919);
         if(!present) {
            effect.setLockedDelay(delay, true, -198138742);
            group.add(effect, -2128979525);
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.k(" + ')');
      }
   }

   /**
    * Same distance test as isWithinRange without the wrapper: true only when the distance is
    * strictly below range. A distance of exactly 10 with range 10 returns false.
    */
   boolean isWithinRangeAlt5(ColorVector first, ColorVector second, float range) {
      ColorVector offset = ColorVector.subtract(second, first);
      if(offset.length() >= range) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Settles every member of the group over 50, the same value the category methods use. A missing
    * group is ignored, and members stay in the group until the tick retires them.
    */
   public void hitGroupEffects(int groupId, int dummy) {
      try {
         EffectGroup group = (EffectGroup)this.groupsById.get(Integer.valueOf(groupId));
         if(group == null) {
            return;
         }

         List members = group.getEffects(1792468492);
         Iterator effects = members.iterator();

         while(effects.hasNext()) {
            ActorStateMachine effect = (ActorStateMachine)effects.next();
            effect.settleStateWith(50, -1422294383);
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.o(" + ')');
      }
   }

   /**
    * Calls tryIdle on every member of the group; a missing group is ignored.
    */
   public void finishGroupEffects(int groupId, int dummy) {
      try {
         EffectGroup group = (EffectGroup)this.groupsById.get(Integer.valueOf(groupId));
         if(group == null) {
            return;
         }

         List members = group.getEffects(613181437);
         Iterator effects = members.iterator();

         while(effects.hasNext()) {
            ActorStateMachine effect = (ActorStateMachine)effects.next();
            effect.tryIdle(1003449935);
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.p(" + ')');
      }
   }

   /**
    * Builds the volume channel tree at init. Five tiers go under MASTER with listener objects
    * (EFFECTS at 0.2, AMBIENCE at 0.8, MUSIC, THEME and VOICE at 1.0); then the mask channels go
    * under their tiers. Tiers are dispatched before the masks that name them as parents, and
    * AMBIENT before its two children.
    */
   void registerDefaults(short dummy) {
      try {
         OpacitySource2 normal = new OpacitySource2(this);
         BrightnessProvider bright = new BrightnessProvider(this);
         ScaleSource scale = new ScaleSource(this);
         ColourSource colour = new ColourSource(this);
         OpacitySource opacity = new OpacitySource(this);
         ClientOptions.dispatchEvent(BlendTier.EFFECTS.computeHash(-795144468), BlendTier.MASTER.computeHash(308391701), 0.2F, normal, (byte)-20);
         ClientOptions.dispatchEvent(BlendTier.MUSIC.computeHash(-657895510), BlendTier.MASTER.computeHash(765546998), 1.0F, bright, (byte)-122);
         ClientOptions.dispatchEvent(BlendTier.THEME.computeHash(1722435562), BlendTier.MASTER.computeHash(1072050584), 1.0F, scale, (byte)-99);
         ClientOptions.dispatchEvent(BlendTier.AMBIENCE.computeHash(1637388870), BlendTier.MASTER.computeHash(-682510031), 0.8F, colour, (byte)-25);
         ClientOptions.dispatchEvent(BlendTier.VOICE.computeHash(-937998555), BlendTier.MASTER.computeHash(-412422388), 1.0F, opacity, (byte)-7);
         // Mask channels carry no listener. The music mask sits under the MUSIC tier;
         // modifierScale walks that chain for the tick's music checks.
         ClientOptions.dispatchEvent(MaskType.MUSIC.getMaskedBits(380749327), BlendTier.MUSIC.computeHash(323284107), 1.0F, null, (byte)-112);
         ClientOptions.dispatchEvent(MaskType.VOICE.getMaskedBits(2022891277), BlendTier.VOICE.computeHash(1050734810), 1.0F, null, (byte)-9);
         ClientOptions.dispatchEvent(MaskType.INTERFACE.getMaskedBits(2087369212), BlendTier.EFFECTS.computeHash(1614516969), 1.0F, null, (byte)-42);
         ClientOptions.dispatchEvent(MaskType.LOCAL.getMaskedBits(1060990470), BlendTier.EFFECTS.computeHash(1305928960), 1.0F, null, (byte)-122);
         ClientOptions.dispatchEvent(MaskType.AREA.getMaskedBits(2094884335), BlendTier.EFFECTS.computeHash(2112089837), 1.0F, null, (byte)-3);
         ClientOptions.dispatchEvent(MaskType.COMBAT.getMaskedBits(472530097), BlendTier.EFFECTS.computeHash(16494824), 1.0F, null, (byte)-51);
         ClientOptions.dispatchEvent(MaskType.ENVIRONMENT.getMaskedBits(1968043463), BlendTier.EFFECTS.computeHash(1313751120), 1.0F, null, (byte)-37);
         ClientOptions.dispatchEvent(MaskType.AMBIENT.getMaskedBits(521013110), BlendTier.AMBIENCE.computeHash(-209402799), 1.0F, null, (byte)-23);
         // Nested under AMBIENT, so their volume product also includes the AMBIENT mask and the
         // AMBIENCE tier.
         ClientOptions.dispatchEvent(MaskType.AMBIENT_LOOP.getMaskedBits(1596831719), MaskType.AMBIENT.getMaskedBits(1148618194), 1.0F, null, (byte)-32);
         ClientOptions.dispatchEvent(MaskType.AMBIENT_EFFECT.getMaskedBits(689304091), MaskType.AMBIENT.getMaskedBits(1826764262), 1.0F, null, (byte)-68);
         // The music mask gets its own 0.75 after registration. loadModel must find the channel
         // dispatched above, or setVolume is called on null. With the MUSIC tier at 1.0, the music
         // chain product is 0.75 times whatever the MASTER chain holds.
         DefLoader musicChannel = SlotTable.loadModel(MaskType.MUSIC.getMaskedBits(260774833), -1684552525);
         float defaultVolume = 0.75F;
         musicChannel.setVolume(defaultVolume, (byte)-15);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.d(" + ')');
      }
   }

   /**
    * Registers a channel only when its id is not yet taken and its parent is MASTER or already
    * exists; MASTER as parent is passed on as -1. The level uses the 1/65536 scale, so volume
    * 49152 gives 0.75. A taken id or an unknown parent does nothing.
    */
   public void spawnIfFree(int channelId, int parentId, int volume, int dummy) {
      try {
         int master = BlendTier.MASTER.computeHash(-1761552980);
         DefLoader existing = SlotTable.loadModel(channelId, 178478647);
         if(existing == null && (master == parentId || SlotTable.loadModel(parentId, -1369320257) != null)) {
            if(master == parentId) {
               parentId = -1;
            }

            float level = 1.5258789E-5F * (float)volume;
            ClientOptions.dispatchEvent(channelId, parentId, level, null, (byte)-113);
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.q(" + ')');
      }
   }

   /**
    * Same steps as addToGroup without the exception wrapper: create the group on demand and add
    * the effect with a locked delay only if it is not already there.
    */
   public void addToGroupAlt3(ActorStateMachine effect, int groupId, int delay) {
      if(effect == null) {
         return;
      }

      EffectGroup group = (EffectGroup)this.groupsById.get(Integer.valueOf(groupId));
      if(group == null) {
         group = new EffectGroup(this);
         this.groupsById.put(Integer.valueOf(groupId), group);
      }

      boolean present = group.contains(effect, 1691997837);
      if(!present) {
         effect.setLockedDelay(delay, true, -617777267);
         group.add(effect, -2128979525);
      }

   }

   /**
    * Effective level of a channel: the product of its own volume and every ancestor's, following
    * getParent until null. An unknown channel gives 1.0 because the loop never runs. Music mask
    * 0.75 under a MUSIC tier of 1.0 under a parent at 0.5 gives 0.375.
    */
   float modifierScale(int channelId, byte dummy) {
      try {
         DefLoader channel = SlotTable.loadModel(channelId, 419068071);
         float scale = 1.0F;

         // multiply the volumes of the channel and all its parents
         for(; null != channel; channel = channel.getParent(1413386287)) {
            scale *= channel.getVolume(362858075);
         }

         return scale;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.r(" + ')');
      }
   }

   /**
    * Returns the first active MUSIC effect in state FOUR, or null. switchCurrentEffect uses it to
    * adopt that effect when it already plays the requested track, instead of building a new one.
    */
   ActorStateMachine findLiveEffect(int dummy) {
      try {
         Iterator effects = this.active.iterator();

         ActorStateMachine effect;
         do {
            if(!effects.hasNext()) {
               return null;
            }

            effect = (ActorStateMachine)effects.next();
         } while(effect.getExtra(-2105205318) != ScriptOps.MUSIC || effect.peekState(-866089257) != ImageLoader.FOUR);

         return effect;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.aw(" + ')');
      }
   }

   /**
    * Returns the streamed source cache, null before init.
    */
   CacheTable secondaryCacheField() {
      return this.secondaryCache;
   }

   /**
    * Passes the id to playIdDefault at volume 255, so it performs the same non-positional music
    * switch.
    */
   public void removeByIdDefault(int sourceId) {
      this.playIdDefault(sourceId, 255, (short)-13941);
   }

   /**
    * Finds an existing source without creating one. The streamed flag picks the cache (secondary
    * for streamed, primary otherwise) and, on a miss, the matching map. It returns null before
    * init or when neither holds the id.
    */
   ClientAccess findUe(int sourceId, boolean streamed, byte dummy) {
      try {
         if(!this.ready) {
            return null;
         } else {
            ClientAccess source = (ClientAccess)(streamed?this.secondaryCache.lookup(sourceId):this.primaryCache.lookup(sourceId));
            if(source == null) {
               if(streamed) {
                  source = (ClientAccess)this.fastTargets.get(Integer.valueOf(sourceId));
               } else {
                  source = (ClientAccess)this.normalTargets.get(Integer.valueOf(sourceId));
               }
            }

            return source;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.m(" + ')');
      }
   }

   /**
    * Returns the source for an id, creating one on a miss. A new source reads from Loader.archive
    * when streamed and Font2.archive otherwise, gets a ListenerAdapter bound to this manager, and
    * is stored in fastTargets or normalTargets. Later lookups for the same id and flag find it
    * there until the tick drops it through removals.
    */
   ClientAccess getOrCreateUe(int sourceId, boolean streamed, int dummy) {
      try {
         if(!this.ready) {
            return null;
         } else {
            ClientAccess source = this.findUe(sourceId, streamed, (byte)6);
            if(source == null) {
               ListenerAdapter listener = new ListenerAdapter(this);
               source = WidgetTable.create((streamed?Loader.archive:Font2.archive), sourceId, listener, streamed, this.loader, (byte)46);
               if(streamed) {
                  this.fastTargets.put(Integer.valueOf(sourceId), source);
               } else {
                  this.normalTargets.put(Integer.valueOf(sourceId), source);
               }
            }

            return source;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.i(" + ')');
      }
   }

   /**
    * Reads currentId through its multiplier; callers should use this rather than the stored field.
    */
   public int currentIdValue() {
      return 759186749 * this.currentId;
   }

   /**
    * Builds a non-streamed effect owned by this manager and starts it. Delay 0 starts at once with
    * checkDormant; any other delay goes to setLockedDelay(delay, false). The effect is then added
    * to active. Nothing happens before init or when buildEffect returns null.
    */
   public void spawnEffectQuiet(ScriptOps kind, int sourceId, int loops, int volume, int category, Mode mode, float speed, float range, ColorVector position, int flags, int rate, int delay) {
      if(this.ready) {
         ActorStateMachine effect = this.buildEffect(kind, this, sourceId, loops, volume, category, mode, speed, range, position, flags, rate, false, -858746358);
         if(effect != null) {
            if(delay == 0) {
               effect.checkDormant((byte)61);
            } else {
               effect.setLockedDelay(delay, false, -1638503586);
            }

            this.addEffect(effect, (byte)8);
         }
      }
   }

   /**
    * True when the distance from first to second is strictly below range. buildEffect passes
    * origin as first, so a positional effect built before any tick has found a player depends on
    * how ColorVector.subtract treats a null origin.
    */
   boolean isWithinRange(ColorVector first, ColorVector second, float range, byte dummy) {
      try {
         ColorVector offset = ColorVector.subtract(second, first);
         if(offset.length() >= range) {
            return false;
         } else {
            return true;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.u(" + ')');
      }
   }

   /**
    * Makes sure a non-streamed source exists for each id by passing it to cancelIfNegative, which
    * skips negative ids. A null array or a call before init does nothing.
    */
   void addAllIds(int[] sourceIds) {
      if(this.ready) {
         if(null != sourceIds) {
            int[] ids = sourceIds;

            for(int index = 0; index < ids.length; ++index) {
               this.cancelIfNegative(ids[index], -2091719028);
            }

         }
      }
   }

   /**
    * Wrapped form of spawnEffectQuiet, and the one the area-sound methods call. Those callers pass
    * delay 0, so their sounds start at once rather than waiting on a locked delay.
    */
   public void spawnEffectShort(ScriptOps kind, int sourceId, int loops, int volume, int category, Mode mode, float speed, float range, ColorVector position, int flags, int rate, int delay, short dummy) {
      try {
         if(!this.ready) {
            return;
         }

         ActorStateMachine effect = this.buildEffect(kind, this, sourceId, loops, volume, category, mode, speed, range, position, flags, rate, false, 532599903);
         if(effect != null) {
            if(delay == 0) {
               effect.checkDormant((byte)120);
            } else {
               effect.setLockedDelay(delay, false, 136905165);
            }

            this.addEffect(effect, (byte)48);
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.x(" + ')');
      }
   }

   /**
    * Preloads a track without starting it. Any previous preloaded effect is settled over 0 and
    * handed to active so the tick retires it. A streamed, non-positional MUSIC effect is then
    * built, idled with tryIdle and kept as activeEffect. If building fails, activeEffect stays
    * null. suppressed is reset so the tick sends SET_MUSIC when the new effect reaches THREE.
    * Nothing happens for the current track.
    */
   public void setCurrentSprite(int sourceId, int volume, byte dummy) {
      try {
         if(sourceId == this.currentId * 759186749) {
            return;
         }

         if(null != this.activeEffect) {
            this.activeEffect.settleStateWith(0, 189659700);
            this.addEffect(this.activeEffect, (byte)-16);
            this.activeEffect = null;
         }

         ActorStateMachine effect = this.buildEffect(ScriptOps.MUSIC, this, sourceId, 0, volume, MaskType.MUSIC.getMaskedBits(488409873), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, 255, true, -2117712743);
         if(effect != null) {
            effect.tryIdle(1982002767);
            this.activeEffect = effect;
         }

         this.suppressed = false;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.ar(" + ')');
      }
   }

   /**
    * Wrapped read of currentId through its multiplier.
    */
   public int currentIdGetter(int dummy) {
      try {
         return 759186749 * this.currentId;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.al(" + ')');
      }
   }

   /**
    * Only the empty collections and the four movers are made here. Caches, capacity and channels
    * wait for an init method, and ready stays false until then.
    */
   public ProjectileManager() {
      try {
         this.pending = new ArrayList();
         this.active = new ArrayList();
         this.normalTargets = new HashMap();
         this.fastTargets = new HashMap();
         this.removals = new ArrayList();
         this.groupsById = new HashMap();
         this.activeEffect = null;
         this.suppressed = false;
         this.flyMover = new SteeringVector(this);
         this.pathMover = new SteerEffect(this);
         this.lineMover = new FadeEffect(this);
         this.sideMover = new FalloffEvaluator(this);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.<init>(" + ')');
      }
   }

   /**
    * Returns the listener origin, null before the first tick that finds a player.
    */
   ColorVector originGetter() {
      return this.origin;
   }

   /**
    * Sends STOP_MUSIC with the given track id only when a connection stream exists and
    * Region.isSpecialType accepts the game state. Otherwise nothing is sent, and nothing is kept
    * to send later.
    */
   void sendCurrentId(int sourceId, int dummy) {
      try {
         if(null != client.connection.stream && Region.isSpecialType(client.gameState * 2088456883, -479227208)) {
            OutgoingPacket packet = ActionType.createLoader(PacketType.STOP_MUSIC, client.connection.cipher, (byte)17);
            packet.buffer.write(sourceId, (byte)-120);
            client.connection.enqueue(packet, (short)22615);
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.at(" + ')');
      }
   }

   /**
    * Plays slot index of a definition's sounds as a non-positional AREA effect, with no node or
    * distance checks. A slot's first entry is packed: the id sits above bit 8 and the loop count
    * in bits 5 to 7. For 1280100 that gives id 5000 and loops 3.
    */
   public void playAreaEffectBasic(ModelDefinition mapdef, int index) {
      if(null != mapdef && null != mapdef.soundIds) {
         if(index < mapdef.soundIds.length) {
            if(null != mapdef.soundIds[index]) {
               int packed = mapdef.soundIds[index][0];
               int soundId = packed >> 8;
               int loops = packed >> 5 & 7;
               if(mapdef.soundIds[index].length > 1) {
                  // With more than one entry a random slot is picked. Slot 0 keeps the unpacked
                  // id; any other slot is used whole as the id, while the loop count still comes
                  // from slot 0.
                  int pick = (int)(Math.random() * (double)mapdef.soundIds[index].length);
                  if(pick > 0) {
                     soundId = mapdef.soundIds[index][pick];
                  }
               }

               int rate = 256;
               if(null != mapdef.minRates && null != mapdef.maxRates) {
                  // Rate is drawn between the slot's minRates and maxRates values; both arrays
                  // must exist, otherwise it stays 256.
                  rate = (int)((double)mapdef.minRates[index] + Math.random() * (double)(mapdef.maxRates[index] - mapdef.minRates[index]));
               }

               int volume = 255;
               if(null != mapdef.volumes) {
                  // Volume comes from the slot's entry when volumes exists, else 255; buildEffect
                  // clamps it to 0..255.
                  volume = mapdef.volumes[index];
               }

               this.spawnEffectShort(ScriptOps.EFFECT, soundId, loops, volume, MaskType.AREA.getMaskedBits(967264727), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, rate, 0, (short)8192);
            }
         }
      }
   }

   /**
    * Non-positional music switch: passes the id and volume to switchCurrentEffect with positioned
    * false and zero flags, position, speed and range.
    */
   public void playIdDefault(int sourceId, int volume, short dummy) {
      try {
         this.switchCurrentEffect(sourceId, volume, false, 0, 0, 0, 0, 0, 138368026);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.am(" + ')');
      }
   }

   /**
    * Makes sourceId the current music track. It returns early before init or for the current
    * track, and adopts a matching live effect from findLiveEffect without sending anything.
    * Otherwise it fades out existing music, reuses or builds the new effect, and starts it, or
    * only idles it while a jingle holds the lock. It then sends SET_MUSIC. If building fails, for
    * example a positioned track out of range or a full pool, no packet is sent and currentId stays
    * reset.
    */
   public void switchCurrentEffect(int sourceId, int volume, boolean positioned, int flags, int x, int z, int speed, int range, int dummy) {
      try {
         if(!this.ready) {
            return;
         }

         if(sourceId == this.currentId * 759186749) {
            return;
         }

         ActorStateMachine live = this.findLiveEffect(-1934230061);
         if(null != live && live.fetchTarget(-489202833).getIndex((short)-14065) == sourceId) {
            this.currentSprite = live;
            // Adopting stores the adopted effect's track id, scaled for writing, and returns
            // before any fade or packet.
            this.currentId = live.fetchTarget(1640985925).getIndex((short)-11466) * -472073707;
            return;
         }

         boolean fading = false;
         // Existing music is faded only when the current-id read is non-negative. Every active
         // MUSIC effect is then settled over 2000, and fading makes the new track start silent and
         // ramp up.
         if(this.currentId * 759186749 >= 0) {
            Iterator effects = this.active.iterator();

            while(effects.hasNext()) {
               ActorStateMachine next = (ActorStateMachine)effects.next();
               if(next.getExtra(-422340502) == ScriptOps.MUSIC) {
                  next.settleStateWith(2000, -1771917476);
                  fading = true;
               }
            }
         }

         this.currentSprite = null;
         this.currentId = 472073707;
         ActorStateMachine music = null;
         // A preloaded activeEffect for the same track that has reached THREE is taken over
         // instead of building a new one. Taking it clears activeEffect and suppressed, so the
         // tick does not also send SET_MUSIC for it.
         if(this.activeEffect != null && this.activeEffect.fetchTarget(116935863) != null && this.activeEffect.fetchTarget(1608879096).getIndex((short)19844) == sourceId && this.activeEffect.peekState(361111843) == ImageLoader.THREE) {
            music = this.activeEffect;
            this.activeEffect = null;
            this.suppressed = false;
         }

         if(null == music) {
            // Positioned tracks use MODE_GAMMA and lineMover at (x, 0, z) with the given speed and
            // range, so buildEffect drops them when origin is not within range; other tracks are
            // non-positional. Either way the category is THEME when sourceId equals variant, else
            // the music mask, and the source is streamed.
            if(positioned) {
               float speedValue = (float)speed;
               float rangeValue = (float)range;
               ColorVector position = new ColorVector((float)x, 0.0F, (float)z);
               int category = sourceId == this.variant * 818417753?BlendTier.THEME.computeHash(-1614263902):MaskType.MUSIC.getMaskedBits(372548248);
               music = this.buildEffect(ScriptOps.MUSIC, this, sourceId, 0, fading?0:volume, category, Mode.MODE_GAMMA, speedValue, rangeValue, position, flags, 255, true, -1326363180);
            } else {
               music = this.buildEffect(ScriptOps.MUSIC, this, sourceId, 0, fading?0:volume, sourceId == 818417753 * this.variant?BlendTier.THEME.computeHash(1356397892):MaskType.MUSIC.getMaskedBits(1435507123), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, 255, true, -1049904559);
            }
         }

         if(music != null) {
            // Unlocked: when fading, the level ramps from 0 to volume/255 over 2000 (about 0.502
            // for volume 128), and then the effect is started. Locked by a jingle: the effect is
            // only idled, and only when its state code is below THREE's; both codes are read
            // through the same multiplier before comparing.
            if(!this.locked) {
               if(fading) {
                  float level = (float)volume / 255.0F;
                  music.setProgress(level, 2000, (byte)-52);
               }

               music.checkDormant((byte)82);
            } else if(music.peekState(-1885671563).code * 785407361 < 785407361 * ImageLoader.THREE.code) {
               music.tryIdle(199140181);
            }

            // The new effect is registered and made current even while locked, so currentId names
            // it during the jingle and the tick treats it as the current track.
            this.addEffect(music, (byte)-40);
            this.currentSprite = music;
            this.currentId = -472073707 * sourceId;
            // The server hears of the new track only with a live stream and a game state that
            // Region.isSpecialType accepts.
            if(null != client.connection.stream && Region.isSpecialType(2088456883 * client.gameState, -111493809)) {
               OutgoingPacket packet = ActionType.createLoader(PacketType.SET_MUSIC, client.connection.cipher, (byte)8);
               packet.buffer.write(this.currentId * 759186749, (byte)103);
               client.connection.enqueue(packet, (short)-14782);
            }
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.as(" + ')');
      }
   }

   /**
    * Same as applyScale without the wrapper: an existing channel gets volume times 1/65536, and an
    * unknown id is ignored.
    */
   public void setModifierValue(int channelId, int volume) {
      DefLoader channel = SlotTable.loadModel(channelId, -422256903);
      if(channel != null) {
         float level = 1.5258789E-5F * (float)volume;
         channel.setVolume(level, (byte)-90);
      }

   }

   /**
    * Same steps as spawnEffectQuiet: build non-streamed, start at once or with a locked delay,
    * then add to active.
    */
   public void spawnEffectSafe(ScriptOps kind, int sourceId, int loops, int volume, int category, Mode mode, float speed, float range, ColorVector position, int flags, int rate, int delay) {
      if(this.ready) {
         ActorStateMachine effect = this.buildEffect(kind, this, sourceId, loops, volume, category, mode, speed, range, position, flags, rate, false, -1081034401);
         if(effect != null) {
            if(delay == 0) {
               effect.checkDormant((byte)98);
            } else {
               effect.setLockedDelay(delay, false, -1123107299);
            }

            this.addEffect(effect, (byte)14);
         }
      }
   }

   /**
    * Starts a jingle over the current music. It is ignored before init, while a jingle holds the
    * lock, for volume 0 or for id -1. The current track is paused with pauseTasks before the
    * build, so the pause happens even when buildEffect returns null. Only a built jingle is
    * started, added to active and recorded with locked and pendingId, which the tick uses to end
    * the lock.
    */
   public void startLockedEffect(int sourceId, int volume, int dummy) {
      try {
         if(!this.ready) {
            return;
         }

         if(this.locked) {
            return;
         }

         if(0 != volume && -1 != sourceId) {
            if(!this.locked && this.currentSprite != null) {
               this.currentSprite.pauseTasks(-732505694);
            }

            ActorStateMachine effect = this.buildEffect(ScriptOps.JINGLE, this, sourceId, 0, volume, MaskType.MUSIC.getMaskedBits(1597259568), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, 255, true, 2000144506);
            if(null != effect) {
               effect.checkDormant((byte)115);
               this.addEffect(effect, (byte)85);
               this.locked = true;
               this.pendingId = -1591968287 * sourceId;
            }

         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.ag(" + ')');
      }
   }

   /**
    * Plays slot index of a definition's sounds for a scene node. Nodes on a different plane from
    * the local player, or failing isValid, are skipped. Radius 0 plays a LOCAL_SOUND only for the
    * local player; a nonzero radius plays a positional AREA_SOUND on the node's tile, subject to
    * two preference switches and an optional volume cut for sounds owned by others.
    */
   public void playAreaEffect(ModelDefinition mapdef, int index, SceneNode node, int dummy) {
      try {
         if(null != mapdef && null != mapdef.soundIds) {
            if(index < mapdef.soundIds.length) {
               if(null != mapdef.soundIds[index]) {
                  if(PackedRecordTable.instance.plane != node.plane) {
                     return;
                  }

                  if(!node.isValid(1033202255)) {
                     return;
                  }

                  int packed = mapdef.soundIds[index][0];
                  int soundId = packed >> 8;
                  int loops = packed >> 5 & 7;
                  // The low five bits give the radius in tiles of 512 units, 0 to 31. For packed
                  // 1280100 that is 4, so the range becomes 4 << 9 = 2048.
                  int radius = packed & 31;
                  if(mapdef.soundIds[index].length > 1) {
                     int pick = (int)(Math.random() * (double)mapdef.soundIds[index].length);
                     if(pick > 0) {
                        soundId = mapdef.soundIds[index][pick];
                     }
                  }

                  int rate = 256;
                  if(null != mapdef.minRates && null != mapdef.maxRates) {
                     // Same min-to-max draw as the other area methods, except that the minimum is
                     // added after the product is truncated.
                     rate = (int)(Math.random() * (double)(mapdef.maxRates[index] - mapdef.minRates[index])) + mapdef.minRates[index];
                  }

                  int volume = 255;
                  if(null != mapdef.volumes) {
                     volume = mapdef.volumes[index];
                  }

                  // Radius 0 means a non-positional local sound, and nodes other than the local
                  // player return without playing anything. The node's plane is passed as flags.
                  if(0 == radius) {
                     if(node == PackedRecordTable.instance) {
                        this.spawnEffectShort(ScriptOps.LOCAL_SOUND, soundId, loops, volume, MaskType.LOCAL.getMaskedBits(1581533261), Mode.MODE_DELTA, 0.0F, 0.0F, null, node.plane, rate, 0, (short)8192);
                     }

                     return;
                  }

                  // The local player's sounds need the overlayOpacity preference to be nonzero and
                  // other nodes' sounds need widgetFive nonzero; a value of 0 mutes that set of
                  // sounds here.
                  if(node == PackedRecordTable.instance) {
                     if(CachePersistence.preferences.overlayOpacity.getValue(-1678914803) == 0) {
                        return;
                     }
                  } else if(CachePersistence.preferences.widgetFive.getValue(-1678914803) == 0) {
                     return;
                  }

                  // When shadowLevel, read through its multiplier, is not -1, sounds owned by
                  // someone else are scaled by that percentage and clamped to 0..255. Level 50
                  // with volume 200 gives 100.
                  if(-100265641 * mapdef.shadowLevel != -1) {
                     int ownerIndex = 0;
                     // The owner index comes from getIdentifier for an Actor, getIndex for an
                     // AnimatedObject or getHealth for a FollowingObject. An index of 0, the local
                     // player's identifier or client.localPlayerIndex leaves the volume unchanged.
                     if(node instanceof Actor) {
                        ownerIndex = ((Actor)node).getIdentifier(-1658645868);
                     } else if(node instanceof AnimatedObject) {
                        ownerIndex = ((AnimatedObject)node).getIndex((byte)55);
                     } else if(node instanceof FollowingObject) {
                        ownerIndex = ((FollowingObject)node).getHealth(1083897392);
                     }

                     if(ownerIndex != 0 && ownerIndex != PackedRecordTable.instance.getIdentifier(618560385) && client.localPlayerIndex * 547952115 != ownerIndex) {
                        volume = mapdef.shadowLevel * -100265641 * volume / 100;
                        if(volume < 0) {
                           volume = 0;
                        } else if(volume > 255) {
                           volume = 255;
                        }
                     }
                  }

                  ColorVector translation = node.getState().position;
                  // Subtraction binds before the shift, so the position snaps to the tile that
                  // holds the node's point minus 256. x 1500 gives 1244 >> 9 = 2 and a corner at
                  // 1024.
                  int tileX = (int)translation.x - 256 >> 9;
                  int tileZ = (int)translation.z - 256 >> 9;
                  ColorVector position = new ColorVector(tileX << 9, 0.0F, tileZ << 9);
                  int flags = node.plane << 24;
                  // Other nodes' sounds use DEFAULT with flyMover and are range-tested. The local
                  // player's own use MODE_DELTA, which skips both the range test and the mover.
                  Mode mode = node != PackedRecordTable.instance?Mode.DEFAULT:Mode.MODE_DELTA;
                  this.spawnEffectShort(ScriptOps.AREA_SOUND, soundId, loops, volume, MaskType.AREA.getMaskedBits(326505196), mode, 0.0F, (float)(radius << 9), position, flags, rate, 0, (short)8192);
               }
            }
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.ac(" + ')');
      }
   }

   /**
    * Wrapped form of playAreaEffectBasic: same packed-id, random-slot, rate and volume handling,
    * played as a non-positional EFFECT in the area category with no node checks.
    */
   public void playAreaEffectSimple(ModelDefinition mapdef, int index, byte dummy) {
      try {
         if(null != mapdef && null != mapdef.soundIds) {
            if(index < mapdef.soundIds.length) {
               if(null != mapdef.soundIds[index]) {
                  int packed = mapdef.soundIds[index][0];
                  int soundId = packed >> 8;
                  int loops = packed >> 5 & 7;
                  if(mapdef.soundIds[index].length > 1) {
                     int pick = (int)(Math.random() * (double)mapdef.soundIds[index].length);
                     if(pick > 0) {
                        soundId = mapdef.soundIds[index][pick];
                     }
                  }

                  int rate = 256;
                  if(null != mapdef.minRates && null != mapdef.maxRates) {
                     rate = (int)((double)mapdef.minRates[index] + Math.random() * (double)(mapdef.maxRates[index] - mapdef.minRates[index]));
                  }

                  int volume = 255;
                  if(null != mapdef.volumes) {
                     volume = mapdef.volumes[index];
                  }

                  this.spawnEffectShort(ScriptOps.EFFECT, soundId, loops, volume, MaskType.AREA.getMaskedBits(1861959618), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, rate, 0, (short)8192);
               }
            }
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.af(" + ')');
      }
   }

   /**
    * Returns the active list itself.
    */
   List activeListGetter() {
      return this.active;
   }

   /**
    * One-time setup; later calls return at once. It sets the scaled capacity, builds the primary
    * cache with cacheSize and the streamed cache with 10 entries, binds a RefreshTask to the
    * primary cache, picks a renderer, registers the channel tree and resets currentId. ready is
    * set last, so a step that throws leaves the manager not ready.
    */
   public void initOnce(int maxEffects, int cacheSize, int dummy) {
      try {
         if(this.ready) {
            return;
         }

         this.capacity = maxEffects * -1395846367;
         this.primaryCache = new CacheTable(cacheSize, 100);
         this.secondaryCache = new CacheTable(10);
         this.primaryCache.bindListener(new RefreshTask(this), 33777);
         SceneTiles.chooseRenderer(new SettingsStore(ScriptOps5.INSTANCE), -440595393);
         this.registerDefaults((short)7842);
         this.currentId = 472073707;
         this.ready = true;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.e(" + ')');
      }
   }

   /**
    * Calls AudioSystem.stop only; active, pending, the maps and the current-track state are left
    * as they are.
    */
   public void stopSound(int dummy) {
      try {
         AudioSystem.stop(-1522207954);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.b(" + ')');
      }
   }

   /**
    * Returns the active list itself.
    */
   List activeListAlt() {
      return this.active;
   }

   /**
    * Returns the non-streamed source cache.
    */
   CacheTable primaryCacheAlt() {
      return this.primaryCache;
   }

   /**
    * Same pool logic as createEffect without the wrapper: reuse the first pooled effect in NINE,
    * else add a new one unless the pool is at capacity.
    */
   ActorStateMachine obtainEffectAlt(ClientAccess source) {
      if(!this.ready) {
         return null;
      } else {
         int count = 0;
         Iterator effects = this.pending.iterator();

         while(effects.hasNext()) {
            ActorStateMachine effect = (ActorStateMachine)effects.next();
            ++count;
            if(effect.peekState(-490809617) == ImageLoader.NINE) {
               effect.setTarget(source, 1113529609);
               return effect;
            }
         }

         if(count >= this.capacity * -1834209055) {
            return null;
         } else {
            ActorStateMachine created = source.getView(1941596366);
            this.pending.add(created);
            return created;
         }
      }
   }

   /**
    * Returns the non-streamed source cache.
    */
   CacheTable primaryCacheAlt2() {
      return this.primaryCache;
   }

   /**
    * Returns the non-streamed source cache.
    */
   CacheTable primaryCacheAlt3() {
      return this.primaryCache;
   }

   /**
    * Returns the streamed source cache.
    */
   CacheTable secondaryCacheAlt() {
      return this.secondaryCache;
   }

   /**
    * Returns the listener origin, null before the first tick that finds a player.
    */
   ColorVector originAlt() {
      return this.origin;
   }

   /**
    * Returns the listener origin.
    */
   ColorVector originAlt2() {
      return this.origin;
   }

   /**
    * Stops the music. Active MUSIC effects are settled over 500 in list order up to the one
    * playing currentId, which also sends STOP_MUSIC and ends the loop, so music listed after it is
    * not settled here. currentId and currentSprite are reset either way, even with no music
    * active.
    */
   public void clearSelectedEffect(int dummy) {
      try {
         Iterator effects = this.active.iterator();

         while(effects.hasNext()) {
            ActorStateMachine effect = (ActorStateMachine)effects.next();
            if(effect.getExtra(-1540564122) == ScriptOps.MUSIC) {
               effect.settleStateWith(500, -1631272199);
               if(effect.fetchTarget(644510689).getIndex((short)-15860) == 759186749 * this.currentId) {
                  this.sendCurrentId(this.currentId * 759186749, 1725632492);
                  break;
               }
            }
         }

         this.currentSprite = null;
         this.currentId = 472073707;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.ay(" + ')');
      }
   }

   /**
    * Same steps as initOnce without the exception wrapper; ready is again set last.
    */
   public void initState(int maxEffects, int cacheSize) {
      if(this.ready) {
         return;
      }

      this.capacity = maxEffects * -1395846367;
      this.primaryCache = new CacheTable(cacheSize, 100);
      this.secondaryCache = new CacheTable(10);
      this.primaryCache.bindListener(new RefreshTask(this), 33777);
      SceneTiles.chooseRenderer(new SettingsStore(ScriptOps5.INSTANCE), -333578189);
      this.registerDefaults((short)27124);
      this.currentId = 472073707;
      this.ready = true;
   }

   /**
    * Same tick steps as tickEffects without the exception wrapper: origin, setMode, removals, the
    * one-time SET_MUSIC, then pool retirement.
    */
   public void refreshEffects() {
      if(!this.ready) {
         return;
      }

      EffectHandle.flushPendingRequest(1332174227);
      if(null != PackedRecordTable.instance && PackedRecordTable.instance.getTransform() != null) {
         if(null == this.origin) {
            this.origin = new ColorVector();
         }

         this.origin.x = PackedRecordTable.instance.getState().position.x;
         this.origin.y = 0.0F;
         this.origin.z = PackedRecordTable.instance.getState().position.z;
      }

      Iterator sources = this.normalTargets.values().iterator();

      while(sources.hasNext()) {
         ClientAccess source = (ClientAccess)sources.next();
         source.setMode(-1460407645);
      }

      sources = this.fastTargets.values().iterator();

      while(sources.hasNext()) {
         ClientAccess source = (ClientAccess)sources.next();
         source.setMode(807046340);
      }

      // Removals are applied after both setMode loops have finished with the maps.
      sources = this.removals.iterator();

      while(sources.hasNext()) {
         ClientAccess source = (ClientAccess)sources.next();
         if(source.isActive((byte)1)) {
            this.fastTargets.remove(Integer.valueOf(source.getIndex((short)6777)));
         } else {
            this.normalTargets.remove(Integer.valueOf(source.getIndex((short)20006)));
         }
      }

      this.removals.clear();
      // SET_MUSIC for the preloaded track goes out once it is in THREE; suppressed stops repeats.
      if(null != this.activeEffect && this.activeEffect.peekState(1126859241) == ImageLoader.THREE && false == this.suppressed && null != client.connection.stream && Region.isSpecialType(client.gameState * 2088456883, -421774299)) {
         OutgoingPacket packet = ActionType.createLoader(PacketType.SET_MUSIC, client.connection.cipher, (byte)29);
         packet.buffer.write(this.activeEffect.fetchTarget(1591654222).getIndex((short)5622), (byte)79);
         client.connection.enqueue(packet, (short)7308);
         this.suppressed = true;
      }

      Iterator effects = this.pending.iterator();

      while(effects.hasNext()) {
         ActorStateMachine effect = (ActorStateMachine)effects.next();
         effect.updateTasks(-2137007285);
         effect.tickDelay(1219063451);
         ImageLoader state = effect.peekState(193681202);
         // Only effects whose stored owner is this manager are retired; others are only advanced.
         if(effect.getData(1944671625) == this) {
            if(state != ImageLoader.SIX && ImageLoader.SEVEN != state) {
               if(effect.peekState(-550524977) != ImageLoader.FIVE && effect.getSeed(1329390320) == MaskType.MUSIC.getMaskedBits(605129695) && !(this.modifierScale(MaskType.MUSIC.getMaskedBits(460051622), (byte)25) > 0.0001F)) {
                  effect.settleStateWith(150, 492627116);
               }
               continue;
            }

            if(effect.getExtra(-895904587) != ScriptOps.MUSIC && effect.getExtra(132418289) != ScriptOps.JINGLE) {
               Iterator groupIds = this.groupsById.keySet().iterator();

               while(groupIds.hasNext()) {
                  int groupId = ((Integer)groupIds.next()).intValue();
                  EffectGroup group = (EffectGroup)this.groupsById.get(Integer.valueOf(groupId));
                  if(group.getEffects(-1379573732).contains(effect)) {
                     group.remove(effect, 12278860);
                     break;
                  }
               }

               effect.stopSequence(-124178372);
               this.active.remove(effect);
               continue;
            }

            if(this.activeEffect == effect) {
               this.suppressed = false;
               this.activeEffect = null;
               effect.stopSequence(-1570335493);
               this.active.remove(effect);
               continue;
            }

            int sourceId = effect.fetchTarget(1234522397).getIndex((short)-22975);
            // Music volume here is the product over the music mask's parent chain; any product
            // above 0 counts as audible.
            boolean hasVolume = this.modifierScale(MaskType.MUSIC.getMaskedBits(146066553), (byte)14) > 0.0F;
            if(false == this.locked && hasVolume) {
               if(this.currentId * 759186749 == sourceId) {
                  this.sendCurrentId(sourceId, 1206083457);
                  this.currentId = 472073707;
               }

               effect.stopSequence(957822432);
               this.active.remove(effect);
               continue;
            }

            // The effect is the jingle that set the lock, so the lock is lifted before the waiting
            // music is resumed.
            if(527468065 * this.pendingId == sourceId) {
               this.pendingId = 1591968287;
               this.locked = false;
               effect.stopSequence(1962155770);
               this.active.remove(effect);
               Iterator others = this.pending.iterator();

               // resume or start the music that the jingle interrupted
               while(others.hasNext()) {
                  ActorStateMachine other = (ActorStateMachine)others.next();
                  // && binds before ||: the current track in SIX, or any MUSIC effect in ONE, TWO
                  // or THREE, qualifies, and only the first one found is handled.
                  if(other.getExtra(-1184280848) == ScriptOps.MUSIC && (other.fetchTarget(468216275).getIndex((short)-8786) == this.currentId * 759186749 && other.peekState(-1002137069) == ImageLoader.SIX || other.peekState(-1387560941) == ImageLoader.ONE || other.peekState(1136982833) == ImageLoader.TWO || other.peekState(1076166115) == ImageLoader.THREE)) {
                     if(other.peekState(-472292273) == ImageLoader.SIX) {
                        other.releaseTasks(-176673276);
                     } else {
                        other.checkDormant((byte)118);
                     }
                     break;
                  }
               }
               continue;
            }

            // Reached only when locked or silent; with volume, every finished music effect except
            // the current track is stopped.
            if(hasVolume) {
               if(!this.locked || this.currentId * 759186749 != sourceId) {
                  effect.stopSequence(65780980);
                  this.active.remove(effect);
               }

               if(!this.locked && this.currentId * 759186749 == sourceId) {
                  this.currentId = 472073707;
                  this.currentSprite = null;
               }
            }
         }
      }

   }

   /**
    * Wrapped call to playIdDefault at volume 255.
    */
   public void playIdDefaultAltAlias(int sourceId, int dummy) {
      try {
         this.playIdDefault(sourceId, 255, (short)7948);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.an(" + ')');
      }
   }

   /**
    * Same steps as initOnce without the wrapper.
    */
   public void initStateAlt(int maxEffects, int cacheSize) {
      if(this.ready) {
         return;
      }

      this.capacity = maxEffects * -1395846367;
      this.primaryCache = new CacheTable(cacheSize, 100);
      this.secondaryCache = new CacheTable(10);
      this.primaryCache.bindListener(new RefreshTask(this), 33777);
      SceneTiles.chooseRenderer(new SettingsStore(ScriptOps5.INSTANCE), 597879778);
      this.registerDefaults((short)2828);
      this.currentId = 472073707;
      this.ready = true;
   }

   /**
    * Same steps as initOnce without the wrapper.
    */
   public void initStateAlt2(int maxEffects, int cacheSize) {
      if(this.ready) {
         return;
      }

      this.capacity = maxEffects * -1395846367;
      this.primaryCache = new CacheTable(cacheSize, 100);
      this.secondaryCache = new CacheTable(10);
      this.primaryCache.bindListener(new RefreshTask(this), 33777);
      SceneTiles.chooseRenderer(new SettingsStore(ScriptOps5.INSTANCE), -303277568);
      this.registerDefaults((short)23124);
      this.currentId = 472073707;
      this.ready = true;
   }

   /**
    * Same tick steps as tickEffects without the exception wrapper.
    */
   public void refreshEffectsAlt() {
      if(!this.ready) {
         return;
      }

      EffectHandle.flushPendingRequest(1309733623);
      if(null != PackedRecordTable.instance && PackedRecordTable.instance.getTransform() != null) {
         if(null == this.origin) {
            this.origin = new ColorVector();
         }

         this.origin.x = PackedRecordTable.instance.getState().position.x;
         this.origin.y = 0.0F;
         this.origin.z = PackedRecordTable.instance.getState().position.z;
      }

      // Non-streamed sources get setMode first, then streamed ones.
      Iterator sources = this.normalTargets.values().iterator();

      while(sources.hasNext()) {
         ClientAccess source = (ClientAccess)sources.next();
         source.setMode(553945773);
      }

      sources = this.fastTargets.values().iterator();

      while(sources.hasNext()) {
         ClientAccess source = (ClientAccess)sources.next();
         source.setMode(970589954);
      }

      sources = this.removals.iterator();

      while(sources.hasNext()) {
         ClientAccess source = (ClientAccess)sources.next();
         // isActive decides which map loses the id: true for fastTargets, false for normalTargets.
         if(source.isActive((byte)1)) {
            this.fastTargets.remove(Integer.valueOf(source.getIndex((short)-19152)));
         } else {
            this.normalTargets.remove(Integer.valueOf(source.getIndex((short)5704)));
         }
      }

      this.removals.clear();
      if(null != this.activeEffect && this.activeEffect.peekState(1477164154) == ImageLoader.THREE && false == this.suppressed && null != client.connection.stream && Region.isSpecialType(client.gameState * 2088456883, 1699582164)) {
         OutgoingPacket packet = ActionType.createLoader(PacketType.SET_MUSIC, client.connection.cipher, (byte)114);
         packet.buffer.write(this.activeEffect.fetchTarget(-445307582).getIndex((short)-27697), (byte)-12);
         client.connection.enqueue(packet, (short)-12874);
         this.suppressed = true;
      }

      Iterator effects = this.pending.iterator();

      while(effects.hasNext()) {
         ActorStateMachine effect = (ActorStateMachine)effects.next();
         effect.updateTasks(-1725694617);
         effect.tickDelay(-1142868258);
         ImageLoader state = effect.peekState(817666389);
         if(effect.getData(1059496162) == this) {
            if(state != ImageLoader.SIX && ImageLoader.SEVEN != state) {
               // Music-category effects are settled over 150 when the music chain product is at or
               // below 0.0001.
               if(effect.peekState(-1787946892) != ImageLoader.FIVE && effect.getSeed(600009255) == MaskType.MUSIC.getMaskedBits(201582265) && !(this.modifierScale(MaskType.MUSIC.getMaskedBits(1435287573), (byte)118) > 0.0001F)) {
                  effect.settleStateWith(150, 1354707172);
               }
               continue;
            }

            // Plain effects leave the first group that holds them, then stop and leave active.
            if(effect.getExtra(-639811066) != ScriptOps.MUSIC && effect.getExtra(493150650) != ScriptOps.JINGLE) {
               Iterator groupIds = this.groupsById.keySet().iterator();

               while(groupIds.hasNext()) {
                  int groupId = ((Integer)groupIds.next()).intValue();
                  EffectGroup group = (EffectGroup)this.groupsById.get(Integer.valueOf(groupId));
                  if(group.getEffects(37334363).contains(effect)) {
                     group.remove(effect, -489442141);
                     break;
                  }
               }

               effect.stopSequence(-208140319);
               this.active.remove(effect);
               continue;
            }

            if(this.activeEffect == effect) {
               this.suppressed = false;
               this.activeEffect = null;
               effect.stopSequence(-1011377933);
               this.active.remove(effect);
               continue;
            }

            int sourceId = effect.fetchTarget(1201586873).getIndex((short)25378);
            boolean hasVolume = this.modifierScale(MaskType.MUSIC.getMaskedBits(2083200372), (byte)2) > 0.0F;
            // Unlocked with volume: a finished current track also sends STOP_MUSIC and resets
            // currentId.
            if(false == this.locked && hasVolume) {
               if(this.currentId * 759186749 == sourceId) {
                  this.sendCurrentId(sourceId, 536962745);
                  this.currentId = 472073707;
               }

               effect.stopSequence(1334140201);
               this.active.remove(effect);
               continue;
            }

            if(527468065 * this.pendingId == sourceId) {
               this.pendingId = 1591968287;
               this.locked = false;
               effect.stopSequence(1119366236);
               this.active.remove(effect);
               Iterator others = this.pending.iterator();

               // resume or start the music that the jingle interrupted
               while(others.hasNext()) {
                  ActorStateMachine other = (ActorStateMachine)others.next();
                  // As in tickEffects, && binds before ||, so any MUSIC effect in ONE, TWO or
                  // THREE qualifies whatever its track.
                  if(other.getExtra(-1631592816) == ScriptOps.MUSIC && (other.fetchTarget(1995126058).getIndex((short)-9183) == this.currentId * 759186749 && other.peekState(1927227142) == ImageLoader.SIX || other.peekState(1418749590) == ImageLoader.ONE || other.peekState(1926936344) == ImageLoader.TWO || other.peekState(-1506889868) == ImageLoader.THREE)) {
                     if(other.peekState(-492440747) == ImageLoader.SIX) {
                        other.releaseTasks(-176673276);
                     } else {
                        other.checkDormant((byte)107);
                     }
                     break;
                  }
               }
               continue;
            }

            if(hasVolume) {
               if(!this.locked || this.currentId * 759186749 != sourceId) {
                  effect.stopSequence(-275646343);
                  this.active.remove(effect);
               }

               if(!this.locked && this.currentId * 759186749 == sourceId) {
                  this.currentId = 472073707;
                  this.currentSprite = null;
               }
            }
         }
      }

   }

   /**
    * Same category pass as removeEffectsOfType with the wrapper: linked categories are settled
    * over 50 and left for the tick to retire.
    */
   public void hitGroupAltSimple(int category, byte dummy) {
      try {
         Iterator effects = this.active.iterator();

         while(effects.hasNext()) {
            ActorStateMachine effect = (ActorStateMachine)effects.next();
            if(LinkMode.isLinked(effect.getSeed(1655874320), category, -2021631247)) {
               effect.settleStateWith(50, 267501259);
            }
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.l(" + ')');
      }
   }

   /**
    * Gets a pooled effect for a source. The first pooled effect in state NINE is retargeted with
    * setTarget and returned. Otherwise a new one from source.getView is added to pending, unless
    * the pool already holds capacity effects, in which case the result is null. With capacity 8
    * and eight busy effects, the scan counts 8 and returns null.
    */
   ActorStateMachine createEffect(ClientAccess source, int dummy) {
      try {
         if(!this.ready) {
            return null;
         } else {
            int count = 0;
            Iterator effects = this.pending.iterator();

            // reuse a free pooled effect before creating a new one
            while(effects.hasNext()) {
               ActorStateMachine effect = (ActorStateMachine)effects.next();
               ++count;
               if(effect.peekState(1602405962) == ImageLoader.NINE) {
                  effect.setTarget(source, 1113529609);
                  return effect;
               }
            }

            // count equals the pool size here, since the scan found no free entry.
            if(count >= this.capacity * -1834209055) {
               return null;
            } else {
               ActorStateMachine created = source.getView(1778305877);
               this.pending.add(created);
               return created;
            }
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.s(" + ')');
      }
   }

   /**
    * Same unlock pass as clearGroupEffects without the wrapper: members whose consumeDelay returns
    * false are started with checkDormant.
    */
   public void hitGroupAlt3(int groupId) {
      EffectGroup group = (EffectGroup)this.groupsById.get(Integer.valueOf(groupId));
      if(null == group) {
         return;
      }

      List members = group.getEffects(1313014815);
      Iterator effects = members.iterator();

      while(effects.hasNext()) {
         ActorStateMachine effect = (ActorStateMachine)effects.next();
         if(!effect.consumeDelay(-545317901)) {
            effect.checkDormant((byte)16);
         }
      }

   }

   /**
    * Calls AudioSystem.stop only, like stopSound.
    */
   public void stopSoundAlt() {
      AudioSystem.stop(-1522207954);
   }

   /**
    * Same steps as addToGroup without the wrapper.
    */
   public void addToGroupAlt(ActorStateMachine effect, int groupId, int delay) {
      if(effect == null) {
         return;
      }

      EffectGroup group = (EffectGroup)this.groupsById.get(Integer.valueOf(groupId));
      if(group == null) {
         group = new EffectGroup(this);
         this.groupsById.put(Integer.valueOf(groupId), group);
      }

      boolean present = group.contains(effect, 1460437258);
      if(!present) {
         effect.setLockedDelay(delay, true, -961665059);
         group.add(effect, -2128979525);
      }

   }

   /**
    * Same steps as addToGroup without the wrapper.
    */
   public void addToGroupAlt2(ActorStateMachine effect, int groupId, int delay) {
      if(effect == null) {
         return;
      }

      EffectGroup group = (EffectGroup)this.groupsById.get(Integer.valueOf(groupId));
      if(group == null) {
         group = new EffectGroup(this);
         this.groupsById.put(Integer.valueOf(groupId), group);
      }

      boolean present = group.contains(effect, 1445851448);
      if(!present) {
         effect.setLockedDelay(delay, true, -428633355);
         group.add(effect, -2128979525);
      }

   }

   /**
    * Same steps as playAreaEffect without the wrapper: plane and validity checks, radius 0 local
    * sound, preference switches, owner volume cut, and a tile-snapped AREA_SOUND.
    */
   public void addAllIdsAlt3(ModelDefinition mapdef, int index, SceneNode node) {
      if(null != mapdef && null != mapdef.soundIds) {
         if(index < mapdef.soundIds.length) {
            if(null != mapdef.soundIds[index]) {
               if(PackedRecordTable.instance.plane != node.plane) {
                  return;
               }

               if(!node.isValid(156621548)) {
                  return;
               }

               // The same packing as playAreaEffect: the id sits above bit 8, loops in bits 5 to
               // 7, and the radius in tiles in the low five bits.
               int packed = mapdef.soundIds[index][0];
               int soundId = packed >> 8;
               int loops = packed >> 5 & 7;
               int radius = packed & 31;
               if(mapdef.soundIds[index].length > 1) {
                  int pick = (int)(Math.random() * (double)mapdef.soundIds[index].length);
                  if(pick > 0) {
                     soundId = mapdef.soundIds[index][pick];
                  }
               }

               int rate = 256;
               if(null != mapdef.minRates && null != mapdef.maxRates) {
                  rate = (int)(Math.random() * (double)(mapdef.maxRates[index] - mapdef.minRates[index])) + mapdef.minRates[index];
               }

               int volume = 255;
               if(null != mapdef.volumes) {
                  volume = mapdef.volumes[index];
               }

               if(0 == radius) {
                  if(node == PackedRecordTable.instance) {
                     this.spawnEffectShort(ScriptOps.LOCAL_SOUND, soundId, loops, volume, MaskType.LOCAL.getMaskedBits(948653651), Mode.MODE_DELTA, 0.0F, 0.0F, null, node.plane, rate, 0, (short)8192);
                  }

                  return;
               }

               if(node == PackedRecordTable.instance) {
                  if(CachePersistence.preferences.overlayOpacity.getValue(-1678914803) == 0) {
                     return;
                  }
               } else if(CachePersistence.preferences.widgetFive.getValue(-1678914803) == 0) {
                  return;
               }

               if(-100265641 * mapdef.shadowLevel != -1) {
                  int ownerIndex = 0;
                  if(node instanceof Actor) {
                     ownerIndex = ((Actor)node).getIdentifier(-331128023);
                  } else if(node instanceof AnimatedObject) {
                     ownerIndex = ((AnimatedObject)node).getIndex((byte)27);
                  } else if(node instanceof FollowingObject) {
                     ownerIndex = ((FollowingObject)node).getHealth(1726475609);
                  }

                  // Owner 0, the local player's identifier and client.localPlayerIndex are exempt
                  // from the shadowLevel cut.
                  if(ownerIndex != 0 && ownerIndex != PackedRecordTable.instance.getIdentifier(-258230961) && client.localPlayerIndex * 547952115 != ownerIndex) {
                     volume = mapdef.shadowLevel * -100265641 * volume / 100;
                     if(volume < 0) {
                        volume = 0;
                     } else if(volume > 255) {
                        volume = 255;
                     }
                  }
               }

               ColorVector translation = node.getState().position;
               // The subtraction runs before the shift, snapping to the tile corner below the
               // point minus 256.
               int tileX = (int)translation.x - 256 >> 9;
               int tileZ = (int)translation.z - 256 >> 9;
               ColorVector position = new ColorVector(tileX << 9, 0.0F, tileZ << 9);
               int flags = node.plane << 24;
               Mode mode = node != PackedRecordTable.instance?Mode.DEFAULT:Mode.MODE_DELTA;
               this.spawnEffectShort(ScriptOps.AREA_SOUND, soundId, loops, volume, MaskType.AREA.getMaskedBits(610088288), mode, 0.0F, (float)(radius << 9), position, flags, rate, 0, (short)8192);
            }
         }
      }
   }

   /**
    * Stores the theme track id scaled; a later music switch to that id files the effect under the
    * THEME tier.
    */
   public void setVariant(int sourceId, byte dummy) {
      try {
         this.variant = 349583337 * sourceId;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.ae(" + ')');
      }
   }

   /**
    * Same unlock pass as clearGroupEffects without the wrapper.
    */
   public void hitGroupAlt2(int groupId) {
      EffectGroup group = (EffectGroup)this.groupsById.get(Integer.valueOf(groupId));
      if(null == group) {
         return;
      }

      List members = group.getEffects(69110975);
      Iterator effects = members.iterator();

      while(effects.hasNext()) {
         ActorStateMachine effect = (ActorStateMachine)effects.next();
         if(!effect.consumeDelay(1787105518)) {
            effect.checkDormant((byte)56);
         }
      }

   }

   /**
    * Calls tryIdle on every member of the group, as finishGroupEffects does; a missing group is
    * ignored.
    */
   public void finishGroupAlt(int groupId) {
      EffectGroup group = (EffectGroup)this.groupsById.get(Integer.valueOf(groupId));
      if(group == null) {
         return;
      }

      List members = group.getEffects(1629822923);
      Iterator effects = members.iterator();

      while(effects.hasNext()) {
         ActorStateMachine effect = (ActorStateMachine)effects.next();
         effect.tryIdle(1876924475);
      }

   }

   /**
    * Settles every member of the group over 50, as hitGroupEffects does; a missing group is
    * ignored.
    */
   public void tickGroupAlt(int groupId) {
      EffectGroup group = (EffectGroup)this.groupsById.get(Integer.valueOf(groupId));
      if(group == null) {
         return;
      }

      List members = group.getEffects(635753613);
      Iterator effects = members.iterator();

      while(effects.hasNext()) {
         ActorStateMachine effect = (ActorStateMachine)effects.next();
         effect.settleStateWith(50, -1678035591);
      }

   }

   /**
    * Calls tryIdle on every member of the group; a missing group is ignored.
    */
   public void finishGroupAlt2(int groupId) {
      EffectGroup group = (EffectGroup)this.groupsById.get(Integer.valueOf(groupId));
      if(group == null) {
         return;
      }

      List members = group.getEffects(-66127459);
      Iterator effects = members.iterator();

      while(effects.hasNext()) {
         ActorStateMachine effect = (ActorStateMachine)effects.next();
         effect.tryIdle(433754849);
      }

   }

   /**
    * Calls tryIdle on every member of the group; a missing group is ignored.
    */
   public void finishGroupAlt3(int groupId) {
      EffectGroup group = (EffectGroup)this.groupsById.get(Integer.valueOf(groupId));
      if(group == null) {
         return;
      }

      List members = group.getEffects(-922934288);
      Iterator effects = members.iterator();

      while(effects.hasNext()) {
         ActorStateMachine effect = (ActorStateMachine)effects.next();
         effect.tryIdle(124252979);
      }

   }

   /**
    * Calls tryIdle on every member of the group; a missing group is ignored.
    */
   public void finishGroupAlt4(int groupId) {
      EffectGroup group = (EffectGroup)this.groupsById.get(Integer.valueOf(groupId));
      if(group == null) {
         return;
      }

      List members = group.getEffects(540396476);
      Iterator effects = members.iterator();

      while(effects.hasNext()) {
         ActorStateMachine effect = (ActorStateMachine)effects.next();
         effect.tryIdle(1990722994);
      }

   }

   /**
    * Same music switch as switchCurrentEffect without the wrapper: adopt, fade, reuse or build,
    * start or idle, then SET_MUSIC.
    */
   public void switchEffectAlt3(int sourceId, int volume, boolean positioned, int flags, int x, int z, int speed, int range) {
      if(!this.ready) {
         return;
      }

      if(sourceId == this.currentId * 759186749) {
         return;
      }

      ActorStateMachine live = this.findLiveEffect(-684707345);
      if(null != live && live.fetchTarget(2058329713).getIndex((short)9134) == sourceId) {
         this.currentSprite = live;
         this.currentId = live.fetchTarget(-325692458).getIndex((short)8631) * -472073707;
         return;
      }

      boolean fading = false;
      // Fading happens only while a track is current; the new track then starts at volume 0 and
      // ramps over 2000.
      if(this.currentId * 759186749 >= 0) {
         Iterator effects = this.active.iterator();

         while(effects.hasNext()) {
            ActorStateMachine next = (ActorStateMachine)effects.next();
            if(next.getExtra(411221984) == ScriptOps.MUSIC) {
               next.settleStateWith(2000, -1465509358);
               fading = true;
            }
         }
      }

      this.currentSprite = null;
      this.currentId = 472073707;
      ActorStateMachine music = null;
      // The preloaded activeEffect is reused only for the same track and only once it has reached
      // THREE.
      if(this.activeEffect != null && this.activeEffect.fetchTarget(-114259201) != null && this.activeEffect.fetchTarget(-480233461).getIndex((short)2186) == sourceId && this.activeEffect.peekState(1068466002) == ImageLoader.THREE) {
         music = this.activeEffect;
         this.activeEffect = null;
         this.suppressed = false;
      }

      if(null == music) {
         if(positioned) {
            float speedValue = (float)speed;
            float rangeValue = (float)range;
            ColorVector position = new ColorVector((float)x, 0.0F, (float)z);
            int category = sourceId == this.variant * 818417753?BlendTier.THEME.computeHash(1150068212):MaskType.MUSIC.getMaskedBits(388243832);
            music = this.buildEffect(ScriptOps.MUSIC, this, sourceId, 0, fading?0:volume, category, Mode.MODE_GAMMA, speedValue, rangeValue, position, flags, 255, true, 62445738);
         } else {
            music = this.buildEffect(ScriptOps.MUSIC, this, sourceId, 0, fading?0:volume, sourceId == 818417753 * this.variant?BlendTier.THEME.computeHash(-637379245):MaskType.MUSIC.getMaskedBits(1150427796), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, 255, true, -2053343421);
         }
      }

      if(music != null) {
         if(!this.locked) {
            if(fading) {
               float level = (float)volume / 255.0F;
               music.setProgress(level, 2000, (byte)34);
            }

            music.checkDormant((byte)83);
         } else if(music.peekState(-1142224458).code * 785407361 < 785407361 * ImageLoader.THREE.code) {
            music.tryIdle(1041060411);
         }

         this.addEffect(music, (byte)55);
         this.currentSprite = music;
         this.currentId = -472073707 * sourceId;
         if(null != client.connection.stream && Region.isSpecialType(2088456883 * client.gameState, -904481348)) {
            OutgoingPacket packet = ActionType.createLoader(PacketType.SET_MUSIC, client.connection.cipher, (byte)5);
            packet.buffer.write(this.currentId * 759186749, (byte)95);
            client.connection.enqueue(packet, (short)452);
         }
      }
   }

   /**
    * Same channel tree as registerDefaults without the wrapper; the music mask must be dispatched
    * before its 0.75 is set.
    */
   void registerDefaultsAlt() {
      OpacitySource2 normal = new OpacitySource2(this);
      BrightnessProvider bright = new BrightnessProvider(this);
      ScaleSource scale = new ScaleSource(this);
      ColourSource colour = new ColourSource(this);
      OpacitySource opacity = new OpacitySource(this);
      ClientOptions.dispatchEvent(BlendTier.EFFECTS.computeHash(2041056049), BlendTier.MASTER.computeHash(-2095566117), 0.2F, normal, (byte)-124);
      ClientOptions.dispatchEvent(BlendTier.MUSIC.computeHash(-1195156068), BlendTier.MASTER.computeHash(1124358784), 1.0F, bright, (byte)-73);
      ClientOptions.dispatchEvent(BlendTier.THEME.computeHash(-1048879334), BlendTier.MASTER.computeHash(-283191201), 1.0F, scale, (byte)-37);
      ClientOptions.dispatchEvent(BlendTier.AMBIENCE.computeHash(-1015424064), BlendTier.MASTER.computeHash(1466127759), 0.8F, colour, (byte)-80);
      ClientOptions.dispatchEvent(BlendTier.VOICE.computeHash(-1121966371), BlendTier.MASTER.computeHash(943456743), 1.0F, opacity, (byte)-43);
      ClientOptions.dispatchEvent(MaskType.MUSIC.getMaskedBits(485380650), BlendTier.MUSIC.computeHash(1648900419), 1.0F, null, (byte)-15);
      ClientOptions.dispatchEvent(MaskType.VOICE.getMaskedBits(1536778908), BlendTier.VOICE.computeHash(149299915), 1.0F, null, (byte)-80);
      ClientOptions.dispatchEvent(MaskType.INTERFACE.getMaskedBits(1189401975), BlendTier.EFFECTS.computeHash(2132239512), 1.0F, null, (byte)-81);
      ClientOptions.dispatchEvent(MaskType.LOCAL.getMaskedBits(927957273), BlendTier.EFFECTS.computeHash(1021230840), 1.0F, null, (byte)-104);
      ClientOptions.dispatchEvent(MaskType.AREA.getMaskedBits(798084698), BlendTier.EFFECTS.computeHash(-1169757271), 1.0F, null, (byte)-116);
      ClientOptions.dispatchEvent(MaskType.COMBAT.getMaskedBits(1726764967), BlendTier.EFFECTS.computeHash(664549213), 1.0F, null, (byte)-9);
      ClientOptions.dispatchEvent(MaskType.ENVIRONMENT.getMaskedBits(443597548), BlendTier.EFFECTS.computeHash(-902049862), 1.0F, null, (byte)-125);
      ClientOptions.dispatchEvent(MaskType.AMBIENT.getMaskedBits(832832925), BlendTier.AMBIENCE.computeHash(-279536412), 1.0F, null, (byte)-79);
      ClientOptions.dispatchEvent(MaskType.AMBIENT_LOOP.getMaskedBits(135536597), MaskType.AMBIENT.getMaskedBits(252506356), 1.0F, null, (byte)-52);
      ClientOptions.dispatchEvent(MaskType.AMBIENT_EFFECT.getMaskedBits(923967379), MaskType.AMBIENT.getMaskedBits(331192826), 1.0F, null, (byte)-22);
      DefLoader musicChannel = SlotTable.loadModel(MaskType.MUSIC.getMaskedBits(1394631572), -2030113555);
      float defaultVolume = 0.75F;
      musicChannel.setVolume(defaultVolume, (byte)-14);
   }

   /**
    * Same channel tree as registerDefaults without the wrapper.
    */
   void registerDefaultsAlt2() {
      OpacitySource2 normal = new OpacitySource2(this);
      BrightnessProvider bright = new BrightnessProvider(this);
      ScaleSource scale = new ScaleSource(this);
      ColourSource colour = new ColourSource(this);
      OpacitySource opacity = new OpacitySource(this);
      ClientOptions.dispatchEvent(BlendTier.EFFECTS.computeHash(1250697933), BlendTier.MASTER.computeHash(1944949571), 0.2F, normal, (byte)-108);
      ClientOptions.dispatchEvent(BlendTier.MUSIC.computeHash(-1188745471), BlendTier.MASTER.computeHash(-1625845554), 1.0F, bright, (byte)-86);
      ClientOptions.dispatchEvent(BlendTier.THEME.computeHash(1613415123), BlendTier.MASTER.computeHash(-403485883), 1.0F, scale, (byte)-83);
      ClientOptions.dispatchEvent(BlendTier.AMBIENCE.computeHash(148697723), BlendTier.MASTER.computeHash(1792090534), 0.8F, colour, (byte)-69);
      ClientOptions.dispatchEvent(BlendTier.VOICE.computeHash(-1990812110), BlendTier.MASTER.computeHash(462902013), 1.0F, opacity, (byte)-76);
      ClientOptions.dispatchEvent(MaskType.MUSIC.getMaskedBits(1399443227), BlendTier.MUSIC.computeHash(667684231), 1.0F, null, (byte)-113);
      ClientOptions.dispatchEvent(MaskType.VOICE.getMaskedBits(1136252276), BlendTier.VOICE.computeHash(1786827313), 1.0F, null, (byte)-70);
      ClientOptions.dispatchEvent(MaskType.INTERFACE.getMaskedBits(893354310), BlendTier.EFFECTS.computeHash(1326837680), 1.0F, null, (byte)-77);
      ClientOptions.dispatchEvent(MaskType.LOCAL.getMaskedBits(1230896578), BlendTier.EFFECTS.computeHash(488867543), 1.0F, null, (byte)-85);
      ClientOptions.dispatchEvent(MaskType.AREA.getMaskedBits(2035819938), BlendTier.EFFECTS.computeHash(1590300884), 1.0F, null, (byte)-75);
      ClientOptions.dispatchEvent(MaskType.COMBAT.getMaskedBits(227621800), BlendTier.EFFECTS.computeHash(-576206080), 1.0F, null, (byte)-39);
      ClientOptions.dispatchEvent(MaskType.ENVIRONMENT.getMaskedBits(1011777043), BlendTier.EFFECTS.computeHash(31986788), 1.0F, null, (byte)-120);
      ClientOptions.dispatchEvent(MaskType.AMBIENT.getMaskedBits(2146041726), BlendTier.AMBIENCE.computeHash(-1528302068), 1.0F, null, (byte)-10);
      ClientOptions.dispatchEvent(MaskType.AMBIENT_LOOP.getMaskedBits(506016861), MaskType.AMBIENT.getMaskedBits(1283740706), 1.0F, null, (byte)-86);
      ClientOptions.dispatchEvent(MaskType.AMBIENT_EFFECT.getMaskedBits(343926072), MaskType.AMBIENT.getMaskedBits(1931662364), 1.0F, null, (byte)-107);
      DefLoader musicChannel = SlotTable.loadModel(MaskType.MUSIC.getMaskedBits(2122473190), 2039158675);
      float defaultVolume = 0.75F;
      musicChannel.setVolume(defaultVolume, (byte)-115);
   }

   /**
    * Same as spawnIfFree without the wrapper: only a free id under MASTER or an existing parent is
    * registered.
    */
   public void spawnIfFreeAlt(int channelId, int parentId, int volume) {
      int master = BlendTier.MASTER.computeHash(1060471905);
      DefLoader existing = SlotTable.loadModel(channelId, -2134718095);
      if(existing == null && (master == parentId || SlotTable.loadModel(parentId, -923021444) != null)) {
         if(master == parentId) {
            parentId = -1;
         }

         float level = 1.5258789E-5F * (float)volume;
         ClientOptions.dispatchEvent(channelId, parentId, level, null, (byte)-59);
      }
   }

   /**
    * Same as spawnIfFree without the wrapper.
    */
   public void spawnIfFreeAlt2(int channelId, int parentId, int volume) {
      int master = BlendTier.MASTER.computeHash(114017399);
      DefLoader existing = SlotTable.loadModel(channelId, 1830002136);
      if(existing == null && (master == parentId || SlotTable.loadModel(parentId, -2098137867) != null)) {
         if(master == parentId) {
            parentId = -1;
         }

         float level = 1.5258789E-5F * (float)volume;
         ClientOptions.dispatchEvent(channelId, parentId, level, null, (byte)-77);
      }
   }

   /**
    * Same as spawnIfFree without the wrapper.
    */
   public void spawnIfFreeAlt3(int channelId, int parentId, int volume) {
      int master = BlendTier.MASTER.computeHash(-1966504525);
      DefLoader existing = SlotTable.loadModel(channelId, 324264163);
      if(existing == null && (master == parentId || SlotTable.loadModel(parentId, 130990078) != null)) {
         if(master == parentId) {
            parentId = -1;
         }

         float level = 1.5258789E-5F * (float)volume;
         ClientOptions.dispatchEvent(channelId, parentId, level, null, (byte)-90);
      }
   }

   /**
    * Same as spawnIfFree without the wrapper.
    */
   public void spawnIfFreeAlt4(int channelId, int parentId, int volume) {
      int master = BlendTier.MASTER.computeHash(-1214223192);
      DefLoader existing = SlotTable.loadModel(channelId, 2036110087);
      if(existing == null && (master == parentId || SlotTable.loadModel(parentId, -539429418) != null)) {
         if(master == parentId) {
            parentId = -1;
         }

         float level = 1.5258789E-5F * (float)volume;
         ClientOptions.dispatchEvent(channelId, parentId, level, null, (byte)-74);
      }
   }

   /**
    * Same as spawnIfFree without the wrapper.
    */
   public void spawnIfFreeAlt5(int channelId, int parentId, int volume) {
      int master = BlendTier.MASTER.computeHash(-167935622);
      DefLoader existing = SlotTable.loadModel(channelId, -1776548674);
      if(existing == null && (master == parentId || SlotTable.loadModel(parentId, -804167737) != null)) {
         if(master == parentId) {
            parentId = -1;
         }

         float level = 1.5258789E-5F * (float)volume;
         ClientOptions.dispatchEvent(channelId, parentId, level, null, (byte)-50);
      }
   }

   /**
    * Same as applyScale without the wrapper: an existing channel gets volume times 1/65536.
    */
   public void setModifierAlt(int channelId, int volume) {
      DefLoader channel = SlotTable.loadModel(channelId, 1601745368);
      if(channel != null) {
         float level = 1.5258789E-5F * (float)volume;
         channel.setVolume(level, (byte)-51);
      }

   }

   /**
    * Same jingle start as startLockedEffect without the wrapper; the lock is set only when the
    * jingle was built.
    */
   public void startLockedAlt(int sourceId, int volume) {
      if(!this.ready) {
         return;
      }

      if(this.locked) {
         return;
      }

      if(0 != volume && -1 != sourceId) {
         if(!this.locked && this.currentSprite != null) {
            this.currentSprite.pauseTasks(-1229880284);
         }

         ActorStateMachine effect = this.buildEffect(ScriptOps.JINGLE, this, sourceId, 0, volume, MaskType.MUSIC.getMaskedBits(1291227037), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, 255, true, -137267413);
         if(null != effect) {
            effect.checkDormant((byte)4);
            this.addEffect(effect, (byte)67);
            this.locked = true;
            this.pendingId = -1591968287 * sourceId;
         }

      }
   }

   /**
    * Same product over the parent chain as modifierScale; an unknown channel gives 1.0.
    */
   float modifierScaleAlt(int channelId) {
      DefLoader channel = SlotTable.loadModel(channelId, -947617335);

      float scale;
      for(scale = 1.0F; null != channel; channel = channel.getParent(-1994662675)) {
         scale *= channel.getVolume(362858075);
      }

      return scale;
   }

   /**
    * Strict distance test: true only when the distance is below range.
    */
   boolean isWithinRangeAlt2(ColorVector first, ColorVector second, float range) {
      ColorVector offset = ColorVector.subtract(second, first);
      if(offset.length() >= range) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Same category pass as removeEffectsOfType: linked categories are settled over 50.
    */
   public void tickEffectsAlt2(int category) {
      Iterator effects = this.active.iterator();

      while(effects.hasNext()) {
         ActorStateMachine effect = (ActorStateMachine)effects.next();
         if(LinkMode.isLinked(effect.getSeed(5739579), category, 1293359528)) {
            effect.settleStateWith(50, 650301018);
         }
      }

   }

   /**
    * Same unlock pass as clearGroupEffects without the wrapper.
    */
   public void cancelIfNotNegativeAlt2(int groupId) {
      EffectGroup group = (EffectGroup)this.groupsById.get(Integer.valueOf(groupId));
      if(null == group) {
         return;
      }

      List members = group.getEffects(-1177372747);
      Iterator effects = members.iterator();

      while(effects.hasNext()) {
         ActorStateMachine effect = (ActorStateMachine)effects.next();
         if(!effect.consumeDelay(-2026306959)) {
            effect.checkDormant((byte)102);
         }
      }

   }

   /**
    * Same as addAllIds: each id goes through cancelIfNegative, and a null array does nothing.
    */
   void addAllIdsAlt(int[] sourceIds) {
      if(this.ready) {
         if(null != sourceIds) {
            int[] ids = sourceIds;

            for(int index = 0; index < ids.length; ++index) {
               this.cancelIfNegative(ids[index], -2063263719);
            }

         }
      }
   }

   /**
    * Same as addAllIds without the wrapper.
    */
   void addAllIdsAlt2(int[] sourceIds) {
      if(this.ready) {
         if(null != sourceIds) {
            int[] ids = sourceIds;

            for(int index = 0; index < ids.length; ++index) {
               this.cancelIfNegative(ids[index], -1892560399);
            }

         }
      }
   }

   /**
    * Preloads the non-streamed source for a non-negative id through getOrCreateUe; negative ids
    * and calls before init do nothing.
    */
   public void cancelIfNotNegative(int sourceId) {
      if(this.ready) {
         if(sourceId >= 0) {
            this.getOrCreateUe(sourceId, false, -2035601506);
         }

      }
   }

   /**
    * Same as cancelIfNotNegative: a non-negative id gets its non-streamed source created if
    * missing.
    */
   public void cancelIfNotNegativeAlt(int sourceId) {
      if(this.ready) {
         if(sourceId >= 0) {
            this.getOrCreateUe(sourceId, false, -1333958701);
         }

      }
   }

   /**
    * Same lookup as findUe without the wrapper: cache first, then map, and null when neither holds
    * the id.
    */
   ClientAccess findUeAlt(int sourceId, boolean streamed) {
      if(!this.ready) {
         return null;
      } else {
         ClientAccess source = (ClientAccess)(streamed?this.secondaryCache.lookup(sourceId):this.primaryCache.lookup(sourceId));
         if(source == null) {
            if(streamed) {
               source = (ClientAccess)this.fastTargets.get(Integer.valueOf(sourceId));
            } else {
               source = (ClientAccess)this.normalTargets.get(Integer.valueOf(sourceId));
            }
         }

         return source;
      }
   }

   /**
    * Same lookup as findUe without the wrapper.
    */
   ClientAccess findUeAlt2(int sourceId, boolean streamed) {
      if(!this.ready) {
         return null;
      } else {
         ClientAccess source = (ClientAccess)(streamed?this.secondaryCache.lookup(sourceId):this.primaryCache.lookup(sourceId));
         if(source == null) {
            if(streamed) {
               source = (ClientAccess)this.fastTargets.get(Integer.valueOf(sourceId));
            } else {
               source = (ClientAccess)this.normalTargets.get(Integer.valueOf(sourceId));
            }
         }

         return source;
      }
   }

   /**
    * Same lookup as findUe without the wrapper.
    */
   ClientAccess findUeAlt3(int sourceId, boolean streamed) {
      if(!this.ready) {
         return null;
      } else {
         ClientAccess source = (ClientAccess)(streamed?this.secondaryCache.lookup(sourceId):this.primaryCache.lookup(sourceId));
         if(source == null) {
            if(streamed) {
               source = (ClientAccess)this.fastTargets.get(Integer.valueOf(sourceId));
            } else {
               source = (ClientAccess)this.normalTargets.get(Integer.valueOf(sourceId));
            }
         }

         return source;
      }
   }

   /**
    * Same as getOrCreateUe without the wrapper; the lookup still goes through the wrapped findUe.
    */
   ClientAccess getOrCreateUeAlt(int sourceId, boolean streamed) {
      if(!this.ready) {
         return null;
      } else {
         ClientAccess source = this.findUe(sourceId, streamed, (byte)6);
         if(source == null) {
            ListenerAdapter listener = new ListenerAdapter(this);
            source = WidgetTable.create((streamed?Loader.archive:Font2.archive), sourceId, listener, streamed, this.loader, (byte)107);
            if(streamed) {
               this.fastTargets.put(Integer.valueOf(sourceId), source);
            } else {
               this.normalTargets.put(Integer.valueOf(sourceId), source);
            }
         }

         return source;
      }
   }

   /**
    * Same as getOrCreateUe without the wrapper.
    */
   ClientAccess getOrCreateUeAlt2(int sourceId, boolean streamed) {
      if(!this.ready) {
         return null;
      } else {
         ClientAccess source = this.findUe(sourceId, streamed, (byte)6);
         if(source == null) {
            ListenerAdapter listener = new ListenerAdapter(this);
            source = WidgetTable.create((streamed?Loader.archive:Font2.archive), sourceId, listener, streamed, this.loader, (byte)71);
            if(streamed) {
               this.fastTargets.put(Integer.valueOf(sourceId), source);
            } else {
               this.normalTargets.put(Integer.valueOf(sourceId), source);
            }
         }

         return source;
      }
   }

   /**
    * Same as getOrCreateUe without the wrapper.
    */
   ClientAccess getOrCreateUeAlt3(int sourceId, boolean streamed) {
      if(!this.ready) {
         return null;
      } else {
         ClientAccess source = this.findUe(sourceId, streamed, (byte)6);
         if(source == null) {
            ListenerAdapter listener = new ListenerAdapter(this);
            source = WidgetTable.create((streamed?Loader.archive:Font2.archive), sourceId, listener, streamed, this.loader, (byte)103);
            if(streamed) {
               this.fastTargets.put(Integer.valueOf(sourceId), source);
            } else {
               this.normalTargets.put(Integer.valueOf(sourceId), source);
            }
         }

         return source;
      }
   }

   /**
    * Same as getOrCreateUe without the wrapper.
    */
   ClientAccess getOrCreateUeAlt4(int sourceId, boolean streamed) {
      if(!this.ready) {
         return null;
      } else {
         ClientAccess source = this.findUe(sourceId, streamed, (byte)6);
         if(source == null) {
            ListenerAdapter listener = new ListenerAdapter(this);
            source = WidgetTable.create((streamed?Loader.archive:Font2.archive), sourceId, listener, streamed, this.loader, (byte)14);
            if(streamed) {
               this.fastTargets.put(Integer.valueOf(sourceId), source);
            } else {
               this.normalTargets.put(Integer.valueOf(sourceId), source);
            }
         }

         return source;
      }
   }

   /**
    * Non-positional music switch at the caller's volume through switchCurrentEffect.
    */
   public void playIdMedium(int sourceId, int volume) {
      this.switchCurrentEffect(sourceId, volume, false, 0, 0, 0, 0, 0, 1492157214);
   }

   /**
    * Wrapped form of addAllIds: each non-negative id gets a non-streamed source created if
    * missing.
    */
   void addAllIdsSafe(int[] sourceIds, byte dummy) {
      try {
         if(!this.ready) {
            return;
         }

         if(null != sourceIds) {
            int[] ids = sourceIds;

            for(int index = 0; index < ids.length; ++index) {
               this.cancelIfNegative(ids[index], -1917182327);
            }

         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.c(" + ')');
      }
   }

   /**
    * Strict distance test: true only when the distance is below range.
    */
   boolean isWithinRangeAlt(ColorVector first, ColorVector second, float range) {
      ColorVector offset = ColorVector.subtract(second, first);
      if(offset.length() >= range) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Strict distance test: true only when the distance is below range.
    */
   boolean isWithinRangeAlt3(ColorVector first, ColorVector second, float range) {
      ColorVector offset = ColorVector.subtract(second, first);
      if(offset.length() >= range) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Calls AudioSystem.stop only, like stopSound.
    */
   public void stopSoundAlt2() {
      AudioSystem.stop(-1522207954);
   }

   /**
    * Wrapped read of the listener origin.
    */
   ColorVector originAlt3(byte dummy) {
      try {
         return this.origin;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.n(" + ')');
      }
   }

   /**
    * Same steps as initOnce without the wrapper.
    */
   public void initGroupsA(int maxEffects, int cacheSize) {
      if(this.ready) {
         return;
      }

      this.capacity = maxEffects * -1395846367;
      this.primaryCache = new CacheTable(cacheSize, 100);
      this.secondaryCache = new CacheTable(10);
      this.primaryCache.bindListener(new RefreshTask(this), 33777);
      SceneTiles.chooseRenderer(new SettingsStore(ScriptOps5.INSTANCE), -225239236);
      this.registerDefaults((short)28122);
      this.currentId = 472073707;
      this.ready = true;
   }

   /**
    * Strict distance test: true only when the distance is below range.
    */
   boolean isWithinRangeAlt4(ColorVector first, ColorVector second, float range) {
      ColorVector offset = ColorVector.subtract(second, first);
      if(offset.length() >= range) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Same effect setup as buildEffect without the wrapper: the same null cases, clamps, loop rule
    * and mover choice.
    */
   public ActorStateMachine spawnEffectAltCreate(ScriptOps kind, Object owner, int sourceId, int loops, int volume, int category, Mode mode, float speed, float range, ColorVector position, int flags, int rate, boolean streamed) {
      if(!this.ready) {
         return null;
      } else if(owner == null) {
         return null;
      } else {
         int clampedVolume = Math.max(0, Math.min(volume, 255));
         int clampedRate = Math.max(0, rate);
         if(Mode.MODE_DELTA != mode) {
            boolean inRange = this.isWithinRange(this.origin, position, range, (byte)1);
            if(!inRange) {
               return null;
            }
         }

         if(clampedRate <= 0) {
            clampedRate = 255;
         }

         float volumeLevel = (float)clampedVolume / 255.0F;
         float rateLevel = (float)clampedRate / 255.0F;
         ActorStateMachine effect = this.createEffect(this.getOrCreateUe(sourceId, streamed, -1265869480), -847749869);
         if(effect == null) {
            return null;
         } else {
            effect.storeData(owner, 1173574307);
            effect.setSeedValue(category, (byte)94);
            if(Mode.MODE_DELTA != mode) {
               effect.ignoreFlag(true, (byte)-34);
               effect.setPath(position, 1839814393);
               effect.setSpeed(speed, -1233497637);
               effect.setThresholdValue(range, (byte)-106);
               if(Mode.MODE_ALPHA == mode) {
                  effect.assignEffect(this.pathMover, -1856989851);
               } else if(mode == Mode.MODE_BETA) {
                  effect.assignEffect(this.sideMover, -1439764264);
               } else if(mode == Mode.DEFAULT) {
                  effect.assignEffect(this.flyMover, -1531130921);
               } else if(mode == Mode.MODE_GAMMA) {
                  effect.assignEffect(this.lineMover, -1565711782);
               } else {
                  effect.ignoreFlag(false, (byte)-126);
               }
            }

            effect.setProgress(volumeLevel, 0, (byte)-30);
            // 0 and 1 play once; larger counts loop loops-1 times; negative counts loop and pass
            // through unchanged.
            boolean looping = loops > 1 || loops < 0;
            int loopCount = loops > 0?loops - 1:loops;
            effect.setPaused(looping, loopCount, (byte)-10);
            effect.setScale(rateLevel, -456654780);
            effect.setExtra(kind, (byte)35);
            return effect;
         }
      }
   }

   /**
    * Same effect setup as buildEffect without the wrapper.
    */
   public ActorStateMachine createEffectAtAlt(ScriptOps kind, Object owner, int sourceId, int loops, int volume, int category, Mode mode, float speed, float range, ColorVector position, int flags, int rate, boolean streamed) {
      if(!this.ready) {
         return null;
      } else if(owner == null) {
         return null;
      } else {
         int clampedVolume = Math.max(0, Math.min(volume, 255));
         int clampedRate = Math.max(0, rate);
         if(Mode.MODE_DELTA != mode) {
            boolean inRange = this.isWithinRange(this.origin, position, range, (byte)1);
            if(!inRange) {
               return null;
            }
         }

         // A non-positive rate becomes 255, which is a scale of 1.0.
         if(clampedRate <= 0) {
            clampedRate = 255;
         }

         float volumeLevel = (float)clampedVolume / 255.0F;
         float rateLevel = (float)clampedRate / 255.0F;
         ActorStateMachine effect = this.createEffect(this.getOrCreateUe(sourceId, streamed, -1296771873), 66506473);
         if(effect == null) {
            return null;
         } else {
            effect.storeData(owner, 1739611613);
            effect.setSeedValue(category, (byte)55);
            if(Mode.MODE_DELTA != mode) {
               effect.ignoreFlag(true, (byte)-80);
               effect.setPath(position, 1213125371);
               effect.setSpeed(speed, 860120538);
               effect.setThresholdValue(range, (byte)-105);
               if(Mode.MODE_ALPHA == mode) {
                  effect.assignEffect(this.pathMover, 758363985);
               } else if(mode == Mode.MODE_BETA) {
                  effect.assignEffect(this.sideMover, -415649415);
               } else if(mode == Mode.DEFAULT) {
                  effect.assignEffect(this.flyMover, 457314782);
               } else if(mode == Mode.MODE_GAMMA) {
                  effect.assignEffect(this.lineMover, 1987018037);
               } else {
                  effect.ignoreFlag(false, (byte)-38);
               }
            }

            effect.setProgress(volumeLevel, 0, (byte)74);
            boolean looping = loops > 1 || loops < 0;
            int loopCount = loops > 0?loops - 1:loops;
            effect.setPaused(looping, loopCount, (byte)102);
            effect.setScale(rateLevel, -1292212927);
            effect.setExtra(kind, (byte)66);
            return effect;
         }
      }
   }

   /**
    * Same steps as spawnEffectQuiet: build non-streamed, start now or hold with a delay, then add
    * to active.
    */
   public void spawnEffectAlt(ScriptOps kind, int sourceId, int loops, int volume, int category, Mode mode, float speed, float range, ColorVector position, int flags, int rate, int delay) {
      if(this.ready) {
         ActorStateMachine effect = this.buildEffect(kind, this, sourceId, loops, volume, category, mode, speed, range, position, flags, rate, false, -559088794);
         if(effect != null) {
            if(delay == 0) {
               effect.checkDormant((byte)122);
            } else {
               effect.setLockedDelay(delay, false, -1575471965);
            }

            this.addEffect(effect, (byte)-89);
         }
      }
   }

   /**
    * Same tick steps as tickEffects without the exception wrapper.
    */
   public void refreshEffectsAlt2() {
      if(!this.ready) {
         return;
      }

      EffectHandle.flushPendingRequest(1359553587);
      if(null != PackedRecordTable.instance && PackedRecordTable.instance.getTransform() != null) {
         if(null == this.origin) {
            this.origin = new ColorVector();
         }

         this.origin.x = PackedRecordTable.instance.getState().position.x;
         this.origin.y = 0.0F;
         this.origin.z = PackedRecordTable.instance.getState().position.z;
      }

      Iterator sources = this.normalTargets.values().iterator();

      while(sources.hasNext()) {
         ClientAccess source = (ClientAccess)sources.next();
         source.setMode(-271622528);
      }

      sources = this.fastTargets.values().iterator();

      while(sources.hasNext()) {
         ClientAccess source = (ClientAccess)sources.next();
         source.setMode(-1153073711);
      }

      sources = this.removals.iterator();

      // Each queued source leaves the map that isActive selects; the list is then cleared.
      while(sources.hasNext()) {
         ClientAccess source = (ClientAccess)sources.next();
         if(source.isActive((byte)1)) {
            this.fastTargets.remove(Integer.valueOf(source.getIndex((short)-9286)));
         } else {
            this.normalTargets.remove(Integer.valueOf(source.getIndex((short)22546)));
         }
      }

      this.removals.clear();
      if(null != this.activeEffect && this.activeEffect.peekState(398820947) == ImageLoader.THREE && false == this.suppressed && null != client.connection.stream && Region.isSpecialType(client.gameState * 2088456883, -272195924)) {
         OutgoingPacket packet = ActionType.createLoader(PacketType.SET_MUSIC, client.connection.cipher, (byte)111);
         packet.buffer.write(this.activeEffect.fetchTarget(1345582813).getIndex((short)7269), (byte)-75);
         client.connection.enqueue(packet, (short)-5922);
         this.suppressed = true;
      }

      Iterator effects = this.pending.iterator();

      while(effects.hasNext()) {
         ActorStateMachine effect = (ActorStateMachine)effects.next();
         effect.updateTasks(-43332450);
         effect.tickDelay(-364099539);
         ImageLoader state = effect.peekState(706779029);
         // Effects owned by something else are advanced above but not retired.
         if(effect.getData(1048010147) == this) {
            if(state != ImageLoader.SIX && ImageLoader.SEVEN != state) {
               if(effect.peekState(-1707808193) != ImageLoader.FIVE && effect.getSeed(2128990179) == MaskType.MUSIC.getMaskedBits(1226480279) && !(this.modifierScale(MaskType.MUSIC.getMaskedBits(70121832), (byte)88) > 0.0001F)) {
                  effect.settleStateWith(150, -1579137374);
               }
               continue;
            }

            if(effect.getExtra(-566733521) != ScriptOps.MUSIC && effect.getExtra(-219106983) != ScriptOps.JINGLE) {
               Iterator groupIds = this.groupsById.keySet().iterator();

               while(groupIds.hasNext()) {
                  int groupId = ((Integer)groupIds.next()).intValue();
                  EffectGroup group = (EffectGroup)this.groupsById.get(Integer.valueOf(groupId));
                  if(group.getEffects(33170688).contains(effect)) {
                     group.remove(effect, 1708574788);
                     break;
                  }
               }

               effect.stopSequence(1551111922);
               this.active.remove(effect);
               continue;
            }

            if(this.activeEffect == effect) {
               this.suppressed = false;
               this.activeEffect = null;
               effect.stopSequence(-267406553);
               this.active.remove(effect);
               continue;
            }

            int sourceId = effect.fetchTarget(887584094).getIndex((short)8866);
            // Any music chain product above 0 counts as having volume.
            boolean hasVolume = this.modifierScale(MaskType.MUSIC.getMaskedBits(1733692113), (byte)103) > 0.0F;
            if(false == this.locked && hasVolume) {
               if(this.currentId * 759186749 == sourceId) {
                  this.sendCurrentId(sourceId, 777205660);
                  this.currentId = 472073707;
               }

               effect.stopSequence(-8269093);
               this.active.remove(effect);
               continue;
            }

            if(527468065 * this.pendingId == sourceId) {
               this.pendingId = 1591968287;
               this.locked = false;
               effect.stopSequence(-950237459);
               this.active.remove(effect);
               Iterator others = this.pending.iterator();

               // resume or start the music that the jingle interrupted
               while(others.hasNext()) {
                  ActorStateMachine other = (ActorStateMachine)others.next();
                  // && binds before ||: any MUSIC effect in ONE, TWO or THREE qualifies, or the
                  // current track in SIX.
                  if(other.getExtra(-1062443266) == ScriptOps.MUSIC && (other.fetchTarget(-469433748).getIndex((short)3723) == this.currentId * 759186749 && other.peekState(31549684) == ImageLoader.SIX || other.peekState(-478023896) == ImageLoader.ONE || other.peekState(1843487146) == ImageLoader.TWO || other.peekState(1507919256) == ImageLoader.THREE)) {
                     if(other.peekState(533735628) == ImageLoader.SIX) {
                        other.releaseTasks(-176673276);
                     } else {
                        other.checkDormant((byte)65);
                     }
                     break;
                  }
               }
               continue;
            }

            if(hasVolume) {
               if(!this.locked || this.currentId * 759186749 != sourceId) {
                  effect.stopSequence(-1358419354);
                  this.active.remove(effect);
               }

               if(!this.locked && this.currentId * 759186749 == sourceId) {
                  this.currentId = 472073707;
                  this.currentSprite = null;
               }
            }
         }
      }

   }

   /**
    * Claims an effect for this manager by storing this as its data, then appends it to active; the
    * tick only retires effects whose data is this manager. There is no duplicate check, so adding
    * the same effect twice lists it twice.
    */
   public void addEffect(ActorStateMachine effect, byte dummy) {
      try {
         effect.storeData(this, -1804506440);
         this.active.add(effect);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.z(" + ')');
      }
   }

   /**
    * Same preload as setCurrentSprite without the wrapper: the old preloaded effect is settled and
    * handed to active, and the new one is idled and kept.
    */
   public void setActiveEffectFlag(int sourceId, int volume) {
      if(sourceId != this.currentId * 759186749) {
         if(null != this.activeEffect) {
            this.activeEffect.settleStateWith(0, -1041775331);
            this.addEffect(this.activeEffect, (byte)-109);
            this.activeEffect = null;
         }

         ActorStateMachine effect = this.buildEffect(ScriptOps.MUSIC, this, sourceId, 0, volume, MaskType.MUSIC.getMaskedBits(1237779766), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, 255, true, -1332302119);
         if(effect != null) {
            effect.tryIdle(150262185);
            this.activeEffect = effect;
         }

         this.suppressed = false;
      }
   }

   /**
    * Reads currentId through its multiplier.
    */
   public int currentIdValueAlt() {
      return 759186749 * this.currentId;
   }

   /**
    * Reads currentId through its multiplier.
    */
   public int currentIdValueAlt2() {
      return 759186749 * this.currentId;
   }

   /**
    * Reads currentId through its multiplier.
    */
   public int currentIdValueAlt3() {
      return 759186749 * this.currentId;
   }

   /**
    * Wrapped return of the active list itself.
    */
   List activeListAlt2(int dummy) {
      try {
         return this.active;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.v(" + ')');
      }
   }

   /**
    * Reads currentId through its multiplier.
    */
   public int currentIdValueAlt4() {
      return 759186749 * this.currentId;
   }

   /**
    * Writes variant scaled, the same as setVariant.
    */
   public void variantGetterAlt2(int sourceId) {
      this.variant = 349583337 * sourceId;
   }

   /**
    * Reads variant through its multiplier.
    */
   public int variantGetter() {
      return this.variant * 818417753;
   }

   /**
    * Same pool logic as createEffect without the wrapper.
    */
   ActorStateMachine createEffectAt2(ClientAccess source) {
      if(!this.ready) {
         return null;
      } else {
         int count = 0;
         Iterator effects = this.pending.iterator();

         while(effects.hasNext()) {
            ActorStateMachine effect = (ActorStateMachine)effects.next();
            ++count;
            if(effect.peekState(-264361728) == ImageLoader.NINE) {
               effect.setTarget(source, 1113529609);
               return effect;
            }
         }

         if(count >= this.capacity * -1834209055) {
            return null;
         } else {
            ActorStateMachine created = source.getView(-1286889828);
            this.pending.add(created);
            return created;
         }
      }
   }

   /**
    * Same as addEffect without the wrapper: owner set to this manager, then appended to active.
    */
   public void addEffectPublic(ActorStateMachine effect) {
      effect.storeData(this, 1982418421);
      this.active.add(effect);
   }

   /**
    * Calls playIdDefault at volume 255.
    */
   public void playIdShortAlt(int sourceId) {
      this.playIdDefault(sourceId, 255, (short)-3702);
   }

   /**
    * Non-positional music switch at the caller's volume, like playIdMedium.
    */
   public void playIdMediumAlt(int sourceId, int volume) {
      this.switchCurrentEffect(sourceId, volume, false, 0, 0, 0, 0, 0, 1680376950);
   }

   /**
    * Calls playIdDefault at volume 255.
    */
   public void playIdDefaultAlt(int sourceId) {
      this.playIdDefault(sourceId, 255, (short)12756);
   }

   /**
    * Same music switch as switchCurrentEffect without the wrapper.
    */
   public void switchEffectAlt2(int sourceId, int volume, boolean positioned, int flags, int x, int z, int speed, int range) {
      if(!this.ready) {
         return;
      }

      if(sourceId == this.currentId * 759186749) {
         return;
      }

      ActorStateMachine live = this.findLiveEffect(-609483053);
      if(null != live && live.fetchTarget(977687832).getIndex((short)7917) == sourceId) {
         this.currentSprite = live;
         this.currentId = live.fetchTarget(-6820548).getIndex((short)6078) * -472073707;
         return;
      }

      boolean fading = false;
      if(this.currentId * 759186749 >= 0) {
         Iterator effects = this.active.iterator();

         while(effects.hasNext()) {
            ActorStateMachine next = (ActorStateMachine)effects.next();
            if(next.getExtra(-2142670214) == ScriptOps.MUSIC) {
               next.settleStateWith(2000, -1953530519);
               fading = true;
            }
         }
      }

      this.currentSprite = null;
      this.currentId = 472073707;
      ActorStateMachine music = null;
      // The preloaded track is taken over only when it matches and is in THREE.
      if(this.activeEffect != null && this.activeEffect.fetchTarget(1434530231) != null && this.activeEffect.fetchTarget(156490696).getIndex((short)7628) == sourceId && this.activeEffect.peekState(-730125993) == ImageLoader.THREE) {
         music = this.activeEffect;
         this.activeEffect = null;
         this.suppressed = false;
      }

      if(null == music) {
         if(positioned) {
            float speedValue = (float)speed;
            float rangeValue = (float)range;
            ColorVector position = new ColorVector((float)x, 0.0F, (float)z);
            int category = sourceId == this.variant * 818417753?BlendTier.THEME.computeHash(1516974279):MaskType.MUSIC.getMaskedBits(1897078835);
            music = this.buildEffect(ScriptOps.MUSIC, this, sourceId, 0, fading?0:volume, category, Mode.MODE_GAMMA, speedValue, rangeValue, position, flags, 255, true, -1467989667);
         } else {
            music = this.buildEffect(ScriptOps.MUSIC, this, sourceId, 0, fading?0:volume, sourceId == 818417753 * this.variant?BlendTier.THEME.computeHash(-151186601):MaskType.MUSIC.getMaskedBits(300203534), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, 255, true, 422575129);
         }
      }

      if(music != null) {
         if(!this.locked) {
            if(fading) {
               float level = (float)volume / 255.0F;
               music.setProgress(level, 2000, (byte)-26);
            }

            music.checkDormant((byte)79);
         } else if(music.peekState(783426413).code * 785407361 < 785407361 * ImageLoader.THREE.code) {
            music.tryIdle(679277492);
         }

         this.addEffect(music, (byte)-69);
         this.currentSprite = music;
         this.currentId = -472073707 * sourceId;
         if(null != client.connection.stream && Region.isSpecialType(2088456883 * client.gameState, 550024898)) {
            OutgoingPacket packet = ActionType.createLoader(PacketType.SET_MUSIC, client.connection.cipher, (byte)74);
            packet.buffer.write(this.currentId * 759186749, (byte)-96);
            client.connection.enqueue(packet, (short)-1213);
         }
      }
   }

   /**
    * Same music switch as switchCurrentEffect without the wrapper.
    */
   public void switchEffectAlt(int sourceId, int volume, boolean positioned, int flags, int x, int z, int speed, int range) {
      if(!this.ready) {
         return;
      }

      if(sourceId == this.currentId * 759186749) {
         return;
      }

      ActorStateMachine live = this.findLiveEffect(-1269329869);
      if(null != live && live.fetchTarget(574779752).getIndex((short)28582) == sourceId) {
         this.currentSprite = live;
         this.currentId = live.fetchTarget(992616855).getIndex((short)-18029) * -472073707;
         return;
      }

      boolean fading = false;
      if(this.currentId * 759186749 >= 0) {
         Iterator effects = this.active.iterator();

         while(effects.hasNext()) {
            ActorStateMachine next = (ActorStateMachine)effects.next();
            if(next.getExtra(-2027157805) == ScriptOps.MUSIC) {
               next.settleStateWith(2000, 885608686);
               fading = true;
            }
         }
      }

      this.currentSprite = null;
      this.currentId = 472073707;
      ActorStateMachine music = null;
      if(this.activeEffect != null && this.activeEffect.fetchTarget(980958833) != null && this.activeEffect.fetchTarget(1236597426).getIndex((short)621) == sourceId && this.activeEffect.peekState(-1422168605) == ImageLoader.THREE) {
         music = this.activeEffect;
         this.activeEffect = null;
         this.suppressed = false;
      }

      if(null == music) {
         if(positioned) {
            float speedValue = (float)speed;
            float rangeValue = (float)range;
            ColorVector position = new ColorVector((float)x, 0.0F, (float)z);
            int category = sourceId == this.variant * 818417753?BlendTier.THEME.computeHash(-1740554874):MaskType.MUSIC.getMaskedBits(656042840);
            music = this.buildEffect(ScriptOps.MUSIC, this, sourceId, 0, fading?0:volume, category, Mode.MODE_GAMMA, speedValue, rangeValue, position, flags, 255, true, -259390591);
         } else {
            music = this.buildEffect(ScriptOps.MUSIC, this, sourceId, 0, fading?0:volume, sourceId == 818417753 * this.variant?BlendTier.THEME.computeHash(948210879):MaskType.MUSIC.getMaskedBits(1083257244), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, 255, true, -945582666);
         }
      }

      if(music != null) {
         // Unlocked tracks are started, with a 2000 ramp when fading; locked ones are only idled
         // below THREE.
         if(!this.locked) {
            if(fading) {
               float level = (float)volume / 255.0F;
               music.setProgress(level, 2000, (byte)13);
            }

            music.checkDormant((byte)116);
         } else if(music.peekState(-935481431).code * 785407361 < 785407361 * ImageLoader.THREE.code) {
            music.tryIdle(187220088);
         }

         this.addEffect(music, (byte)12);
         this.currentSprite = music;
         this.currentId = -472073707 * sourceId;
         if(null != client.connection.stream && Region.isSpecialType(2088456883 * client.gameState, 1293554014)) {
            OutgoingPacket packet = ActionType.createLoader(PacketType.SET_MUSIC, client.connection.cipher, (byte)114);
            packet.buffer.write(this.currentId * 759186749, (byte)27);
            client.connection.enqueue(packet, (short)8044);
         }
      }
   }

   /**
    * Returns the active list itself.
    */
   List getSecondaryList() {
      return this.active;
   }

   /**
    * Same as findLiveEffect without the wrapper: the first active MUSIC effect in FOUR, or null.
    */
   ActorStateMachine findLiveEffectAlt() {
      Iterator effects = this.active.iterator();

      ActorStateMachine effect;
      do {
         if(!effects.hasNext()) {
            return null;
         }

         effect = (ActorStateMachine)effects.next();
      } while(effect.getExtra(-1285763205) != ScriptOps.MUSIC || effect.peekState(-1510997478) != ImageLoader.FOUR);

      return effect;
   }

   /**
    * Same as clearSelectedEffect without the wrapper: settling stops at the current track, and the
    * current state is reset either way.
    */
   public void clearSelectedAlt() {
      Iterator effects = this.active.iterator();

      while(effects.hasNext()) {
         ActorStateMachine effect = (ActorStateMachine)effects.next();
         if(effect.getExtra(-363562968) == ScriptOps.MUSIC) {
            effect.settleStateWith(500, 1084995540);
            if(effect.fetchTarget(10154179).getIndex((short)6080) == 759186749 * this.currentId) {
               this.sendCurrentId(this.currentId * 759186749, 1662627026);
               break;
            }
         }
      }

      this.currentSprite = null;
      this.currentId = 472073707;
   }

   /**
    * Preloads the non-streamed source for a non-negative id through getOrCreateUe; negative ids
    * and calls before init do nothing. addAllIds and its copies call this for each id.
    */
   public void cancelIfNegative(int sourceId, int dummy) {
      try {
         if(!this.ready) {
            return;
         }

         if(sourceId >= 0) {
            this.getOrCreateUe(sourceId, false, -1279841268);
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.w(" + ')');
      }
   }

   /**
    * Same jingle start as startLockedEffect without the wrapper.
    */
   public void startLockedAlt2(int sourceId, int volume) {
      if(!this.ready) {
         return;
      }

      if(this.locked) {
         return;
      }

      if(0 != volume && -1 != sourceId) {
         if(!this.locked && this.currentSprite != null) {
            this.currentSprite.pauseTasks(-2144888373);
         }

         ActorStateMachine effect = this.buildEffect(ScriptOps.JINGLE, this, sourceId, 0, volume, MaskType.MUSIC.getMaskedBits(947887503), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, 255, true, 1789839834);
         if(null != effect) {
            effect.checkDormant((byte)57);
            this.addEffect(effect, (byte)36);
            this.locked = true;
            this.pendingId = -1591968287 * sourceId;
         }

      }
   }

   /**
    * Same steps as initOnce without the wrapper.
    */
   public void initStateAlt4(int maxEffects, int cacheSize) {
      if(this.ready) {
         return;
      }

      this.capacity = maxEffects * -1395846367;
      this.primaryCache = new CacheTable(cacheSize, 100);
      this.secondaryCache = new CacheTable(10);
      this.primaryCache.bindListener(new RefreshTask(this), 33777);
      SceneTiles.chooseRenderer(new SettingsStore(ScriptOps5.INSTANCE), 1495639861);
      this.registerDefaults((short)1319);
      this.currentId = 472073707;
      this.ready = true;
   }

   /**
    * Wrapped read of variant through its multiplier.
    */
   public int originOrZero(int dummy) {
      try {
         return this.variant * 818417753;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.ad(" + ')');
      }
   }

   /**
    * Same as playAreaEffectBasic: a non-positional area EFFECT with no node checks.
    */
   public void playAreaEffectAlt2(ModelDefinition mapdef, int index) {
      if(null != mapdef && null != mapdef.soundIds) {
         if(index < mapdef.soundIds.length) {
            if(null != mapdef.soundIds[index]) {
               int packed = mapdef.soundIds[index][0];
               int soundId = packed >> 8;
               int loops = packed >> 5 & 7;
               if(mapdef.soundIds[index].length > 1) {
                  int pick = (int)(Math.random() * (double)mapdef.soundIds[index].length);
                  if(pick > 0) {
                     soundId = mapdef.soundIds[index][pick];
                  }
               }

               int rate = 256;
               if(null != mapdef.minRates && null != mapdef.maxRates) {
                  rate = (int)((double)mapdef.minRates[index] + Math.random() * (double)(mapdef.maxRates[index] - mapdef.minRates[index]));
               }

               int volume = 255;
               if(null != mapdef.volumes) {
                  volume = mapdef.volumes[index];
               }

               this.spawnEffectShort(ScriptOps.EFFECT, soundId, loops, volume, MaskType.AREA.getMaskedBits(1141986934), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, rate, 0, (short)8192);
            }
         }
      }
   }

   /**
    * Same as playAreaEffectBasic: a non-positional area EFFECT with no node checks.
    */
   public void playAreaEffectAlt3(ModelDefinition mapdef, int index) {
      if(null != mapdef && null != mapdef.soundIds) {
         if(index < mapdef.soundIds.length) {
            if(null != mapdef.soundIds[index]) {
               int packed = mapdef.soundIds[index][0];
               int soundId = packed >> 8;
               int loops = packed >> 5 & 7;
               if(mapdef.soundIds[index].length > 1) {
                  int pick = (int)(Math.random() * (double)mapdef.soundIds[index].length);
                  if(pick > 0) {
                     soundId = mapdef.soundIds[index][pick];
                  }
               }

               int rate = 256;
               if(null != mapdef.minRates && null != mapdef.maxRates) {
                  rate = (int)((double)mapdef.minRates[index] + Math.random() * (double)(mapdef.maxRates[index] - mapdef.minRates[index]));
               }

               int volume = 255;
               if(null != mapdef.volumes) {
                  volume = mapdef.volumes[index];
               }

               this.spawnEffectShort(ScriptOps.EFFECT, soundId, loops, volume, MaskType.AREA.getMaskedBits(410208822), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, rate, 0, (short)8192);
            }
         }
      }
   }

   /**
    * Script op: pushes the childIndex of the location held by the active frame, which is the
    * secondary frame when useSecondary is set and the primary one otherwise.
    */
   static final void pushEffectValue(ScriptState state, byte dummy) {
      try {
         NpcDefinition target = (state.useSecondary?state.secondaryFrame:state.primaryFrame).location;
         // intStackSize is stored scaled; the += followed by the -1 index writes into the slot
         // just claimed, the same push form the ops below use.
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1853260671 * target.childIndex;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.qj(" + ')');
      }
   }

   /**
    * Script op: pops a definition id and pushes that ObjectTypeTable definition's scaleFactor,
    * read through its multiplier.
    */
   static final void pushEffectType(ScriptState state, int dummy) {
      try {
         int definitionId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = ObjectTypeTable.defs.getDefinition(definitionId, -1427533950).scaleFactor * -1977854603;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.adx(" + ')');
      }
   }

   /**
    * Same pop and push as pushEffectType, pushing the definition's sizeX instead.
    */
   static final void pushEffectField(ScriptState state, byte dummy) {
      try {
         int definitionId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = ObjectTypeTable.defs.getDefinition(definitionId, -1579679296).sizeX * -302592219;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.aeh(" + ')');
      }
   }

   /**
    * Script op: reads two ints at the adjusted stack size and the slot after it, then pushes 1
    * when the active frame's trySelectInRegionChecked accepts them in its own region, else 0.
    */
   static final void pushEffectTest(ScriptState state, int dummy) {
      try {
         state.intStackSize -= -996856566;
         int first = state.intStack[state.intStackSize * 2086400589];
         int second = state.intStack[1 + state.intStackSize * 2086400589];
         WorldSelector selector;
         if(state.useSecondary) {
            selector = state.secondaryFrame;
         } else {
            selector = state.primaryFrame;
         }

         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = selector.trySelectInRegionChecked(selector.region, first, second, (byte)4)?1:0;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.auq(" + ')');
      }
   }

   /**
    * Free-camera step for one frame. It fits the field of view to the viewport, turns the view
    * while the mouse check holds, moves the camera with four keys along its own axes, and renders
    * the scene from the base tile.
    */
   static void updateCamera(int dummy) {
      try {
         PositionTracker node = (PositionTracker)CameraController3.scene.getViewController((byte)-8);
         CameraNode orientation = (CameraNode)CameraController3.scene.getControllerObject(735655082);
         ColorVector position = node.getLayer(696034805);
         Matrix rotation = orientation.getTransform((byte)-14);
         if(client.viewportComponent != null) {
            int width = client.viewportComponent.tileX * 2003669791;
            int height = 218097133 * client.viewportComponent.tileY;
            float distance = 1000.0F;
            // The view angle uses a projection distance of 1000: 2·atan(width/2/1000). A
            // 1000-pixel-wide viewport gives 2·atan(0.5), about 0.927 rad or 53 degrees.
            float horizontalFov = (float)(2.0D * Math.atan((double)((float)width / 2.0F / distance)));
            float verticalFov = (float)(2.0D * Math.atan((double)((float)height / 2.0F / distance)));

            try {
               CameraController3.scene.setPitchYaw(horizontalFov, verticalFov, -405321665);
            } catch (ScriptException ex) {
               // the field of view stays as it was
            }
         }

         if(TextureTarget.mouse.checkStateA((byte)68)) {
            Matrix pitch = Matrix.create();
            // Mouse movement since the last frame turns the view at 1/200 rad per pixel. Vertical
            // movement pitches about the x axis; horizontal movement then yaws about the up vector
            // as rotated by the pitched matrix.
            pitch.setAxisAngle(1.0F, 0.0F, 0.0F, (float)(TextureTarget.mouse.getY(780937145) - CameraController3.frameBase * 980510843) / 200.0F);
            rotation.multiply(pitch);
            ColorVector up = ColorVector.create(0.0F, 1.0F, 0.0F);
            up.rotate(rotation);
            Matrix yaw = Matrix.create();
            yaw.setAxisAngle(up, (float)(CameraController3.tickBase * 1516122845 - TextureTarget.mouse.getX(1775893219)) / 200.0F);
            rotation.multiply(yaw);
            orientation.setTransform(rotation, (byte)25);
         }

         // The mouse position is stored every frame, whether dragging or not, so a drag that
         // starts later measures from the last frame and does not jump.
         CameraController3.tickBase = TextureTarget.mouse.getX(2070708609) * 837236085;
         CameraController3.frameBase = TextureTarget.mouse.getY(780937145) * 350107315;
         // Inverted after the drag is applied, so the steps below follow the camera's own axes.
         rotation.invert();
         // Key codes 98, 99, 96 and 97 step 25 units along +z, -z, -x and +x of the camera frame,
         // with y negated after the rotation.
         if(ClientContext.keyboard.isKeyDown(98, 160630493)) {
            ColorVector step = ColorVector.create(0.0F, 0.0F, 25.0F);
            step.rotate(rotation);
            step.y *= -1.0F;
            position.add(step);
         }

         if(ClientContext.keyboard.isKeyDown(99, 1666974408)) {
            ColorVector step = ColorVector.create(0.0F, 0.0F, -25.0F);
            step.rotate(rotation);
            step.y *= -1.0F;
            position.add(step);
         }

         if(ClientContext.keyboard.isKeyDown(96, 531861076)) {
            ColorVector step = ColorVector.create(-25.0F, 0.0F, 0.0F);
            step.rotate(rotation);
            step.y *= -1.0F;
            position.add(step);
         }

         if(ClientContext.keyboard.isKeyDown(97, 1203695282)) {
            ColorVector step = ColorVector.create(25.0F, 0.0F, 0.0F);
            step.rotate(rotation);
            step.y *= -1.0F;
            position.add(step);
         }

         // The position is written back through an Item with integer coordinates, so fractions are
         // dropped each frame.
         node.applyStateWithTime(new Item(0, (int)position.x, (int)position.y, (int)position.z), 2103216015);
         Tile baseTile = client.scene.getBaseTile(30219369);
         // The base tile is turned into world units with << 9, 512 per tile, for the render call.
         int baseX = -223336775 * baseTile.x << 9;
         int baseY = 2078507111 * baseTile.y << 9;
         CameraController3.scene.render(0.02F, client.scene.getTerrain(1657091980).tileHeights, client.scene.getTileFlags(1220858416), baseX, baseY, (byte)86);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.a(" + ')');
      }
   }

   /**
    * Script op: the array id comes from the current instruction's operand and the index is popped.
    * An index outside 0..length-1 throws, and the catch wraps that; otherwise the element is
    * pushed.
    */
   static final void pushEffectIndex(ScriptState state, int dummy) {
      try {
         int arrayId = state.intOperands[state.programCounter * 2015319449];
         int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         if(index >= 0 && index < state.arrayLengths[arrayId]) {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = state.arrays[arrayId][index];
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "fb.ax(" + ')');
      }
   }
   /** The fade-out and fade-in times (ms) the server last set for music changes (SET_MUSIC_TIMING). */
   int musicFadeOut = 2000;
   int musicFadeIn = 2000;

   /** Stores the server's music fade times. */
   public void setMusicTiming(int fadeOut, int fadeIn, byte dummy) {
      this.musicFadeOut = fadeOut;
      this.musicFadeIn = fadeIn;
   }

   /**
    * Fades every music effect out over fadeOut and starts track (-1: none) from silence, ramping it
    * to full volume over fadeIn. Does nothing when not ready or when track is already current.
    */
   public void crossfadeMusic(int track, int fadeOut, int fadeIn, int dummy) {
      if (!this.ready || track == this.currentId * 759186749) {
         return;
      }
      Iterator effects = this.active.iterator();
      while (effects.hasNext()) {
         ActorStateMachine next = (ActorStateMachine) effects.next();
         if (next.getExtra(-422340502) == ScriptOps.MUSIC) {
            next.settleStateWith(fadeOut, -1771917476);
         }
      }
      // No current track, so switchCurrentEffect adds no fade of its own; the new track starts at 0.
      this.currentSprite = null;
      this.currentId = 472073707;
      // Any negative id, not only -1, stops after the fade-out; nothing starts and currentId stays
      // reset.
      if (track < 0) {
         return;
      }
      // Volume 0 makes switchCurrentEffect build the track silent. If a live effect of this track
      // is in FOUR, it is adopted instead, and the ramp below applies to it. While locked, the new
      // track is only idled, yet the ramp is still set.
      this.switchCurrentEffect(track, 0, false, 0, 0, 0, 0, 0, 138368026);
      // currentSprite is null when building failed, so no ramp is set.
      if (this.currentSprite != null) {
         this.currentSprite.setProgress(1.0F, fadeIn, (byte) -52);
      }
   }
}
