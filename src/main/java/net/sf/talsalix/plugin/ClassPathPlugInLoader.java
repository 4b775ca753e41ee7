package net.sf.talsalix.plugin;

import java.io.File;

/**
 * ClassPathPlugInLoader loads plug-in classes available along the
 * JVM's ClassPath.
 */

public class ClassPathPlugInLoader extends PathPlugInLoader {

    final static String CLASS_PATH_PROP_NAME = "java.class.path";

    /** Create a loader that scans every entry of the JVM's class path,
     * using the given ClassLoader.
     */
    public ClassPathPlugInLoader(ClassLoader cl) {
        // super needs an array before the class path is read; paths is replaced below.
        super(new File[] {}, cl);
        String classPath = System.getProperty(CLASS_PATH_PROP_NAME, "");
        // An empty class path still yields one element, an empty string.
        String[] pathNames = classPath.split(System.getProperty("path.separator"));
        paths = new File[pathNames.length];
        for (int i=0; i<paths.length; i++) {
            paths[i] = new File(pathNames[i]);
        }
    }


}
