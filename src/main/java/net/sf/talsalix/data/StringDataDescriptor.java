/*
 * Describes single-line string input; when required, both a null and an empty value fail
 * validation with the same message.
 */
package net.sf.talsalix.data;

/** A descriptor for Strings, in particular for single line.
 */
public class StringDataDescriptor extends AbstractDataDescriptor{
    public StringDataDescriptor(String name,
                                String description,
                                String propertyName,
                                boolean required) {
        super(name, description, propertyName, required);
    }
    
    public Class<?> getDataType() {
        return String.class;
    }

    public String validate(Object value) {
        if (required){
            if (value == null){
                return "Input must be provided for " + name;
            } else if(value.toString().length() < 1) {
                return "Input must be provided for " + name;
            }
        }
        return null;
    }
}
