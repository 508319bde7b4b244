/*
 * Plain data record of a member: many string fields, an archived flag and created and modified
 * Timestamps. Every field is public and starts as an empty string, false or a new Timestamp, so
 * the only constructor, the no-arg one, leaves nothing null.
 */
package org.calsaza.idl;

/**
 * A member record.
 */
public final class DetailedRecord implements org.omg.CORBA.portable.IDLEntity
{
	public boolean isNull = false;
	public String name = "";
	public String code = "";
	public String type = "";
	public String status = "";
	public String category = "";
	public String subject = "";
	public String summary = "";
	public String details = "";
	public String location = "";
	public String contact = "";
	public String phone = "";
	public String email = "";
	public String address = "";
	public String city = "";
	public String region = "";
	public String country = "";
	public String postalCode = "";
	public String notes = "";
	public String reference = "";
	public String source = "";
	public String priority = "";
	public String version = "";
	public String createdBy = "";
	public String modifiedBy = "";
	public String comments = "";
	public boolean archived = false;
	public Timestamp created = new Timestamp();
	public Timestamp modified = new Timestamp();

	public DetailedRecord()
	{
	}
}
