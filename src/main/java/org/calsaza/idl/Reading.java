package org.calsaza.idl;

final public class Reading
	implements org.omg.CORBA.portable.IDLEntity
{
	/**
	 * Public and unset by default: time starts null and value starts at zero.
	 */
	public Timestamp time = null;
	public double value = 0.0d;


}
