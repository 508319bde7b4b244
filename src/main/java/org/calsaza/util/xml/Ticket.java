package org.calsaza.util.xml;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public final class Ticket {
  /**
   *  Multiple data slots.
   */
  private Vector values = null;
  /**
   *  Attributes and Values stored here.
   */
  private Hashtable attributes = null;

  /**
   *  Arry-arguented constructor.
   */
  public Ticket ( String[] values ) {
    // Only the first element is kept; an empty array throws.
    this.values = new Vector();
    this.values.addElement( values[0] );
  }

  /**
   *  Values-aruguented constructor.
   */
  public Ticket ( Hashtable attrs, Vector values ) {
    // Empty collections count as absent, so getValues returns null rather than an empty Vector,
    // and first then throws.
    if ( values != null &&  values.size() > 0 ) {
      this.values = values;
    }
    if ( attrs != null && attrs.size() > 0 ) {
      this.attributes = attrs;
    }
  }

  public final Vector getValues () {
    return this.values;
  }

  public final Iterator iterateKeys () {
    // Throws NullPointerException when the ticket was built without attributes.
    return this.attributes.keySet().iterator();
  }

  public final String first () {
    return (String)this.values.elementAt( 0 );
  }

  public final String[] lookup ( String attr ) {
    // An unknown attribute, or a ticket without attributes, gives an empty array, a single value
    // one element, and repeated values all of them.
    String[] ret = new String[0];
    Object g = this.attributes == null ? null : this.attributes.get( attr );
    if ( g instanceof String ) {
      ret = new String[1];
      ret[0] = (String)g;
    } else if ( g instanceof Vector ) {
      Vector gs = (Vector)g;
      ret = new String[gs.size()];
      for ( int i=0; i<gs.size(); i++ ) {
        ret[i] = (String)gs.elementAt( i );
      }
    }
    return ret;
  }

  @Override
  public final String toString () {
    StringBuffer ret = new StringBuffer();
    if ( this.values != null ) {
      ret.append( this.values.toString() );
    }
    if ( this.attributes != null ) {
      ret.append( this.attributes.toString() );
    }
    // With neither part set this prints a notice and returns null instead of a string.
    if ( this.values == null && this.attributes == null ) {
      System.out.println( "-----> Null ticket! <-----" );
      return null;
    }
    return ret.toString();
  }
}
