package net.sf.talsalix.prefs;

/**
 * Represents a preferences entry with
 * additional GUI meta-information: a brief and longer
 * description of the entry and a default value.
 */
public class EntryDescriptor
{
    protected String key;
    protected String description;
    protected String brief;
    protected String defValue;
    protected byte type;
    
    /**
     * Value type (user-defined preference/preference of the
     * application itself)
     */
    public static final byte USER = 0x01;


    /**
     * Value type (system-defined preference)
     */
    public static final byte SYSTEM = 0x00;
    
    /**
     * @param k String identifying the preferences key
     * @param d Longer description of the value
     * @param b Brief description or short name of the value
     * @param dv Default value of the entry
     * 
     * Constructs an entry object
     */
    public EntryDescriptor(String k, String d, String b, String dv)
    {
        // Arguments are stored as given; null values are not rejected.
        key = k;
        description = d;
        brief = b;
        defValue = dv;
        // Every entry made by this constructor is USER; subclasses such as FileEntryDescriptor may set SYSTEM.
        type = USER;
    }
    
    /**
     * @return Long description of the entry
     * 
     * Returns the long description of the entry, i.e.
     * of the preferences option which the entry represents.
     */
    public String getDescription()
    {
        return description;
    }
    
    /**
     * @return String identifying a key in the preferences tree
     * 
     * Returns a string identifying the preferences key
     * represented by this object
     */
    public String getKey()
    {
        return key;
    }
    
    /**
     * @return Brief description or short name of the entry
     * 
     * Returns the brief description of the entry
     */
    public String getBrief()
    {
        return brief;
    }
    
    /**
     * @return Default value of the entry
     * 
     * Returns the default value for the preferences entry
     */
    public String getDefault()
    {
        return defValue;
    }
    
    /**
     * @return One of USER or SYSTEM
     * 
     * Returns the type of the entry
     */
    public byte getType()
    {
        return type;
    }
}
