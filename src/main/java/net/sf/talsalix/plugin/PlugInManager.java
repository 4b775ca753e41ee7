package net.sf.talsalix.plugin;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.List;

/**
 * A PlugInManager provides a central place for the storing of
 * available plug-ins. Plug-ins are grouped by type, each type
 * being identified by a string and having a base class or
 * interface that its plug-ins extend.
 * <p>
 * When the PlugInManager is set up, new plug-ins can be
 * collected by a PlugInLoader and put into the correct classes list.
 */

public interface PlugInManager {

    /**
     * Register a plug-in type identified with the given string,
     * and set the description to the specified description text.
     * Upon registration, an empty list will be created that can
     * hold PlugIns of the given type.
     * <p>
     * @param extTypeId The String identifier which should be used when referring
     * to this identifier.
     * @param plugInClass The type of plug-in this identifier identifies.
     * @param description A useful description of this plug-in type.
     */
    public void registerPlugInType(
        String extTypeId,
        Class<? extends Object> plugInClass,
        String description);

    /** 
     * Register a number of plug-in types.
     * @see #registerPlugInType
     */
    public void registerPlugInTypes(
        String[] classIds,
        Class<?>[] plugInClasses, 
        String[] descriptions);
    
    /** Un-register the slot given by the specified identifier.
     * @param typeId The identifier which refers to the slot to remove.
     */
    public void unRegisterPlugInType(String typeId);

    /** Remove set slots.
     * @param typeIds The identifiers which refer to the slots to remove.
     */
    public void unRegisterPlugInTypes(String[] typeIds);
    
    /** Get all the currently available ID's for plug-in types.
     */
    public String[] getIdentifiers();
    
	/**
     * Returns the Description text for the given plug-in type. Each
     * set of plug-in types should have an Description text associated
     * with it, in order to describe to the user what kind of plug-ins
     * this PlugInManager tries to locate.
     *
     * @param typeId Retrieve description of this type.
     * @return String The description text
     * @exception PlugInException If not found
     */
    public String getPlugInDescription(String typeId) throws  PlugInException;

    /**
     * Return the list of plug-ins available for a given type class.
     * @param typeId Type class to get plugins for.
     */
    public Collection<Class<?>> getPlugInList(String typeId) throws  PlugInException;

    /**
     * Use the given PlugInLoader object to retrieve all
     * new plug-ins.
     * @param delete If true, all previously stored classes will be deleted.
     *   Otherwise, they will be updated (while keeping all previously
     *   found classes).
     * @return List of error messages. If no error messages are
     * returned, everything went according to plan.
     * @exception PlugInException If trouble occurred.
     */
    public List<String> loadPlugIns(final PlugInLoader pi, final boolean delete) throws PlugInException;

    /**
     * Write the currently stored plug-ins to the specified
     * OutputStream, together with the descriptions of their types.
     * @param pi Object which instructs PlugInFileWriter on how to
     *   write the name and description of the plug-ins.
     * @param out Stream to write the names of the plug-ins to.
     * @exception IOException If strange things happen.
     */
    public void storePlugIns(final PlugInFileWriter pi, final OutputStream out) throws IOException;

    /** 
     * Add a listener to this PlugInManager. PlugInManagerListeners are
     * called whenever the PlugIns or the PlugInTypes stored in the
     * PlugInManager have changed.
     */ 
    public void addListener(PlugInManagerListener pil);

    /** 
     * Remove a listener from this PlugInManager. After this call,
     * no more plugin changes will be notified to this PlugInManagerListener.
     */
    public void removeListener(PlugInManagerListener pil);

    /** Add a plugin to the collection of plugins for this type.
     * @param typeId The type of plugin this plugin instances implements.
     * @param cl The plugin class.
     */
    public void addPlugIn(String typeId, Class<? extends Object> cl) throws PlugInException;
    
    /** Remove a plugin from the collection of plugins for this type.
     * @see #addPlugIn(String, Class)
     * @param typeId The type of the plugin given by cl.
     * @param cl A plugin to remove.
     */
    public void removePlugIn(String typeId, Class<? extends Object> cl) throws PlugInException;
}
