package net.sf.talsalix.plugin;

import java.util.Collection;
import java.util.List;

/**
 * A PlugInLoader finds PlugIn candidates and stores these in the
 * elements of an array of lists, one list for each super class.
 * @see PlugInManager 
 * @see PlugIn
 */
public interface PlugInLoader {

    /**
     * Class files are matched case-sensitively, while zip and jar suffixes are matched ignoring
     * case in AbstractPlugInLoader.
     */
    public final static String CLASS_FILE_SUFFIX = ".class";
    public final static String ZIP_FILE_SUFFIX = ".zip";
    public final static String JAR_FILE_SUFFIX = ".jar";

    /**
     * Update the collections of available plug-ins
     * of the specified classes.
     * @param pluginClasses Array containing the roots classes or interfaces
     * for which we should find subclasses.
     * @param result Array of collections of same size as pluginClasses. After the call,
     * each collection holds the plug-in classes that were found for the class in the
     * same position of pluginClasses.
     * @return List containing all error strings encountered
     */
    public List<String> getAvailablePlugIns(
        Class<?>[] pluginClasses, 
        Collection<Class<?>>[] result);

}
