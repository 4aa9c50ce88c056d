// Stand-in for Minecraft's client, with its window, options and text renderer.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_310 {
	private static class_310 running;
	private final Window window = new Window();
	/**
	 * Any non-null object counts as an open screen here; Minecraft's field holds a Screen.
	 */
	public Object field_1755;
	public class_746 field_1724;
	public World field_1687;
	public final Options field_1690 = new Options();
	public final TextRenderer field_1772 = new TextRenderer();

	public class_310() { running = this; }
	public static class_310 method_1551() { return running; }
	public Window method_22683() { return window; }

	public static class Window {
		private final long handle;

		Window() {
			GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_X11);
			GLFW.glfwInit();
			// The window is made with no client API, so it has no OpenGL context, unlike
			// Minecraft's window.
			GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
			handle = GLFW.glfwCreateWindow(854, 480, "BreakWarn", 0, 0);
			GLFW.glfwFocusWindow(handle);
		}

		public long method_4490() { return handle; }
	}

	public static class Options { public boolean field_1842; }

	/**
	 * Width is a fixed six units per character, whereas Minecraft sums each glyph's own width.
	 */
	public static class TextRenderer { public int method_1727(String text) { return text.length() * 6; } }

	public static class World {
		public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
			// Prints the sound line instead of playing it and ignores the category and distance
			// flag.
			System.out.println("[sound] " + sound.id().id() + " at " + x + " " + y + " " + z + ", volume " + volume + ", pitch " + pitch);
		}
	}
}
