package com.sun.xacml;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

/**
 * Reading policy elements: element names without prefix, child elements, required attributes.
 */
final class Dom {

    private Dom() {
    }

    static String name(Node node) {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    static List<Node> elements(Node node) {
        List<Node> elements = new ArrayList<>();
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                elements.add(child);
            }
        }
        return elements;
    }

    static String attribute(Node node, String name) throws ParsingException {
        Node attribute = node.getAttributes().getNamedItem(name);
        if (attribute == null) {
            throw new ParsingException(name(node) + " lacks the attribute " + name);
        }
        return attribute.getNodeValue();
    }

    static URI uri(Node node, String name) throws ParsingException {
        String value = attribute(node, name);
        try {
            return new URI(value);
        } catch (URISyntaxException e) {
            throw new ParsingException(name + " is not a URI: " + value);
        }
    }

    static ParsingException unknown(Node parent, Node child) {
        return new ParsingException("Unsupported element " + name(child) + " in " + name(parent));
    }
}
