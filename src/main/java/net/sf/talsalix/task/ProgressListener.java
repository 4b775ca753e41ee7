/*
 * Callbacks through which a progress model reports progress, status, completion and abort.
 */
package net.sf.talsalix.task;

public interface ProgressListener
{
    void progressChanged(ProgressModel task, int progress);
    void statusChanged(ProgressModel task, int level, String status);
    void taskCompleted(ProgressModel task);
    void taskAborted(ProgressModel task);
}
