/*
 * Two writers that turn parallel arrays of plug-in sets and type descriptions into text. One
 * writes a plain list of #-headed blocks of class names, a format NameFilePlugInLoader can read
 * back. The other writes an XML extension list with one element per plug-in class. Both wrap the
 * caller's stream in a PrintStream and do not close it.
 */
package net.sf.talsalix.plugin;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Collection;

import net.sf.talsalix.utils.HTMLWriter;

/**
 * Writes a set of plug-in classes to an output file.
 */
public interface PlugInFileWriter {

    /** 
     * Store the arrays of class collections in the stream.
     * The given descriptions correspond to the class
     * collections in the same positions.
     */
    public void storePlugInLists(
        Collection<Class<?>>[] classes,
        String[] descriptions,
        OutputStream stream);

    /** Default implementation of PlugInFileWriter. It just prints the
       names of the PlugIn classes, preceded by each plug-in type's
       description prepended by #.
    */
    public static class DefaultFileWriter implements PlugInFileWriter {
    
        public void storePlugInLists(
            Collection<Class<?>>[] classes,
            String[] descriptions,
            OutputStream out) {

            PrintStream pout = new PrintStream(out);

            for (int i=0; i<classes.length; i++) {
                // When there are fewer descriptions than sets, the extra blocks get a placeholder
                // header. For example, two sets with one description give a second block headed
                // #UNKNOWN.
                if (i<descriptions.length) {
                    pout.println("#"+descriptions[i]);
                }
                else {
                    pout.println("#UNKNOWN");
                }
                for (Class<?> c : classes[i]) {
                    pout.println(c.getName());
                }
            }
        }
    }
    public static class XMLInfoFileWriter implements PlugInFileWriter {
    
        final static String xmlString = "<?xml version=\"1.0\"?>"; 
        /**
         * This internal DTD fixes the child order of each EXTENSION element, and the println calls
         * below follow that order.
         */
        final static String dtdString = "<!DOCTYPE EXTENSION_LIST [\n" +
            " <!ELEMENT EXTENSION_LIST    (EXTENSION*)>\n" +
            " <!ELEMENT EXTENSION     (TYPE,TITLE,CLASSNAME,DESCRIPTION,AUTHOR,COMMENTS)>\n" +
            " <!ELEMENT TYPE          (#PCDATA)>\n" +
            " <!ELEMENT TITLE         (#PCDATA)>\n" +
            " <!ELEMENT CLASSNAME     (#PCDATA)>\n" +
            " <!ELEMENT DESCRIPTION       (#PCDATA)>\n" +
            " <!ELEMENT AUTHOR        (#PCDATA)>\n" +
            " <!ELEMENT COMMENTS      (#PCDATA)>\n" +
            "]>\n";

        /**
         * body is inserted unchanged, so callers escape text that is not meant as markup.
         */
        static String tag(String body, String tag) {
            return "<"+tag+">"+body+"</"+tag+">";
        }
    
        public void storePlugInLists(
            Collection<Class<?>>[] classes,
            String[] descriptions,
            OutputStream out) {

            PrintStream pout = new PrintStream(out);

            pout.println(xmlString);
            pout.println(dtdString);


            pout.println("<EXTENSION_LIST>");

            for (int i=0; i<classes.length; i++) {

                // Each class gets its own EXTENSION element that repeats its type's description in
                // TYPE. A type with no classes writes nothing.
                for (Class<?> pc : classes[i]) {
                    try {
                        // Both descriptions are fetched before anything is printed. If either
                        // lookup throws, no partial element is written for this class and the loop
                        // moves on.
                        String longDescription = PlugInUtils.getLongDescription(pc);
                        String briefDescription = PlugInUtils.getBriefDescription(pc);
                        pout.println("<EXTENSION>");
                        // Only the TYPE and TITLE text goes through HTMLWriter.getHTMLText. The
                        // class name is inserted as it is, and the long description is placed
                        // inside a CDATA section.
                        pout.println(tag(HTMLWriter.getHTMLText(i<descriptions.length ? descriptions[i] : "UNKNOWN"), "TYPE"));
                        pout.println(tag(HTMLWriter.getHTMLText(briefDescription),"TITLE"));
                        pout.println(tag(pc.getName(),"CLASSNAME"));
                        pout.println(tag("<![CDATA["+longDescription+"]]>","DESCRIPTION"));
                        pout.println(tag("Alex Example","AUTHOR"));
                        pout.println(tag("This extension is included in the ProbeMaker package","COMMENTS"));
                        pout.println("</EXTENSION>");
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The closing tag is written even if every element failed, so the result is an empty
            // list rather than a cut-off document.
            pout.println("</EXTENSION_LIST>");
        }
    }
}
