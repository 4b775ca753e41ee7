package net.sf.talsalix.prefs;

public class FileEntryDescriptor extends EntryDescriptor
{
    protected boolean directoriesOnly;
    
    /**
     * The type argument is ignored; the entry stays USER as set by the superclass.
     */
    public FileEntryDescriptor(String key, String description, String brief, String def, byte type, boolean dirsOnly)
    {
        super(key, description, brief, def);
        directoriesOnly = dirsOnly;
    }
    
    public boolean getDirectoriesOnly()
    {
        return directoriesOnly;
    }
}
