/*
 * Adds one call to ServerOperations: running cost recovery from a start timestamp with two method
 * names, which may fail with any of four signals.
 */
package org.calsaza.idl.Cost;

import org.calsaza.idl.Admin.ServerOperations;
import org.calsaza.idl.InvalidDateSignal;
import org.calsaza.idl.InvalidSignal;
import org.calsaza.idl.NotAuthorizedSignal;
import org.calsaza.idl.Timestamp;

public interface CostManagerOperations
	extends ServerOperations
{
	void runCostRecovery(Timestamp recoverStart, String firstMethodName, String secondMethodName)
		throws CostRecoveryExceptionSignal, InvalidDateSignal, NotAuthorizedSignal, InvalidSignal;
} // interface CostManagerOperations
