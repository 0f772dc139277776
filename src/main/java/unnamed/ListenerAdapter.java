/*
 * Passes TaskListener events into a ProjectileManager's pending list and two caches, and also
 * holds several static script operations and a store setup routine. Show, update, remove and hide
 * events each add the access object to the pending list first. They then store a value in the
 * secondary cache when the event is marked default, or otherwise in the primary cache, with the
 * access's count as the entry's cost. Progress, finish, cancel and close events instead ignore a
 * null access and remove the primary-cache entry keyed by the access's level. The script
 * operations read arguments from a ScriptState's int and string stacks, and some push results
 * back. init assigns the static stores and sizes the group array that runScriptOp indexes.
 */
package unnamed;

class ListenerAdapter implements TaskListener
{
    /**
     * Every listener callback writes into this manager's pending list and caches; the constructor
     * sets it once.
     */
    final ProjectileManager manager;

    ListenerAdapter(ProjectileManager owner)
    {
        manager = owner;
    }

    /**
     * The type argument is not read, and isDefault alone picks the cache. The access is queued
     * before the cache write, so it stays queued even if that write throws.
     */
    @Override
    public void onShow(ClientAccess access, int type, int status, boolean isDefault)
    {
        manager.pendingList(1455530473).add(access);
        if (isDefault)
        {
            manager.secondaryCacheGetter(526034411).put(access, status);
        }
        else
        {
            // The primary cache takes the access's count as the entry's cost, while the secondary
            // cache stores the status with no cost.
            manager.primaryCacheGetter((byte) -63).putWithCost(access, status, access.getCount(-1133962428), 2000557076);
        }
    }

    /**
     * Follows the same path as onShow, and type and delta are not read. Of the four storing
     * callbacks, only this one wraps its failures with a method tag.
     */
    @Override
    public void onUpdate(ClientAccess access, int type, int status, boolean isDefault, int delta)
    {
        try
        {
            manager.pendingList(1455530473).add(access);
            if (isDefault)
            {
                manager.secondaryCacheGetter(-209954726).put(access, status);
            }
            else
            {
                manager.primaryCacheGetter((byte) -75).putWithCost(access, status, access.getCount(2095649188), 2113783816);
            }

        }
        catch (RuntimeException exception)
        {
            // The failure is rethrown through SegmentState.wrapException with a short tag naming
            // this method.
            throw SegmentState.wrapException(exception, "fy.v(" + ')');
        }
    }

    /**
     * The percentage is not read. Progress only evicts the primary-cache entry keyed by the
     * access's level, and leaves the pending list and the secondary cache alone.
     */
    @Override
    public void onProgress(ClientAccess access, int percentage)
    {
        try
        {
            if (access == null)
            {
                return;
            }

            manager.primaryCacheGetter((byte) 8).removeKey(access.getLevel((short) 12165));
        }
        catch (RuntimeException exception)
        {
            throw SegmentState.wrapException(exception, "fy.t(" + ')');
        }
    }

    /**
     * A removal still queues the access and stores its status, the same path as onShow, rather
     * than evicting anything from either cache.
     */
    @Override
    public void onRemove(ClientAccess access, int type, int status, boolean isDefault)
    {
        manager.pendingList(1455530473).add(access);
        if (isDefault)
        {
            manager.secondaryCacheGetter(-473521101).put(access, status);
        }
        else
        {
            manager.primaryCacheGetter((byte) -27).putWithCost(access, status, access.getCount(1245118241), 2060189191);
        }
    }

    /**
     * Like onShow, except that the value stored is the cached argument.
     */
    @Override
    public void onHide(ClientAccess access, int type, int cached, boolean isDefault)
    {
        manager.pendingList(1455530473).add(access);
        if (isDefault)
        {
            manager.secondaryCacheGetter(-1050362893).put(access, cached);
        }
        else
        {
            manager.primaryCacheGetter((byte) 108).putWithCost(access, cached, access.getCount(1524452986), 2129288594);
        }
    }

    /**
     * Evicts the same primary key as onProgress, onCancel and onClose: the access's level. A null
     * access is skipped.
     */
    @Override
    public void onFinish(ClientAccess access)
    {
        if (access == null)
        {
            return;
        }

        manager.primaryCacheGetter((byte) -23).removeKey(access.getLevel((short) -6393));
    }

    @Override
    public void onCancel(ClientAccess access)
    {
        if (access == null)
        {
            return;
        }

        manager.primaryCacheGetter((byte) 3).removeKey(access.getLevel((short) 15673));
    }

    @Override
    public void onClose(ClientAccess access)
    {
        if (access == null)
        {
            return;
        }

        manager.primaryCacheGetter((byte) -121).removeKey(access.getLevel((short) 18750));
    }

    /**
     * Reads a string and two ints, with start in the lower slot and end one above, and stores
     * text.substring(start, end) as the result. The end is exclusive, so "script" with 1 and 4
     * gives "cri". Indices out of range, or a start greater than the end, throw, and the failure
     * is wrapped.
     */
    static final void runSubstring(ScriptState state, int unused)
    {
        try
        {
            // The object stack size is lowered before the string is read. A later step raises it
            // again by the same amount and writes the result one below the new top.
            int index = (state.objectStackSize -= 727162719) * -237077345;
            String text = (String) state.stringStack[index];
            // The int stack is lowered once, so both indices read consecutive slots from one base.
            state.intStackSize -= -996856566;
            int start = state.intStack[state.intStackSize * 2086400589];
            int end = state.intStack[2086400589 * state.intStackSize + 1];
            index = (state.objectStackSize += 727162719) * -237077345 - 1;

            state.stringStack[index] = text.substring(start, end);
        }
        catch (RuntimeException exception)
        {
            throw SegmentState.wrapException(exception, "fy.acr(" + ')');
        }
    }

    /**
     * Pushes the current value of the cpuUsage preference onto the int stack.
     */
    static final void runGetPlatform(ScriptState state, int unused)
    {
        try
        {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.cpuUsage.getValue((byte) 126);
        }
        catch (RuntimeException exception)
        {
            throw SegmentState.wrapException(exception, "fy.aqy(" + ')');
        }
    }

    /**
     * Reads an int id and two strings. If either string is longer than 500 characters, the method
     * returns without submitting, and both stacks have already been lowered. A string of exactly
     * 500 characters passes.
     */
    static final void runSendPair(ScriptState state, byte unused)
    {
        try
        {
            int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            state.objectStackSize -= 1454325438;
            String first = (String) state.stringStack[-237077345 * state.objectStackSize];
            String second = (String) state.stringStack[-237077345 * state.objectStackSize + 1];
            if (first.length() > 500)
            {
                return;
            }

            if (second.length() > 500)
            {
                return;
            }

            DefinitionLoader2.submit(id, first, second, -1868963036);
        }
        catch (RuntimeException exception)
        {
            throw SegmentState.wrapException(exception, "fy.avc(" + ')');
        }
    }

    /**
     * Reads an id, fetches its definition through the cache manager, and pushes that definition's
     * rotation field in place of the id.
     */
    static final void runGetTileFlags(ScriptState state, int unused)
    {
        try
        {
            int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            EntityDefinition2 definition = Controls.cacheManager.fetchFile(id, -1049803356);
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1829471933 * definition.rotation;

        }
        catch (RuntimeException exception)
        {
            throw SegmentState.wrapException(exception, "fy.ash(" + ')');
        }
    }

    /**
     * Pops one int. Only 1 stores 1; anything else stores 0. The region is then reset and the view
     * reapplied with the preferences marked unsent.
     */
    static final void runLogout(ScriptState state, byte unused)
    {
        try
        {
            CachePersistence.preferences.setOption(CachePersistence.preferences.shop, state.intStack[(state.intStackSize -= 1649055365) * 2086400589] == 1 ? 1 : 0, -1622755519);
            // refreshPending is cleared only after the scene reset and the save have both run, so
            // a throw in either one leaves it set.
            client.scene.resetInteraction(-1401576989);
            ClientSync.saveWorldData();
            client.refreshPending = false;

        }
        catch (RuntimeException exception)
        {
            throw SegmentState.wrapException(exception, "fy.ant(" + ')');
        }
    }

    /**
     * runScriptOp indexes KeyCodec.groups, so this must have run before any such script call. Both
     * arrays get one slot per group of the first store.
     */
    public static void init(FileStore2 store1, FileStore2 cache, FileStore2 store3, FileStore2 store4, byte unused)
    {
        try
        {
            ScreenRect.sharedBuffer = store1;
            Tile.cache = cache;
            ActorStateMachine.pool = store3;
            // Each call makes new arrays, so running init again discards any groups that were
            // already held.
            KeyCodec.groups = new ModelList[ScreenRect.sharedBuffer.getGroupSize(1407481157)];
            CollisionSweep.flags = new boolean[ScreenRect.sharedBuffer.getGroupSize(1407481157)];

        }
        catch (RuntimeException exception)
        {
            throw SegmentState.wrapException(exception, "fy.v(" + ')');
        }
    }
}
