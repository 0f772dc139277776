/*
 * LinkNode that keeps a FollowingObject reference set in the constructor; a runtime failure there
 * is rethrown through SegmentState.wrapException with a label.
 */
package unnamed;

public class AppHolder extends LinkNode
{

    FollowingObject owner;

    public AppHolder(FollowingObject owner)
    {
        super();
        try
        {
            this.owner = owner;
        } catch (RuntimeException runtimeexception)
        {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder("ang.<init>(").append(')').toString());
        }
    }
}
