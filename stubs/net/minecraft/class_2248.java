// Stand-in for Minecraft's Block: named only as a tag's type.
package net.minecraft;

public class class_2248 {}
