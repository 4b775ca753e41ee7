package net.sf.talsalix.data;

/** A descriptor for integers.
 *  
 */
public class IntegerDescriptor extends AbstractDataDescriptor{
    int lowerLimit;
    int upperLimit;
    
    /** Constructor passes parameters to the super-class constructor.
     *  Also initializes values held by the descriptor, namely the limits.*/
    public IntegerDescriptor(String name,
                        String description,
                        String propertyName,
                        int lower,
                        int upper){
        
        // Always required: validate below rejects null whatever the flag says.
        super(name, description, propertyName, true);
        lowerLimit = lower;
        upperLimit = upper;
     }
    
    public int getUpperLimit(){
        return upperLimit;
    }
    
    public int getLowerLimit(){
        return lowerLimit;
    }
    
    public Class<?> getDataType(){
        return Integer.class;
    }
    
    protected Object getValue(Object valueRepr){
        if (valueRepr instanceof Integer){
            return valueRepr;
        }
        // Accepts only whole-number text; "2.5" or another Number type whose text has a decimal
        // point throws NumberFormatException.
        return new Integer(valueRepr.toString());
    }
     
    /** Ensures that the value is within limits specified in
     *  the constructor.*/
    public String validate(Object valueRepr){
        if (valueRepr == null){
            return "No input for '" + getName() + "'";
        }
        Integer n;
        try {
            n = (Integer) getValue(valueRepr);
        }
        catch (NumberFormatException ex) {
            return "'" + this.getName() + "' should be a whole number";
        }
        int input = n.intValue();
        // Both limits are inclusive: with limits 1 and 10, both 1 and 10 pass and 11 fails.
        if(lowerLimit <= input && input <= upperLimit){
            return null;
        }
        return "'" + this.getName() + "' should be " + "[" + lowerLimit + ", " + upperLimit + "]";
    }
}
