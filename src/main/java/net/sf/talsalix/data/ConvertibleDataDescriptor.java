/*
 * Marks descriptors that supply converters from user text to values and back.
 */
package net.sf.talsalix.data;

import org.apache.commons.beanutils.Converter;

public interface ConvertibleDataDescriptor extends DataDescriptor {
    public Converter getToValueConverter();
    
    public Converter getToStringConverter();
}
