// Stand-in for Minecraft's Util: only getResult, which unwraps a codec result or throws its message.
package net.minecraft;

import com.mojang.serialization.DataResult;

import java.util.function.Function;

public final class class_156 {
    public static <T, E extends Exception> T method_47526(DataResult<T> result, Function<String, E> exceptionGetter) throws E {
        if (result.error() != null) {
            throw exceptionGetter.apply(result.error());
        }
        return result.result();
    }
}
