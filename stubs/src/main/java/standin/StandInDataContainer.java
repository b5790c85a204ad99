// Stand-in of the Paper server (stubs/), not the real server: plain implementations of the org.bukkit API.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class StandInDataContainer implements PersistentDataContainer {
    final Map<NamespacedKey, Object> values = new LinkedHashMap<>();

    @Override
    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) { values.put(key, value); }

    @Override
    public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type) {
        return type.getComplexType().isInstance(values.get(key));
    }

    @Override
    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
        // A value of another type gives null here, where the server's container throws
        // IllegalArgumentException.
        return has(key, type) ? type.getComplexType().cast(values.get(key)) : null;
    }

    @Override
    public boolean equals(Object o) { return o instanceof StandInDataContainer c && c.values.equals(values); }

    @Override
    public int hashCode() { return values.hashCode(); }
}
