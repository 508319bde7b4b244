/*
 * User exception carrying a reason string that stays null until
 * CostRecoveryExceptionSignalHelper.read fills it.
 */
package org.calsaza.idl.Cost;

import org.omg.CORBA.UserException;

public final class CostRecoveryExceptionSignal
	extends UserException
{
	public String reason = null;
	public CostRecoveryExceptionSignal()
	{
		super(CostRecoveryExceptionSignalHelper.getId());
	}
} // class CostRecoveryExceptionSignal
