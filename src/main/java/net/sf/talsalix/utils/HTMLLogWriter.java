package net.sf.talsalix.utils;

import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

/**
 * The <code>HTMLLogWriter</code> class uses HTML as format for message logging.
 * To disable printing for a instance of the class, supply null as the parameter to
 * the constructor.
 */
public class HTMLLogWriter {

    /**
     * Creates a <CODE>HTMLLogWriter</CODE> with the specified writer.
     * null can be supplied to disable printing.
     */
    public HTMLLogWriter( PrintWriter p ) {
        // With a null writer, every method below returns at once without printing anything.
        writer = ( p == null ) ? null : new HTMLWriter( p );
    }


    /**
     * Prints the beggining part of the HTML log. Including in the following order:
     * <br/><B>1.</B> Title; as attribute of the head tag inside html
     * <br/><B>2.</B> Writes a H3-header with content specified by the <code>taskDescriptor</code> parameter.
     * <br/><B>3.</B> Prints text-description of date (according to the parameters).
     * <p><code>title</code> can be for example "Mail Conversion" and <code>taskDescriptor</code>
     * "Converting Mail in folder Book List</p>
     * <p>
     * Note that the <code>end()</code> method MUST be mapped 1:1 with calls to this method.
     * </p>
     *
     */
    public void begin( String taskDescriptor, String title, Date start ) {

        if( writer == null )
            return;

        // Print title and in beginning
        writer.printTag( HTMLWriter.HTML );
        // The title is written as an attribute of the HEAD tag, not as a TITLE element.
        writer.printAttributeTag( HTMLWriter.HEAD, new String[]{"TITLE"}, new String[]{title} );
        writer.printEndTag( HTMLWriter.HEAD );

        // Body starts
        writer.printTag( HTMLWriter.BODY );
        writer.printEnclosed( taskDescriptor, HTMLWriter.H3 );

        // SHORT date and time formats follow the default locale, so the exact output varies by
        // machine.
        writer.printText( "Started: "
            + DateFormat.getDateInstance( DateFormat.SHORT ).format( start )
            + " "
            + DateFormat.getTimeInstance( DateFormat.SHORT ).format( start ) );
    }


    /**
     * Print parameters to the HTML log. Each parameter is printed as a line
     * of the form "Param1: Value 1", followed by a line break.
     * The <code>params</code> parameter is implemented as a Properties
     * object for the reason that preferably the key-value pairs
     * contains Strings only, and datatype casting is therefore not necessary.
     *
     * @param params the parameters as a properties object.
     */
    public void printParameters( Properties params ) {
        if( writer == null )
            return;

        String propname;
        // propertyNames also includes keys from the Properties defaults, and its order is not
        // defined.
        for( Enumeration<String> e = ( Enumeration<String> ) params.propertyNames( ); e.hasMoreElements( ); ) {
            propname = e.nextElement( );
            // Each line is HTML-escaped and followed by BR through printLine.
            printLine( propname + ": " + params.getProperty( propname ) );
        }
    }


    /**
     * Prints a normal header.
     */
    public void printHeader( String text ) {
        if( writer == null ) {
            return;
        }
        writer.printEnclosed( text, HTMLWriter.H4 );
    }


    /**
     * Prints a horizontal line followed by a header.
     */
    public void printLineAndHeader( String text ) {

        if( writer == null ) {
            return;
        }
        writer.printTag( HTMLWriter.HR );
        writer.printEnclosed( text, HTMLWriter.H4 );
    }


    /**
     * Render a list as HTML list. UL is used.
     */
    public void printList( Collection<?> list ) {
        if( writer == null ) {
            return;
        }
        writer.printTag( HTMLWriter.UL );
        Iterator<?> i = list.iterator( );
        while( i.hasNext( ) ) {
            // A null element throws NullPointerException, and the UL is then left unclosed.
            writer.printEnclosed( i.next( ).toString( ), HTMLWriter.LI );
        }
        writer.printEndTag( HTMLWriter.UL );
    }


    /**
     * Print a paragraph string (separate line) using HTML-tags.
     */
    public void printParagraph( String text ) {
        if( writer == null ) {
            return;
        }
        writer.printEnclosed( text, HTMLWriter.P );
    }


    /**
     * Print a line of string, followed by a line break.
     */
    public void printLine( String text ) {

        if( writer == null ) {
            return;
        }
        writer.println( text );
    }


    /**
     * Print an error string. The error will be written in bold, followed by a line break.
     */
    public void printError( String text ) {

        if( writer == null ) {
            return;
        }
        writer.printEnclosed( text, HTMLWriter.B );
        writer.printTag( HTMLWriter.BR );
    }

    /**
     * Prints the end part of the HTML log. Including the following:
     * <br/><B>1.</B> Prints hairline (HR)
     * <br/><B>2.</B> Writes the Finished Date & Time.
     * <p>Note that <code>begin</code> must have been called first, otherwise
     * the tags will not match. The HTML log output stream is closed by end.</p>
     *
     */
    public void end( ) {
        if( writer == null )
            return;

        // Finish first
        writer.printTag( HTMLWriter.HR );
        // Two separate Date instances are created, so the date and the time can straddle a minute
        // or midnight boundary.
        writer.printText( "Finished: "
            + DateFormat.getDateInstance( DateFormat.SHORT ).format( new Date( ) )
            + " "
            + DateFormat.getTimeInstance( DateFormat.SHORT ).format( new Date( ) ) );

        writer.printEndTag( HTMLWriter.BODY );
        writer.printEndTag( HTMLWriter.HTML );
        // This closes the PrintWriter passed to the constructor, so the caller's stream can't be
        // used for further output.
        writer.close( );
    }


    private HTMLWriter writer;

}
