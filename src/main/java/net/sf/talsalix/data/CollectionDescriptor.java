/*
 * Describes a property whose values are collections; it adds only the data type to the base
 * descriptor.
 */
package net.sf.talsalix.data;

import java.util.Collection;

public class CollectionDescriptor extends AbstractDataDescriptor {
    public CollectionDescriptor(String name,
            String description,
            String propertyName,
            boolean required){
        super(name, description, propertyName, required);
    }

    public Class<?> getDataType(){
        return Collection.class;
    }
}
