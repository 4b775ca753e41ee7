package net.sf.talsalix.data;

import java.util.List;

public class PlugInListDescriptor extends AbstractDataDescriptor {
    public PlugInListDescriptor(String name,
                          String description,
                          String propertyName) {
        super(name, description, propertyName, true);
    }

    /** Returns the original class of the selection list.
     *  Usage: constraint of object types for dynamic lists.
     */
    public Class<?> getDataType() {
        return List.class;
    }
}
