package org.calsaza.corba;

import org.calsaza.idl.Timestamp;

/****************************************************************
 * <p>Title: Utility</p>
 * <p/>
 * <p>Description: This class represents a Utility.  This is the CORBA
 * version of the Utility which contains the same data as the IDL Utility.</p>
 */
final public class Utility implements Comparable, Adapter
{
    /**
     * The Utility contains data equal to the Utility's IDL definition.
     */
    private org.calsaza.idl.Item data = new org.calsaza.idl.Item();

    /**
     * A DateValue for the begin date of the Utility.
     */
    private DateValue beginDate;

    /**
     * A DateValue for the end date of the Utility.
     */
    private DateValue endDate;

    /**
     * A String array of attribute names.
     */
    final private static String[] names = { "id", "name", "area", "lab",
        "description", "resourceType", "active", "bdate", "edate" };

    /**
     * A String array of attribute types.
     */
    final private static String[] types = { "String", "String", "String", "String",
        "String", "String", "boolean", "org.calsaza.idl.Timestamp", "org.calsaza.idl.Timestamp" };

    /**
     * Creates an empty Utility.
     */
    public Utility()
    {
        // reset runs first so every string field holds a non-null default before the dates are
        // attached.
        this.reset();
        this.beginDate = new DateValue();
        this.endDate = new DateValue();
        // The timestamps in data are taken from the DateValues so both views start out the same;
        // setAttribute repeats this step whenever a date changes.
        data.bdate = (Timestamp)beginDate.toRecord();
        data.edate = (Timestamp)endDate.toRecord();
    }

    /**
     * Constructs a Utility based on a IDL Utility object.
     * @param m An org.calsaza.idl.Item whose data is copied.
     */
    public Utility( org.calsaza.idl.Item m)
    {
        this.reset();
        // Null strings in m are skipped, so the reset defaults stay; a null id, for example, leaves
        // "not assigned".
        this.data.isNull = m.isNull;
        if( m.id != null) this.data.id = m.id;
        if( m.name != null) this.data.name = m.name;
        if( m.area != null) this.data.area = m.area;
        if( m.lab != null) this.data.lab = m.lab;
        if( m.description != null) this.data.description = m.description;
        if( m.resourceType != null) this.data.resourceType = m.resourceType;
        this.data.active = m.active;

        // bdate and edate are rebuilt from the new DateValues rather than taken from m directly, keeping
        // data in step with beginDate and endDate.
        this.beginDate = new DateValue(m.bdate);
        this.endDate = new DateValue(m.edate);
        data.bdate = (Timestamp)beginDate.toRecord();
        data.edate = (Timestamp)endDate.toRecord();
    }

    /**
     * Resets the Utility to "empty".
     */
    private void reset()
    {
        this.data.isNull = false;
        this.data.id = new String( "not assigned");
        this.data.name = new String( "No name assigned");
        this.data.area = "";
        this.data.lab = "";
        this.data.description = "";
        this.data.resourceType = "";
        this.data.active = false;
    }

    /**
     * Get the String value of the named attribute.  See <code>org.calsaza.corba.Adapter</code>
     * for more information.
     * @param attribute A String value consisting of one the planned attribute
     * names or an unrecognized String.
     * @return A String containing the value of the attribute requested or an
     * empty String object ("") if the <code>attribute</code> is invalid.
     */
    @Override
    final public String getAttribute( String attribute)
    {
        // Names match ignoring case, so "ID" and "id" both read id; a null attribute throws
        // NullPointerException.
        if( attribute.equalsIgnoreCase( "id")) return data.id;
        if( attribute.equalsIgnoreCase( "name")) return this.data.name;
        if( attribute.equalsIgnoreCase( "area")) return this.data.area;
        if( attribute.equalsIgnoreCase( "lab")) return this.data.lab;
        if( attribute.equalsIgnoreCase( "description")) return this.data.description;
        if( attribute.equalsIgnoreCase( "resourceType")) return this.data.resourceType;
        // Booleans come back as "true" or "false".
        if( attribute.equalsIgnoreCase( "active")) return new Boolean( this.data.active).toString();
        if( attribute.equalsIgnoreCase( "bdate")) return this.beginDate.toString();
        if( attribute.equalsIgnoreCase( "edate")) return this.endDate.toString();

        // Unknown names give an empty string, never null.
        return "";
    }

    /**
     * Set instance state based on changing an attribute value.  See <code>
     * org.calsaza.corba.Adapter</code> for additional information.
     * @param attribute A String value consisting of the attribute name.
     * @param value A String with attribute value.
     */
    @Override
    final public void setAttribute( String attribute, String value)
    {
        try
        {
            // A null value is rejected before isNull is touched, so the object stays unchanged.
            if( value == null) throw( new Exception("Illegal attempt to set attribute to null."));
            // isNull is cleared before the name is checked, so a call with an unknown name still leaves
            // isNull false when it throws.
            data.isNull = false;

            if( attribute.equalsIgnoreCase( "id")) { data.id = value; return; }
            if( attribute.equalsIgnoreCase( "name")) { data.name = value; return; }
            if( attribute.equalsIgnoreCase( "area")) { data.area = value; return; }
            if( attribute.equalsIgnoreCase( "lab")) { data.lab = value; return; }
            if( attribute.equalsIgnoreCase( "description")) { data.description = value; return; }
            if( attribute.equalsIgnoreCase( "resourceType")) { data.resourceType = value; return; }
            if( attribute.equalsIgnoreCase( "active"))
            {
                // Only "true" in any letter case gives true; "yes", "1" or "" all give false.
                data.active = new Boolean( value).booleanValue(); return;
            }
            if( attribute.equalsIgnoreCase( "bdate"))
            {
                // The DateValue and its Timestamp in data are replaced together so the two stay in
                // step.
                beginDate = new DateValue( value); this.data.bdate = (Timestamp)beginDate.toRecord(); return;
            }
            if( attribute.equalsIgnoreCase( "edate"))
            {
                endDate = new DateValue( value); this.data.edate = (Timestamp)endDate.toRecord(); return;
            }
            // Reached only when no name matched; the checked exception reaches the caller
            // unchanged through rethrow.
            throw( new Exception( "Illegal attribute name."));
        }
        catch(Throwable x) {throw rethrow(x);}
    }

    /**
     * Get IDL equivalent of the Utility object.  See <code>org.
     * calsaza.corba.Adapter</code> for additional information.
     */
    @Override
    final public Object toRecord()
    {
        // The timestamps come from the DateValues, not from data.bdate and data.edate.
        return new org.calsaza.idl.Item( data.isNull, data.id, data.name,data.area, data.lab,
            data.description, data.resourceType, data.active, (Timestamp)beginDate.toRecord(), (Timestamp)endDate.toRecord());
    }

    /**
     * Prints out a multi-line form of the data in a Utility.
     */
    @Override
    final public String toString()
    {
        // When isNull is set, only this one line is printed and the other fields are ignored.
        if( data.isNull) return new String( "This Utility is NULL.");

        StringBuffer sb = new StringBuffer();
        sb.append( "id: " + data.id + "\n");
        sb.append( "name: " + data.name + "\n");
        sb.append( "area: " + data.area + "\n");
        sb.append( "lab: " + data.lab + "\n");
        sb.append( "description: " + data.description + "\n");
        sb.append( "resourceType: " + data.resourceType + "\n");
        sb.append( "active: " + new Boolean( data.active).toString() + "\n");
        sb.append( "bdate: " + beginDate.toString() + "\n");
        sb.append( "edate: " + endDate.toString() + "\n");

        return sb.toString();
    }

    /**
     * Two Utilitys are equal if their name Strings
     * are equivalent.
     */
    @Override
    final public boolean equals( Object newData)
    {
        // equals, hashCode and compareTo all use only the name, so two entries
        // with different ids but the same name are equal and hash alike. Null or any other type
        // gives false.
        if( !(newData instanceof Utility)) return false;

        Utility n = (Utility)newData;
        return n.data.name.equals( this.data.name);
    }

    /**
     * The hash code of the Utility is the hash code of the name.
     */
    @Override
    final public int hashCode() { return this.data.name.hashCode(); }

    /**
     * Comparison of two Utilitys is done using alphanumeric ordering
     * of the names.
     */
    @Override
    final public int compareTo( Object newData)
    {
        // Anything that is not a Utility, null included, makes this one sort first. Names compare
        // case-sensitively, so "Zeta" precedes "alpha".
        if( !(newData instanceof Utility)) return -1;

        Utility n = (Utility)newData;
        return this.data.name.compareTo( n.data.name);
    }

    /**
     * Rethrows any throwable unchanged, also checked ones.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown) throws T
    {
        // Never returns normally; the RuntimeException return type only lets callers write "throw
        // rethrow(x)" so the compiler sees the branch end.
        throw (T)thrown;
    }
}
