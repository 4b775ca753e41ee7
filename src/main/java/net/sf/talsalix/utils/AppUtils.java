package net.sf.talsalix.utils;

import java.util.StringTokenizer;

/**
 * Handy methods for common functions.
 */
public class AppUtils {

    /**
     * Compares the current Java version (retrieved from the "java.version" property) to the supplied
     * parameter. Both version-numbers can be in the format "X.Y" for Java version meta and sub, and ".Z" for
     * version sub-sub.
     * <p>If for example the current Java version is "1.3.0_1" and the parameter is "1.4.2", it returns false.
     * In the opposite case, the method would return true (and for equality too).</p>
     *
     * @param min Java version to compare to
     * @return true if the current Java version is equal or greater than the supplied version
     * @throws RuntimeException if there was any problems in parsing the minimum version.
     */
    public static boolean checkJavaVersion( String min ) {
        // A missing property counts as "not new enough" rather than as an error.
        String verString = System.getProperty( versionPropertyName );
        if( verString == null ) {
            return false;
        }

        // The current version
        StringTokenizer st = new StringTokenizer( verString, versionSeparator );
        // The major part must be numeric; a missing minor part, as in "17", counts as 0, and
        // "1.x" throws from parseInt.
        int ver = Integer.parseInt( st.nextToken( ) );
        int subVer = st.hasMoreTokens( ) ? Integer.parseInt( st.nextToken( ) ) : 0;
        int subSubVer = 0;
        if( st.hasMoreTokens( ) ) {
            String subSubVerString = st.nextToken( );
            // Only the part before "_" is kept, so "1.3.0_1" yields a third part of 0 and the
            // build number is ignored.
            subSubVer = Integer.parseInt( new StringTokenizer( subSubVerString, buildSeparator ).nextToken( ) );
        }

        // The minimum version
        StringTokenizer minSt = new StringTokenizer( min, versionSeparator );
        int minver = Integer.parseInt( minSt.nextToken( ) );
        int minsubVer = minSt.hasMoreTokens( ) ? Integer.parseInt( minSt.nextToken( ) ) : 0;
        int minsubSubVer = 0;
        if( minSt.hasMoreTokens( ) ) {
            String minsubSubVerString = minSt.nextToken( );
            // Unlike the current version, the minimum's third part is not split on "_", so
            // "1.4.2_1" throws NumberFormatException.
            minsubSubVer = Integer.parseInt( minsubSubVerString );
        }

        if( ver > minver ) {
            return true;
        } else if( ver < minver ) {
            return false;
        }
        // These means the major versions are equal
        else if( subVer > minsubVer ) {
            return true;
        } else if( subVer < minsubVer ) {
            return false;
        }

        // These means the major and minor versions are equal
        // No need to check for equality. as that has been done above.
        else if( subSubVer < minsubSubVer ) {
            return false;
        } else {
            return true;      // version numbers are equal
        }
    }

    static final String versionPropertyName = "java.version";
    static final String versionSeparator = ".";
    static final String buildSeparator = "_";
}
