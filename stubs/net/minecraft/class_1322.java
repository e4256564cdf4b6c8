// Stand-in for Minecraft's EntityAttributeModifier.
package net.minecraft;

import java.util.UUID;

public record class_1322(UUID id, String name, double value, class_1323 operation) {
    /** EntityAttributeModifier.Operation; field_6328 is ADDITION. */
    public enum class_1323 {
        field_6328
    }
}
