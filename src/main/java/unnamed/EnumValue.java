package unnamed;

/**
 * A constant of one of the client's enumerations, known by the id that the cache and the
 * protocol store for it. ValueDecoder finds a constant in a values array by this id.
 */
public interface EnumValue {
	int getId();

	int getIdFor(int guard);
}
