/*
 * Builds an element tree from X(HT)ML once, at construction: scan walks the characters as a state
 * machine and calls enter, up, setText, addAttrName and addAttrValue on root, so that root itself
 * becomes the outermost element and later elements become its descendants. parse then splits a
 * path query into parallel lists of tag names and texts, plus an optional attribute name, and
 * hands them to root's query. There, query term n is matched against elements at depth n, with the
 * root at depth 0. The scanning fields carry the cursor and partial tokens from one character to
 * the next, and they are never reset.
 */
package org.calsaza.util.xml;

import java.util.Vector;

/**
 * Builds an XmlNode tree from the input once, at construction, and answers path queries against
 * it through parse.
 */
public final class Parser {
  /**
   * Tree root and target of every scan callback; parse only reads it.
   */
  private XmlNode root = new XmlNode();
  /**
   * Scanner state and cursor persist across the loop; position is left at the end of the input
   * after construction.
   */
  private int state = 0;
  private int position = 0;
  private char[] chars;
  /**
   * Each buffer collects one kind of token and is replaced by a fresh one once that token is
   * handed to root.
   */
  private StringBuffer tagBuffer = new StringBuffer();
  private StringBuffer textBuffer = new StringBuffer();
  private StringBuffer attrNameBuffer = new StringBuffer();
  private StringBuffer attrValueBuffer = new StringBuffer();

  /**
   *  Constructs a new Parser.
   *  @param data The seed X(HT)ML.
   */
  public Parser ( String data ) {
    // A null data string throws NullPointerException here.
    this.chars = data.toCharArray();
    this.scan( this.chars );
  }

  /**
   *  Search for tags and return values.
   *  @param key The query.
   *  @return A Ticket holding the results.
   */
  public final Ticket parse ( String key ) {
    Vector tags = new Vector();
    Vector text = new Vector();
    Vector attributes = new Vector();
    // This local state shadows the scanner's field, so queries never disturb the parsed tree or
    // its scanner.
    int state = 0;
    final int tag = 1;
    final int text_right = 2;
    final int closebracket = 3;
    final int text_left = 4;
    final int lbracket = 5;

    StringBuffer keySb = new StringBuffer();
    // The appended ';' always ends the query, so trailing text is flushed. For example, "<a><b>x"
    // gives tags [a, b] and texts ["", "x"]; an empty text means the step matches on tag alone.
    keySb.append( key + ";" );
    char[] query = keySb.toString().toCharArray();
    
    StringBuffer buf = new StringBuffer();
    for ( int i=0; i<query.length; i++ ) {
      switch ( query[i] ) {
        case '<':
          switch( state ) {
            case text_right:
              text.addElement( null );
              break;
            case closebracket:
              // Text between a '>' and the next '<' belongs to the previous tag, so each tag gets
              // exactly one text entry, "" if none was written.
              text.addElement( buf.toString() );
              break;
          };
          buf = new StringBuffer();
          state = tag;
          break;

        case '>':
          switch( state ) {
            case tag:
              tags.addElement( buf.toString() );
              break;
          };
          buf = new StringBuffer();
          state = closebracket;
          break;

        case '[':
          // Text written before '[' still belongs to the last tag; "<a>[id]" gives tags [a], texts
          // [""] and attribute id.
          text.addElement( buf.toString() );
          buf = new StringBuffer();
          state = text_left;
          break;

        case ']':
          attributes.addElement( buf.toString() );
          buf = new StringBuffer();
          state = lbracket;
          break;

        case ';':
          switch ( state ) {
            case text_right:
              text.addElement( null );
              break;
            case lbracket:
              // After ']', the text for the last tag was already stored at '[', so adding another
              // entry would misalign texts with tags.
              break;
            default:
              text.addElement( buf.toString() );
          }
          break;

        default:
          buf.append( query[i] );
      }
    }

    // only the first attribute query is used
    if ( attributes.size() > 0 ) {
      String attr = (String)attributes.elementAt( 0 );
      return this.root.query( tags, text, attr );
    }
    return this.root.query( tags, text );
  }

  private void openTag () {
    String tagString = this.tagBuffer.toString();
    // The name is trimmed; the first call turns root itself into this element.
    this.root.enter( tagString.trim() );
    this.tagBuffer = new StringBuffer();
  }

  private void flushAttributeValue () {
    String attrString = this.attrValueBuffer.toString();
    // Values are kept in a list parallel to the names and are paired with them by order only.
    this.root.addAttrValue( attrString.trim() );
    this.attrValueBuffer = new StringBuffer();
  }

  /**
   * States: 0 between tokens, 1 tag name, 2 inside a tag after its name, 3 quoted attribute value,
   * 5 element text, 6 closing tag or the end of an empty element, 7 after "<!", ignored until a
   * newline or the next '<'.
   */
  private void scan ( char[] chars ) {
    // Characters not handled in the current state are dropped. This includes text after a closing
    // tag, because state 0 keeps nothing.
    while ( this.position < chars.length ) {
      switch ( chars[this.position] ) {
        case '\n':
          switch( this.state ) {
            case 7:
              this.state = 0;
              break;
          }
          // then handled like other whitespace
          switch( this.state ) {
            case 1:
              this.openTag();
              this.state = 2;
              break;

            case 3:
              this.attrValueBuffer.append( chars[this.position] );
              break;

            case 5:
              this.textBuffer.append( chars[this.position] );
              break;
          };
          break;

        case '<':
          switch( this.state ) {
            case 5:
              String textString = this.textBuffer.toString();
              // Element text is stored trimmed on the current node when the next '<' arrives,
              // before the following tag is opened.
              this.root.setText( textString.trim() );
              this.textBuffer = new StringBuffer();
              break;

            default:
              break;
          };
          // A '<' always starts a tag name; it also ends a "<!" section in state 7.
          this.state = 1;
          break;

        case '>':
          switch( this.state ) {
            // A name closed directly by '>', as in "<a>", opens the element and starts its text.
            case 1:
              this.openTag();
              this.state = 5;
              break;

            case 6:
              // Only state 6 pops the stack, so each "</x>" or "<x/>" closes exactly one element.
              this.root.up();
              this.state = 0;
              break;

            case 2:
              this.state = 5;
              break;
          };
          break;

        case ' ':
        case '\r':
        case '\t':
          switch( this.state ) {
            case 1:
              this.openTag();
              this.state = 2;
              break;

            case 3:
              this.attrValueBuffer.append( chars[this.position] );
              break;

            case 5:
              this.textBuffer.append( chars[this.position] );
              break;
          };
          break;

        case '=':
          switch ( this.state ) {
            case 2:
              // '=' finishes an attribute name. State 0 lets the next '"' open the quoted value,
              // which returns to state 2 when it closes.
              String attrString = this.attrNameBuffer.toString();
              this.root.addAttrName( attrString.trim() );
              this.attrNameBuffer = new StringBuffer();
              this.state = 0;
              break;

            case 3:
              this.attrValueBuffer.append( chars[this.position] );
              break;

            case 5:
              this.textBuffer.append( chars[this.position] );
              break;
          };
          break;

        case '"':
          switch( this.state ) {
            case 0:
              this.state = 3;
              break;

            case 3:
              this.flushAttributeValue();
              this.state = 2;
              break;

            case 5:
              this.textBuffer.append( chars[this.position] );
              break;
          };
          break;

        case '!':
          switch( this.state ) {
            case 1:
              // A '!' in a tag name, as in "<!--" or "<!DOCTYPE", skips everything up to a newline
              // or the next '<', so no element is opened.
              this.state = 7;
              break;

            case 3:
              this.attrValueBuffer.append( chars[this.position] );
              break;

            case 5:
              this.textBuffer.append( chars[this.position] );
              break;
          };
          break;

        case '/':
          switch( this.state ) {
            case 1:
              // After a name, as in "<br/>", the element opens here and the '>' closes it.
              if ( this.tagBuffer.length() > 0 ) {
                this.openTag();
              }
              this.state = 6; // '/' after a '<' inside a tag, means end.
              break;

            case 2:
              this.state = 6; // "<br />" or '/' after the attributes: the '>' closes the element.
              break;

            case 5:
              this.textBuffer.append( chars[this.position] );
              break;

            case 3:
              this.attrValueBuffer.append( chars[this.position] );
              break;
          };
          break;

        default:
          switch ( this.state ) {
            case 2:
              this.attrNameBuffer.append( chars[this.position] );
              break;

            case 1:
              this.tagBuffer.append( chars[this.position] );
              break;

            case 3:
              this.attrValueBuffer.append( chars[this.position] );
              break;

            case 5:
              this.textBuffer.append( chars[this.position] );
              break;
          };
          break;
      };
      // The cursor advances after every character, whatever the state.
      this.position++;
    };
  }
}
