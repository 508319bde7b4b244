package org.calsaza.util;

import java.awt.Component;
import java.awt.Cursor;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

import org.calsaza.runtime.xml.Process;
import org.calsaza.runtime.xml.RmRunData;

/**
 * Application helpers: reading the run-time XML documents and the busy cursor.
 */
public final class AppUtil {

	private AppUtil() {
	}

	/**
	 * Reads a run-time document: a process ({@code <process>}) or the data of a run
	 * ({@code <rmRunData>}).
	 * @return the Process or RmRunData, or null when the text is no such document
	 */
	public static Object fromXml(String text) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			org.w3c.dom.Element root = factory.newDocumentBuilder()
					.parse(new InputSource(new StringReader(text))).getDocumentElement();
			if (root.getNodeName().equals("process")) {
				return new Process(root);
			}
			if (root.getNodeName().equals("rmRunData")) {
				return new RmRunData(root);
			}
			Log.warn("Not a run-time document: " + root.getNodeName());
		} catch (Exception e) {
			Log.warn("Unreadable run-time document: " + e);
		}
		return null;
	}

	/** Shows the busy cursor on the component until endWork. */
	public static void beginWork(Component component) {
		component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public static void endWork(Component component) {
		component.setCursor(Cursor.getDefaultCursor());
	}
}
