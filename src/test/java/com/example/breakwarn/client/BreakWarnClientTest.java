/*
 * Runs the game as a child JVM for each test, feeds it lines on standard input (one tick each) and
 * collects every line it prints, then checks the action-bar, sound and HUD lines. start launches
 * the process and a reader thread that appends output to out, send writes and flushes lines, await
 * polls out, and finish closes input and joins the reader so each assertion sees the whole output.
 * Key tests press a real B key through java.awt.Robot into the focused game window between ticks.
 */
package com.example.breakwarn.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

// Each scenario is a fresh game: the start as a child JVM, loading the mod from fabric.mod.json.
class BreakWarnClientTest {
	private static final String WARN = "Tool almost broken: Iron Pickaxe (10%)";
	private static final String BOX = "box 4,4 to 216,21 colour 99000000";
	private static final String TEXT = "text \"About to break: Iron Pickaxe (10%)\" at 8,8 colour FFFF5555";

	/**
	 * The reader thread appends while the test thread streams the list in await and shown, hence a
	 * copy-on-write list.
	 */
	private final List<String> out = new CopyOnWriteArrayList<>();
	private Process game;
	private Thread reader;

	@Test
	void loadsFromModJsonAndWarnsOfALowTool() throws Exception {
		// A stack line is slot, max damage, damage, name: 225 of 250 leaves 25, so 10%.
		start("0 250 225 Iron Pickaxe");
		finish();
		assertEquals(List.of("[main] INFO breakwarn - BreakWarn initialized.", "[action bar] " + WARN,
				"[sound] minecraft:block.anvil.land at 8.5 64.0 -3.5, volume 0.8, pitch 1.6", "[hud] " + BOX, "[hud] " + TEXT), out);
	}

	@Test
	void warnsOnceInEachWatchedSlot() throws Exception {
		List<String> slots = List.of("0", "1", "2", "3", "4", "5", "6", "7", "8", "offhand", "head", "chest", "legs", "feet");
		// Each slot gets max 100 and damage 95, leaving 5%, so every one of the 14 slots should
		// warn once.
		start(slots.stream().map(slot -> slot + " 100 95 Tool " + slot).toArray(String[]::new));
		finish();
		assertEquals(slots.stream().map(slot -> slot + " (5%)").toList(), shown("[action bar] Tool almost broken: Tool "));
	}

	@Test
	void rearmsAboveTwentyPercentOrForAnotherItem() throws Exception {
		start("0 250 225 Sword", "0 250 200 Sword", "0 250 240 Sword", "0 250 199 Sword", "0 250 240 Sword", "0 250 230 Axe",
				"1 0 5 Stick", "2 100 150 Hoe");
		finish();
		// The Stick (max 0) gives no line, and the Hoe with damage 150 over max 100 shows 0%.
		assertEquals(List.of("Sword (10%)", "Sword (4%)", "Axe (8%)", "Hoe (0%)"), shown("[action bar] Tool almost broken: "));
	}

	@Test
	void openScreenKeepsTheHudButSilencesWarningAndKey() throws Exception {
		start("screen", "0 250 225 Iron Pickaxe");
		await(TEXT, 1);
		pressB().keyRelease(KeyEvent.VK_B);
		// Five ticks in all; the first, before the pickaxe is set, draws nothing, so four
		// box-and-text pairs plus the init line make nine lines.
		finish("", "screen", "");
		assertEquals(List.of(BOX, TEXT, BOX, TEXT, BOX, TEXT, BOX, TEXT), shown("[hud] "));
		assertEquals(9, out.size(), "no action bar line or sound");
	}

	@Test
	void hudBoxShowsForThreeAndAHalfSecondsUnlessHidden() throws Exception {
		start("0 250 225 Iron Pickaxe", "f1", "f1");
		await(TEXT, 2);
		// The first tick draws, the first f1 hides the HUD, the second shows it again, and after
		// 3.6 s, past the 3.5 s display, the last tick draws nothing: two pairs.
		Thread.sleep(3600);
		finish("");
		assertEquals(List.of(BOX, TEXT, BOX, TEXT), shown("[hud] "));
	}

	@Test
	void bKeyTogglesOncePerPress() throws Exception {
		start("0 250 225 Iron Pickaxe");
		await(TEXT, 1);
		Robot robot = pressB();
		// Two ticks with B still held; only one "Off" is expected, so holding the key must not
		// toggle again.
		send("", "");
		await("BreakWarn: Off", 1);
		robot.keyRelease(KeyEvent.VK_B);
		send("", "");
		// Gives the ticks time to see B released before the next press.
		Thread.sleep(300);
		pressB().keyRelease(KeyEvent.VK_B);
		finish("");
		assertEquals(List.of(WARN, "BreakWarn: Off", "BreakWarn: On", WARN), shown("[action bar] "));
		assertEquals(2, shown("[hud] text").size());
	}

	// Holds B down in the game window; the returned robot lets it go.
	private static Robot pressB() throws Exception {
		Robot robot = new Robot();
		// Each robot event is followed by a 150 ms pause, so the press has reached the window when
		// pressB returns.
		robot.setAutoDelay(150);
		robot.keyPress(KeyEvent.VK_B);
		return robot;
	}

	private List<String> shown(String prefix) {
		return out.stream().filter(line -> line.startsWith(prefix)).map(line -> line.substring(prefix.length())).toList();
	}

	private void start(String... lines) throws IOException {
		// The child uses the test's own JVM and classpath, so the game's Main, the mod and
		// fabric.mod.json resolve there; stderr is merged into the collected output.
		game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"net.minecraft.client.main.Main").redirectErrorStream(true).start();
		reader = new Thread(() -> new BufferedReader(new InputStreamReader(game.getInputStream())).lines().forEach(out::add));
		reader.start();
		send(lines);
	}

	private void send(String... lines) throws IOException {
		for (String line : lines) game.getOutputStream().write((line + "\n").getBytes());
		game.getOutputStream().flush();
	}

	// Waits up to 10 s for the text to be printed that many times.
	private void await(String text, long times) throws InterruptedException {
		// 200 polls of 50 ms give the 10 s; on timeout it returns quietly and the assertions then
		// fail.
		for (int i = 0; i < 200 && out.stream().filter(line -> line.contains(text)).count() < times; i++) Thread.sleep(50);
	}

	private void finish(String... lines) throws Exception {
		send(lines);
		// Closing input ends the game's read loop, so the process exits and the reader meets end
		// of stream.
		game.getOutputStream().close();
		reader.join();
	}
}
