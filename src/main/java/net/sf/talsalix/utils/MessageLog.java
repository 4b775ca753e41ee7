package net.sf.talsalix.utils;

import java.io.PrintStream;
import java.io.PrintWriter;

import javax.swing.text.JTextComponent;

import org.apache.commons.logging.Log;

/**
 * The <code>MessageLog</code> class provides logging service advice for objects. It implements a simple
 * interface which requires those implementing a messaging strategy to implement the one and only
 * method int this interface.
 * <p>Implementing a changeable <code>MessageLog</code> for your class will make it easy
 * to send output to different log facilities, such as the console, a text component, a print stream,
 * a commons-logging Log or an HTML writer.</p>
 * <p>Use a construct as follows in your own class:</p>
 * <blockquote><pre>
 * MessageLog myLog = MessageLog .getSystemOutLog( );
 * doSomething();
 * myLog.sendMessage("hello world!");
 * doSomethingElse();
 * myLog.sendMessage("hello world!!");
 * </pre></blockquote>
 *
 */
public abstract class MessageLog {

    /**
     * The logging interface which all implementing classes must implement.
     */
    public abstract void sendMessage( String str );


    /**
     * Retrieves a MessageLog which will output to System.out.
     */
    public static MessageLog getSystemOutLog( ) {
        return new MessageLog( ) {
            @Override
            public void sendMessage( String mess ) {
                System.out.println( mess );
            }
        };
    }


    /**
     * Retrieves a MessageLog which will output to System.err;
     */
    public static MessageLog getSystemErrLog( ) {
        return new MessageLog( ) {
            @Override
            public void sendMessage( String mess ) {
                System.err.println( mess );
            }
        };
    }


    /**
     * Retrieves a MessageLog which will output to the supplied PrintStream.
     */
    public static MessageLog getPrintStreamLog( final PrintStream ps ) {
        return new MessageLog( ) {
            @Override
            public void sendMessage( String mess ) {
                // Writing to a null stream throws NullPointerException only when the first message
                // is sent, not when the log is created.
                ps.println( mess );
            }
        };
    }


    /**
     * Retrieves a MessageLog which will output to the supplied Log object
     */
    public static MessageLog getLoggerLog( final Log log ) {
        return new MessageLog( ) {
            @Override
            public void sendMessage( String str ) {
                // Every message is logged at INFO level.
                log.info( str );
            }
        };
    }


    /**
     * Retrieves a MessageLog which will output to the supplied text components object.
     */
    public static MessageLog getTextComponentLog( final JTextComponent log ) {
        return new MessageLog( ) {
            @Override
            public void sendMessage( String str ) {
                // Rebuilding the whole text for each message makes the cost grow with the log's
                // length. It also calls Swing from whichever thread sends the message.
                log.setText( log.getText( ) + str + "\n" );
                // Moving the caret to the end keeps the newest message in view inside a scroll
                // pane.
                log.setCaretPosition( log.getText( ).length( ) );
            }
        };
    }


    /**
     * Retrieves a MessageLog which will output to the supplied Writer object, creating
     * an HTMLWriter instance (and implicitly adding the &lt;BR&gt; tag).
     */
    public static MessageLog getHTMLLog( PrintWriter pw ) {
        // One writer is shared by every message; the log never closes it, so the caller owns pw.
        final HTMLWriter writer = new HTMLWriter( pw );

        return new MessageLog( ) {
            @Override
            public void sendMessage( String str ) {
                writer.println( str );
            }
        };
    }


}
