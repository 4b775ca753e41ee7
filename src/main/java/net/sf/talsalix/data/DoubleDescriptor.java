package net.sf.talsalix.data;

/** A descriptor for doubles.
 *  
 */
public class DoubleDescriptor extends AbstractDataDescriptor{
    double lowerLimit;
    double upperLimit;
    
    /** Constructor passes parameters to the super-class constructor.
     *  Also initializes values held by the descriptor, namely the limits.*/
    public DoubleDescriptor(String name,
                        String description,
                        String propertyName,
                        double lower,
                        double upper){
        
        // Always required: validate below rejects null whatever the flag says.
        super(name, description, propertyName, true);
        lowerLimit = lower;
        upperLimit = upper;
     }
    
    public double getUpperLimit(){
        return upperLimit;
    }
    
    public double getLowerLimit(){
        return lowerLimit;
    }
    
    public Class<?> getDataType(){
        return Double.class;
    }
    
    protected Object getValue(Object valueRepr){
        if (valueRepr instanceof Double){
            return valueRepr;
        }
        // Text that is not a number throws NumberFormatException.
        return new Double(valueRepr.toString());
    }
     
    /** Ensures that the value is within limits specified in
     *  the constructor.*/
    public String validate(Object valueRepr){
        if (valueRepr == null){
            return "No input for '" + getName() + "'";
        }
        // Non-Double numbers, for example an Integer 3, are parsed from their text "3" into a
        // Double.
        Double d;
        try {
            d = (Double) getValue(valueRepr);
        }
        catch (NumberFormatException ex) {
            return "'" + this.getName() + "' should be a number";
        }
        final double input = d.doubleValue();
        // Both limits are inclusive; NaN fails every comparison and is always reported as out of
        // range.
        if(lowerLimit <= input && input <= upperLimit){
            return null;
        }
        // For example, limits 0 and 1 give "'Rate' should be [0.0, 1.0]".
        return "'" + this.getName() + "' should be " + "[" + lowerLimit + ", " + upperLimit + "]";
    }
}
