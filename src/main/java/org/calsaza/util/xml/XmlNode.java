package org.calsaza.util.xml;

import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * One node of the parsed tree. The instance Parser fills is also the cursor, holding current and
 * the ancestor stack while parsing.
 */
public final class XmlNode {
  /**
   *  XML tag.
   */
  private String tag = new String();
  /**
   *  Value of an XML tag.
   */
  private String text = new String();
  /**
   *  The names of a tag's attributes.
   */
  private Vector attrNames = new Vector();
  /**
   *  The values of a tag's attributes.
   */
  private Vector attrValues = new Vector();
  /**
   *  The nested (or Ancestor) level of a tag.
   */
  private int depth;
  /**
   *  The node currently being filled while parsing.
   */
  private XmlNode current = null; // initialized in enter()
  /**
   *  Keeps track of XmlNode ancestors.
   */
  private Stack stack = new Stack();
  /**
   *  This TreeNode's children.
   */
  private Vector children = new Vector();


  /**
   *  Return to parent node.
   */
  public final void up () {
    // More closings than openings pop an empty stack and throw EmptyStackException. Once the
    // top-level element closes, current is again the null pushed in enter.
    this.current = (XmlNode)this.stack.pop();
  }

  /**
   *  Add an XmlNode.
   */
  public final void enter ( String tag ) {
    // if parent XmlNode is null, assign new values to current XmlNode
    if ( this.current == null ) {
      // The first tag fills this node itself at depth 0; the null pushed marks the bottom of the
      // stack.
      this.tag = new String( tag );
      this.depth = 0;
      this.current = this;
      this.stack.push( null );
    } else {
    // else, it's an active XmlNode:
      // push the parent XmlNode on the stack
      this.stack.push( this.current );
      // create a new XmlNode
      XmlNode node = new XmlNode();
      node.tag = new String( tag );
      // The stack holds the null marker plus every open ancestor, so its size minus one is the
      // depth. A child of the root gives size 2 and depth 1, a grandchild size 3 and depth 2.
      node.depth = this.stack.size()-1;
      // add new XmlNode to current's children vector:
      this.current.children.addElement( node );
      // assign current Node to latest added XmlNode:
      this.current = node;
    }
    // track the deepest level
    if ( current.depth > maxDepth ) {
      // maxDepth is static, shared by every tree and never reset, so it only grows.
      maxDepth = current.depth;
    }
  }

  /**
   *  Set text string for tag.
   */
  public final void setText ( String text ) {
    // Like the attribute setters, this needs enter to have run first, since current is null before
    // that. Setting text again replaces it.
    this.current.text = new String( text );
  }

  /**
   *  Add attribute Name to tag.
   */
  public final void addAttrName ( String name ) {
    // Names and values live in parallel vectors and pair up by index.
    this.current.attrNames.addElement( new String( name ) );
  }

  /**
   *  Add attribute Value to tag.
   */
  public final void addAttrValue ( String value ) {
    this.current.attrValues.addElement( new String( value ) );
  }

  /**
   * The attribute's first value; without a matched node that has it, a ticket without values.
   */
  public final Ticket query ( Vector queryTags, Vector queryText, String queryAttr ) {
    Ticket node = this.query( queryTags, queryText );
    String[] found = node.lookup( queryAttr );
    return found.length > 0 ? new Ticket( found ) : new Ticket( null, null );
  }

  /**
   *  Complex Query Matching
   */
  public final Ticket query ( Vector queryTags, Vector queryText ) {
    // Extract info from Query request.
    int n = 0; // query index
    // Term n matches nodes at depth n, so the first tag must be the root's own tag. An empty query
    // throws on elementAt(0).
    int length = queryTags.size(); // number of query terms to match

    // Actual node and children matches.
    Vector matches = new Vector();
    Vector lastMatches = new Vector();

    // Begin search with current node (this).
    lastMatches.addElement( this );

    // Traverse Tree, go down one layer for every matched query step.
    while ( true ) {
      matches = new Vector();
      // For every matched node in previous loop iteration.
      for ( int j=0; j<lastMatches.size(); j++ ) {
        // Get a previous match node.
        XmlNode node = (XmlNode)lastMatches.elementAt( j );
        // The current query terms.
        String qTag = (String)queryTags.elementAt( n );
        String qText = (String)queryText.elementAt( n );
        // Vectors to hold matches.
        Vector tagMatches = new Vector();
        Vector textMatches = new Vector();
        // Find all matching children of current node.
        node.collect( qTag, 1, n, tagMatches ); // Match Tag only
        // Text matches are found separately and intersected with the tag matches by identity
        // below.
        node.collect( qText, 2, n, textMatches ); // Match Text only
        // Filter these matches based on supplied search terms.
        for ( int i=0; i<tagMatches.size(); i++ ) {
          // Text was supplied.
          if ( !qText.equals( "" ) ) {
            for ( int k=0; k<textMatches.size(); k++ ) {
              // If Tag and Text both have a match in the current children.
              if ( tagMatches.elementAt(i) == textMatches.elementAt(k) ) {
                matches.addElement( tagMatches.elementAt(i) );
              }
            }
          } else {
            // (Just Tag)
            matches.addElement( tagMatches.elementAt(i) );
          }
        }//-for
        // Leave the for statement if this is the end of the trail.
        if ( n >= length ) {
          break;
        }
      }//-for
      n++; // Increment query term.
      if ( n >= length ) { // When the match terms run out, break.
        break;
      }
      // Each step searches only below the previous step's matches.
      lastMatches = matches; // Swap Vector references.
    }//-loop

    Vector values = new Vector();
    // The attributes of every match, in one table, in the order of the matches.
    Hashtable t = new Hashtable();
    // Transfer Matches to Ticket value slots.
    for ( int i=0; i<matches.size(); i++ ) {
      XmlNode node = (XmlNode)matches.elementAt( i );
      // Add tag value to Vector of values.
      int attrSize = node.attrNames.size();
      values.addElement( node.text );
      if ( attrSize > 0 ) {
        for ( int j=0; j<attrSize; j++ ) { // Iterate through matched nodes attributes.
          // A repeated attribute name becomes a Vector of its values: names [id, id, k] with
          // values [1, 2, 3] give {id=[1, 2], k=3}. A null value would throw from Hashtable.put.
          Object ret = t.put( node.attrNames.elementAt(j), node.attrValues.elementAt(j) );
          if ( ret != null ) {
            if ( ret instanceof String ) {
              Vector vals = new Vector();
              vals.addElement( ret );
              vals.addElement( node.attrValues.elementAt(j) );
              t.put( node.attrNames.elementAt(j), vals );
            } else if ( ret instanceof Vector ) {
              ((Vector)ret).addElement( node.attrValues.elementAt(j) );
              t.put( node.attrNames.elementAt(j), ret );
            }
          }
        }
      }
    }
    // Return Ticket.
    return new Ticket( t, values );
  }

  private void collect ( String keyword, int type, int queryIndex, Vector ancestors ) {
    boolean success;
    // Deeper than the queried level: no match.
    if ( this.depth > queryIndex ) {
      return;
      // Shallower than the queried level: search the children.
    } else if ( queryIndex > this.depth ) {
      for ( int i=0; i<children.size(); i++ ) {
        XmlNode node = (XmlNode)children.elementAt(i);
        node.collect( keyword, type, queryIndex, ancestors );
      }
      return;
    } else {
      // Finally, this succeeds if it's at the depth of queryIndex.
      switch ( type ) {
        case 1:
          // Exact, case-sensitive match.
          if ( keyword.equals( this.tag ) ) {
            success = true;
          } else {
            success = false;
          }
          break;
        case 2:
          if ( keyword.equals( this.text ) ) {
            success = true;
          } else {
            success = false;
          }
          break;

        case 4:
          for ( int i=0; i<this.attrNames.size(); i++ ) {
            if ( keyword.equals( attrNames.elementAt( i ) ) ) {
              success = true;
            }
          }
          success = false;
          break;

        default:
          success = false;
      }
    }
      
      if ( success ) {
        // add current XmlNode to ancestor vector
        ancestors.addElement( this );
      }
      return;
  }

  @Override
  public final String toString () {
    StringBuffer buf = new StringBuffer();
    buf.append( this.depth );
    // Output is preorder: depth, tag and text, then one line per attribute, then the children.
    buf.append( "  <" +this.tag+ '>' +this.text+ '\n' );
    for ( int i=0; i<this.attrNames.size(); i++ ) {
      String name = (String)attrNames.elementAt( i );
      buf.append( "  [" +name+ ']' +(String)attrValues.elementAt( i )+ '\n' );
    }
    if ( this.children != null ) {
      for ( int i=0; i<this.children.size(); i++ ) {
        XmlNode node = (XmlNode)this.children.elementAt( i );
        buf.append( node.toString() );
      }
    }
    return buf.toString();
  }

  /////////////////////////////
  /////////////////////////////
  /////////////////////////////
  ///       class scope     ///
  /////////////////////////////
  /////////////////////////////
  /////////////////////////////

  /**
   *  Depth of entire tree.
   */
  private static int maxDepth;

  static {
    maxDepth = 0;
  }

} // End class XmlNode
