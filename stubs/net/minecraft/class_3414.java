// Stand-in for Minecraft's SoundEvent: a sound's id.
package net.minecraft;

public record class_3414(class_2960 id) {
    @Override
    public String toString() {
        return this.id.toString();
    }
}
