/*
 * Runnable that, when run, logs the WorkSpec id under the tracker's tag and hands that WorkSpec to
 * the tracker's Scheduler, holding only the two references given at construction.
 */
package scheduler;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

public final class ScheduleWorkRunnable implements Runnable {
  public final WorkSpec workSpec;
  public final DelayedWorkTracker tracker;

  public ScheduleWorkRunnable(DelayedWorkTracker tracker, WorkSpec workSpec) {
    this.tracker = tracker;
    this.workSpec = workSpec;
  }

  @Override
  public final void run() {
    Logger.get()
        .debug(DelayedWorkTracker.TAG,
            String.format("Scheduling work %s", workSpec.id));
    tracker.scheduler.schedule(workSpec);
  }
}
