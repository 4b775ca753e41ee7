/*
 * Specializes the list selection for choosing a plug-in class, shown to the user by its brief
 * description from PlugInUtils. The constructor passes the class list as the selectable objects,
 * with Class as the data type and a description converter, then replaces the parent's to-value
 * converter with one that looks classes up by description. getString and getValue give the same
 * mappings as direct methods; null becomes an empty string going out and null coming in.
 */
package net.sf.talsalix.data;

import java.util.List;

import net.sf.talsalix.plugin.PlugInUtils;

import org.apache.commons.beanutils.Converter;

public class PlugInClassListSelectionDescriptor<T> extends ListSelectionDescriptor {

    /** Converts plug-in classes to their brief descriptions.
    *  Useful for some GUIs and listings.
    */
    static class PlugInClassListSelectionToStringConverter
            implements Converter {

        public Object convert(Class type, Object value) {
            if (value == null) {
                return "";
            }
            else if (value instanceof String) {
               return value;
            }
            else if (value instanceof Class) {
                return PlugInUtils.getBriefDescription((Class<?>)value);
            }
            throw new IllegalArgumentException(value.getClass() + " not supported by PlugInListSelectionDescriptor");
        }
    }

    class PlugInClassListSelectionConverter implements Converter {
        public Object convert(Class type, Object valueRepr) {
            if (valueRepr == null) {
                return null;
            }
            else if (valueRepr instanceof String) {
                // Strings are treated as brief descriptions and resolved against the list,
                // throwing when none matches.
                return getClassWithDescription((String) valueRepr);
            }
            else if (valueRepr instanceof Class) { // erasure prevents checking against T, so any Class is accepted
                return valueRepr;
            }
            throw new IllegalArgumentException(valueRepr.getClass() + " not supported by PlugInListSelectionDescriptor");
        }
    }

    /** Convenience constructor to handle PlugIn Class lists.
     */
    public PlugInClassListSelectionDescriptor(String name,
                              String desc,
                              String propname,
                              List<Class<T>> classes,
                              boolean required) {
        // With Class.class as data type, DefaultDataHolder stores any Class unconverted and sends
        // only other types, such as Strings, through the to-value converter.
        super(name, desc, propname, classes.toArray(), Class.class, required, new PlugInClassListSelectionToStringConverter());
        // Overrides the ListSelectionConverter set by the parent constructor, which matched
        // through the to-string converter; this one matches descriptions directly.
        toValueConverter = new PlugInClassListSelectionConverter();
    }

    /** Finds the plug-in class with the given brief description.
    */
    protected Class<?> getClassWithDescription(String desc) {
        // If two classes share a description, the first in list order wins.
        for (int i=0; i<objects.length; ++i) {
            Class<?> c = (Class<?>)objects[i];
            String d = PlugInUtils.getBriefDescription(c);
            if (desc.equals(d)) {
                return c;
            }
        }
        throw new IllegalArgumentException("No object with description '" + desc + "'");
    }

    public String getString(Object value){
        if (value == null) {
            return "";
        }
        else if (value instanceof String) {
            // The string is resolved to its class and described again, so text naming no listed
            // class throws instead of being echoed back.
            return PlugInUtils.getBriefDescription(getClassWithDescription((String) value));
        }
        else if (value instanceof Class) {
            return PlugInUtils.getBriefDescription((Class<?>)value);
        }
        throw new IllegalArgumentException(value.getClass() + " not supported by PlugInClassListSelectionDescriptor");
    }

    public Object getValue(Object valueRepr) {
        if (valueRepr == null) {
            return null;
        }
        else if (valueRepr instanceof String) {
            return getClassWithDescription((String) valueRepr);
        }
        else if (valueRepr instanceof Class) { // erasure prevents checking against T, so any Class is accepted
            return valueRepr;
        }
        throw new IllegalArgumentException(valueRepr.getClass() + " not supported by PlugInClassListSelectionDescriptor");
    }
}
