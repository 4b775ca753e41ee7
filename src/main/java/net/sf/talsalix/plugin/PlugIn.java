package net.sf.talsalix.plugin;

/**
 * A PlugIn is an object that can be loaded into a HostApplication.
 * It is the job of the PlugInLoader to find all classes that are
 * subclasses of some class or interface that the HostApplication
 * can use. Other than that, and the fact that there should be a
 * no-args constructor, a plug-in is just an ordinary object.
 */
public interface PlugIn {
}
