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
        // reported and resolved are taken from the DateValues so both views start out the same;
        // setAttribute repeats this step whenever a date changes.
        data.reported = (Timestamp)reportedDate.toRecord();
        data.resolved = (Timestamp)resolvedDate.toRecord();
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
        this.data.isNull = x.isNull;
        if( x.item != null) this.data.item = x.item;
        if( x.id != null) this.data.id = x.id;
        if( x.lab != null) this.data.lab = x.lab;
        if( x.definition != null) this.data.definition = x.definition;
        if( x.resolution != null) this.data.resolution = x.resolution;
        if( x.defMessage != null) this.data.defMessage = x.defMessage;
        if( x.resMessage != null) this.data.resMessage = x.resMessage;
        if( x.pointer != null) this.data.pointer = x.pointer;
        if( x.submitter != null) this.data.submitter = x.submitter;
        if( x.resolver != null) this.data.resolver = x.resolver;
        this.data.completed = x.completed;
        this.data.archived = x.archived;

        // reported and resolved are rebuilt from the new DateValues rather than taken from x
        // directly, keeping data in step with reportedDate and resolvedDate.
        this.reportedDate = new DateValue(x.reported);
        this.resolvedDate = new DateValue(x.resolved);
        data.reported = (Timestamp)reportedDate.toRecord();
        data.resolved = (Timestamp)resolvedDate.toRecord();
    }

    /**
     * Resets the Comment to "empty".
     */
    private void reset()
    {
        this.data.isNull = false;
        this.data.item = new String();
        this.data.id = new String();
        this.data.lab = new String();
        this.data.definition = new String();
        this.data.resolution = new String();
        this.data.defMessage = new String();
        this.data.resMessage = new String();
        this.data.pointer = new String();
        this.data.submitter = new String();
        this.data.resolver = new String();
        this.data.completed = false;
        this.data.archived = false;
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
        // Names match ignoring case, so "ITEM" reads item as well; a null attribute throws
        // NullPointerException.
        if( attribute.equalsIgnoreCase( "item")) return data.item;
        if( attribute.equalsIgnoreCase( "id")) return this.data.id;
        if( attribute.equalsIgnoreCase( "lab")) return this.data.lab;
        // definition and resolution are cut to their first 200 characters
        if( attribute.equalsIgnoreCase( "definition"))
        {
            // A 250-character value returns its first 200 characters; toString and getDefinition
            // still return the full text.
            if( this.data.definition.length() <= 200) return this.data.definition;
            else return this.data.definition.substring( 0,200);
        }
        if( attribute.equalsIgnoreCase( "resolution"))
        {
            if( this.data.resolution.length() <= 200) return this.data.resolution;
            else return this.data.resolution.substring( 0,200);
        }
        if( attribute.equalsIgnoreCase( "defMessage")) return this.data.defMessage;
        if( attribute.equalsIgnoreCase( "resMessage")) return this.data.resMessage;
        if( attribute.equalsIgnoreCase( "pointer")) return this.data.pointer;
        if( attribute.equalsIgnoreCase( "submitter")) return this.data.submitter;
        if( attribute.equalsIgnoreCase( "resolver")) return this.data.resolver;
        // Booleans come back as "true" or "false".
        if( attribute.equalsIgnoreCase( "completed"))
            return new Boolean( this.data.completed).toString();
        if( attribute.equalsIgnoreCase( "archived"))
            return new Boolean( this.data.archived).toString();

        // Dates are rendered by the DateValues, not from reported and resolved.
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
            // A null value is rejected before isNull is touched, so the object stays unchanged.
            if( value == null) throw( new Exception("Illegal attempt to set attribute to null."));
            // isNull is cleared before the name is checked, so a call with an unknown name still leaves
            // isNull false when it throws.
            data.isNull = false;

            if( attribute.equalsIgnoreCase( "item")) { data.item = value; return; }
            if( attribute.equalsIgnoreCase( "id")) { data.id = value; return; }
            if( attribute.equalsIgnoreCase( "lab")) { data.lab = value; return; }
            // The full text is stored here; the 200-character cut applies only when reading
            // through getAttribute.
            if( attribute.equalsIgnoreCase( "definition")) { data.definition = value; return; }
            if( attribute.equalsIgnoreCase( "resolution")) { data.resolution = value; return; }
            if( attribute.equalsIgnoreCase( "defMessage")) { data.defMessage = value; return; }
            if( attribute.equalsIgnoreCase( "resMessage")) { data.resMessage = value; return; }
            if( attribute.equalsIgnoreCase( "pointer")) { data.pointer = value; return; }
            if( attribute.equalsIgnoreCase( "submitter")) { data.submitter = value; return; }
            if( attribute.equalsIgnoreCase( "resolver")) { data.resolver = value; return; }
            if( attribute.equalsIgnoreCase( "completed"))
            {
                // Only "true" in any letter case gives true; "yes", "1" or "" all give false.
                data.completed = new Boolean( value).booleanValue(); return;
            }
            if( attribute.equalsIgnoreCase( "archived"))
            {
                data.archived = new Boolean( value).booleanValue(); return;
            }
            if( attribute.equalsIgnoreCase( "reported"))
            {
                // The DateValue and its Timestamp in data are replaced together so the two stay in
                // step.
                this.reportedDate = new DateValue( value);
                this.data.reported = (Timestamp)reportedDate.toRecord(); return;
            }
            if( attribute.equalsIgnoreCase( "resolved"))
            {
                this.resolvedDate = new DateValue( value);
                this.data.resolved = (Timestamp)resolvedDate.toRecord(); return;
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
        // Arguments follow the field order, with the two timestamps between pointer and submitter,
        // not the order of the names array. The timestamps come from the DateValues.
        return new org.calsaza.idl.Comment(data.isNull, data.item, data.id, data.lab, data.definition, data.resolution,
            data.defMessage, data.resMessage, data.pointer, (Timestamp)reportedDate.toRecord(), (Timestamp)resolvedDate.toRecord(), data.submitter, data.resolver,
            data.completed, data.archived);
    }

    /**
     * Prints out a multi-line form of the data in a Comment.
     */
    @Override
    final public String toString()
    {
        // When isNull is set, only this one line is printed and the other fields are ignored.
        if( data.isNull) return new String( "This Comment is NULL.");

        StringBuffer sb = new StringBuffer();
        sb.append( "item: " + this.data.item + "\n");
        sb.append( "id: " + this.data.id + "\n");
        sb.append( "lab: " + this.data.lab + "\n");
        sb.append( "definition: " + this.data.definition + "\n");
        sb.append( "resolution: " + this.data.resolution + "\n");
        sb.append( "defMessage: " + this.data.defMessage + "\n");
        sb.append( "resMessage: " + this.data.resMessage + "\n");
        sb.append( "pointer: " + this.data.pointer + "\n");
        sb.append( "reported: " + this.reportedDate.toString() + "\n");
        sb.append( "resolved: " + this.resolvedDate.toString() + "\n");
        sb.append( "submitter: " + this.data.submitter + "\n");
        sb.append( "resolver: " + this.data.resolver + "\n");
        sb.append( "completed: " + new Boolean( this.data.completed).toString() + "\n");
        sb.append( "archived: " + new Boolean( this.data.archived).toString() + "\n");

        return sb.toString();
    }

    /**
     * Each call builds the Timestamp from reportedDate rather than returning data.reported.
     */
    final public org.calsaza.idl.Timestamp getReportedDate()
    {
        return (Timestamp)this.reportedDate.toRecord();
    }

    /**
     * Each call builds the Timestamp from resolvedDate rather than returning data.resolved.
     */
    final public org.calsaza.idl.Timestamp getResolvedDate()
    {
        return (Timestamp)this.resolvedDate.toRecord();
    }

    final public String getDefMessage() { return this.data.defMessage; }
    final public String getResMessage() { return this.data.resMessage; }

    final public String getId() { return this.data.id; }
    /**
     * Returns the whole definition, unlike getAttribute("definition"), which stops at 200
     * characters.
     */
    final public String getDefinition() { return this.data.definition; }
    final public String getSubmitter() { return this.data.submitter; }
    final public String getResolver() { return this.data.resolver; }
    final public boolean isCompleted() { return this.data.completed; }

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
