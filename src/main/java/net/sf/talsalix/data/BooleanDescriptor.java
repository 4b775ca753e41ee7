/*
 * Describes a boolean value, such as a checkbox. It is always marked required, parses any
 * non-Boolean input from its text, renders values with toString, and rejects only a null input.
 */
package net.sf.talsalix.data;

/** Descriptor for e.g. checkbox as boolean value */
public class BooleanDescriptor extends AbstractDataDescriptor{
    /** Constructor passes parameters to the super-class constructor. */
    public BooleanDescriptor(String name,
                                String description,
                                String propertyName){
        
        super(name, description, propertyName, true);
     }
    
    public Class<?> getDataType(){
        return Boolean.class;
    }

    public Object getLowerLimit(){
        return null;
    }
    
    public Object getUpperLimit(){
        return null;
    }
    
    public Object getValue(Object valueRepr){
        if (valueRepr instanceof Boolean){
            return valueRepr;
        }
        if (valueRepr == null) {
            return null;
        }
        // Boolean(String) gives true only for "true" in any letter case, so "yes" or "1" becomes
        // false rather than failing.
        return new Boolean(valueRepr.toString());
    }
    
    public String getString(Object value){
        return (value == null) ? null: value.toString();
    }
    
    public String validate(Object valueRepr){
        // Overrides the inherited check, so null is rejected here whatever the required flag
        // holds.
        if (valueRepr == null){
            return "Nothing selected for " + name;
        }
        return null;
    }
}
