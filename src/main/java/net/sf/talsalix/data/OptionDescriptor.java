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
                try {
                    // Digit text is taken as an index and not checked against the range, so "7"
                    // with three options still gives 7.
                    Integer i = new Integer(Integer.parseInt((String) value));
                    return i;
                }
                catch (NumberFormatException ex) {
                }
                for (int i=0;i<options.length;++i) {
                    // An option whose own text is numeric, such as "2", is read as the index 2
                    // above and never matched here.
                    if (options[i].equals(value)) {
                        return new Integer(i);
                    }
                }
                // Text that is neither a number nor an option gives null.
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
