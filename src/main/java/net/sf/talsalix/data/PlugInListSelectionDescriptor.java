package net.sf.talsalix.data;

import java.util.List;

import net.sf.talsalix.plugin.PlugIn;
import net.sf.talsalix.plugin.PlugInUtils;

import org.apache.commons.beanutils.Converter;

public class PlugInListSelectionDescriptor extends ListSelectionDescriptor {
    
    /** Converts list items (actual plug-ins) to strings with
     *  the plug-ins getBriefDescription() method.*/
    static class PlugInListSelectionToStringConverter
            implements Converter {
        
        public Object convert(Class type, Object value) {
            if (value == null) {
                return "";
            } else if (value instanceof String) {
               return value;
            } else {
                // Any other object is described by the plug-in itself rather than by its class.
                return PlugInUtils.getBriefDescription(value);
            }
        }
    }
    
    class PlugInListSelectionConverter implements Converter {
        public Object convert(Class type, Object valueRepr) {
            if (valueRepr == null) {
                return null;
            } else if (valueRepr instanceof String) {
                return getPlugInWithDescription((String) valueRepr);
            }else if (PlugInUtils.isValidPlugIn(valueRepr)) {
                return valueRepr;
            }
            throw new IllegalArgumentException(valueRepr.getClass() + " not supported by PlugInListSelectionDescriptor");
        }
    }
    /** Convenience constructor to handle PlugIn lists.
     *  Useful for using the getBriefDescription method in
     *  PlugInUtils wherever possible.
     */
    public PlugInListSelectionDescriptor(String name,
                              String description,
                              String propertyName,
                              List<?> objects,
                              boolean required) {
        // PlugIn.class as data type makes DefaultDataHolder store plug-ins unconverted and hand
        // Strings to the converter, which finds the plug-in by description.
        super(name, description, propertyName, objects.toArray(), PlugIn.class, required, new PlugInListSelectionToStringConverter());
        // Replaces the converter set by the superclass with one that matches by plug-in
        // description.
        toValueConverter = new PlugInListSelectionConverter();
    }

    /** Useful for finding a plug-in, given the description.
     */
    protected Object getPlugInWithDescription(String desc) {
        for (int i=0; i<objects.length; ++i) {
            Object o = objects[i];
            String d = PlugInUtils.getBriefDescription(o);
            // The first plug-in with a matching description wins; an empty list always throws.
            if (desc.equals(d)) {
                return o;
            }
        }
        throw new IllegalArgumentException("No plug-in with description '" + desc + "'");
    }    
}
