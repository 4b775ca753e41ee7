/*
 * Declares a parameter plug-in with a required name, start date and mode, which the superclass
 * holds and converts. Positional values, as from putOrderedData, fill them in that order.
 */
package net.sf.talsalix.example;

import net.sf.talsalix.data.DataDescriptor;
import net.sf.talsalix.data.DateDescriptor;
import net.sf.talsalix.data.OptionDescriptor;
import net.sf.talsalix.data.StringDataDescriptor;
import net.sf.talsalix.plugin.AbstractParameterPlugIn;

/** The example's plug-in: a name, a start date and a mode, each set from text. */
public class SamplePlugIn extends AbstractParameterPlugIn {
    public SamplePlugIn() {
        super(new DataDescriptor[] {
            new StringDataDescriptor("Name", "Name of the run", "name", true),
            new DateDescriptor("Start", "First day of the run", "start", true),
            new OptionDescriptor("Mode", "How to run", "mode", new String[] {"fast", "exact"}, true)});
    }

    /**
     * Static, so the description can be read from the class alone; list descriptors match text
     * against it.
     */
    public static String getBriefDescription() {
        return "Sample plug-in";
    }
}
