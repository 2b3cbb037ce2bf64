package scheduler;

import logging.StringDecoderC;

import app.worktag.WorkSpec;

public final class ScheduleWorkRunnable implements Runnable {
  public final WorkSpec workSpec;
  public final DelayedWorkTracker tracker;

  public ScheduleWorkRunnable(DelayedWorkTracker tracker, WorkSpec workSpec) {
    this.tracker = tracker;
    this.workSpec = workSpec;
  }

  @Override
  public final void run() {
    StringDecoderC.getInstance()
        .log(DelayedWorkTracker.TAG,
            String.format("Scheduling work %s", workSpec.id));
    tracker.scheduler.schedule(workSpec);
  }
}
