package org.calsaza.config;

import java.util.Hashtable;

/**
Template for one output property.
An OutputTemplate joins the values of its sources, in order, into
the value of an output property: input properties looked up by
name, and literal text.
@see ValueSource
*/
public final class OutputTemplate {
  private ValueSource[] sources;  // parts of the value, in order
  
  /**
  Creates a new OutputTemplate.
  @param sources the parts of the value, in order
  */
  public OutputTemplate(ValueSource[] sources) {
    this.sources = sources;
  }
  
  /**
  Builds the value from the current input values.
  A source that resolves to nothing (an input without a value)
  adds nothing, so the result is never null.
  @param inputs the input values, keyed by property name
  @return the joined value
  */
  public final String buildValue(Hashtable inputs) {
    StringBuffer value = new StringBuffer();
    for (int i=0; i<sources.length; i++) {
      String part = sources[i].resolve(inputs);
      if (part != null) {
        value.append(part);
      }
    }
    return value.toString();
  }
}
