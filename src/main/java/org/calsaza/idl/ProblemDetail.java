package org.calsaza.idl;

final public class ProblemDetail
	implements org.omg.CORBA.portable.IDLEntity
{
	/**
	 * Public and unset by default: kind starts null and weight starts at zero.
	 */
	public Timestamp kind = null;
	public double weight = 0.0d;


}
