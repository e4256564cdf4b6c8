// Stand-in for Minecraft's Identifier: a "namespace:path" id, "minecraft" when no namespace is given.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public final class class_2960 {
    private final String namespace;
    private final String path;

    public class_2960(String id) {
        // Unlike Minecraft, ":x" throws here instead of reading as minecraft:x, and an empty path
        // throws here but is allowed there.
        this(id.indexOf(':') < 0 ? "minecraft" : id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1));
    }

    public class_2960(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_.\\-/]+")) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    @Nullable
    public static class_2960 method_12829(String id) {
        try {
            return new class_2960(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String method_12836() {
        return this.namespace;
    }

    public String method_12832() {
        return this.path;
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 id && id.namespace.equals(this.namespace) && id.path.equals(this.path);
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }
}
