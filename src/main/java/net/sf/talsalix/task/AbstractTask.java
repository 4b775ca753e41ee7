/*
 * Base for tasks that report progress and multi-level status text to registered listeners.
 * Subclasses drive it from their run method by calling increaseProgress, setStatus, setCompleted
 * and handleError, and poll isAborted to stop early. Each of these state changes is pushed to the
 * listeners through the matching fire method. Progress is an atomic counter starting at the
 * minimum, while the status slots, one per level, start as null.
 */
package net.sf.talsalix.task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.sf.talsalix.log.ErrorHandler;

/**
 * Represents an abstract task with progress bar
 */
public abstract class AbstractTask implements Task
{
    protected ErrorHandler handler;
    boolean aborted = false;
    boolean completed = false;
    AtomicInteger progress;
    protected int maxProgress;
    protected int minProgress;
    String[] status;
    String title;
    int statusLevels;

    /**
     * @param maxProgress - the maximum progress
     * @param statusLevels - number of status levels
     * 
     * Constructs an instance of an empty Task
     */
    public AbstractTask(String title, int minProgress, int maxProgress, int statusLevels, ErrorHandler handler)
    {
        this.minProgress = minProgress;
        this.progress = new AtomicInteger(minProgress);
        this.maxProgress = maxProgress;
        this.title = title;
        this.statusLevels = statusLevels;
        this.handler = handler;
        
        // One slot per level, so valid levels run from 0 to statusLevels - 1.
        status = new String[statusLevels];
    }
    
    public void abort()
    {
        // The flag is set before listeners are notified, so they and the running task already see
        // the task as aborted.
        aborted = true;
        
        fireAborted();
    }
    
    public boolean completed()
    {
        return completed;
    }
    
    public String getStatus(int level)
    {
        // An out-of-range level throws here, whereas setStatus ignores it.
        return status[level];
    }
    
    public int getStatusLevels()
    {
        return statusLevels;
    }
    
    public int getProgress()
    {
        return progress.get();
    }
    
    
    /**
     * @return Maximum progress of the task
     * 
     * Returns the maximum progress of the task
     */
    public int getMaxProgress()
    {
        return maxProgress;
    }
    
    /**
     * @return Minimum progress of the task
     * 
     * Returns the minimum progress of the task
     */
    public int getMinProgress()
    {
        return minProgress;
    }
    
    /**
     * @return Task title
     * 
     * Returns the task title
     */
    public String getTitle()
    {
        return title;
    }
    
    /**
     * @return True if the task was aborted
     * 
     * Returns whether this task has been aborted
     */
    protected boolean isAborted()
    {
        return aborted;
    }
    
    protected void setCompleted()
    {
        completed = true;
        fireCompleted();
    }
    
    protected void increaseProgress()
    {
        // Not clamped to maxProgress; each call adds one and reports the new value, e.g. 5 becomes
        // 6.
        fireProgressChange(progress.incrementAndGet());
    }
    
    protected void setStatus(String status, int level)
    {
        try
        {
            // A level outside the slots throws before any listener is told, and the exception is
            // swallowed, so the call has no effect.
            this.status[level] = status;
            fireStatusChange(level, status);
        }
        catch(ArrayIndexOutOfBoundsException ax)
        {
        }
    }
    
    protected void handleError(Throwable ex)
    {
        if(handler == null)
            throw new RuntimeException("Cannot handle error: no error handler set", ex);
        
        // The handler's boolean answer decides whether the task aborts; aborting also notifies
        // listeners via fireAborted.
        if(handler.respondToError(ex.toString(), ex))
            abort();
    }
    
    
    //listeners
    protected List<ProgressListener> listeners = new ArrayList<ProgressListener>();
    
    protected void fireProgressChange(int newProgress)
    {
        // Listeners are iterated over a copy, so a callback may add or remove listeners without
        // breaking the loop.
        Iterator<ProgressListener> i = new ArrayList<ProgressListener>(listeners).iterator();
        while(i.hasNext())
            i.next().progressChanged(this, newProgress);
    }
    
    protected void fireStatusChange(int level, String newStatus)
    {
        Iterator<ProgressListener> i = new ArrayList<ProgressListener>(listeners).iterator();
        while(i.hasNext())
            i.next().statusChanged(this, level, newStatus);
    }

    protected void fireAborted()
    {
        for(ProgressListener listener : new ArrayList<ProgressListener>(listeners))
            listener.taskAborted(this);
    }
    
    protected void fireCompleted()
    {
        for(ProgressListener listener : new ArrayList<ProgressListener>(listeners))
            listener.taskCompleted(this);
    }

    public void addListener(ProgressListener pl)
    {
        listeners.add(pl);
    }
    
    public void removeListener(ProgressListener pl)
    {
        listeners.remove(pl);
    }
}
