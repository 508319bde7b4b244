package org.calsaza.config;

/**
 * Controls the visibility of fields in the config panel.
 */
public final class VisibilityControl
{
    /**
     * Holds one of InputField's visibility codes. ConfigPanel uses 1 for editable, 2 for visible
     * and 3 for invisible.
     */
    private int visibility;
    private String name;
    
    /**
     * Constructor.
     * 
     * @param fieldName The NAME of the field.  The name must match the one specified when the field was created.
     * @param visibility The field visibility.  Visibility settings consist of values specified in InputField.
     * @see InputField
     */
    public VisibilityControl(String fieldName, int visibility)
    {
        // The name is stored as given. ConfigPanel passes "" for a property's default control.
        this.name = fieldName;
        this.visibility = visibility;
    }
    
    /**
     * Reports the visibility specified by this control.
     * 
     * @return An integer visibility setting, as in InputField.
     * 
     * @see InputField
     */
    public final int getVisibility()
    {
        return this.visibility;
    }
    
    /**
     * Reports whether the name of this field is in a particular list.
     * 
     * @param names The names to search through
     * @return True if the name of this field is in the given list.
     */
    public final boolean containsName(String[] names)
    {
        // The match is exact and case-sensitive. A null array throws NullPointerException, and
        // null entries never match.
        for (int i = 0; i < names.length; i++)
        {
            if (this.name.equals(names[i])) return true;
        }
        
        return false;
    }
    
    @Override
    public final String toString()
    {
        return "VisibilityControl (" + name + " : " + visibility + ")";
    }
}
