package net.sf.talsalix.utils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;

/**
 * The <CODE>JarClassLoader</CODE> class is a <CODE>URLClassLoader</CODE> to which JAR files
 * can be added at runtime.
 */
public class JarClassLoader extends URLClassLoader {

    /**
     * Converts a plain java.io.File object to a URL which denotes the JAR file in the right format.
     */
    static URL getJarFileURL( File jarFile ) throws MalformedURLException {
        // The URL is built from the absolute path without encoding, so equality in hasJar depends
        // on building the URL exactly this way each time.
        return new URL( "jar:file:" + jarFile.getAbsolutePath( ) + "!/" );
    }

    /**
     * Creates a new JarClassLoader with the supplied URLs as initial set of JAR files, and set the parent
     * classloader to the wanted classloader (typically the current).
     */
    public JarClassLoader( URL[ ] urls, ClassLoader parent ) {
        super( urls, parent );
    }

    /**
     * Sees if the supplied JAR is already loaded in the JarClassLoader.
     */
    public boolean hasJar( File jarFile ) {
        try {
            URL url = getJarFileURL( jarFile );
            List<URL> urls = Arrays.asList( getURLs( ) );
            // URL.equals may resolve hosts, but for a file URL like this one, comparison is in
            // practice by string form.
            return urls.contains( url );
        } catch( MalformedURLException e ) {
            // A URL that can't be built is reported as "not loaded", so addJar then tries again
            // and throws.
            return false;
        }
    }

    /**
     * Add a Jar file to be loaded. Only JAR files which are not yet loaded are added.
     *
     * @param jarFile The JAR file to load.
     * @return true if the Jar is added by this instance. false if the Jar was not added because if was already loaded.
     * @throws RuntimeException wrapping a MalformedURLException if no URL could be built for the JAR file.
     */
    public boolean addJar( File jarFile ) {
        // Checking and then adding is not atomic, so concurrent calls can add the same JAR twice.
        if( hasJar( jarFile ) ) {
            return false;
        } else {
            try {
                addURL( getJarFileURL( jarFile ) );
                return true;
            } catch( MalformedURLException e ) {
                throw new RuntimeException( e );
            }
        }
    }


}
