/*
 * Checks how DataHolder implementations store parameter values through DataDescriptors. Text
 * passed to setData is turned into the descriptor's type by its to-value converter, while a value
 * already of that type is kept as given. A key or value type that cannot be handled raises a
 * RuntimeException, and the refused helper matches that exception's message by prefix. Further
 * tests expect validate to return null for good input and a message otherwise, and each to-string
 * converter to render values back as text.
 */
package net.sf.talsalix.data;

import static org.junit.Assert.*;

import java.io.File;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.sf.talsalix.example.SamplePlugIn;

import org.apache.commons.beanutils.Converter;
import org.junit.Test;

public class DataTest {
    /**
     * Formats and then reparses the current moment in the short date style, which drops the time
     * of day. The result can then equal what a DateDescriptor reads back from the same text, where
     * a plain new Date() would differ in hours and minutes.
     */
    static Date day() throws Exception {
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
        return df.parse(df.format(new Date()));
    }

    /**
     * Passes only when setData throws a RuntimeException whose message begins with the given text;
     * if the call returns normally, fail reports the value that was accepted.
     */
    static void refused(DataHolder holder, String key, Object value, String message) {
        try {
            holder.setData(key, value);
            fail("accepted " + value);
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith(message));
        }
    }

    @Test
    public void holdsParameterValuesConvertedByTheirDescriptors() throws Exception {
        SamplePlugIn plugIn = new SamplePlugIn();
        // Builds today's text with a DateDescriptor's own to-string converter, so the string given
        // to the plug-in is in the format its date descriptor reads.
        String today = (String) new DateDescriptor("", "", "", true).getToStringConverter().convert(String.class, day());
        plugIn.setData(Collections.singletonMap("start", today));
        plugIn.setData("mode", "exact");
        plugIn.setData("name", "run");
        assertEquals(day(), plugIn.getData("start"));
        // OptionDescriptor stores the index of the chosen option rather than its text: 'exact' is
        // second in {fast, exact}, so the value is 1.
        assertEquals(1, plugIn.getData("mode"));
        assertEquals("run", plugIn.getData("name"));

        Date date = new Date();
        // A value already of the descriptor's type is stored unchanged; assertSame checks that the
        // very Date object comes back.
        plugIn.setData("start", date);
        assertSame(date, plugIn.getData("start"));

        // Values are assigned by descriptor position, and SamplePlugIn declares name, start, mode.
        // So 'run' goes to name, 'not a date' to start and '0' to mode.
        DataHolder ordered = new DefaultDataHolder(plugIn.getDataDescriptors(), new Object[] {"run", "not a date", "0"});
        assertEquals("run", ordered.getData("name"));
        // Unreadable date text is not refused: the key is present, but its value is null.
        assertTrue(ordered.getData().containsKey("start"));
        assertNull(ordered.getData("start"));
        // Text that names no option but is a valid index is read as that index, here 0.
        assertEquals(0, ordered.getData("mode"));
        ordered.setData("mode", "slow");
        assertNull(ordered.getData("mode"));
        ordered.setData("mode", "7");
        // '7' is neither an option name nor an index below the two options, so, like 'slow', it
        // stores null rather than throwing.
        assertNull(ordered.getData("mode"));
        DataHolder sizes = new DefaultDataHolder(new DataDescriptor[] {
            new OptionDescriptor("S", "", "s", new String[] {"1", "2"}, true)});
        sizes.setData("s", "1");
        // Where option names look like numbers, the name wins: '1' is the first option, so the
        // stored index is 0, not 1.
        assertEquals(0, sizes.getData("s"));

        refused(plugIn, "speed", "fast", "No such key: speed");
        // A Long is neither a Date nor text, so the date descriptor refuses it.
        refused(plugIn, "start", 5L, "Cannot convert class java.lang.Long");
        // An IntegerDescriptor does not convert text here: even the digit '3' is refused because
        // no converter is found for String input.
        refused(new DefaultDataHolder(new DataDescriptor[] {new IntegerDescriptor("N", "", "n", 0, 9)}),
                "n", "3", "No Converter found for class java.lang.String");
    }

    @Test
    public void listSelectionsFindTheListedObjectForText() {
        SamplePlugIn plugIn = new SamplePlugIn();
        List<Class<SamplePlugIn>> classes = Collections.singletonList(SamplePlugIn.class);
        // Each list descriptor maps text to one of its listed objects: plain values by their
        // to-string text, plug-in instances and plug-in classes by their brief description.
        DataHolder holder = new DefaultDataHolder(new DataDescriptor[] {
            new ListSelectionDescriptor("N", "", "n", new Object[] {1, 2}, Integer.class, true, new ToStringConverter()),
            new PlugInListSelectionDescriptor("P", "", "p", Arrays.asList(plugIn), true),
            new PlugInClassListSelectionDescriptor<SamplePlugIn>("C", "", "c", classes, true)});
        holder.setData("n", "2");
        holder.setData("p", "Sample plug-in");
        holder.setData("c", "Sample plug-in");
        assertEquals(2, holder.getData("n"));
        assertSame(plugIn, holder.getData("p"));
        assertSame(SamplePlugIn.class, holder.getData("c"));
        // A Class value is stored as given even though String is not listed; only text is looked
        // up against the list.
        holder.setData("c", String.class);
        assertSame(String.class, holder.getData("c"));

        refused(holder, "n", "3", "No object with string '3'");
        refused(holder, "p", "Other", "No plug-in with description 'Other'");
        refused(holder, "c", "Other", "No object with description 'Other'");
        // A Double is neither text nor the list's Integer type, so it is refused before any
        // lookup.
        refused(holder, "n", 2.0, "class java.lang.Double not supported");
    }

    @Test
    public void validateGivesNullOrTheMessage() {
        // A date that is not required accepts null; a required one rejects null but accepts empty
        // text, unlike the string and text descriptors below, which treat empty and null alike as
        // missing.
        assertNull(new DateDescriptor("D", "", "d", false).validate(null));
        assertEquals("Input must be provided for D", new DateDescriptor("D", "", "d", true).validate(null));
        assertNull(new DateDescriptor("D", "", "d", true).validate(""));
        StringDataDescriptor string = new StringDataDescriptor("S", "", "s", true);
        assertEquals("Input must be provided for S", string.validate(""));
        assertEquals("Input must be provided for S", string.validate(null));
        assertNull(string.validate("x"));
        assertNull(new StringDataDescriptor("S", "", "s", false).validate(""));
        assertEquals("Input must be provided for T", new TextDataDescriptor("T", "", "t", true).validate(""));

        // Bounds are inclusive: 1 and the text '10' pass, while 0 and 11 fail. A null value and
        // unreadable empty text get different messages.
        IntegerDescriptor count = new IntegerDescriptor("Count", "", "n", 1, 10);
        assertNull(count.validate(1));
        assertNull(count.validate("10"));
        assertEquals("'Count' should be [1, 10]", count.validate(11));
        assertEquals("'Count' should be [1, 10]", count.validate(0));
        assertEquals("No input for 'Count'", count.validate(null));
        assertEquals("'Count' should be a whole number", count.validate(""));

        // Bounds print as doubles, [0.0, 1.0]; the text '1' is parsed and passes, and 'x' fails as
        // not a number.
        DoubleDescriptor rate = new DoubleDescriptor("Rate", "", "r", 0, 1);
        assertNull(rate.validate(0.0));
        assertNull(rate.validate("1"));
        assertEquals("'Rate' should be [0.0, 1.0]", rate.validate(1.5));
        assertEquals("No input for 'Rate'", rate.validate(null));
        assertEquals("'Rate' should be a number", rate.validate("x"));

        // Only a missing value fails; Boolean.FALSE is a valid answer.
        BooleanDescriptor flag = new BooleanDescriptor("Flag", "", "f");
        assertEquals("Nothing selected for Flag", flag.validate(null));
        assertNull(flag.validate(Boolean.FALSE));
    }

    @Test
    public void showsValuesAsText() throws Exception {
        DateDescriptor date = new DateDescriptor("D", "", "d", true);
        Converter dateText = date.getToStringConverter();
        assertEquals(DateFormat.getDateInstance(DateFormat.SHORT).format(day()), dateText.convert(String.class, day()));
        // A non-Date input gives null rather than an exception.
        assertNull(dateText.convert(String.class, 5L));

        Converter option = new OptionDescriptor("M", "", "m", new String[] {"fast", "exact"}, true).getToStringConverter();
        // An index is shown as its option name, 1 giving 'exact', and text passes through
        // unchanged even when it names no option.
        assertEquals("exact", option.convert(String.class, 1));
        assertEquals("slow", option.convert(String.class, "slow"));

        Converter file = new FileDataDescriptor("F", "", "f", true).getToStringConverter();
        // A File is shown by its absolute path, so a relative name is resolved against the working
        // directory; text instead of a File raises IllegalArgumentException.
        assertEquals(new File("a").getAbsolutePath(), file.convert(String.class, new File("a")));
        try {
            file.convert(String.class, "a");
            fail();
        } catch (IllegalArgumentException e) {
        }

        assertEquals("2", new ListSelectionDescriptor("N", "", "n", new Object[] {2}, Integer.class, true,
                new ToStringConverter()).getToStringConverter().convert(String.class, 2));
        // ToStringConverter only produces String; asking for Integer gives null.
        assertNull(new ToStringConverter().convert(Integer.class, 2));

        SamplePlugIn plugIn = new SamplePlugIn();
        Converter instanceText = new PlugInListSelectionDescriptor("P", "", "p", Arrays.asList(plugIn), true).getToStringConverter();
        assertEquals("Sample plug-in", instanceText.convert(String.class, plugIn));
        // Null is shown as empty text, not as 'null'.
        assertEquals("", instanceText.convert(String.class, null));

        PlugInClassListSelectionDescriptor<SamplePlugIn> classes = new PlugInClassListSelectionDescriptor<SamplePlugIn>(
                "C", "", "c", Collections.singletonList(SamplePlugIn.class), true);
        assertEquals("Sample plug-in", classes.getToStringConverter().convert(String.class, SamplePlugIn.class));
        // getString accepts either a listed class or its description text, gives empty text for
        // null and throws for any other type.
        assertEquals("Sample plug-in", classes.getString(SamplePlugIn.class));
        assertEquals("Sample plug-in", classes.getString("Sample plug-in"));
        assertEquals("", classes.getString(null));
        assertSame(SamplePlugIn.class, classes.getValue("Sample plug-in"));
        try {
            classes.getString(1);
            fail();
        } catch (IllegalArgumentException e) {
        }

        BooleanDescriptor flag = new BooleanDescriptor("B", "", "b");
        // Null gives null here, not empty text. Only 'true', in any case, reads as true, so 'yes'
        // gives false.
        assertEquals("true", flag.getString(Boolean.TRUE));
        assertNull(flag.getString(null));
        assertEquals(Boolean.TRUE, flag.getValue("TRUE"));
        assertEquals(Boolean.FALSE, flag.getValue("yes"));
    }
}
