package net.sf.talsalix.example;

import java.util.List;

import net.sf.talsalix.data.DataDescriptor;
import net.sf.talsalix.data.DataHolderUtils;
import net.sf.talsalix.plugin.ClassPathPlugInLoader;
import net.sf.talsalix.plugin.DefaultPlugInManager;
import net.sf.talsalix.plugin.ParameterPlugIn;
import net.sf.talsalix.plugin.PlugInFileWriter;
import net.sf.talsalix.plugin.PlugInUtils;

/**
 * How a calling program uses the library: finds its plug-ins on the class path, sets a plug-in's
 * parameters from text and validates them, and writes the plug-in lists.
 * Arguments: name, start date (short format of the default locale) and mode (fast or exact).
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // Without arguments a fixed set is used. The date text must match the default locale's
        // short format, or start stays null.
        if (args.length == 0) {
            args = new String[] {"sample", "12/12/26", "exact"};
        }
        DefaultPlugInManager manager = new DefaultPlugInManager();
        manager.registerPlugInType("parameters", ParameterPlugIn.class, "Plug-ins with parameters");
        // Messages collect load problems instead of stopping the load.
        List<String> messages = manager.loadPlugIns(new ClassPathPlugInLoader(null), true);
        System.out.println("Loader messages: " + messages.size());
        for (Class<?> c : manager.getPlugInList("parameters")) {
            System.out.println("Plug-in: " + c.getName() + " - " + PlugInUtils.getBriefDescription(c));
        }

        SamplePlugIn plugIn = new SamplePlugIn();
        // Arguments bind by position to name, start and mode. More than three throws.
        DataHolderUtils.putOrderedData(args, plugIn);
        for (DataDescriptor dd : plugIn.getDataDescriptors()) {
            Object value = plugIn.getData(dd.getKey());
            // A null from validate means the value was accepted.
            System.out.println(dd.getName() + " = " + value + ", validate: " + dd.validate(value));
        }

        System.out.println("Plug-in lists:");
        manager.storePlugIns(new PlugInFileWriter.DefaultFileWriter(), System.out);
    }
}
