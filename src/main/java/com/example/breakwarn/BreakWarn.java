/*
 * Registers the common mod entry point, which only logs a line at initialization and provides the
 * shared logger.
 */
package com.example.breakwarn;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BreakWarn implements ModInitializer {
	public static final String MOD_ID = "breakwarn";
	/**
	 * The client class logs its caught tick, sound and HUD failures through this logger.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("BreakWarn initialized.");
	}
}
