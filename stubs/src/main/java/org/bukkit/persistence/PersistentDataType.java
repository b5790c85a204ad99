// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.persistence;

public interface PersistentDataType<P, C> {
    PersistentDataType<Byte, Byte> BYTE = new PrimitivePersistentDataType<>(Byte.class);
    PersistentDataType<String, String> STRING = new PrimitivePersistentDataType<>(String.class);

    Class<C> getComplexType();

    /**
     * Lacks getPrimitiveType, toPrimitive and fromPrimitive, which the public interface declares.
     */
    class PrimitivePersistentDataType<P> implements PersistentDataType<P, P> {
        private final Class<P> primitiveType;

        PrimitivePersistentDataType(Class<P> primitiveType) { this.primitiveType = primitiveType; }

        @Override
        public Class<P> getComplexType() { return primitiveType; }
    }
}
