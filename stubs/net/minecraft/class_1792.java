// Stand-in for Minecraft's item: one instance for each kind, known by its name.
package net.minecraft;

public record class_1792(String name) {}
