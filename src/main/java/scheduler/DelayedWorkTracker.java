package scheduler;

import logging.StringDecoderC;

import runnable.RunnableScheduler;

import java.util.HashMap;

public final class DelayedWorkTracker {

  /**
   * Logging tag.
   */
  public static final String TAG = StringDecoderC.createTag("DelayedWorkTracker");

  public final HashMap<String, Runnable> runnables;
  public final WorkScheduler scheduler;
  public final RunnableScheduler runnableScheduler;

  public DelayedWorkTracker(WorkScheduler workScheduler,
      RunnableScheduler runnableScheduler) {

    scheduler = workScheduler;
    this.runnableScheduler = runnableScheduler;
    runnables = new HashMap<>();
  }
}
