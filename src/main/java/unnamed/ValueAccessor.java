/*
 * Declares paired read and write operations on BaseComponent and FileEntry values, adding setters
 * and typed getters to the members it inherits from ValueResolver.
 */
package unnamed;

/**
 * Writers that take a FileEntry may throw ResolveException. The BaseComponent setters declare
 * no checked failure.
 */
public interface ValueAccessor extends ValueResolver {
	/**
	 * Members marked Override redeclare ValueResolver methods with the same signatures.
	 */
	@Override
	int getComponentX(BaseComponent baseComponent);

	void setIntPair(BaseComponent baseComponent, int i, int i1);

	void writeIntPair(FileEntry resolver, int i, int i1) throws ResolveException;

	void setLongValue(BaseComponent baseComponent, long i);

	Object getShortValue(BaseComponent baseComponent, short i1);

	void setObjectSlot(BaseComponent baseComponent, Object object, int i);

	@Override
	int getRowStride(FileEntry resolver, int nested);

	void setObjectValue(BaseComponent baseComponent, Object object);

	long getLongA(BaseComponent baseComponent);

	@Override
	int getHeight(FileEntry resolver);

	void setLongField(BaseComponent baseComponent, long i);

	@Override
	int getDepth(FileEntry resolver);

	void setIntField(BaseComponent baseComponent, int i);

	long getLongB(BaseComponent baseComponent);

	Object getObjectA(BaseComponent baseComponent);

	@Override
	int getComponentY(BaseComponent baseComponent, int nested);

	void setLongC(BaseComponent baseComponent, long i);

	void setLongD(BaseComponent baseComponent, long i);

	Object getObjectB(BaseComponent baseComponent);

	/**
	 * Reads a long chosen by an index argument, unlike the fixed getLongA and getLongB.
	 */
	long getLongByIndex(BaseComponent baseComponent, int i);

	@Override
	int getLeftOffset(FileEntry resolver);

	void setObjectC(BaseComponent baseComponent, Object object);

	void writeIntAt(FileEntry resolver, int i) throws ResolveException;
}
