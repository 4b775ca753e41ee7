package net.sf.talsalix.data;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.Converter;

public class DefaultDataHolder implements DataHolder{
    protected DataDescriptor[] dataDescriptors;
    protected Map<String,Object> dataValues;
    
    /** Constructor sets up minimal data (descriptors) to work with.*/
    public DefaultDataHolder(DataDescriptor[] descriptors){
        // The caller's array is kept, not copied, so later changes to it change which keys are
        // accepted.
        dataDescriptors = descriptors;
        if (dataDescriptors == null) {
            dataDescriptors = new DataDescriptor[0];
        }
        // Data values to be filled later.
        dataValues = new HashMap<String,Object>();
    }

    public DefaultDataHolder(DataDescriptor[] descriptors, Map<String,? extends Object> vals){
        this(descriptors);
        setData(vals);
    }
    
    /** Assigns values from the given array to properties
     *  identified by the descriptors.
     */
    public DefaultDataHolder(DataDescriptor[] descriptors, Object[] values){
        this(descriptors);
        // Runs after this(descriptors), so the descriptors and the empty map are ready before
        // values are assigned.
        DataHolderUtils.putOrderedData(values, this);
    }
    
    public DataDescriptor[] getDataDescriptors(){
        return dataDescriptors;
    }
    
    public Map<String,Object> getData(){
        // The live map is returned; writes to it skip the key and conversion checks in setData.
        return dataValues;
    }
    
    /** Convenience method just gets value of property.*/
    public Object getData(String propName){
        return dataValues.get(propName);
    }
    
    /** Sets data using other maps.
     *  Values can be map of strings or other types.
     */
    public void setData(Map<String,?> values){
        // A null map throws NullPointerException; an empty map changes nothing.
        for (Map.Entry<String,?> e : values.entrySet()) {
            setData(e.getKey(), e.getValue());
        }
    }
    
    /** Sets individual value.  Value can be a string (for conversion)
     *  or the appropriate DataDescriptor.getDataType().
     */
    public void setData(String key, Object newValue){
        DataDescriptor dd = DataHolderUtils.getDescriptorForKey(this, key);
        if (dd == null) {
            // Unknown keys are rejected, so only described properties are ever stored.
            throw new IllegalArgumentException("No such key: " + key);
        }
        // Null is stored as is, without a validity check, leaving the key present with a null
        // value.
        if (newValue == null) {
            dataValues.put(key, null);
        } else if (dd.getDataType().isAssignableFrom(newValue.getClass())){
            dataValues.put(key, newValue);
        } else {
            Class<? extends Object> type = newValue.getClass();
            Converter toValueConverter =
                    DataHolderUtils.getToValueConverter(dd);
            if (toValueConverter == null) {
                // For example, a String given for a CollectionDescriptor key ends here, since that
                // descriptor has no converter.
                throw new RuntimeException("No Converter found for " + type);
            }
            Object converted = toValueConverter.convert(type, newValue);
            if (converted == newValue) {
                // A converter that hands the value back unchanged cannot make it fit the type.
                throw new IllegalArgumentException("Cannot convert " + type + " for " + key);
            }
            // Recurses with the converted value so it is checked against the type again; a
            // converter returning null ends the recursion.
            setData(dd.getKey(), converted);
        }
    }
}
