/*
 * Covers the utils package: MessageLog factories for each kind of output, HTMLLogWriter and
 * HTMLWriter escaping, the AbstractDelegateHTMLRenderer chain, SuffixFilter and
 * AppUtils.checkJavaVersion. Tests that replace System.out, System.err or system properties
 * restore them in finally blocks.
 */
package net.sf.talsalix.utils;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;

import javax.swing.JTextArea;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.logging.impl.SimpleLog;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Handles only instances of its type and otherwise hands the object to its delegate; the chain
     * below handles String, then Number.
     */
    static class Renderer extends AbstractDelegateHTMLRenderer {
        final Class<?> type;

        Renderer(Class<?> type, HTMLRenderer delegate) {
            super(delegate);
            this.type = type;
        }

        protected boolean canRenderHTMLInternal(Object obj) {
            return type.isInstance(obj);
        }

        protected String renderHTMLInternal(Object obj) {
            return "<b>" + obj + "</b>";
        }

        protected String getHTMLContainerTitleInternal(Object obj) {
            return type.getSimpleName();
        }
    }

    @Test
    public void sendsMessagesToEachKindOfLog() {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        try {
            System.setOut(new PrintStream(console, true));
            System.setErr(new PrintStream(console, true));
            MessageLog.getSystemOutLog().sendMessage("to out");
            MessageLog.getSystemErrLog().sendMessage("to err");
            MessageLog.getLoggerLog(new SimpleLog("logger")).sendMessage("to log");
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        String nl = System.lineSeparator();
        assertTrue(console.toString(), console.toString().startsWith("to out" + nl + "to err" + nl));
        assertTrue(console.toString(), console.toString().contains("[INFO] logger - to log"));

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        MessageLog.getPrintStreamLog(new PrintStream(stream, true)).sendMessage("to stream");
        assertEquals("to stream" + nl, stream.toString());

        JTextArea area = new JTextArea();
        MessageLog text = MessageLog.getTextComponentLog(area);
        text.sendMessage("one");
        text.sendMessage("two");
        assertEquals("one\ntwo\n", area.getText());
        // The text area separates messages with '\n', not the line separator, and leaves the caret
        // at the end: 'one\ntwo\n' has 8 characters.
        assertEquals(8, area.getCaretPosition());

        StringWriter html = new StringWriter();
        MessageLog.getHTMLLog(new PrintWriter(html)).sendMessage("a < b");
        // The message is escaped, and <BR> follows the line separator.
        assertEquals("a &lt; b" + nl + "<BR>", html.toString());

        MessageListLog list = new MessageListLog();
        list.sendMessage("one");
        list.sendMessage("one");
        // Duplicate messages are kept.
        assertEquals(Arrays.asList("one", "one"), list.getMessages());
    }

    @Test
    public void writesAnHTMLLog() {
        StringWriter html = new StringWriter();
        HTMLLogWriter log = new HTMLLogWriter(new PrintWriter(html));
        log.begin("Converting <mail>", "Mail & more", new Date());
        Properties params = new Properties();
        params.setProperty("folder", "Books");
        log.printParameters(params);
        log.printHeader("Files");
        log.printList(Arrays.asList("a", "b"));
        log.printLineAndHeader("Done");
        log.printParagraph("All \"well\"");
        log.printLine("line");
        log.printError("error");
        log.end();
        String expected = "<HTML><HEAD TITLE=\"Mail &amp; more\" >\n</HEAD><BODY><H3>Converting &lt;mail&gt;\n</H3>"
                + "Started: D\nfolder: Books\n<BR><H4>Files\n</H4><UL><LI>a\n</LI><LI>b\n</LI></UL>"
                + "<HR><H4>Done\n</H4><P>All &quot;well&quot;\n</P>line\n<BR><B>error\n</B><BR>"
                + "<HR>Finished: D\n</BODY></HTML>";
        // Line separators become '\n', and the text after 'Started: ' and 'Finished: ' becomes D,
        // so the comparison depends on neither the platform nor the clock.
        assertEquals(expected, html.toString().replace(System.lineSeparator(), "\n").replaceAll("(ed: ).*", "$1D"));

        // With a null writer, every call returns without output or exception.
        HTMLLogWriter none = new HTMLLogWriter(null);
        none.begin("task", "title", new Date());
        none.printParameters(params);
        none.printList(Arrays.asList("a"));
        none.printError("error");
        none.end();
    }

    @Test
    public void writesEscapedHTML() {
        // Quotes, angle brackets and ampersands are escaped, while the apostrophe is kept; null
        // becomes the text 'null'.
        assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;'", HTMLWriter.getHTMLText("<a href=\"x\">&'"));
        assertEquals("null", HTMLWriter.getHTMLText(null));
        StringBuffer sb = new StringBuffer("x");
        // Tag names are written in upper case.
        HTMLWriter.appendEnclosed(sb, "1 < 2", new HTMLWriter.HTMLTag("Tt"));
        assertEquals("x<TT>1 &lt; 2</TT>", sb.toString());
        StringWriter out = new StringWriter();
        // Only COLOR is written, because there is one value for two names; the value's quotes are
        // escaped.
        new HTMLWriter(new PrintWriter(out)).printAttributeTag(HTMLWriter.FONT,
                new String[] {"COLOR", "SIZE"}, new String[] {"\"red\""});
        assertEquals("<FONT COLOR=\"&quot;red&quot;\" >" + System.lineSeparator(), out.toString());
    }

    @Test
    public void rendersThroughTheDelegateChain() {
        Renderer strings = new Renderer(String.class, new Renderer(Number.class, null));
        assertEquals("<b>s</b>", strings.renderHTML("s"));
        assertEquals("String", strings.getHTMLContainerTitle("s"));
        assertEquals("<b>1</b>", strings.renderHTML(1));
        assertEquals("Number", strings.getHTMLContainerTitle(1));
        assertTrue(strings.canRenderHTML(1));
        // Neither renderer accepts a Character, so renderHTML throws
        // UnsupportedOperationException.
        assertFalse(strings.canRenderHTML('c'));
        try {
            strings.renderHTML('c');
            fail();
        } catch (UnsupportedOperationException e) {
            assertEquals("HTML Renderer does not support objects of class java.lang.Character", e.getMessage());
        }
        // Without the delegate, Number is no longer handled.
        strings.setDelegateHTMLRenderer(null);
        assertFalse(strings.canRenderHTML(1));
        try {
            strings.getHTMLContainerTitle(1);
            fail();
        } catch (UnsupportedOperationException e) {
        }
    }

    @Test
    public void filtersFilesBySuffix() {
        // The suffix is matched ignoring case and after a dot, so 'atxt' fails; directories are
        // always accepted.
        SuffixFilter text = new SuffixFilter("TXT", "Text");
        assertTrue(text.accept(new File("a.Txt")));
        assertFalse(text.accept(new File("atxt")));
        assertTrue(text.accept(tmp.getRoot()));
        assertEquals("Text", text.getDescription());

        FileFilter docs = SuffixFilter.getSuffixFilter(new String[] {".txt", ".md"}, "Docs");
        assertTrue(docs.accept(new File("b.MD")));
        assertFalse(docs.accept(new File("b.doc")));
        assertTrue(docs.accept(tmp.getRoot()));
        assertEquals("Docs", docs.getDescription());
    }

    @Test
    public void checksTheJavaVersion() {
        String version = System.getProperty("java.version");
        try {
            // Versions compare part by part as numbers: 1.8.2_292 meets 1.8.2 and 0.9.9, but not
            // 1.8.3 or 1.9. A single part such as 17 also works, and a missing property gives
            // false.
            System.setProperty("java.version", "1.8.2_292");
            for (String min : new String[] {"1.7", "1.8", "1.8.2", "0.9.9"}) {
                assertTrue(min, AppUtils.checkJavaVersion(min));
            }
            for (String min : new String[] {"1.9", "1.8.3", "2.0"}) {
                assertFalse(min, AppUtils.checkJavaVersion(min));
            }
            System.setProperty("java.version", "17");
            assertTrue(AppUtils.checkJavaVersion("17"));
            System.clearProperty("java.version");
            assertFalse(AppUtils.checkJavaVersion("1.0"));
        } finally {
            System.setProperty("java.version", version);
        }
    }
}
