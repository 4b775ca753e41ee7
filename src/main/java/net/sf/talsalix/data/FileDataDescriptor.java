package net.sf.talsalix.data;

import java.io.File;

import org.apache.commons.beanutils.Converter;

/** A descriptor for files and directories.
 *  At presents, does not handle constraint.
 *  Constraint should be added to the descriptor
 *  at this point.  Constraint related to filetypes
 *  should be handled by an anonymous extension to
 *  the FileDescriptor feed to a JFileChooser*/
public class FileDataDescriptor extends AbstractDataDescriptor
        implements ConvertibleDataDescriptor {
    
    /**
     * Serves display only; there is no matching to-value converter, so getToValueConverter returns
     * null.
     */
    private Converter fileToStringConverter = new Converter(){
        public Object convert(Class type, Object value) {
            if (value == null) {
                return null;
            }
            //If the value is a file, it gets its path.
            if (value instanceof File){
                // The absolute path is resolved against the current working directory, so a
                // relative file shows in full.
                return ((File)value).getAbsolutePath();
            }
            // Anything other than File or null is rejected, String included, unlike getString
            // below.
            throw new IllegalArgumentException("File to String converter cannot convert from " + value.getClass());
        }
    };
    
    /** Constructor passes parameters to the super-class constructor. */
    public FileDataDescriptor(String name,
                        String description,
                        String propertyName,
                        boolean required){
        super(name, description, propertyName, required);
     }
    
    public Class<?> getDataType(){
        return File.class;
    }

    public Object getValue(Object valueRepr){
        if (valueRepr instanceof File){
            return valueRepr;
        }else if(valueRepr == null){
            return null;
        }
        // Empty text means no file, so a cleared field gives null instead of a File for "".
        if (valueRepr.equals("")) {
            return null;
        }
        // The path is not checked; the file need not exist.
        return new File(valueRepr.toString());
    }

    protected String getString(Object value){
        if (value instanceof File){
            return ((File)value).getAbsolutePath();
        } else if (value == null){
            return null;
        }
        return value.toString();
    }
    
    public Converter getToValueConverter() {
        // With null here, DefaultDataHolder.setData throws for any String value under this
        // descriptor's key.
        return null;
    }
    
    public Converter getToStringConverter() {
        return fileToStringConverter;
    }
}
