package unnamed;

/**
 * What Actor.channelSource holds (an ActorChannelSource bound to the actor). No file calls a
 * member of it, so it declares none.
 */
public interface ChannelSource {
}
