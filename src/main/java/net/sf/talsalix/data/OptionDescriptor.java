package net.sf.talsalix.data;

import org.apache.commons.beanutils.Converter;

public class OptionDescriptor extends AbstractDataDescriptor implements ConvertibleDataDescriptor {
    /**
     * Accepts either an index as text or the option text, and returns the option index as an
     * Integer.
     */
    public class OptionConverter implements Converter {
        public Object convert(Class type, Object value) {
            if (value instanceof String) {
                for (int i=0;i<options.length;++i) {
                    // The option text is matched first, so an option whose own text is numeric,
                    // such as "2", gives its own index.
                    if (options[i].equals(value)) {
                        return new Integer(i);
                    }
                }
                try {
                    int i = Integer.parseInt((String) value);
                    if (i >= 0 && i < options.length) {
                        return new Integer(i);
                    }
                }
                catch (NumberFormatException ex) {
                }
                // Text that is neither an option nor an index within the options gives null.
                return null;
            }
            return value;
        }
    }
    
    public class OptionToStringConverter implements Converter {
        public Object convert(Class type, Object value) {
            if (value == null) {
                return null;
            }
            if (value instanceof String) {
                return value;
            }
            if (value instanceof Integer) {
                // An index outside 0 to options.length - 1 throws ArrayIndexOutOfBoundsException.
                return options[((Integer)value).intValue()];
            }
            return null;
        }
    }
    
    protected String[] options;
    
    public OptionDescriptor(String name,
                            String description,
                            String propertyName,
                            String[]  options,
                            boolean required) {
        super(name, description, propertyName, required);
        this.options = options;
    }

    /** The selected option is held as its index in the options array.
     */
    public Class<?> getDataType(){
        return Integer.class;
    }
    
    
    /** Returns all of the options in the selection.*/
    public String[] getOptions(){
        return options;
    }
    
    public Converter getToValueConverter() {
        return new OptionConverter();
    }
    
    public Converter getToStringConverter() {
        return new OptionToStringConverter();
    }
}
