package net.sf.talsalix.data;

import java.text.DateFormat;
import java.util.Date;

import org.apache.commons.beanutils.Converter;

/** A descriptor for Dates.
 *  Uses a short DateFormat to handle appearance and parsing of dates.
 *  Rather than customizing this class, a preferred
 *  implementation of a DateDescriptor should get a 'locale' and then
 *  create a Date DataDescriptor with an appropriate Format.
 *  Alternatively, the DateToStringConverter and DateConverter could
 *  be overridden to provide new value mappings.
 *  <p>
 *  At present, constraint is not supported.
 */
public class DateDescriptor extends AbstractDataDescriptor
                            implements ConvertibleDataDescriptor{
    /**
     * Unparseable text becomes null rather than an error, so a bad date is stored as an empty
     * value.
     */
    public class DateConverter implements Converter{
        public Object convert(Class type, Object value) {
            if (value instanceof String){
                try{
                    // DateFormat is not thread-safe and df is shared by every converter this
                    // descriptor returns.
                    return df.parse((String) value);
                }catch (Exception ex){
                    return null;
                }
            }
            return value;
        }
    }
    
    public class DateToStringConverter implements Converter{
        public Object convert(Class type, Object value) {
            if (value == null) {
                return null;
            }
            if (value instanceof String){
                return value;
            }else if (value instanceof Date){
                return df.format((Date)value);
            }
            // Neither String nor Date, such as a Long, yields null instead of an exception.
            return null;
       }
    }
    /**
     * The SHORT style of the default locale, so the text accepted and produced depends on where
     * the program runs.
     */
    DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
    /** Constructor passes parameters to the super-class constructor. */
    public DateDescriptor(String name,
                        String description,
                        String propertyName,
                        boolean required){
        super(name, description, propertyName, required);
     }
    
    public Class<?> getDataType(){
        return Date.class;
    }
    
    public Converter getToValueConverter() {
        return new DateConverter();
    }
    
    public Converter getToStringConverter() {
        return new DateToStringConverter();
    }
}
