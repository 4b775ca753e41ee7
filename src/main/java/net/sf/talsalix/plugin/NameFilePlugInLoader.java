/*
 * Reads a text file with one fully qualified class name per line and skips blank lines and lines
 * starting with #. Each class is loaded with the given ClassLoader and added to every result set
 * whose base class it extends or implements, if it is concrete and has a public no-argument
 * constructor. Problems become message strings instead of exceptions.
 */
package net.sf.talsalix.plugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * NameFilePlugInLoader collects a number of plug-ins,
 *   given the name of an info-file that contains
 * the names of classes to load.
 */
public class NameFilePlugInLoader implements PlugInLoader {

    
    File plugInFile;
    ClassLoader auxLoader;

    protected Log log = LogFactory.getLog(AbstractPlugInLoader.class);

    /** Create a PlugInLoader that uses the given file to
     * retrieve class names.
     */
    public NameFilePlugInLoader(File f, ClassLoader auxLoader) {
        this.plugInFile = f;
        this.auxLoader = auxLoader;
    }

    /** Collected available plugs. Return value is a list of error
     * messages associated.
     */
    public List<String> getAvailablePlugIns(
        Class<?>[] classes, 
        Collection<Class<?>>[] sets) {

        List<String> messages = new ArrayList<String>();

        // An IOException while opening or reading the file ends the scan with one message. Classes
        // already added stay in their sets.
        try (BufferedReader reader = new BufferedReader(new FileReader(plugInFile))) {
            while (reader.ready()) {
                try {
                    String str = reader.readLine();
                    // Skip empty lines and comment lines.
                    if (str.length() == 0 || str.startsWith("#")) {
                        continue;
                    }
                    // Passing initialize true runs the class's static initializers, so an error
                    // from them is caught below and recorded for this line only.
                    Class<?> c = Class.forName(str, true, auxLoader);
                    log.debug("Checking for plug-in: " + c.getName());
                    for (int i=0; i<classes.length; i++) {
                        if (classes[i] == null) {
                            continue;
                        }
                        if ((classes[i].isAssignableFrom(c) ||
                            (classes[i] == c))) {
                            // An interface or abstract class is skipped only for this base class,
                            // and the loop goes on to the next one.
                            if (c.isInterface() || 
                                Modifier.isAbstract(c.getModifiers())) {
                                log.debug("  Interface/Abstract class");
                                continue;
                            }
                            try {
                                c.getConstructor();
                                sets[i].add(c);
                            }
                            catch (SecurityException e) {
                                messages.add("Security exception: " + e.getMessage());
                            }
                            catch (NoSuchMethodException e) {
                                // A class without a public no-argument constructor is skipped
                                // without a message.
                                continue;
                            }
                        }
                    }

                }

                catch (ClassNotFoundException cnfx) {
                    messages.add("Class not found:" + cnfx.getMessage());
                }

                catch (Throwable ex) { 
                    // Any other failure on one line is recorded, and reading goes on with the next
                    // line.
                    messages.add("Error:" + ex.toString());
                }
            }

        }

        catch (IOException iox) {
            messages.add(iox.getMessage());
        }
        return messages;
    }
}
