package net.sf.talsalix.utils;

/**
 * The <code>AbstractDelegateHTMLRenderer</code> class is a default implementation of
 * <code>HTMLRenderer</code> which supports delegation: a delegate <code>HTMLRenderer</code> is used
 * to render objects which are not handled by the implementing class itself.
 * <p>Implementing classes need to implement three internal, abstract methods. The implementing class
 * is asked first, then the delegate. If neither can handle an object, <code>renderHTML</code> and
 * <code>getHTMLContainerTitle</code> throw an <code>UnsupportedOperationException</code>.</p>
 *
 * @see HTMLRenderer
 */
public abstract class AbstractDelegateHTMLRenderer implements HTMLRenderer {

    /**
     * The renderer used for objects not handled by this class; may be null.
     */
    private HTMLRenderer delegate = null;

    /**
     * Simple implementation, which calls <CODE>setDelegateHTMLRenderer( delegate );</CODE>.
     * A null delegate disables delegation.
     */
    public AbstractDelegateHTMLRenderer( HTMLRenderer delegate ) {
        setDelegateHTMLRenderer( delegate );
    }

    /**
     * Sets the renderer used for objects not handled by this class. null disables delegation.
     */
    public void setDelegateHTMLRenderer( HTMLRenderer delegate ) {
        this.delegate = delegate;
    }

    public boolean canRenderHTML( Object o ) {
        // The class's own check always wins, so a delegate never sees an object the subclass
        // accepts; the delegate's answer is used only as a fallback.
        if( canRenderHTMLInternal( o ) ) {
            return true;
        }

        else if( delegate != null ) {
            return delegate.canRenderHTML( o );
        }
        else {
            return false;
        }
    }

    public String renderHTML( Object obj ) {
        // Uses canRenderHTMLInternal rather than canRenderHTML, so the delegate is consulted only
        // when the subclass declines the object.
        if( canRenderHTMLInternal( obj ) ) {
            return renderHTMLInternal( obj );
        }

        else if( delegate != null ) {
            return delegate.renderHTML( obj );
        }
        else {
            // A null argument reaches here as a NullPointerException from getClass, not as an
            // UnsupportedOperationException.
            throw( new UnsupportedOperationException( "HTML Renderer does not support objects of class " +
                obj.getClass( ).getName( ) ) );
        }
    }

    public String getHTMLContainerTitle( Object obj ) {
        // Title lookup follows the same order as renderHTML, so the title and the rendered body
        // always come from the same renderer.
        if( canRenderHTMLInternal( obj ) ) {
            return getHTMLContainerTitleInternal( obj );
        }

        else if( delegate != null ) {
            return delegate.getHTMLContainerTitle( obj );
        }
        else {
            throw( new UnsupportedOperationException( "HTML Renderer does not support objects of class " +
                obj.getClass( ).getName( ) ) );
        }
    }

    /**
     * Returns true if the implementing class itself can render the object.
     */
    protected abstract boolean canRenderHTMLInternal( Object obj );

    /**
     * Renders an object accepted by <code>canRenderHTMLInternal</code>.
     */
    protected abstract String renderHTMLInternal( Object obj );

    /**
     * Returns the container title of an object accepted by <code>canRenderHTMLInternal</code>.
     */
    protected abstract String getHTMLContainerTitleInternal( Object obj );

}
