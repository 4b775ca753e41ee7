package net.sf.talsalix.task;

public interface ProgressModel
{
    /**
     * @return Task title
     * 
     * Returns the task title
     */
    String getTitle();
    
    /**
     * Gives the number of status levels a task reports.
     */
    int getStatusLevels();

    /**
     * @return Minimum progress of the task
     * 
     * Returns the minimum progress of the task
     */
    int getMinProgress();
    
    /**
     * @return Maximum progress of the task
     * 
     * Returns the maximum progress of the task
     */
    int getMaxProgress();
    
    void addListener(ProgressListener pl);

    void removeListener(ProgressListener pl);
}
