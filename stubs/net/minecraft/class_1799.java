// Stand-in for Minecraft's item stack.
package net.minecraft;

public record class_1799(class_1792 item, int maxDamage, int damage) {
	/**
	 * Empty only when the item is null in this stub; Minecraft's stack is also empty for air or a
	 * count of zero or less.
	 */
	public boolean method_7960() { return item == null; }
	public boolean method_7963() { return maxDamage > 0; }
	public int method_7936() { return maxDamage; }
	public int method_7919() { return damage; }
	public class_1792 method_7909() { return item; }
	public class_2561 method_7964() { return class_2561.method_43470(item.name()); }
}
