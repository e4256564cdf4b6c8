// Stand-in for Minecraft's IndexedIterable: values by raw id.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_2359<T> extends Iterable<T> {
    int getRawId(T value);

    @Nullable
    T get(int index);
}
