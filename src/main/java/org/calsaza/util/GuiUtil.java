package org.calsaza.util;

import java.awt.Window;

/**
 * Window and label helpers.
 */
public final class GuiUtil {

	private GuiUtil() {
	}

	/**
	 * The text of a definition as a label or tool tip shows it: runs of white space become one
	 * space, and the ends are trimmed. Null stays null.
	 */
	public static String formatText(String text) {
		return text == null ? null : text.trim().replaceAll("\\s+", " ");
	}

	public static void centerOnScreen(Window window) {
		window.setLocationRelativeTo(null);
	}

	/** Brings the window to the front before it handles the user's action. */
	public static void prepareWindow(Window window) {
		window.toFront();
	}
}
