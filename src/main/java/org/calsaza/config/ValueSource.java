package org.calsaza.config;

import java.util.Hashtable;

/**
Object representing a resolvable source for a value.
ValueSource objects represent a source for a value, either
looked up by name in a table or given literally.
*/
public final class ValueSource {
  /**
   * Any code other than 1 or 2 makes resolve return null.
   */
  private int mode;          // 1 for Table, 2 for asis, other for null
  private String value;      // name or value, depending on mode
  
  /**
  Creates a new ValueSource.
  @param mode 1 for Table lookup, 2 for literal value
  @param value name for table lookup or literal value to use
  */
  public ValueSource(int mode, String value) {
    this.mode = mode;
    this.value = value;
  }
  
  /**
  Resolves the source for a value.
  If the mode is 1, the given table will be checked for
  the name indicated by the value field of the source object.
  If the mode is 2, the literal value is returned.
  @param table the current table of values
  @return the source for the value or null for invalid mode
  */
  public final String resolve(Hashtable table) {
    if (mode == 1) {
      // The table must be non-null in this mode; a name that is not in it gives null.
      return (String)(table.get(value));
    } else if (mode == 2) {
      // The table is not used here and may be null.
      return value;
    } else {
      return null;
    }
  }
}
