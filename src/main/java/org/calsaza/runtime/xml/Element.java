package org.calsaza.runtime.xml;

/**
 * One value of a run: its key (the input's id), the kind of input it answers ("InputFloat",
 * "InputInt", "InputString", "InputBoolean", "InputChoice", "InputTime") and the value. Floats,
 * strings and times are held as text; ints and choices as an int (a choice also keeps its text);
 * booleans as a boolean. XML: {@code <element key=".." fieldType=".." stringValue=".."
 * intValue=".." booleanValue=".."/>}.
 */
public final class Element {

	private String key;
	private String fieldType;
	private String stringValue;
	private int intValue;
	private boolean hasIntValue;
	private boolean booleanValue;
	private boolean hasBooleanValue;

	public Element() {
	}

	Element(org.w3c.dom.Element e) {
		key = Nodes.attr(e, "key");
		fieldType = Nodes.attr(e, "fieldType");
		stringValue = Nodes.attr(e, "stringValue");
		if (Nodes.attr(e, "intValue") != null) {
			setIntValue(Nodes.intAttr(e, "intValue", 0));
		}
		if (Nodes.attr(e, "booleanValue") != null) {
			setBooleanValue(Nodes.flag(e, "booleanValue"));
		}
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getStringValue() {
		return stringValue;
	}

	public void setStringValue(String stringValue) {
		this.stringValue = stringValue;
	}

	public int getIntValue() {
		return intValue;
	}

	public void setIntValue(int intValue) {
		this.intValue = intValue;
		this.hasIntValue = true;
	}

	public boolean hasIntValue() {
		return hasIntValue;
	}

	public void deleteIntValue() {
		this.hasIntValue = false;
	}

	public boolean getBooleanValue() {
		return booleanValue;
	}

	public void setBooleanValue(boolean booleanValue) {
		this.booleanValue = booleanValue;
		this.hasBooleanValue = true;
	}

	public boolean hasBooleanValue() {
		return hasBooleanValue;
	}

	public void deleteBooleanValue() {
		this.hasBooleanValue = false;
	}
}
