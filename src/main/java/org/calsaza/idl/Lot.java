/*
 * Plain data record of a lot: identifying strings, an int wafer count, an active flag and two
 * Timestamps, all public with non-null defaults; LotHelper carries it in field order.
 */
package org.calsaza.idl;

/**
 * A wafer lot (as in corba/LotRecord); the Runtime Manager calls it PackageDescriptor.
 */
public final class Lot implements org.omg.CORBA.portable.IDLEntity
{
	public boolean isNull = false;
	public String id = "";
	public String name = "";
	public String description = "";
	public String creator = "";
	public String terminator = "";
	public int wafers = 0;
	public boolean active = false;
	public Timestamp bdate = new Timestamp();
	public Timestamp edate = new Timestamp();

	public Lot()
	{
	}

	/**
	 * Stores arguments as given; wafers is not range-checked, so zero or negative counts are kept.
	 */
	public Lot(boolean isNull, String id, String name, String description, String creator,
		String terminator, int wafers, boolean active, Timestamp bdate, Timestamp edate)
	{
		this.isNull = isNull;
		this.id = id;
		this.name = name;
		this.description = description;
		this.creator = creator;
		this.terminator = terminator;
		this.wafers = wafers;
		this.active = active;
		this.bdate = bdate;
		this.edate = edate;
	}
}
