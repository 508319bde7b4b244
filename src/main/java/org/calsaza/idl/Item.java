package org.calsaza.idl;

/**
 * A utility (service). Field names follow corba/Utility: a isNull, b id, c name, d area, e lab, f
 * description, g resourceType, h active, i bdate, j edate.
 */
public final class Item implements org.omg.CORBA.portable.IDLEntity
{
	public boolean a = false;
	public String b = "";
	public String c = "";
	public String d = "";
	public String e = "";
	public String f = "";
	public String g = "";
	public boolean h = false;
	public Timestamp i = new Timestamp();
	public Timestamp j = new Timestamp();

	public Item()
	{
	}

	public Item(boolean a, String b, String c, String d, String e, String f, String g,
		boolean h, Timestamp i, Timestamp j)
	{
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
		this.f = f;
		this.g = g;
		this.h = h;
		this.i = i;
		this.j = j;
	}
}
