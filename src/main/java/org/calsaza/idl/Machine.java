package org.calsaza.idl;

/**
 * A machine as the Equipment Manager lists it: its id (the path of its node in the equipment
 * tree, lab first), name, model, serial, the lab it stands in, and the codes by which staff
 * charges and sensors refer to it.
 */
public final class Machine implements org.omg.CORBA.portable.IDLEntity
{
	public boolean isNull = false;
	public String id = "";
	public String name = "";
	public String model = "";
	public String serial = "";
	public String type = "";
	public String lab = "";
	public String path = "";
	public String category = "";
	public String facilityId = "";
	public String clientCode = "";
	public String staffId = "";
	public boolean active = false;

	public Machine()
	{
	}

	public Machine(boolean isNull, String id, String name, String model, String serial, String type, String lab, String path, String category, String facilityId, String clientCode, String staffId, boolean active)
	{
		this.isNull = isNull;
		this.id = id;
		this.name = name;
		this.model = model;
		this.serial = serial;
		this.type = type;
		this.lab = lab;
		this.path = path;
		this.category = category;
		this.facilityId = facilityId;
		this.clientCode = clientCode;
		this.staffId = staffId;
		this.active = active;
	}
}
