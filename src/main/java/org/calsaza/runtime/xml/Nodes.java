package org.calsaza.runtime.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

/**
 * Reading helpers for the DOM elements the run-time documents are built from.
 */
final class Nodes {

	private Nodes() {
	}

	/** The child elements of e, in document order; all of them when name is null. */
	static List<org.w3c.dom.Element> children(org.w3c.dom.Element e, String name) {
		List<org.w3c.dom.Element> list = new ArrayList<org.w3c.dom.Element>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(n.getNodeName()))) {
				list.add((org.w3c.dom.Element) n);
			}
		}
		return list;
	}

	/** The first child element of e, or null. */
	static org.w3c.dom.Element first(org.w3c.dom.Element e, String name) {
		List<org.w3c.dom.Element> list = children(e, name);
		return list.isEmpty() ? null : list.get(0);
	}

	/** The attribute's value, or null when e has no such attribute. */
	static String attr(org.w3c.dom.Element e, String name) {
		return e.hasAttribute(name) ? e.getAttribute(name) : null;
	}

	static int intAttr(org.w3c.dom.Element e, String name, int fallback) {
		String value = attr(e, name);
		return value == null ? fallback : Integer.parseInt(value.trim());
	}

	static boolean flag(org.w3c.dom.Element e, String name) {
		return "true".equals(attr(e, name));
	}

	/** The operand or group content of e: text, number, apply, group or restricted id. */
	static Object choice(org.w3c.dom.Element e) {
		String name = e.getNodeName();
		if (name.equals("variable")) {
			return e.getTextContent().trim();
		}
		if (name.equals("number")) {
			return Double.valueOf(e.getTextContent().trim());
		}
		if (name.equals("apply")) {
			return new Apply(e);
		}
		if (name.equals("group")) {
			return new Group(e);
		}
		if (name.equals("restrictedId")) {
			return new RestrictedId(e);
		}
		return name;
	}
}
