// Stand-in for Minecraft's ServerPlayerEntity: a player that data is synced to.
package net.minecraft;

public class class_3222 {}
