package net.sf.talsalix.log;

/** Interface for classes that handle Errors. Instead of dealing with
 * an exception itself, code can forward it together with a message
 * to a pre-defined ErrorHandler object.
 */
 
public interface ErrorHandler {

  /** Respond to this error. The return value tells the caller
   * how to proceed. */
  public boolean respondToError(String message, Throwable t);
  
  /** Handle the error. The handler is free to handle the error
   * as it wants. */
  public void handleError(String message, Throwable t);
}
