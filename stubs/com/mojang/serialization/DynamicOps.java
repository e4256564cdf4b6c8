// Stand-in for Mojang DataFixerUpper's DynamicOps: a data format a codec reads from.
package com.mojang.serialization;

public interface DynamicOps<T> {
    <U> U convertTo(DynamicOps<U> outOps, T input);
}
