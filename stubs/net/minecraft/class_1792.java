// Stand-in for Minecraft's Item: its max damage, from the settings, and the attribute modifier ids.
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

public class class_1792 {
    protected static final UUID field_8006 = UUID.nameUUIDFromBytes("attack_damage".getBytes());
    protected static final UUID field_8001 = UUID.nameUUIDFromBytes("attack_speed".getBytes());

    private final int field_8012;

    public class_1792(class_1793 settings) {
        this.field_8012 = settings.maxDamage;
    }

    public int getMaxDamage() {
        return this.field_8012;
    }

    /**
     * Takes no equipment slot, unlike Minecraft's, where tools give their modifiers only for the
     * main hand.
     */
    public Multimap<class_1320, class_1322> getAttributeModifiers() {
        return ImmutableMultimap.of();
    }

    /** Item.Settings */
    public static class class_1793 {
        private int maxDamage;

        public class_1793 maxDamage(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }
}
