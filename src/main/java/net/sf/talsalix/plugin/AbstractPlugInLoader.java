package net.sf.talsalix.plugin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for concrete plug-in loaders. Contains selectPlugIns().
 */
public abstract  class AbstractPlugInLoader implements PlugInLoader {

	/**
	 * Construct a PlugInLoader object with the given
	 * ClassLoader. If given null, the default ClassLoader
	 *  is used.
	 * @param cl ClassLoader used to load the candidate classes.
	 */
	public AbstractPlugInLoader (ClassLoader cl) {
		// A null loader falls back to the ClassLoader of the concrete subclass, since getClass()
		// returns the runtime class.
		this.classLoader = cl;
		if (cl == null) {
			this.classLoader = getClass().getClassLoader();
		}
	}
    /** ClassLoader used to load the candidate classes.
     */
    protected ClassLoader classLoader;

    /**
     * All subclasses log under this one category.
     */
    protected Log log = LogFactory.getLog(AbstractPlugInLoader.class);


    /** Using the class names of all available classes (given as an
     * argument), method fills the given array of Collections with the
     * classes that are subclasses of the application superclasses.
     * Returns a list of error messages.
     */
    protected List<String> selectPlugIns(
        Collection<String> classesList, 
        Class<?>[]  pluginClasses,
        Collection<Class<?>>[] sets) {

        List<String> messages = new ArrayList<String>();

        for (String name : classesList) {

            Class<?> c = null;

            try {
                log.debug("Checking for plug-in: " + name);
                // initialize is true, so static initializers of every scanned class run during the
                // scan. Errors they throw reach the Throwable catch below.
                c = Class.forName(name,true,classLoader);
            }

            catch (ClassNotFoundException e) {
                messages.add("PlugIn or required class not found: " + e.toString());
            }

            // Any other problem loading the class is recorded as well.
            catch  (Throwable t) {
                messages.add("Error discovering plugins: " + t.toString());
                log.debug("Error discovering plugins: " + t.getMessage(), t);
            }

            // A class that failed to load is skipped once its message is recorded.
            if (c==null) {
                continue;
            }

            // Slots are matched by index. pluginClasses must be at least as long as sets.
            for (int s=0; s<sets.length; s++) {
            	// A null base class disables its slot and leaves that collection untouched.
            	if (pluginClasses[s] == null) {
            		continue;
            	}
                // A class extending several base classes is added to each matching set. Interfaces
                // and abstract classes are never added.
                if ((pluginClasses[s].isAssignableFrom(c)) &&
                    (!c.isInterface()) &&
                    (!Modifier.isAbstract(c.getModifiers()))) {

                        // The class _is_ an application plug-in.
                        // Check for a public no-argument constructor.
                        try {
                            // Only a public no-argument constructor counts, because getConstructor
                            // finds public ones only.
                            c.getConstructor();
                            sets[s].add(c);
                        }
                        catch (SecurityException e) {
                            messages.add("Security exception: " + e.getMessage());
                            continue;
                        }
                        catch (NoSuchMethodException e) {
                            // Missing 0-argument constructor. Then it wasn't
                            // a plug-in anyway.
                            continue;
                        }
                    }
            }
        }
        return messages;
    }

    /**
     * Recursively collects class names below topPath/path. Names are taken relative to topPath, so
     * callers start with path "".
     */
    protected Set<String> getClassesInPath
        (String topPath, 
        String path) {

        Set<String> set = new HashSet<String>();

        File file = new File(topPath, path);
        if (isZipFile(topPath)) {
            String files[] = readZipFile(file);
            for (int i=0; i<files.length; i++) {
                if (isClassFile(files[i])) {
                    set.add(getClassName(files[i]));
                }
            }
        }

        else if (file.isDirectory()) {
            String[] files = file.list();
            for (int i=0; i<files.length; i++) {
                // The child path grows from the relative path. Example: "" gives "/a", then
                // "/a/B.class", which getClassName turns into "a.B".
                set.addAll(getClassesInPath(topPath, path+File.separatorChar+files[i])); 
            }
        }

        else if (isClassFile(path)) {
            set.add(getClassName(path));
        }

        else if (isZipFile(path)) {
            String files[] = readZipFile(file);
            for (int i=0; i<files.length; i++) {
                if (isClassFile(files[i])) {
                    set.add(getClassName(files[i]));
                }
            }
        }

        return set;
    }

    /**
     * This check is case-sensitive, while isZipFile ignores case.
     */
    protected boolean isClassFile(String file) {
        return file.endsWith(CLASS_FILE_SUFFIX);
    }

    protected boolean isZipFile(String file) {
        return (file.toLowerCase().endsWith(ZIP_FILE_SUFFIX) ||
            (file.toLowerCase().endsWith(JAR_FILE_SUFFIX)));
    }

    /**
     * Returns entry names as stored in the archive, with '/' separators. On an IOException the
     * trace is printed and the names read so far are returned, possibly none. Errors on close are
     * ignored.
     */
    protected String[] readZipFile(File file) {
        List<String> l = new ArrayList<String>();
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);
            for (Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements(); ) {
                ZipEntry zipEntry = e.nextElement();
                l.add(zipEntry.getName());
            }
        }
        catch (IOException iox) {
            iox.printStackTrace();
        }

        if (zipFile != null) {
            try {
                zipFile.close();
            }
            catch (IOException iox) {
            }
        }
        return l.toArray(new String[l.size()]);
    }

    /** Given relative path to file, convert path to class name,
     * assumed to be the name given as class-name relative
     * class-path.
     */
    protected String getClassName(String str) {
        // str must end with CLASS_FILE_SUFFIX. Example: "a/b/C.class" becomes "a.b.C". '/' is also
        // replaced because zip entries always use it.
        String sub = str.substring(0, str.length()-CLASS_FILE_SUFFIX.length());
        sub = sub.replace(File.separatorChar, '.');
        sub = sub.replace('/', '.');
        // A leading dot comes from the separator that getClassesInPath puts before the first name.
        if (sub.startsWith(".")) {
            sub = sub.substring(1);
        }
        return sub;
    }

}
