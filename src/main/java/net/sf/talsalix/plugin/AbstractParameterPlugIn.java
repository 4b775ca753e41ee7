package net.sf.talsalix.plugin;

import net.sf.talsalix.data.DataDescriptor;
import net.sf.talsalix.data.DefaultDataHolder;

/**
 * A plug-in that contains named parameters.
 */
public abstract class AbstractParameterPlugIn 
	extends DefaultDataHolder
	implements ParameterPlugIn {

	/** Create a new plug-in.
	 * @param pp The parameters of this plug-in.
	 */
	public AbstractParameterPlugIn(DataDescriptor[] pp) {
		// The descriptors go straight to DefaultDataHolder; nothing is checked here.
		super(pp);
	}
}
