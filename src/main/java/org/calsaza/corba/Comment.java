package org.calsaza.corba;

import org.calsaza.idl.Timestamp;

/****************************************************************
 * <p>Title: Comment</p>
 * <p/>
 * <p>Description: This class represents a Comment.  This is the CORBA
 * version of the Comment which contains the same data as the IDL Comment.</p>
 */
final public class Comment implements Adapter
{
    /**
     * The Comment contains data equal to the Comment's IDL definition.
     */
    private org.calsaza.idl.Comment data = new org.calsaza.idl.Comment();

    /**
     * A DateValue for the reported date of the Comment.
     */
    private DateValue reportedDate;

    /**
     * A DateValue for the resolved date of the Comment.
     */
    private DateValue resolvedDate;

    /**
     * A String array of attribute names.
     */
    final private static String[] names = { "item", "id", "lab", "definition", "resolution",
        "defMessage", "resMessage", "pointer", "reported", "resolved",
        "submitter", "resolver", "completed", "archived"};

    /**
     * A String array of attribute types.
     */
    final private static String[] types = { "String", "String", "String", "String", "String", "String",
        "String", "String", "org.calsaza.idl.Timestamp", "org.calsaza.idl.Timestamp", "String", "String",
        "boolean", "boolean"};

    /**
     * Creates an empty Comment.
     */
    public Comment()
    {
        // reset runs first so all eleven string fields hold empty strings and both flags are false
        // before the dates are attached.
        this.reset();
        this.reportedDate = new DateValue();
        this.resolvedDate = new DateValue();
        // j and k are taken from the DateValues so both views start out the same; setAttribute
        // repeats this step whenever a date changes.
        data.j = (Timestamp)reportedDate.toRecord();
        data.k = (Timestamp)resolvedDate.toRecord();
    }

    /**
     * Constructs a Comment based on a IDL Comment object.
     * @param x An org.calsaza.idl.Comment whose data is copied.
     */
    public Comment( org.calsaza.idl.Comment x)
    {
        this.reset();
        // Null strings in x are skipped, leaving the empty default, so after this constructor no
        // string field is null.
        this.data.a = x.a;
        if( x.b != null) this.data.b = x.b;
        if( x.c != null) this.data.c = x.c;
        if( x.d != null) this.data.d = x.d;
        if( x.e != null) this.data.e = x.e;
        if( x.f != null) this.data.f = x.f;
        if( x.g != null) this.data.g = x.g;
        if( x.h != null) this.data.h = x.h;
        if( x.i != null) this.data.i = x.i;
        if( x.l != null) this.data.l = x.l;
        if( x.m != null) this.data.m = x.m;
        this.data.n = x.n;
        this.data.o = x.o;

        // j and k are rebuilt from the new DateValues rather than taken from x directly, keeping
        // data in step with reportedDate and resolvedDate.
        this.reportedDate = new DateValue(x.j);
        this.resolvedDate = new DateValue(x.k);
        data.j = (Timestamp)reportedDate.toRecord();
        data.k = (Timestamp)resolvedDate.toRecord();
    }

    /**
     * Resets the Comment to "empty".
     */
    private void reset()
    {
        this.data.a = false;
        this.data.b = new String();
        this.data.c = new String();
        this.data.d = new String();
        this.data.e = new String();
        this.data.f = new String();
        this.data.g = new String();
        this.data.h = new String();
        this.data.i = new String();
        this.data.l = new String();
        this.data.m = new String();
        this.data.n = false;
        this.data.o = false;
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
        // Names match ignoring case, so "ITEM" reads b as well; a null attribute throws
        // NullPointerException.
        if( attribute.equalsIgnoreCase( "item")) return data.b;
        if( attribute.equalsIgnoreCase( "id")) return this.data.c;
        if( attribute.equalsIgnoreCase( "lab")) return this.data.d;
        // definition and resolution are cut to their first 200 characters
        if( attribute.equalsIgnoreCase( "definition"))
        {
            // A 250-character value returns its first 200 characters; toString and getDefinition
            // still return the full text.
            if( this.data.e.length() <= 200) return this.data.e;
            else return this.data.e.substring( 0,200);
        }
        if( attribute.equalsIgnoreCase( "resolution"))
        {
            if( this.data.f.length() <= 200) return this.data.f;
            else return this.data.f.substring( 0,200);
        }
        if( attribute.equalsIgnoreCase( "defMessage")) return this.data.g;
        if( attribute.equalsIgnoreCase( "resMessage")) return this.data.h;
        if( attribute.equalsIgnoreCase( "pointer")) return this.data.i;
        if( attribute.equalsIgnoreCase( "submitter")) return this.data.l;
        if( attribute.equalsIgnoreCase( "resolver")) return this.data.m;
        // Booleans come back as "true" or "false".
        if( attribute.equalsIgnoreCase( "completed"))
            return new Boolean( this.data.n).toString();
        if( attribute.equalsIgnoreCase( "archived"))
            return new Boolean( this.data.o).toString();

        // Dates are rendered by the DateValues, not from j and k.
        if( attribute.equalsIgnoreCase( "reported")) return this.reportedDate.toString();
        if( attribute.equalsIgnoreCase( "resolved")) return this.resolvedDate.toString();

        // Unknown names give an empty string, never null.
        return new String();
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
            // A null value is rejected before a is touched, so the object stays unchanged.
            if( value == null) throw( new Exception("Illegal attempt to set attribute to null."));
            // a is cleared before the name is checked, so a call with an unknown name still leaves
            // a false when it throws.
            data.a = false;

            if( attribute.equalsIgnoreCase( "item")) { data.b = value; return; }
            if( attribute.equalsIgnoreCase( "id")) { data.c = value; return; }
            if( attribute.equalsIgnoreCase( "lab")) { data.d = value; return; }
            // The full text is stored here; the 200-character cut applies only when reading
            // through getAttribute.
            if( attribute.equalsIgnoreCase( "definition")) { data.e = value; return; }
            if( attribute.equalsIgnoreCase( "resolution")) { data.f = value; return; }
            if( attribute.equalsIgnoreCase( "defMessage")) { data.g = value; return; }
            if( attribute.equalsIgnoreCase( "resMessage")) { data.h = value; return; }
            if( attribute.equalsIgnoreCase( "pointer")) { data.i = value; return; }
            if( attribute.equalsIgnoreCase( "submitter")) { data.l = value; return; }
            if( attribute.equalsIgnoreCase( "resolver")) { data.m = value; return; }
            if( attribute.equalsIgnoreCase( "completed"))
            {
                // Only "true" in any letter case gives true; "yes", "1" or "" all give false.
                data.n = new Boolean( value).booleanValue(); return;
            }
            if( attribute.equalsIgnoreCase( "archived"))
            {
                data.o = new Boolean( value).booleanValue(); return;
            }
            if( attribute.equalsIgnoreCase( "reported"))
            {
                // The DateValue and its Timestamp in data are replaced together so the two stay in
                // step.
                this.reportedDate = new DateValue( value);
                this.data.j = (Timestamp)reportedDate.toRecord(); return;
            }
            if( attribute.equalsIgnoreCase( "resolved"))
            {
                this.resolvedDate = new DateValue( value);
                this.data.k = (Timestamp)resolvedDate.toRecord(); return;
            }

            // Reached only when no name matched; the checked exception reaches the caller
            // unchanged through rethrow.
            throw( new Exception( "Illegal attribute name."));
        }
        catch(Throwable x) {throw rethrow(x);}
    }

    /**
     * Get IDL equivalent of the Comment object.  See <code>org.
     * calsaza.corba.Adapter</code> for additional information.
     */
    @Override
    final public Object toRecord()
    {
        // Arguments follow the field order, with the two timestamps between i and l, not the order
        // of the names array. The timestamps come from the DateValues.
        return new org.calsaza.idl.Comment(data.a, data.b, data.c, data.d, data.e, data.f,
            data.g, data.h, data.i, (Timestamp)reportedDate.toRecord(), (Timestamp)resolvedDate.toRecord(), data.l, data.m,
            data.n, data.o);
    }

    /**
     * Prints out a multi-line form of the data in a Comment.
     */
    @Override
    final public String toString()
    {
        // When a is set, only this one line is printed and the other fields are ignored.
        if( data.a) return new String( "This Comment is NULL.");

        StringBuffer sb = new StringBuffer();
        sb.append( "item: " + this.data.b + "\n");
        sb.append( "id: " + this.data.c + "\n");
        sb.append( "lab: " + this.data.d + "\n");
        sb.append( "definition: " + this.data.e + "\n");
        sb.append( "resolution: " + this.data.f + "\n");
        sb.append( "defMessage: " + this.data.g + "\n");
        sb.append( "resMessage: " + this.data.h + "\n");
        sb.append( "pointer: " + this.data.i + "\n");
        sb.append( "reported: " + this.reportedDate.toString() + "\n");
        sb.append( "resolved: " + this.resolvedDate.toString() + "\n");
        sb.append( "submitter: " + this.data.l + "\n");
        sb.append( "resolver: " + this.data.m + "\n");
        sb.append( "completed: " + new Boolean( this.data.n).toString() + "\n");
        sb.append( "archived: " + new Boolean( this.data.o).toString() + "\n");

        return sb.toString();
    }

    /**
     * Each call builds the Timestamp from reportedDate rather than returning data.j.
     */
    final public org.calsaza.idl.Timestamp getReportedDate()
    {
        return (Timestamp)this.reportedDate.toRecord();
    }

    /**
     * Each call builds the Timestamp from resolvedDate rather than returning data.k.
     */
    final public org.calsaza.idl.Timestamp getResolvedDate()
    {
        return (Timestamp)this.resolvedDate.toRecord();
    }

    final public String getDefMessage() { return this.data.g; }
    final public String getResMessage() { return this.data.h; }

    final public String getId() { return this.data.c; }
    /**
     * Returns the whole definition, unlike getAttribute("definition"), which stops at 200
     * characters.
     */
    final public String getDefinition() { return this.data.e; }
    final public String getSubmitter() { return this.data.l; }
    final public String getResolver() { return this.data.m; }
    final public boolean isCompleted() { return this.data.n; }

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
