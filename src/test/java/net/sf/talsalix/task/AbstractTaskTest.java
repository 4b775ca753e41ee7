/*
 * Drives AbstractTask through a counting subclass and records every ProgressListener callback as
 * text. The tests check the order of status, progress, completion and abort notices, and how
 * handleError behaves with each ErrorHandler or none.
 */
package net.sf.talsalix.task;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.sf.talsalix.log.ErrorHandler;
import net.sf.talsalix.log.StreamErrorHandler;

import org.junit.Test;

public class AbstractTaskTest {
    /**
     * Runs getMaxProgress steps, three here, setting level-1 status for each. A step either adds
     * one to progress or, at step fail, reports an error. The task stops once aborted and calls
     * setCompleted only if it was not aborted; a fail of 0 never matches.
     */
    static class Counting extends AbstractTask {
        final int fail;

        Counting(int fail, ErrorHandler handler) {
            super("Count", 0, 3, 2, handler);
            this.fail = fail;
        }

        public void run() {
            for (int i = 1; i <= getMaxProgress() && !isAborted(); i++) {
                setStatus("step " + i, 1);
                if (i == fail) {
                    handleError(new IllegalStateException("step " + i));
                } else {
                    increaseProgress();
                }
            }
            if (!isAborted()) {
                setCompleted();
            }
        }
    }

    final List<String> events = new ArrayList<String>();

    final ProgressListener listener = new ProgressListener() {
        public void progressChanged(ProgressModel task, int progress) {
            events.add("progress " + progress);
        }

        public void statusChanged(ProgressModel task, int level, String status) {
            events.add(level + ": " + status);
        }

        public void taskCompleted(ProgressModel task) {
            events.add("completed");
        }

        public void taskAborted(ProgressModel task) {
            events.add("aborted");
        }
    };

    @Test
    public void runsWithProgressAndStatus() {
        Counting task = new Counting(0, null);
        task.addListener(listener);
        task.setStatus("counting", 0);
        // Status at level 2 is not reported, so it is left out of events.
        task.setStatus("ignored", 2);
        task.run();
        assertEquals("[0: counting, 1: step 1, progress 1, 1: step 2, progress 2, 1: step 3, progress 3, completed]",
                events.toString());
        assertTrue(task.completed());
        assertEquals(3, task.getProgress());
        assertEquals("step 3", task.getStatus(1));
    }

    @Test
    public void abortsWhenTheErrorHandlerSaysSo() {
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        // A handler built with true aborts at step 2 and prints the stack trace; one built with
        // false lets the run continue, so it completes with progress 2, because the failed step
        // added nothing.
        Counting task = new Counting(2, new StreamErrorHandler(trace, true));
        task.addListener(listener);
        task.run();
        assertEquals("[1: step 1, progress 1, 1: step 2, aborted]", events.toString());
        assertFalse(task.completed());
        assertTrue(trace.toString(), trace.toString().startsWith("java.lang.IllegalStateException: step 2"));

        events.clear();
        task = new Counting(2, new StreamErrorHandler(new ByteArrayOutputStream(), false));
        task.addListener(listener);
        // A removed listener receives no notices.
        task.removeListener(listener);
        task.run();
        assertTrue(task.completed());
        assertEquals(2, task.getProgress());
        assertTrue(events.isEmpty());
    }

    @Test
    public void errorWithoutHandlerIsThrown() {
        try {
            // Without a handler, the error is rethrown wrapped in a RuntimeException.
            new Counting(1, null).run();
            fail();
        } catch (RuntimeException e) {
            assertEquals("Cannot handle error: no error handler set", e.getMessage());
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
    }
}
