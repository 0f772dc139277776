package unnamed;

/**
 * Finds an enumeration constant by the id the cache or the protocol stores for it.
 */
public class EnumLookup {

	// The constant with this id, or null when none has it.
	static EnumValue forId(EnumValue[] values, int id, int unused) {
		for (int i = 0; i < values.length; ++i) {
			EnumValue value = values[i];
			if (value.getId() == id) {
				return value;
			}
		}
		return null;
	}

	// The constant with this id among the ones the class lists through its own static values(...)
	// method (the guard argument it takes is ignored); null when none has it.
	static EnumValue lookupEnum(Class type, int id, int unused) {
		for (java.lang.reflect.Method m : type.getDeclaredMethods()) {
			if (!java.lang.reflect.Modifier.isStatic(m.getModifiers()) || !m.getReturnType().isArray()
					|| m.getReturnType().getComponentType() != type || m.getParameterCount() > 1) {
				continue;
			}
			Object[] args = new Object[m.getParameterCount()];
			if (args.length == 1) {
				Class guard = m.getParameterTypes()[0];
				args[0] = guard == byte.class ? (Object) Byte.valueOf((byte) 0) : guard == short.class ? (Object) Short.valueOf((short) 0)
						: guard == int.class ? (Object) Integer.valueOf(0) : null;
			}
			try {
				m.setAccessible(true);
				return forId((EnumValue[]) m.invoke(null, args), id, 0);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return null;
	}
}
