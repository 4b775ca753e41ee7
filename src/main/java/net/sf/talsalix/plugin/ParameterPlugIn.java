package net.sf.talsalix.plugin;

import net.sf.talsalix.data.DataHolder;

/**
 * A plug-in that contains named parameters. 
 */
public interface ParameterPlugIn extends PlugIn, DataHolder {
}
