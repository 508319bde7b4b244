package org.calsaza.idl;

/**
 * An equipment log comment. Field names follow corba/Comment: a isNull, b item, c id, d lab, e
 * definition, f resolution, g defMessage, h resMessage, i pointer, j reported, k resolved, l
 * submitter, m resolver, n completed, o archived.
 */
public final class Comment implements org.omg.CORBA.portable.IDLEntity
{
	public boolean a = false;
	public String b = "";
	public String c = "";
	public String d = "";
	public String e = "";
	public String f = "";
	public String g = "";
	public String h = "";
	public String i = "";
	public Timestamp j = new Timestamp();
	public Timestamp k = new Timestamp();
	public String l = "";
	public String m = "";
	public boolean n = false;
	public boolean o = false;

	public Comment()
	{
	}

	public Comment(boolean a, String b, String c, String d, String e, String f, String g,
		String h, String i, Timestamp j, Timestamp k, String l, String m, boolean n, boolean o)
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
		this.k = k;
		this.l = l;
		this.m = m;
		this.n = n;
		this.o = o;
	}
}
