package net.sf.talsalix.utils;

/**
 * <p>The <code>MessageLogClient</code> interface is an interface which permits that
 * a MessageLog can be transfered to the implementing class. It can be used to transfer
 * a reference to the same log to nested subobjects, so that all logging is done to one
 * single location on demand.</p>
 * <p>Unlike passing the MessageLog as a constructor parameter, this also permits
 * changing the MessageLog at runtime, or supplying it afterwards. Implementing classes
 * should also handle the case that no MessageLog has been set.</p>
 *
 */
public interface MessageLogClient {

    /**
     * Sets a pointer to a MessageLog which is used by the implementing object to log
     * messages to.
     */
    public abstract void setLog( MessageLog log );

}
