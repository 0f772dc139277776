package unnamed;

/**
 * The type of NpcEntity.hoverTarget, which applyDefinition clears when asked to. Nothing in the
 * tree sets or reads one, so it has no members.
 */
public class HoverTarget {
}
