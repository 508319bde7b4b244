package org.calsaza.xacml.functions;

import com.sun.xacml.cond.FunctionFactory;
import com.sun.xacml.cond.FunctionFactoryProxy;
import com.sun.xacml.cond.StandardFunctionFactory;

/**
 * Class for registering CalsaZa specific XACML functions.
 */
public final class FunctionRegistrar {

	/**
	 * Set once registration has run; while non-null, register() does nothing.
	 */
	private static FunctionRegistrar instance = null;
	
	private FunctionRegistrar() {
		/*
		 * Get a proxy for the standard function factory. This gives us the
		 * capability to create a new factory that still supports all of the
		 * standard functions.
		 */
		FunctionFactoryProxy proxy =
			StandardFunctionFactory.getNewFactoryProxy();
		
		/*
		 * Get a reference to the target for the function factory and register
		 * our own functions.
		 */
		FunctionFactory factory = proxy.getTargetFactory();
		// Added to the proxy's target factory, so the standard functions stay available beside
		// these two.
		factory.addFunction(new TimeFromDateTimeFunction());
		factory.addFunction(new FormattedStringFromDateTimeFunction());
		
		/*
		 * Finally, make this new factory the default factory.
		 */
		FunctionFactory.setDefaultFactory(proxy);
	}
	
	/**
	 * Register our CalsaZa specific functions
	 */
	public static synchronized void register() {
		// Synchronized with a null check so the default factory is replaced only once, whatever
		// the number of callers.
		if (instance == null)
			instance = new FunctionRegistrar();
	}
	
}
