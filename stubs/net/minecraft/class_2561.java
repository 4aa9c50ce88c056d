// Stand-in for Minecraft's text; colours are not shown.
package net.minecraft;

public class class_2561 {
	private String text;

	private class_2561(String text) { this.text = text; }
	public static class_2561 method_43470(String text) { return new class_2561(text); }
	public class_2561 method_10852(class_2561 sibling) { text += sibling.text; return this; }
	/**
	 * Ignores the colour and returns the text unchanged, where Minecraft's text takes on the
	 * formatting.
	 */
	public class_2561 method_27692(class_124 colour) { return this; }
	public String getString() { return text; }
}
