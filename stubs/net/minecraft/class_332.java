// Stand-in for Minecraft's draw context: prints each box and text drawn on the HUD.
package net.minecraft;

public class class_332 {
	public void method_25294(int x1, int y1, int x2, int y2, int colour) { System.out.printf("[hud] box %d,%d to %d,%d colour %08X%n", x1, y1, x2, y2, colour); }
	public void method_27535(class_310.TextRenderer renderer, class_2561 text, int x, int y, int colour) { System.out.printf("[hud] text \"%s\" at %d,%d colour %08X%n", text.getString(), x, y, colour); }
}
