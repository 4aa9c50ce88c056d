// Stand-in for Minecraft's registries: the sound events alone.
package net.minecraft;

import java.util.Map;

public class class_7923 {
	private static final class_2960 ANVIL_LAND = class_2960.method_12829("minecraft:block.anvil.land");
	/**
	 * Holds only the anvil landing sound, so any other identifier gives null from this stub's
	 * lookup.
	 */
	public static final Registry<class_3414> field_41172 = new Registry<>(Map.of(ANVIL_LAND, new class_3414(ANVIL_LAND)));

	public record Registry<T>(Map<class_2960, T> entries) {
		public T method_63535(class_2960 id) { return entries.get(id); }
	}
}
