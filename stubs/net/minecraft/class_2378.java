// Stand-in for Minecraft's Registry: values by id and by raw id, in registration order.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> implements class_2359<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final List<T> byRawId = new ArrayList<>();

    /**
     * Registries here never freeze, so this works at any time, unlike Minecraft, whose registries
     * refuse new entries once frozen after startup.
     */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.byId.putIfAbsent(id, entry) != null) {
            throw new IllegalStateException("Duplicate id " + id);
        }
        registry.ids.put(entry, id);
        registry.byRawId.add(entry);
        return entry;
    }

    public class_2960 method_10221(T value) {
        return this.ids.get(value);
    }

    public Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(this.byId.get(id));
    }

    @Override
    public int getRawId(T value) {
        return this.byRawId.indexOf(value);
    }

    @Override
    public T get(int index) {
        return index >= 0 && index < this.byRawId.size() ? this.byRawId.get(index) : null;
    }

    @Override
    public Iterator<T> iterator() {
        return this.byRawId.iterator();
    }
}
