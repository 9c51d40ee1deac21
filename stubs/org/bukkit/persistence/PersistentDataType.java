// Stand-in for the server API (org.bukkit.persistence): how a value is stored in a container, as a primitive.
package org.bukkit.persistence;

public interface PersistentDataType<T, Z> {

	PersistentDataType<String, String> STRING = new PrimitivePersistentDataType<>(String.class);
	PersistentDataType<Integer, Integer> INTEGER = new PrimitivePersistentDataType<>(Integer.class);
	PersistentDataType<Long, Long> LONG = new PrimitivePersistentDataType<>(Long.class);
	PersistentDataType<Double, Double> DOUBLE = new PrimitivePersistentDataType<>(Double.class);
	PersistentDataType<int[], int[]> INTEGER_ARRAY = new PrimitivePersistentDataType<>(int[].class);
	PersistentDataType<PersistentDataContainer, PersistentDataContainer> TAG_CONTAINER = new PrimitivePersistentDataType<>(PersistentDataContainer.class);

	/**
	 * Bukkit's interface also has getComplexType; this one gives only the primitive class.
	 */
	Class<T> getPrimitiveType();
	T toPrimitive(Z complex, PersistentDataAdapterContext context);
	Z fromPrimitive(T primitive, PersistentDataAdapterContext context);

	class PrimitivePersistentDataType<T> implements PersistentDataType<T, T> {

		private final Class<T> primitiveType;

		PrimitivePersistentDataType(Class<T> primitiveType) { this.primitiveType = primitiveType; }

		@Override
		public Class<T> getPrimitiveType() { return primitiveType; }
		@Override
		public T toPrimitive(T complex, PersistentDataAdapterContext context) { return complex; }
		@Override
		public T fromPrimitive(T primitive, PersistentDataAdapterContext context) { return primitive; }
	}
}
