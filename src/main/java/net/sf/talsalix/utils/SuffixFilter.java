/*
 * Filters files for a Swing file chooser by how their names end: directories are accepted, and
 * other files pass when their lowercased name ends with a configured suffix, either one suffix
 * held in fields or a list captured by an anonymous filter.
 */
package net.sf.talsalix.utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter accepting directories and files with a given suffix.
 */
public class SuffixFilter extends FileFilter {

    protected String suffix;
    protected String description;


    public SuffixFilter( final String suf, final String desc ) {
        // Example: "TXT" becomes ".txt", so "notes.Txt" matches while "mytxt" does not.
        this.suffix = "." + suf.toLowerCase( );
        this.description = desc;
    }


    /**
     * Retrieve a suffix filter for a list of suffixes.
     */
    static public FileFilter getSuffixFilter( final String[ ] suffixes, final String desc ) {
        return new FileFilter( ) {
            public String getDescription( ) {
                return desc;
            }


            public boolean accept( File f ) {
                if( f.isDirectory( ) )
                    return true;

                for( int i = 0; i < suffixes.length; i++ ) {
                    // Only the name is lowercased and no dot is added, so entries need lowercase
                    // and their own dot, such as ".xml".
                    if( f.getName( ).toLowerCase( ).endsWith( suffixes[ i ] ) )
                        return true;
                }
                return false;
            }
        };
    }


    public boolean accept( File f ) {
        if( f.getName( ).toLowerCase( ).endsWith( suffix ) )
            return true;
        if( f.isDirectory( ) )
            return true;
        return false;
    }


    public String getDescription( ) {
        return description;
    }

}
