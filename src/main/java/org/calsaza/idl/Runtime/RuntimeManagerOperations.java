package org.calsaza.idl.Runtime;

import org.calsaza.idl.Activity;
import org.calsaza.idl.Admin.ServerOperations;
import org.calsaza.idl.Lot;
import org.calsaza.idl.InvalidMemberSignal;
import org.calsaza.idl.Timestamp;

/**
 * Interface defined for RuntimeManager.
 *
 */
public interface RuntimeManagerOperations extends ServerOperations
{
	//*******************************************************************
	//*                        	Attributes                             *
	//*******************************************************************
	
	abstract public String getRuntimeId();

	//*******************************************************************
	//*                        Methods                                  *
	//*******************************************************************
	
	abstract public String[] listRuntimes()
	throws 
		NullReturnException,	
		ServerErrorException
	;


	//-------------------------------------------------------------------
	/**
	 * List all resources.
	 */
	String[] listResources(String name);


	//-------------------------------------------------------------------
	/**
	 * List resources that match name request.
	 */
	abstract public String[] listResourcesIn(String runTimeID, String name)
	throws 
		NullReturnException,	
		ServerErrorException
	;
	
	//-------------------------------------------------------------------
	/**
	 * List directory.
	 */
	abstract public String[] listDirectory(String name);
	
	//-------------------------------------------------------------------
	/**
	 * List children matching name request.
	 */
	abstract public String[] listChildren(String runTimeID, String name)
	throws 
		NullReturnException,	
		ServerErrorException
	;



	//-------------------------------------------------------------------
	/**
	 * Get Location of name.
	 */
	abstract public String getLocation(String name);

	//-------------------------------------------------------------------
	/**
	 * Resolve named item.
	 */
	abstract public String resolveName(String name, String ID);

	//-------------------------------------------------------------------
	/**
	 * Get Owner.
	 */
	abstract public String getOwner(String name);

	//-------------------------------------------------------------------
	/**
	 * It starts a new remote resource.
	 */
	abstract String startResource( Activity activity
								 , String runTimeName
								 , String name
								 , String typeName
								 , String userInitData
								 )
	throws
		NullReturnException,	
		ServerErrorException
		, org.calsaza.idl.NotAuthorizedSignal
	;

	//-------------------------------------------------------------------
	/**
	 * Stop named action.
	 */
	abstract public void stop(String name) 
	throws 	NullReturnException,	
			ServerErrorException;

	//-------------------------------------------------------------------
	/**
	 * Remove named action.
	 */
	abstract public void remove(String name) 
	throws 	NullReturnException,	
			ServerErrorException;

	//-------------------------------------------------------------------
	/**
	 * Set value of property.
	 */
	abstract public void setProperty(String name, String property);

	//-------------------------------------------------------------------
	/**
	 * Set value of named action.
	 */
	abstract public void setValue(String name, String value);

	//-------------------------------------------------------------------
	/**
	 * Reset action.
	 */
	abstract public void reset(String name);

	//-------------------------------------------------------------------
	/**
	 * Restart named action.
	 */
	abstract public void restart(String name)
	throws 
		NullReturnException,	
		ServerErrorException
	;

	//-------------------------------------------------------------------
	/**
	 * Invoke named action.
	 */
	abstract public String invoke(String name, String value)
	throws 
		NullReturnException,	
		ServerErrorException
	;

	//-------------------------------------------------------------------
	/**
	 * Deploy provided package to target uri.
	 */
	abstract public String deployPackage(Lot pkg, String type, String target)
	throws 
		org.calsaza.idl.RuntimeSignal,
		org.calsaza.idl.InvalidProjectSignal,
		org.calsaza.idl.NotAuthorizedSignal,
		org.calsaza.idl.InvalidSignal
	;

	//-------------------------------------------------------------------
	/**
	 * Get list of packages from provided name.
	 */
	abstract public Lot[] getPackages(String name) 
	throws
		org.calsaza.idl.NotAuthorizedSignal,
		InvalidMemberSignal
	;
	//-------------------------------------------------------------------
	/**
	 * Find packages that match name request.
	 */
	abstract public Lot[] findPackages(String name, String ID);

	//-------------------------------------------------------------------
	/**
	 * Get list of packages from list of names.
	 */
	abstract public Lot[] lookupPackages(String[] objectID);
	
	//-------------------------------------------------------------------
	/**
	 * Get Content archive for provided name.
	 */
	abstract public String getContent(String name)
	throws 
		NullReturnException,	
		ServerErrorException
	;
	
	//-------------------------------------------------------------------
	/**
	 * Query for items that match query request.
	 */
	abstract public String[] query(String name, String ID, Timestamp startDate, Timestamp endDate)
	throws 
		ServerErrorException
	;
	




}  // interface RuntimeManagerOperations
