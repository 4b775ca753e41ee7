package net.sf.talsalix.prefs;

public class FileEntryDescriptor extends EntryDescriptor
{
    protected boolean directoriesOnly;
    
    /**
     * The type argument, USER or SYSTEM, replaces the USER set by the superclass.
     */
    public FileEntryDescriptor(String key, String description, String brief, String def, byte type, boolean dirsOnly)
    {
        super(key, description, brief, def);
        this.type = type;
        directoriesOnly = dirsOnly;
    }
    
    public boolean getDirectoriesOnly()
    {
        return directoriesOnly;
    }
}
