package net.sf.talsalix.task;

/**
 * Represents a task with progress bar
 */
public interface Task extends Runnable, ProgressModel
{
    /**
     * Abort the task
     * 
     * Stops execution of the task and causes it
     * to finish as soon as possible
     */
    void abort();
    
    /**
     * Tells whether the task reported completion; abort does not set it.
     */
    boolean completed();
}
