// Stand-in for Minecraft's client player.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_746 {
	public final Inventory inventory = new Inventory();
	public final Map<class_1304, class_1799> worn = new EnumMap<>(class_1304.class);
	private final double x, y, z;

	public class_746(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public Inventory method_31548() { return inventory; }
	/**
	 * An unset slot gives null in this stub, where Minecraft returns the empty stack.
	 */
	public class_1799 method_6118(class_1304 slot) { return worn.get(slot); }
	/**
	 * Prints the message with an action-bar or chat prefix instead of showing it on screen.
	 */
	public void method_7353(class_2561 text, boolean actionBar) { System.out.println((actionBar ? "[action bar] " : "[chat] ") + text.getString()); }
	public double method_23317() { return x; }
	public double method_23318() { return y; }
	public double method_23321() { return z; }

	public static class Inventory {
		public final class_1799[] hotbar = new class_1799[9];

		/**
		 * Only the nine hotbar slots exist, so a higher index throws and an unset one gives null;
		 * Minecraft's inventory also holds main, armour and offhand slots and returns empty
		 * stacks.
		 */
		public class_1799 method_5438(int slot) { return hotbar[slot]; }
	}
}
