/*
 * Keeps three maps keyed by plug-in type identifier: a description, a base class and a name-sorted
 * set of plug-in classes. Registering a type fills all three maps, and removing one clears all
 * three. loadPlugIns hands the base classes and the live sets to a PlugInLoader, which fills them
 * in place. storePlugIns passes those sets and their descriptions to a PlugInFileWriter. Every
 * change made through these methods is reported to the listeners, through plugInTypesChanged or
 * plugInsChanged.
 */
package net.sf.talsalix.plugin;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Manages a a number of plugin lists.
 */
public class DefaultPlugInManager implements PlugInManager {

    List<PlugInManagerListener> listeners; 

    /** Create an empty PlugInManager.
     */
    public DefaultPlugInManager() {
        listeners = new ArrayList<PlugInManagerListener>();
    }

    /**
     * Description of each registered plug-in type, by identifier.
     */
    private Map<String, String> descriptionMap = new HashMap<String, String>();

    /**
     * Plug-in classes of each registered type, by identifier. Each value is a TreeSet ordered by
     * ClassComparator, and getPlugInList returns this same set rather than a copy.
     */
    private Map<String, Collection<Class<?>>> classListMap = new HashMap<String, Collection<Class<?>>>();

    /*
     * Base class of each registered plug-in type, by identifier.
     */
    private Map<String, Class<?>> classMap = new HashMap<String, Class<?>>();

    // -------------------------------------------------

    /** For convenience. Calls registerPlugInTypes.
     */
    public void registerPlugInType(
        String plugInClassIdentifier,
        Class<?> plugInClass, 
        String description) {
        registerPlugInTypes(new String[] {plugInClassIdentifier},new Class[] {plugInClass}, new String[] {description});
    }

    /**  Compare classes by name, so that they are kept in a
    * consistent order.
    */
    class ClassComparator implements Comparator<Class<?>> {
        /**
         * Classes are equal here when their names are equal, so two Class objects with one name,
         * such as from different class loaders, are kept only once in a set.
         */
        public int compare(Class<?> o1, Class<?> o2) {
            String cn1 = o1.getName();
            String cn2 = o2.getName();
            return (cn1.compareTo(cn2));
        }
    }

    /**
     * Register new class types. Can be done any number of
     * times. Identifiers that are already registered are left unchanged.
     */
    public void  registerPlugInTypes(String[] plugInClassIdentifiers, 
        Class<?>[] plugInClasses,
        String[] descriptions) {

        // descriptions and plugInClasses are read at the same index i, so both must be at least as
        // long as the identifiers array.
        for (int i=0; i<plugInClassIdentifiers.length; i++) {

            // An identifier that is already registered, earlier or in this same call, keeps its
            // first description, base class and existing plug-in set.
            if (!descriptionMap.containsKey(plugInClassIdentifiers[i])) {
                descriptionMap.put(plugInClassIdentifiers[i], descriptions[i]);
                classMap.put(plugInClassIdentifiers[i], plugInClasses[i]);
                classListMap.put(plugInClassIdentifiers[i], new TreeSet<Class<?>>(new ClassComparator()));
            }
        }
        // Listeners are notified even when no identifier was new.
        firePlugInTypesChanged();
    }

    /** Like unRegisterPlugInTypes, but simpler.
     */
    public void unRegisterPlugInType(String typeIdentifier) {
        unRegisterPlugInTypes(new String[]{typeIdentifier});
    }

    /** Un-register the given types registered earlier and the
     * associated lists.
     */
    public void unRegisterPlugInTypes(String classes[]) {
        // Removing an identifier that was never registered changes none of the maps.
        for (int i=0; i<classes.length; i++) {
            descriptionMap.remove(classes[i]);
            classMap.remove(classes[i]);
            classListMap.remove(classes[i]);
        }
        firePlugInTypesChanged();
    }

    public String[] getIdentifiers() {
        // The order comes from a HashMap and is not specified. Callers take one snapshot of it and
        // index all their parallel arrays by that snapshot, so position i always means the same
        // type.
        Collection<String> ids = classMap.keySet(); 
        return ids.toArray(new String[ids.size()]);
    }

    /**
     * Returns descriptions in the order of the given identifiers. An unregistered identifier gets
     * "No description" instead of ending the loop.
     */
    private String[] getDescriptions(String classes[]) { 
        String[] descs = new String[classes.length];
        for (int i=0; i<descs.length; i++) { 
            try {
                descs[i] = getPlugInDescription(classes[i]);
            }
            catch (PlugInException ee) { 
                descs[i] = "No description"; 
            }
        }
        return descs;
    }

    /**
     * Works like getDescriptions. An unregistered identifier gets an empty HashSet, so the array
     * stays aligned with the identifiers.
     */
    private Collection<Class<?>>[] getClassLists(String classes[]) {
        Collection<Class<?>>[] lists = new Collection[classes.length];
        for (int i=0; i<lists.length; i++) {
            try {
                lists[i] = getPlugInList(classes[i]);
            }
            catch (PlugInException ee) {
                lists[i] = new HashSet<Class<?>>();
            }
        }
        return lists;
    }

    public String getPlugInDescription(String pluginTypeIdentifier) 
        throws PlugInException {

        Object o = descriptionMap.get(pluginTypeIdentifier);
        if (o==null) {
            throw new PlugInException("Plug-in type not registered with manager: " + pluginTypeIdentifier);
        }
        return o.toString();
    }

    public Collection<Class<?>> getPlugInList(String pluginTypeIdentifier) 
        throws PlugInException {
        // A caller that changes the returned set changes the manager's own state, and no listener
        // is notified.
        Collection<Class<?>> list = classListMap.get(pluginTypeIdentifier);
        if (list==null) {
            throw new PlugInException("Plug-in type not registered with manager: " + pluginTypeIdentifier);
        }
        return list;
    }

    public List<String> loadPlugIns(
        PlugInLoader loader, 
        boolean delete) {

        List<String> rv = new ArrayList<String>();

        String classes[] = getIdentifiers();
        Class<?>[] clArr = new Class[classes.length];
        Collection<Class<?>>[] sets = new Collection[classes.length];
        Collection<Class<?>>[] old = new Collection[classes.length];

        for (int i=0; i<classes.length; i++) {
            sets[i] = classListMap.get(classes[i]);
            // Copies the previous contents before the set is cleared. With delete true the copy
            // stays empty, so only what the loader finds remains.
            old[i] = new HashSet<Class<?>>();
            if (!delete) {
                old[i].addAll(sets[i]);
            }
            // The live set is cleared and handed to the loader, so its results go straight into
            // classListMap.
            sets[i].clear();
            clArr[i] = classMap.get(classes[i]);
        }

        // Use the plugin loader to collect the plug-ins.
        rv.addAll(loader.getAvailablePlugIns(clArr,sets));

        // Adds back the earlier classes that the loader did not find. For example, with old {A, B}
        // and the loader finding {B, C}, delete false gives {A, B, C} and delete true gives {B,
        // C}.
        if (!delete) {
            for (int i=0; i<sets.length; i++) {
                for (Class<?> c : old[i]) {
                    if (!sets[i].contains(c)) {
                        sets[i].add(c);
                    }
                }
            }
        }

        firePlugInsChanged();

        return rv;
    }

    /** Write the list, someone else needs to give us the stream,
     * we don't know where to put these things...
     */
    public void storePlugIns(PlugInFileWriter writer, OutputStream out) {
        String ids[] = getIdentifiers();
        writer.storePlugInLists(
            getClassLists(ids), 
            getDescriptions(ids), 
            out);
    }

    void firePlugInsChanged() {
        for (int i=0; i<listeners.size(); i++) 
            listeners.get(i).plugInsChanged(this);
    }

    void firePlugInTypesChanged() {
        for (int i=0; i<listeners.size(); i++) 
            listeners.get(i).plugInTypesChanged(this);
    }

    public void addListener(PlugInManagerListener listener) { 
        listeners.add(listener);
    }

    public void removeListener(PlugInManagerListener listener) { 
        listeners.remove(listener);
    }

    public void addPlugIn(String id, Class<?> cl) throws PlugInException { 
        // The class is added as given, without the base-class and constructor checks the loaders
        // make. A class whose name is already present leaves the set unchanged.
        Collection<Class<?>> list = classListMap.get(id);
        if (list==null) {
            throw new PlugInException("Plug-in type not registered with manager: " + id);
        }
        list.add(cl);
        firePlugInsChanged();
    }

    public void removePlugIn(String id, Class<?> cl) throws PlugInException {   
        Collection<Class<?>> list = classListMap.get(id);
        if (list==null) {
            throw new PlugInException("Plug-in type not registered with manager: " + id);
        }
        // Listeners are notified even if cl was not in the set.
        list.remove(cl);
        firePlugInsChanged();
    }
}
