/*
 * Checks the remaining durability fraction of the nine hotbar slots, the offhand and four armour
 * slots on each client tick, and alerts once when a stack falls to 10% or less. The tick handler
 * first polls the B key through GLFW to flip an on/off flag. It then passes each slot's stack to
 * processSlot, which keeps per-slot state in SLOTS and calls warn at the crossing. warn stores the
 * name, percentage and time in static fields, which the HUD callback reads to draw a short-lived
 * box.
 */
package com.example.breakwarn.client;

import com.example.breakwarn.BreakWarn;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

public class BreakWarnClient implements ClientModInitializer {
	private static final int TOGGLE_KEY = GLFW.GLFW_KEY_B;

	/**
	 * A slot warns at 10% or below and is re-armed only after climbing above 20%, so small swings
	 * around one threshold cannot repeat the alert.
	 */
	private static final float WARN_THRESHOLD = 0.10f;
	private static final float RESET_THRESHOLD = 0.20f;

	private static final String ALERT_SOUND_ID = "minecraft:block.anvil.land";

	/**
	 * Milliseconds after the last warning during which the HUD box is drawn.
	 */
	private static final long HUD_SHOW_MS = 3500L;

	private static boolean enabled = true;
	private static boolean toggleWasDown = false;
	private static boolean stickyKeysSet = false;

	/**
	 * The most recent warning, read by the HUD; a null name means there is nothing to draw.
	 */
	private static String lastWarnedName = null;
	private static int lastWarnedRemainingPct = 0;
	private static long lastWarnedAtMs = 0L;

	/**
	 * Keyed by the slot names passed to processSlot; an entry is removed whenever that slot's
	 * stack fails the checks there.
	 */
	private static final Map<String, SlotState> SLOTS = new HashMap<>();

	private static final String[] HOTBAR_KEYS = new String[] {
			"hotbar_0", "hotbar_1", "hotbar_2", "hotbar_3", "hotbar_4",
			"hotbar_5", "hotbar_6", "hotbar_7", "hotbar_8"
	};

	@Override
	public void onInitializeClient() {
		ClientTickEvents.END_CLIENT_TICK.register(BreakWarnClient::onClientTick);
		HudRenderCallback.EVENT.register(BreakWarnClient::onHudRender);
	}

	private static void onClientTick(class_310 client) {
		try {
			if (client == null || client.method_22683() == null) {
				return;
			}

			// Native GLFW window handle, used for the raw key polling below.
			long handle = client.method_22683().method_4490();

			// Sticky keys so a short press of the toggle key is not missed between ticks
			if (!stickyKeysSet) {
				GLFW.glfwSetInputMode(handle, GLFW.GLFW_STICKY_KEYS, GLFW.GLFW_TRUE);
				stickyKeysSet = true;
			}

			// Toggling happens only while field_1755 is null; otherwise the edge state resets, so
			// the key must be pressed afresh afterwards.
			if (client.field_1755 == null) {
				boolean down = GLFW.glfwGetKey(handle, TOGGLE_KEY) == GLFW.GLFW_PRESS;
				// Rising edge only, so holding B across many ticks toggles once.
				if (down && !toggleWasDown) {
					enabled = !enabled;

					if (client.field_1724 != null) {
						class_2561 msg = class_2561.method_43470("BreakWarn: ")
								.method_10852(enabled
										? class_2561.method_43470("On").method_27692(class_124.field_1060)
										: class_2561.method_43470("Off").method_27692(class_124.field_1061));
						client.field_1724.method_7353(msg, true);
					}

					// Clearing on disable means a stack already at or below 10% warns again right
					// after re-enabling.
					if (!enabled) {
						SLOTS.clear();
						lastWarnedName = null;
					}
				}
				toggleWasDown = down;
			} else {
				GLFW.glfwGetKey(handle, TOGGLE_KEY); // drops a sticky press made meanwhile
				toggleWasDown = false;
			}

			if (!enabled) {
				return;
			}

			class_746 player = client.field_1724;
			if (player == null) {
				return;
			}

			// Inventory indices 0 to 8 are matched to HOTBAR_KEYS by position.
			for (int i = 0; i < HOTBAR_KEYS.length; i++) {
				class_1799 stack = player.method_31548().method_5438(i);
				processSlot(client, HOTBAR_KEYS[i], stack);
			}

			processSlot(client, "offhand", player.method_6118(class_1304.field_6171));
			processSlot(client, "armor_head", player.method_6118(class_1304.field_6169));
			processSlot(client, "armor_chest", player.method_6118(class_1304.field_6174));
			processSlot(client, "armor_legs", player.method_6118(class_1304.field_6172));
			processSlot(client, "armor_feet", player.method_6118(class_1304.field_6166));

		} catch (Throwable t) {
			BreakWarn.LOGGER.error("BreakWarn tick failed", t);
		}
	}

	/**
	 * Stacks failing any of the three checks, or with a non-positive maximum, drop their entry, so
	 * a later stack in that slot starts unwarned.
	 */
	private static void processSlot(class_310 client, String slotKey, class_1799 stack) {
		if (stack == null || stack.method_7960() || !stack.method_7963()) {
			SLOTS.remove(slotKey);
			return;
		}

		int max = stack.method_7936();
		if (max <= 0) {
			SLOTS.remove(slotKey);
			return;
		}

		int damage = stack.method_7919();
		// Example: max 250 and damage 225 give 25/250 = 0.10, which warns; damage 199 gives 51/250
		// = 0.204, above 0.20, which re-arms.
		float remaining = (float) (max - damage) / max;

		class_1792 item = stack.method_7909();

		SlotState st = SLOTS.get(slotKey);
		// Items are compared by reference: a different item resets the flag, but another stack of
		// the same item keeps it.
		if (st == null || st.item != item) {
			st = new SlotState();
			st.item = item;
			st.warned = false;
			SLOTS.put(slotKey, st);
		}

		if (st.warned && remaining > RESET_THRESHOLD) {
			st.warned = false;
		}

		// The flag is set before warn runs, so a warning that warn skips because field_1724 is
		// null is not retried.
		if (!st.warned && remaining <= WARN_THRESHOLD) {
			st.warned = true;
			warn(client, stack, remaining);
		}
	}

	private static void warn(class_310 client, class_1799 stack, float remaining) {
		if (client.field_1724 == null) {
			return;
		}

		String name = stack.method_7964().getString();
		// Rounds to a whole percent, for example 0.104 becomes 10; a negative fraction, from
		// damage above the maximum, clamps to 0.
		int pct = Math.max(0, Math.round(remaining * 100.0f));

		// These fields are recorded even when the message and sound below are suppressed, so the
		// HUD box can still show the warning.
		lastWarnedName = name;
		lastWarnedRemainingPct = pct;
		lastWarnedAtMs = System.currentTimeMillis();

		if (client.field_1755 == null) {
			class_2561 msg = class_2561.method_43470("Tool almost broken: ")
					.method_27692(class_124.field_1061)
					.method_10852(class_2561.method_43470(name).method_27692(class_124.field_1054))
					.method_10852(class_2561.method_43470(" (" + pct + "%)").method_27692(class_124.field_1080));

			client.field_1724.method_7353(msg, true);
			playAlertSound(client);
		}
	}

	private static void playAlertSound(class_310 client) {
		try {
			if (client.field_1687 == null || client.field_1724 == null) {
				return;
			}

			// Each lookup failure returns quietly, leaving the chat alert without a sound.
			class_2960 id = class_2960.method_12829(ALERT_SOUND_ID);
			if (id == null) {
				return;
			}

			class_3414 soundEvent = class_7923.field_41172.method_63535(id);
			if (soundEvent == null) {
				return;
			}

			double x = client.field_1724.method_23317();
			double y = client.field_1724.method_23318();
			double z = client.field_1724.method_23321();

			client.field_1687.method_8486(
					x, y, z,
					soundEvent,
					class_3419.field_15250,
					0.8f,
					1.6f,
					false
			);
		} catch (Throwable t) {
			BreakWarn.LOGGER.warn("BreakWarn sound failed", t);
		}
	}

	private static void onHudRender(class_332 context, class_9779 tickCounter) {
		try {
			class_310 client = class_310.method_1551();
			if (client == null || client.field_1724 == null) {
				return;
			}

			if (client.field_1690 != null && client.field_1690.field_1842) {
				return;
			}

			if (!enabled) {
				return;
			}

			if (lastWarnedName == null) {
				return;
			}

			// The box is drawn while the age is at most 3500 ms.
			long age = System.currentTimeMillis() - lastWarnedAtMs;
			if (age > HUD_SHOW_MS) {
				return;
			}

			String text = "About to break: " + lastWarnedName + " (" + lastWarnedRemainingPct + "%)";

			int pad = 4;
			// The box is the text width plus 4 px of padding on each side, and 9 + 8 = 17 px tall.
			int w = client.field_1772.method_1727(text) + pad * 2;
			int h = 9 + pad * 2;

			int x = 4;
			int y = 4;

			// Fill colour is ARGB with alpha 0x99, so the background is partly transparent, while
			// the text colour is fully opaque.
			context.method_25294(x, y, x + w, y + h, 0x99000000);
			context.method_27535(client.field_1772, class_2561.method_43470(text), x + pad, y + pad, 0xFFFF5555);

		} catch (Throwable t) {
			BreakWarn.LOGGER.error("BreakWarn HUD render failed", t);
		}
	}

	/**
	 * Per-slot memory of the last seen item and whether its warning has already fired.
	 */
	private static class SlotState {
		class_1792 item;
		boolean warned;
	}
}
