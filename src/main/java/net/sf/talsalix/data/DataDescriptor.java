package net.sf.talsalix.data;

/** This is the basic DataDescriptor interface. A DataDescriptor
 *  controls the contents of a data value.
 *  Specifically, for any GUI components allowing value entry,
 *  the descriptor controls:
 *  <li>presentation of value options (in a list, menu, textfield, etc.)</li>
 *  <li>mapping of user input to a valid value (e.g. Date conversion from user input)</li>
 *  <li>appearance of value in representation appropriate for user (e.g. Date->String)</li>
 *  <p>
 *  User localization (including i18n) of properties in the application
 *  should be handled at this level, either in the extending descriptor classes
 *  or in custom converters returned by the descriptor.
 *  <p>
 *  Utility is provided by the DataHolder interface, which
 *  consolidates DataDescriptors for Objects and should hold
 *  the values for those properties on behalf of its host
 *  object.
 *  Generally, the UI related elements of descriptors are used to
 *  construct forms suitable for editing values in accordance with
 *  the DataDescriptor instructions.
 */
public interface DataDescriptor {
    /** Returns the Class of the data intended to apply to this descriptor*/
    public Class<?> getDataType();
    
    /** Returns the name of the data.  This name can be used to represent
     *  the data to the user.  Localization is to be applied at this level.*/
    public String getName();
    
    /** Returns an identifier for the underlying data value.  This is usually
     *  the same as a property name on the underlying data object.*/
    public String getKey();
    
    /** Returns a full description of the data type, for use e.g. in documentation.*/
    public String getDescription();
    
    /** Validates value representation.
     *  Returns an error message for correction at UI level, or null if valid. */
    public String validate(Object valueRepr);    
}
