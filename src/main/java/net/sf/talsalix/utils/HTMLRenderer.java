package net.sf.talsalix.utils;

/**
 * The <code>HTMLRenderer</code> interface can be used to retrieve HTML-formatted versions
 * of objetcs. Often, a HTML-representation of objects is a good way to show for example
 * database records or data associated with objects in general. This is especially true
 * for tree and list renderers, where setting the entire tree or list as HTML in a single viewer
 * (with a pane and scrollbar) may be better and easier than having a typical TreeCellRenderer.
 *
 * @see AbstractDelegateHTMLRenderer
 */
public interface HTMLRenderer {

    /**
     * Returns true if this HTML Renderer can render an object of the same type as the parameter.
     */
    public boolean canRenderHTML( Object obj );


    /**
     * Returns the HTML-formatted contents for the argument object, assuming it is supported by the renderer.
     * The caller can invoke the <CODE>canRenderHTML</CODE> method prior to invoking this one, in order to
     * determine if it is possible. Implementations may throw an UnsupportedOperationException
     * when called with an unsupported parameter.
     */
    public String renderHTML( Object obj );


    /**
     * Return a String which describes the argument data, for example for use in
     * container renderers (e.g. trees). This method requires the
     * same type of checks as the <CODE>renderHTML</CODE> method, namely:
     * a <CODE>canRenderHTML</CODE> invocation.
     */
    public String getHTMLContainerTitle( Object obj );

}
