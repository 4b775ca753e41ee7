package net.sf.talsalix.plugin;

/**
 * PlugInManagerListener objects can be registered with PlugInManager objects
 * to be notified of changes to the information in it.
 */
public interface PlugInManagerListener {
    
    /** 
     * Indicates that the classes that are contained in
     * the PlugInManager has had plugins changed.
     */
    public void plugInsChanged(PlugInManager source);

    /** 
     * Indicates that the PlugInTypes that are managed by
     * the PlugInManager has changed.
     */
    public void plugInTypesChanged(PlugInManager source);

}
