package net.sf.talsalix.data;

import org.apache.commons.beanutils.Converter;

public class ToStringConverter implements Converter {
    /** Converts only to String; any other target type yields null.*/
    public Object convert(Class type, Object value) {
        if (type.equals(String.class)){
            // A null value throws NullPointerException here.
            return value.toString();
        }
        return null;
    }
}
