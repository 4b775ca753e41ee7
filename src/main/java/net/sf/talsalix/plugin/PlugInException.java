package net.sf.talsalix.plugin;

/**
 * Used by the PlugIn and PlugInLoader classes to signal problems.
 */
public class PlugInException extends Exception {

	/**
	 * A fixed value keeps the serialized form compatible when the class changes.
	 */
	private static final long serialVersionUID = -3916566309106143625L;
	
	public PlugInException() {
		super();
	}

	public PlugInException(String message, Throwable cause) {
		super(message, cause);
	}

	public PlugInException(String message) {
		super(message);
	}

	public PlugInException(Throwable cause) {
		super(cause);
	}

}
