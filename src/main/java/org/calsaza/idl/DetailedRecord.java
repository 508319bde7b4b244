package org.calsaza.idl;

/**
 * A member record (called MemberRecord by config/SearchPanel).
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

	public DetailedRecord(boolean isNull, String name, String code, String type, String status,
		String category, String subject, String summary, String details, String location,
		String contact, String phone, String email, String address, String city, String region,
		String country, String postalCode, String notes, String reference, String source,
		String priority, String version, String createdBy, String modifiedBy, String comments,
		boolean archived, Timestamp created, Timestamp modified)
	{
		this.isNull = isNull;
		this.name = name;
		this.code = code;
		this.type = type;
		this.status = status;
		this.category = category;
		this.subject = subject;
		this.summary = summary;
		this.details = details;
		this.location = location;
		this.contact = contact;
		this.phone = phone;
		this.email = email;
		this.address = address;
		this.city = city;
		this.region = region;
		this.country = country;
		this.postalCode = postalCode;
		this.notes = notes;
		this.reference = reference;
		this.source = source;
		this.priority = priority;
		this.version = version;
		this.createdBy = createdBy;
		this.modifiedBy = modifiedBy;
		this.comments = comments;
		this.archived = archived;
		this.created = created;
		this.modified = modified;
	}
}
