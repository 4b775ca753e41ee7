/*
 * Describes a choice from a fixed array of objects. User text is mapped back to the object whose
 * string form, produced by the supplied to-string converter, equals it; objects already of the
 * data type pass through unchanged. The to-value converter is an inner class created in the
 * constructor, so it reads this descriptor's current objects array and data type at call time.
 */
package net.sf.talsalix.data;

import org.apache.commons.beanutils.Converter;

public class ListSelectionDescriptor extends AbstractDataDescriptor implements ConvertibleDataDescriptor {
    protected Class<?> valueClass;
    protected Object[] objects;
    protected Converter toValueConverter;
    protected Converter toStringConverter;
    
    class ListSelectionConverter implements Converter {
        public Object convert(Class type, Object valueRepr) {
            if (valueRepr == null) {
                return null;
            }
            if (valueRepr instanceof String) {
                return getObjectWithString((String) valueRepr);
            }
            else if (getDataType().isAssignableFrom(valueRepr.getClass())) {
                return valueRepr;
            }
            throw new IllegalArgumentException(valueRepr.getClass() + " not supported by ListSelectionDescriptor");
        }
    }
    
    public ListSelectionDescriptor(String name,
                              String description,
                              String propertyName,
                              Object[]  objects,
                              Class<?> valueClass,
                              boolean required,
                              Converter toStringConverter) {
        super(name, description, propertyName, required);
        this.toValueConverter = new ListSelectionConverter();
        this.valueClass = valueClass;
        this.objects = objects;
        this.toStringConverter = toStringConverter;
    }

    /** Returns the original class of the selection list.
     *  Usage: constraint of object types for dynamic lists.
     */
    public Class<?> getDataType(){
        return valueClass;
    }
    
    protected Object getObjectWithString(String string) {
        for (int i=0; i<objects.length; ++i) {
            // The first match wins, so duplicate string forms resolve to the earliest object; the
            // converter must not return null for a listed object, since equals is called on its
            // result.
            if (toStringConverter.convert(String.class,objects[i]).equals(string)) {
                return objects[i];
            }
        }
        throw new IllegalArgumentException("No object with string '" + string + "'");
    }
    
    public Object[] getObjects() {
        return objects;
    }
    
    /**
     * Replaces the array the lookup and converter scan; it is stored as given, not copied.
     */
    public void setObjects(Object[] selectionObjects) {
        this.objects = selectionObjects;
    }
    
    public Converter getToValueConverter() {
        return toValueConverter;
    }
    
    public Converter getToStringConverter() {
        return toStringConverter;
    }
}
