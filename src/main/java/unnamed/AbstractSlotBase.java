/*
 * Abstract LinkNode subtype with no members of its own; its constructor only chains up, rewrapping
 * runtime exceptions through SegmentState.wrapException.
 */
package unnamed;

public abstract class AbstractSlotBase extends LinkNode
{

    AbstractSlotBase()
    {
        super();
        try
        {
        } catch (RuntimeException runtimeexception)
        {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder("anf.<init>(").append(')').toString());
        }
    }
}
