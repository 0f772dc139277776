/*
 * Declares two callbacks on an ObjectGroup: an untimed process step, and an apply step that also
 * receives a time delta.
 */
package unnamed;

public interface Handler
{
    void process(ObjectGroup unit);

    void apply(ObjectGroup unit, int timeDelta);
}
