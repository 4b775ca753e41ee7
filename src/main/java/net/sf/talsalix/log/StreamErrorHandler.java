package net.sf.talsalix.log;

import java.io.OutputStream;
import java.io.PrintStream;

/** Error handler that writes the stack traces of errors to an
 * OutputStream.
 */
public class StreamErrorHandler implements ErrorHandler {
  
  /**
   * Returned unchanged by every respondToError call, so one handler gives the same answer for
   * every error.
   */
  protected boolean abort;
  protected PrintStream ps;
  
  public StreamErrorHandler(OutputStream err, boolean abort) {
    this.abort = abort;
    // The PrintStream wraps err and is never closed here; err stays owned by the caller.
    this.ps = new PrintStream(err);
  }
  
  /** Record the error and return the abort flag given at construction.
   */
  public boolean respondToError(String msg, Throwable t) {
    handleError(msg, t);
    return abort;
  }
 
  /** Print the stack trace of the error to the stream.
   * This would be a good method to overwrite.
   */
  public void handleError(String msg, Throwable t) {
    // t must not be null.
    t.printStackTrace(ps);
  }
}
