package org.calsaza.runtime.client.chart;

import java.util.HashMap;

/**
 * Holds a map of registered values.
 */
public final class ValueRegistry
{				
	/**
	 * Package-private, with no accessor in this class.
	 */
	HashMap entries = new HashMap();
		
	/**
	 * Creates an instance of the ValueRegistry class.
	 */
	public ValueRegistry()
	{
	}
}
