package org.calsaza.util;

import java.awt.Component;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * The client's log. Every line goes to out, which is standard output unless replaced.
 */
public final class Log {

	public static PrintStream out = System.out;

	private Log() {
	}

	public static void debug(String message) {
		out.println("DEBUG: " + message);
	}

	public static void warn(String message) {
		out.println("WARNING: " + message);
	}

	public static void error(String message) {
		out.println("ERROR: " + message);
	}

	public static void write(String message) {
		out.println(message);
	}

	/**
	 * Writes a table as tab-separated text: the title line, the line of column names, then one
	 * line per row (each row a Vector of cells). A failure is shown as an error dialog on parent.
	 */
	public static void saveTable(File file, Vector columns, Vector data, String title, Component parent) {
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
			writer.write(title);
			writer.newLine();
			writer.write(joinTabs(columns));
			writer.newLine();
			for (Iterator rows = data.iterator(); rows.hasNext();) {
				writer.write(joinTabs((Vector) rows.next()));
				writer.newLine();
			}
		} catch (IOException e) {
			JOptionPane.showMessageDialog(parent,
					"Unable to save " + file + ".\n" + e.getMessage(),
					title,
					JOptionPane.ERROR_MESSAGE);
		}
	}

	private static String joinTabs(Vector cells) {
		StringBuffer line = new StringBuffer();
		for (int i = 0; i < cells.size(); i++) {
			if (i > 0) {
				line.append('\t');
			}
			line.append(cells.elementAt(i));
		}
		return line.toString();
	}
}
