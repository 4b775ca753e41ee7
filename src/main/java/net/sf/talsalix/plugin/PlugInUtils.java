/*
 * Reads descriptions of plugin classes and objects by reflection, and checks whether a class or
 * object has a public no-argument constructor. The description lookups call a public method named
 * getBriefDescription or getLongDescription only when the class is assignable to PlugIn. A
 * failure, a missing method or a null result falls back to the class name. Long descriptions are
 * then wrapped as small HTML fragments built from the two message patterns.
 */
package net.sf.talsalix.plugin;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.MessageFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PlugInUtils
{
    static Log log = LogFactory.getLog(PlugInUtils.class);
    static final String METHOD_BRIEF = "getBriefDescription";
    static final String METHOD_LONG = "getLongDescription";
    
    /**
     * MessageFormat pattern; {0} receives the class name already wrapped in an italic tag.
     */
    static String NO_PLUG_IN_MESSAGE = "{0} is not a valid plugin class";
    
    static String NO_DESCRIPTION_MESSAGE = "No description found for {0}";
    
    
    public static String getBriefDescription(Object pluginInstance)
    {
    	Class<?> c = pluginInstance.getClass();
    	if(PlugIn.class.isAssignableFrom(c))
    		try
    		{
    			Method getBD = c.getMethod(METHOD_BRIEF);
    			boolean isStatic = Modifier.isStatic(getBD.getModifiers());
    			// A static method is called with no receiver and an instance method on the given
    			// object; a null result drops through to the class name.
    			Object o = getBD.invoke(isStatic ? null : pluginInstance);
    			
    			if(o != null)
    				return o.toString();
    		}
    		catch(Throwable e)
    		{
    		}

    	return c.getName();
    }

    public static String getBriefDescription(Class<?> pluginClass)
    {
        if(PlugIn.class.isAssignableFrom(pluginClass))
            try
            {
                Method staticGetBD = pluginClass.getMethod(METHOD_BRIEF);
                // Only a static method can succeed here, since there is no instance; an instance
                // method makes invoke throw, and the catch logs a warning and returns the class
                // name.
                Object o = staticGetBD.invoke(null);
                
                if(o != null)
                    return o.toString();
            }
            catch(Throwable e)
            {
                log.warn(e.toString());
            	return pluginClass.getName();
            }
        
        return pluginClass.getName();
    }
    
    public static String getLongDescription(Class<?> pluginClass)
    {
        if(PlugIn.class.isAssignableFrom(pluginClass))
            try
            {
                Method staticGetLD = pluginClass.getMethod(METHOD_LONG);
                Object o = staticGetLD.invoke(null);
                
                if(o != null)
                    return o.toString();
            }
            catch(Throwable e)
            {
            	// For a class named org.x.Foo this yields <html>No description found for
            	// <i>org.x.Foo</i></html>.
            	return  "<html>" + MessageFormat.format(NO_DESCRIPTION_MESSAGE, "<i>" 
            			+ pluginClass.getName() + "</i>") + "</html>";
            }

        return "<html>" + MessageFormat.format(NO_PLUG_IN_MESSAGE, "<i>" 
        		+ pluginClass.getName() + "</i>") + "</html>";
    }
    
    public static String getLongDescription(Object pluginInstance)
    {
    	Class<?> c = pluginInstance.getClass();
    	if(PlugIn.class.isAssignableFrom(c))
    		try
    		{
    			Method getLD = c.getMethod(METHOD_LONG);
    			boolean isStatic = Modifier.isStatic(getLD.getModifiers());
    			Object o = getLD.invoke(isStatic ? null : pluginInstance);
    			
    			if(o != null)
    				return o.toString();
    		}
    		catch(Throwable e)
    		{
    		}

    	// Reached both for non-PlugIn classes and for failed lookups, so unlike the Class overload
    	// this method never uses the not-a-plugin message.
    	return  "<html>" + MessageFormat.format(NO_DESCRIPTION_MESSAGE, "<i>" 
    			+ c.getName() + "</i>") + "</html>";
    }
    
	public static boolean isValidPlugInClass(Class<?> pic)
	{
		if(pic == null)
			return false;
		
		if(pic.isInterface())
			return false;
		
		//abstract classes cannot be instantiated
		if(Modifier.isAbstract(pic.getModifiers()))
			return false;
		
		
		//a public no-argument constructor is required
		try
		{
			// A null parameter-type array asks for the public no-argument constructor; a missing
			// one throws NoSuchMethodException and yields false.
			Constructor<?> c = pic.getConstructor((Class[])null);
			if(c != null)
				return true;
		}
		catch(NoSuchMethodException e1)
		{
			return false;
		}
		catch(SecurityException e1)
		{
			log.error("Security exception for " + pic, e1);
			return false;
		}

		
		return false;
	}
	
    public static boolean isValidPlugIn(Object valueRepr)
    {
    	try
		{
			// Only the constructor is checked here; unlike isValidPlugInClass, neither the PlugIn
			// type nor abstractness is tested.
			Constructor<?> c = valueRepr.getClass().getConstructor((Class[])null);
			if(c != null)
				return true;
		}
		catch(NoSuchMethodException e1)
		{
			return false;
		}
		catch(SecurityException e1)
		{
			log.error("Security exception for " + valueRepr.getClass(), e1);
			return false;
		}

		
		return false;
    }
}
