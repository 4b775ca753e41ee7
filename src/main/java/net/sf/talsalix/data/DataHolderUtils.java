package net.sf.talsalix.data;

import org.apache.commons.beanutils.Converter;

/** Static helpers shared by DataHolder implementations.*/
public class DataHolderUtils {
    /** Assigns values[i] to the key of the holder's i-th descriptor,
     *  through setData, so text is converted as with any other value.
     */
    public static void putOrderedData(Object[] values, DataHolder holder) {
        DataDescriptor[] dds = holder.getDataDescriptors();
        // Loops over the values, not the descriptors. Extra values throw
        // ArrayIndexOutOfBoundsException, and missing ones leave the remaining keys unset.
        for (int i=0; i<values.length; ++i) {
            holder.setData(dds[i].getKey(), values[i]);
        }
    }

    /** Returns the holder's descriptor with the given key, or null.*/
    public static DataDescriptor getDescriptorForKey(DataHolder holder, String key) {
        DataDescriptor[] dds = holder.getDataDescriptors();
        for (int i=0; i<dds.length; ++i) {
            // A null key matches no descriptor here, so the method returns null.
            if (dds[i].getKey().equals(key)) {
                return dds[i];
            }
        }
        return null;
    }

    /** Returns the descriptor's own to-value converter, or null when it
     *  offers none, so only values of its data type are accepted.
     */
    public static Converter getToValueConverter(DataDescriptor dd) {
        if (dd instanceof ConvertibleDataDescriptor) {
            return ((ConvertibleDataDescriptor) dd).getToValueConverter();
        }
        return null;
    }
}
