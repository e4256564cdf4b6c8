// Stand-in for Mojang DataFixerUpper's DataResult: a decoded value, or the message saying why there is none.
package com.mojang.serialization;

public record DataResult<R>(R result, String error) {
    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result, null);
    }

    public static <R> DataResult<R> error(String message) {
        return new DataResult<>(null, message);
    }
}
