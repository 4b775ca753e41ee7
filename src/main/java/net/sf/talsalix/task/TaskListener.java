/*
 * Callbacks for when a task starts and when it ends.
 */
package net.sf.talsalix.task;

public interface TaskListener
{
    boolean taskStarting(Task t);
    void taskEnded(Task t);
}
