package net.sf.talsalix.plugin;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * PathPlugInLoader loads plug-in classes available in
 * the specified paths.
 * There is also a variant that uses the JVM ClassPath as its PlugIn paths.
 */

public class PathPlugInLoader extends AbstractPlugInLoader {

    /** Specifies which paths we scan for subclasses 
     */
    File paths[];

    /** Create a PathPlugInLoader, which uses the given ClassLoader
     * and the lists of paths, specified as an array of File objects.
     * @param paths Array of Files (or directories), which specifies a list of 
     * paths which will be searched.
     * @param cl ClassLoader used to load classes found in the paths.
     */
    public PathPlugInLoader(File paths[], ClassLoader cl) {
        // The array is kept by reference; ClassPathPlugInLoader replaces it after this call.
        super(cl);
        this.paths = paths;
    }

    /** Collects the class names found in all paths and fills the
     * given array of Collections with those classes that are
     * subclasses of the application superclasses.
     */
    public List<String> getAvailablePlugIns(Class<?>[] classes, Collection<Class<?>>[] sets) {
        // A set, so a class found in several paths is loaded and checked only once.
        Set<String> set = new HashSet<String>();
        for (int i=0; i<paths.length; i++) {
            // Passing "" makes class names relative to each entry's absolute path.
            set.addAll(getClassesInPath(paths[i].getAbsolutePath(),""));
        }
        return selectPlugIns(set, classes, sets);
    }

}
