package net.sf.talsalix.data;

import java.util.Map;

/** The DataHolder interface indicates that a class
 *  (or Object) contains data.  Custom classes that hold
 *  data can simply implement this interface directly to
 *  avoid mapping challenges.
 *  If more complex controls are needed for the data,
 *  then extending the default implementation, DefaultDataHolder,
 *  is helpful.
 *  <p>
 *  Attributes of the DataHolder are modelled with DataDescriptor.
 *  Implementations should use the DataDescriptors to determine
 *  superficial display settings and also to retrieve acceptable
 *  values for the DataHolder.
 */
public interface DataHolder {
    /** Returns descriptors of the data contained in or relating to the object.*/
    public DataDescriptor[] getDataDescriptors();
    
    /** Returns a map of property names to appropriate values.*/
    public Map<String,Object> getData();
    
    /** Sets the values of properties for the data managed by this object.
     *  Typically, converts values to appropriate data objects if
     *  values are strings.
     */
    public void setData(Map<String,?> values);
    
    /** Sets the value of a property for the data managed by this object.*/
    public void setData(String key, Object value);
    
    /** Returns a component (simple value) from values held with DataDescriptor.
     *  E.g. double -> Double.
     */
    public Object getData(String propName);
}
