// Stand-in for the launcher and game loop: loads the entrypoints as Fabric Loader does, then ticks once per input line.
package net.minecraft.client.main;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.*;
import org.lwjgl.glfw.GLFW;

public class Main {
	/**
	 * Unlike Minecraft's launcher, ignores its arguments and drives the game from standard input,
	 * one tick per line until input ends; the entrypoints run first, before the client exists.
	 */
	public static void main(String[] args) throws Exception {
		JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")))
				.getAsJsonObject().getAsJsonObject("entrypoints");
		// Every main entrypoint runs before any client one, each class built through its
		// no-argument constructor.
		for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name)).onInitialize();
		for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();

		class_310 client = new class_310();
		// The player always stands at 8.5, 64, -3.5, the position the sound line reports.
		client.field_1724 = new class_746(8.5, 64, -3.5);
		client.field_1687 = new class_310.World();
		List<String> worn = List.of("offhand", "head", "chest", "legs", "feet"); // in the order of class_1304
		Map<String, class_1792> items = new HashMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// "screen" toggles an open screen, "f1" toggles the hidden HUD, and "0 250 225 Iron
		// Pickaxe" puts a stack of max 250, damage 225 in hotbar slot 0; any line, even an unknown
		// one, still ticks.
		for (String line; (line = in.readLine()) != null; ) {
			if (line.equals("screen")) {
				client.field_1755 = client.field_1755 == null ? new Object() : null;
			} else if (line.equals("f1")) {
				client.field_1690.field_1842 = !client.field_1690.field_1842;
			} else if (line.matches("\\S+ \\d+ \\d+ .+")) {
				String[] word = line.split(" ", 4);
				// The items map gives the same item object for a repeated name, so a stack named
				// alike counts as the same item.
				class_1799 stack = new class_1799(items.computeIfAbsent(word[3], class_1792::new), Integer.parseInt(word[1]), Integer.parseInt(word[2]));
				if (word[0].matches("[0-8]")) client.field_1724.inventory.hotbar[Integer.parseInt(word[0])] = stack;
				else if (worn.contains(word[0])) client.field_1724.worn.put(class_1304.values()[worn.indexOf(word[0])], stack);
			}
			// Polls before the listeners so a key the robot pressed is seen in this tick, and the
			// HUD draws once per input line after the tick, not once per frame as in Minecraft.
			GLFW.glfwPollEvents();
			ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
			HudRenderCallback.EVENT.listeners.forEach(listener -> listener.onHudRender(new class_332(), new class_9779()));
		}
	}

	private static Object create(JsonElement className) throws ReflectiveOperationException {
		return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
	}
}
