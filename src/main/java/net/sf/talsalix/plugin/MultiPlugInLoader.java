/*
 * Runs each wrapped loader in turn with the same base classes and result sets, so all of them add
 * to the same collections. Returns their error messages joined in loader order.
 */
package net.sf.talsalix.plugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Combine other PlugInLoader objects into one, as specified by
 * constructor arguments.
 */

public class MultiPlugInLoader implements PlugInLoader {

    PlugInLoader[] pils;
    String desc;

    public MultiPlugInLoader(PlugInLoader[] si, String desc) {
        // The array is stored as given; it is not copied.
        this.pils = si;
        this.desc = desc;
    }

    public List<String> getAvailablePlugIns(Class<?>[] classes, Collection<Class<?>>[] sets) {

        List<String> l = new ArrayList<String>();
        for (int i=0; i<pils.length; i++) {
            l.addAll(pils[i].getAvailablePlugIns(classes, sets));
        }
        return l;
    }

    public String getDescription() {
        return desc;
    }

    protected int debug = 0;
    public int getDebugLevel() {
        return debug;
    }

    public void setDebugLevel(int debug) {
        this.debug = debug;
    }

}
