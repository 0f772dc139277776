/*
 * Two static helpers. One detaches an interface node and cascades the removal to nested nodes
 * keyed under its id. The other copies an Item into a pooled instance, or into a new one when the
 * pool is empty.
 */
package unnamed;

public class WidgetHelper {
    public static final int maxCount = 6;
    static int counter;

    /**
     * Always throws an Error, which the RuntimeException handler does not catch, so construction
     * never completes.
     */
    WidgetHelper() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("uo.<init>(").append(')').toString());
        }
    }

    /**
     * Removes the widget, then recurses into every type-3 node in client.openInterfaces whose key
     * has this widget's id in its upper 16 bits. Those children are always handled as roots.
     */
    public static final void updateWidgetTree(ChatLog widget, boolean isRoot, boolean isCollapse, int depth) {
        try {
            int widgetId = widget.slot * -1354129053;
            // Child id is the low 32 bits of the node key; the recursion below matches nested
            // nodes by this widget id in their key's upper 16 bits.
            int childId = (int) (widget.key * -1217890216061950703L);
            widget.unlink(-595587098);
            if (isRoot) {
                Renderer2.clearFlagAt(widgetId, (byte) 22);
            }
            ReflectiveBridge.flushMatchingEntries(widgetId, 36389981);
            NpcDefinition npcDefinition = AbstractEngine.resolve(childId, 1458276943);
            if (null != npcDefinition) {
                PlayerMover.invalidate(npcDefinition, 936372922);
            }
            GraphicsUtil.redraw(1764104337);
            if (!isCollapse && -1 != -498080891 * client.rootInterface) {
                LoaderState.refreshWidget(-498080891 * client.rootInterface, 1, -1718699476);
            }
            ParamMapIterator iterator = new ParamMapIterator(client.openInterfaces);
            ChatLog next;
            for (next = (ChatLog) iterator.first(-1115454197); null != next; next = (ChatLog) iterator.next()) {
                // A recursive call may have unlinked the current node, so iteration restarts from
                // the first node, and returns when none remain.
                if (!next.isLinked((byte) 105)) {
                    next = (ChatLog) iterator.first(1096579230);
                    if (null == next) {
                        return;
                    }
                }
                if (3 == -2036667325 * next.type && widgetId == (int) (next.key * -1217890216061950703L) >>> 16) {
                    updateWidgetTree(next, true, isCollapse, 2021172677);
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("uo.la(").append(')').toString());
        }
    }

    public static Item obtainCopy(Item other, short temp) {
        try {
            synchronized (Item.pool) {
                if (0 == -185865647 * Item.poolCount) {
                    return new Item(other);
                } else {
                    // Takes the top pooled Item by lowering poolCount, overwrites it with other's
                    // contents, and returns it, all under the pool's lock.
                    Item.pool[(Item.poolCount -= 1941282481) * -185865647].copyFrom(other, (byte) 9);
                    return Item.pool[-185865647 * Item.poolCount];
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("uo.k(").append(')').toString());
        }
    }
}
