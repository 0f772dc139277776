/*
 * Declares lookups giving offsets, strides, heights, depths and positions for file entries and
 * components.
 */
package unnamed;

public interface ValueResolver {

	int getLeftOffset(FileEntry entry);

	int getRowStride(FileEntry entry, int index);

	int getHeight(FileEntry entry);

	int getComponentX(BaseComponent component);

	int getComponentY(BaseComponent component, int index);

	int getDepth(FileEntry entry);
}
