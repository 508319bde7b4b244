/*
 * Holds one record as public fields of an IDL entity: eleven strings, three int counts, three
 * booleans and two Timestamps. The no-argument constructor leaves the strings empty, the counts at
 * zero and each Timestamp a new object.
 */
package org.calsaza.idl;

/**
 * A supply (as in corba/Supply); also known as Supply and Subscription.
 */
public final class ProblemEntry implements org.omg.CORBA.portable.IDLEntity
{
	public boolean isNull = false;
	public String id = "";
	public String name = "";
	public String area = "";
	public String description = "";
	public String barcode = "";
	public String infoURL = "";
	public String unit = "";
	public String type = "";
	public String hazard = "";
	public String location = "";
	public String lab = "";
	public boolean recharge = false;
	/**
	 * The three counts start at zero and nothing in this class ties them together, so a stock
	 * below a warning or reorder level is not detected here.
	 */
	public int inStock = 0;
	public int warningLevel = 0;
	public int reorderLevel = 0;
	public boolean active = false;
	public Timestamp bdate = new Timestamp();
	public Timestamp edate = new Timestamp();

	public ProblemEntry()
	{
	}

	/**
	 * Assigns every argument as given, in field order, Timestamps included, with no checks.
	 */
	public ProblemEntry(boolean isNull, String id, String name, String area, String description,
		String barcode, String infoURL, String unit, String type, String hazard, String location,
		String lab, boolean recharge, int inStock, int warningLevel, int reorderLevel,
		boolean active, Timestamp bdate, Timestamp edate)
	{
		this.isNull = isNull;
		this.id = id;
		this.name = name;
		this.area = area;
		this.description = description;
		this.barcode = barcode;
		this.infoURL = infoURL;
		this.unit = unit;
		this.type = type;
		this.hazard = hazard;
		this.location = location;
		this.lab = lab;
		this.recharge = recharge;
		this.inStock = inStock;
		this.warningLevel = warningLevel;
		this.reorderLevel = reorderLevel;
		this.active = active;
		this.bdate = bdate;
		this.edate = edate;
	}
}
