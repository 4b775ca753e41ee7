package net.sf.talsalix.data;

/** This is the basic implementation of the DataDescriptor interface.
 *  It implements behaviour, variables and methods used by all
 *  classes implementing DataDescriptor.
 */
public abstract class AbstractDataDescriptor implements DataDescriptor {
    protected String name;
    protected String description;
    protected String propertyName;
    /**
     * Package-private, so subclasses in this package read it directly, as
     * StringDataDescriptor.validate does.
     */
    boolean required;
    
    /** Constructor that initializes the critical properties of the descriptor.*/
    public AbstractDataDescriptor(String name,
                              String description,
                              String propertyName,
                              boolean required) {
        this.name = name;
        this.description = description;
        this.propertyName = propertyName;
        this.required = required;
     }
    
    public String getName() {
        return name;
    }
    
    /** Returns the name of the corresponding JavaBean property. */
    public String getKey() {
        return propertyName;
    }
    
    public String getDescription() {
        return description;
    }
    
    /** Simple validation to ensure a non-null value if 'required'.*/
    public String validate(Object valueRepr){
        // Only null fails; an empty string passes here, unlike StringDataDescriptor, which also
        // rejects empty text.
        if (required){
            // Returns null when valid, so callers treat any non-null result as the message to
            // show.
            return (valueRepr != null) ? null : ("Input must be provided for " + name);
        }
        return null;
    }
}
