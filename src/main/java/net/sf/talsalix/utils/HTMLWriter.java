package net.sf.talsalix.utils;

import java.io.PrintWriter;

/**
 * The <code>HTMLWriter</code> class is designed to make creation of simple HTML-tagged content easier.
 * Part of the APPtools API.
 *
 *
 * @see MessageLog
 * @see HTMLLogWriter
 */
public class HTMLWriter {
    public HTMLWriter( PrintWriter p ) {
        out = p;
    }

    public void close( ) {
        out.close( );
    }


    public void printTag( HTMLTag tag ) {
        // Every tag write flushes, so the output is visible while a long task runs, at the cost of
        // one flush per call.
        out.print( "<" + tag.getTag( ) + ">" );
        out.flush( );
    }

    public void printEndTag( HTMLTag tag ) {
        out.print( "</" + tag.getTag( ) + ">" );
        out.flush( );
    }

    /**
     * Prints an HTML Tag with attributes. Supply the two parameters in a matched order. The number
     * of printed attributes will equal the length of the arrays, or, to be precise, the
     * argument array with the smallest number of elements.
     * <p>Attributes are known for example in &lt;BR COLOR=&quot;#FF0000&quot;&gt;, where
     * "COLOR" is the Atrribute and &quot;#FF00000&quot; is the value
     * </p>
     */
    public void printAttributeTag( HTMLTag tag, String[] attributeNames, String[] attributeValues ) {
        String str = "<" + tag.getTag( ) + " ";
        // When the arrays differ in length, the extra names or values are silently dropped. The
        // values are escaped, but the names are not.
        for( int i = 0; i < Math.min( attributeNames.length, attributeValues.length ); i++ ) {
            str += attributeNames[ i ] + "=" + "\"" + getHTMLText( attributeValues[ i ] ) + "\" ";
        }
        str += ">";
        // println adds a newline after the tag, unlike printTag, which uses print.
        out.println( str );
        out.flush( );
    }


    public void printText( String text ) {
        out.println( getHTMLText( text ) );
        out.flush( );
    }


    public void println( String text ) {
        printText( text );
        // BR goes after the escaped text, so printed lines come out as separate lines in the
        // rendered HTML.
        printTag( BR );
    }


    public void printEnclosed( String text, HTMLTag tag ) {
        printTag( tag );
        printText( text );
        printEndTag( tag );
    }


    public static void appendEnclosed( StringBuffer sb, String text, HTMLTag tag ) {
        sb.append( "<" + tag.getTag( ) + ">" );
        sb.append( getHTMLText( text ) );
        sb.append( "</" + tag.getTag( ) + ">" );
    }


    public static String getHTMLText( String text ) {
        StringBuffer parsed = new StringBuffer( );
        // A null text is rendered as the literal word "null" instead of throwing.
        String theText = ( text == null ) ? "null" : text;

        for( int i = 0; i < theText.length( ); i++ ) {
            char c = theText.charAt( i );
            boolean wasspecial = false;
            // The loop keeps going after a match, so two specials for the same char would both be
            // appended.
            for( int s = 0; s < specials.length; s++ ) {
                if( c == specials[ s ].c ) {
                    parsed.append( specials[ s ].str );
                    wasspecial = true;
                }
            }
            if( !wasspecial ) {
                parsed.append( c );
            }
        }
        return parsed.toString( );
    }

    /**
     * Super-class for HTML tags, like BR. Can also be used for unknown
     * tags. Do note that this class will automatically call toUpperCase() on
     * the text passed during construction.
     */
    public static class HTMLTag {
        public HTMLTag( String text ) {
            // Tags are uppercased here, so any casing passed in gives the same output.
            tag = text.toUpperCase( );
        }

        public String getTag( ) {
            return tag;
        }

        protected String tag;
    }

    // Common tags
    public static HTMLTag HEAD = new HTMLTag( "head" );
    public static HTMLTag BODY = new HTMLTag( "body" );
    public static HTMLTag HTML = new HTMLTag( "html" );
    public static HTMLTag P = new HTMLTag( "p" ); // Paragraph
    public static HTMLTag H1 = new HTMLTag( "h1" ); // Header I
    public static HTMLTag H2 = new HTMLTag( "h2" ); // Header II
    public static HTMLTag H3 = new HTMLTag( "h3" ); // Header III
    public static HTMLTag H4 = new HTMLTag( "h4" ); // Header IV
    public static HTMLTag H5 = new HTMLTag( "h5" ); // Header V
    public static HTMLTag H6 = new HTMLTag( "h6" ); // Header VI
    public static HTMLTag BR = new HTMLTag( "br" ); // Line break
    public static HTMLTag HR = new HTMLTag( "hr" ); // Horizontal line
    public static HTMLTag PRE = new HTMLTag( "pre" ); // Preformatted text
    public static HTMLTag BLINK = new HTMLTag( "blink" ); // Let's the text blink.
    public static HTMLTag B = new HTMLTag( "b" ); // Bold
    public static HTMLTag I = new HTMLTag( "i" ); // Italics
    public static HTMLTag TT = new HTMLTag( "tt" ); // Typewriter (Courier) font
    public static HTMLTag UL = new HTMLTag( "ul" ); // List, Unordered
    public static HTMLTag OL = new HTMLTag( "ol" ); // List, Ordered
    public static HTMLTag LI = new HTMLTag( "li" ); // List list element
    public static HTMLTag DL = new HTMLTag( "dl" ); // Definition list
    public static HTMLTag DT = new HTMLTag( "dt" ); // Definition term
    public static HTMLTag DD = new HTMLTag( "dd" ); // Definition description
    public static HTMLTag TABLE = new HTMLTag( "table" ); // Table
    public static HTMLTag TH = new HTMLTag( "th" ); // Table header
    public static HTMLTag TR = new HTMLTag( "tr" ); // Table row
    public static HTMLTag TD = new HTMLTag( "td" ); // Table data
    public static HTMLTag BORDER = new HTMLTag( "border" );
    public static HTMLTag CELLPADDING = new HTMLTag( "cellpadding" );
    public static HTMLTag CELLSPACING = new HTMLTag( "cellspacing" );
    public static HTMLTag COLOR = new HTMLTag( "color" );
    public static HTMLTag FONT = new HTMLTag( "font" );
    public static HTMLTag ALIGN = new HTMLTag( "align" );
    public static HTMLTag LEFT = new HTMLTag( "left" );
    public static HTMLTag RIGHT = new HTMLTag( "right" );
    public static HTMLTag CENTER = new HTMLTag( "center" );

    /**
     * Specials that should be renderered in a manner differently than the way they come.
     * For example, the &lt; char will cause trouble (as it is interpreted as a tag)
     * if it comes verbatim.
     *
     */
    static class Special {
        public Special( char symbol, String replacement ) {
            str = replacement;
            c = symbol;
        }

        protected String str;
        protected char c;
    }

    /**
     * Only these four chars are escaped; apostrophes and all other chars pass through as they are.
     */
    static Special[] specials = {
            new Special( '<', "&lt;" ), new Special( '>', "&gt;" ), new Special( '&', "&amp;" ), new Special( '"', "&quot;" )
    };

    PrintWriter out;
}
