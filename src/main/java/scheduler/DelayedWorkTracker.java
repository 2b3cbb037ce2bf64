/*
 * Holds the shared state for delayed work, a Scheduler, a RunnableScheduler and a string-keyed
 * runnable map. ScheduleWorkRunnable reads the scheduler field when it runs.
 */
package scheduler;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;

import java.util.HashMap;

public final class DelayedWorkTracker {

  /**
   * Logging tag.
   */
  public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

  /**
   * Starts empty and nothing in this class adds to it.
   */
  public final HashMap<String, Runnable> runnables;
  public final Scheduler scheduler;
  public final RunnableScheduler runnableScheduler;

  public DelayedWorkTracker(Scheduler workScheduler,
      RunnableScheduler runnableScheduler) {

    scheduler = workScheduler;
    this.runnableScheduler = runnableScheduler;
    runnables = new HashMap<>();
  }
}
