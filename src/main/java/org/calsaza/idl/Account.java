/*
 * Plain data holder carried over CORBA. Its public fields default to empty strings, false and
 * fresh Timestamps, so a default-built Account has no null fields; the full constructor stores
 * each argument as given, nulls included.
 */
package org.calsaza.idl;

/**
 * A member account as the Resource Manager stores it.
 */
public final class Account implements org.omg.CORBA.portable.IDLEntity
{
	public boolean isNull = false;
	public String id = "";
	public String name = "";
	public String email = "";
	public String nickname = "";
	public boolean active = false;
	public Timestamp created = new Timestamp();
	public Timestamp updated = new Timestamp();

	public Account()
	{
	}

	public Account(boolean isNull, String id, String name, String email, String nickname,
		boolean active, Timestamp created, Timestamp updated)
	{
		this.isNull = isNull;
		this.id = id;
		this.name = name;
		this.email = email;
		this.nickname = nickname;
		this.active = active;
		this.created = created;
		this.updated = updated;
	}
}
