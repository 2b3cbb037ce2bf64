/*
 * Keeps a singleton list of the views currently found in the view tree and tells registered
 * ViewListeners when views appear or disappear. Its updateTask is registered with FrameDispatcher
 * as a listener. On each update it compares TouchBinder.collectViews() with trackedViews, sending
 * a visible event for new views and a hidden event for views that are gone. addListener registers
 * that task and replays the current views to the new listener. removeListener unregisters the task
 * once no listeners remain.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Class designed to work with FrameDispatcher in order to track views available in a ViewTree.
 */
public final class ViewTracker {

    /**
     * trackedViews is the last known tree contents; pendingViews is scratch space that each update
     * fills and clears.
     */
    private List<View> trackedViews = new ArrayList<>();
    private List<ViewListener> listeners = new ArrayList<>();
    private EventData updateTask;
    private List<View> pendingViews = new ArrayList<>();
    private static ViewTracker instance;

    private ViewTracker() {
        final ViewTracker tracker = this;
        updateTask = new EventData() {
            @Override
            public final void update() {
                List<View> viewTree = TouchBinder.collectViews();
                pendingViews.clear();
                pendingViews.addAll(trackedViews);

                for (int i = 0; i < viewTree.size(); i++) {
                    View v = viewTree.get(i);
                    // Every view still in the tree is crossed off pending, so whatever remains
                    // after this loop has left the tree.
                    pendingViews.remove(v);
                    if (!trackedViews.contains(v)) {
                        trackedViews.add(v);
                        tracker.dispatchVisible(v);
                    }
                }

                for (int i = 0; i < pendingViews.size(); i++) {
                    View v = pendingViews.get(i);
                    trackedViews.remove(v);
                    tracker.dispatchHidden(v);
                }

                pendingViews.clear();
            }
        };
    }


    /**
     * Returns singleton instance of ViewTracker.
     *
     * @return ViewTracker instance
     */
    public static synchronized ViewTracker getInstance() {
        if (instance == null) {
            instance = new ViewTracker();
        }
        return instance;
    }

    /**
     * Adds a listener to the ViewTracker.
     *
     * @param listener event listener
     */
    public final void addListener(final ViewListener listener) {
        final ViewTracker tracker = this;
        synchronized (this) {
            listeners.add(listener);
        }
        // An AddListenerTask is queued on every call, even when updateTask is already registered.
        TaskRunner.run(new AddListenerTask(FrameDispatcher.getInstance(), updateTask));
        final ViewTracker finalTracker = tracker;
        // The replay runs deferred, so the new listener hears about views that were already
        // tracked before it joined.
        TaskRunner.runDeferred(new SafeTask() {
            @Override
            public final void execute() {
                for (View view : finalTracker.trackedViews) {
                    listener.onViewVisible(view);
                }
            }
        });
    }

    /**
     * Removes a listener from the ViewTracker.
     *
     * @param listener event listener
     */
    public final void removeListener(ViewListener listener) {
        synchronized (this) {
            listeners.remove(listener);
            // The update task is unregistered only when the last listener goes; removing a
            // listener that was never added still runs this check and can queue another removal.
            if (listeners.size() == 0) {
                TaskRunner.run(new RemoveListenerTask(FrameDispatcher.getInstance(), updateTask));
            }
        }
    }

    /**
     * Dispatches events for visible views.
     *
     * @param view visible view
     */
    private synchronized void dispatchVisible(View view) {
        // Synchronized on the tracker, the same monitor used by addListener and removeListener, so
        // the listener list cannot change during a dispatch.
        for (ViewListener l : listeners) {
            l.onViewVisible(view);
        }
    }


    /**
     * Dispatches events for hidden views.
     *
     * @param view hidden view
     */
    private synchronized void dispatchHidden(View view) {
        for (ViewListener l : listeners) {
            l.onViewHidden(view);
        }
    }

    /**
     * These static accessors return the live lists, not copies, so callers share them with the
     * update task.
     */
    static public List getTrackedViews(ViewTracker tracker) {
        return tracker.trackedViews;
    }

    static public List getPendingViews(ViewTracker tracker) {
        return tracker.pendingViews;
    }

    /**
     * Lets other classes fire the same visible and hidden events that the update diff sends.
     */
    static public void notifyVisible(ViewTracker tracker, View v) {
        tracker.dispatchVisible(v);
    }

    static public void notifyHidden(ViewTracker tracker, View v) {
        tracker.dispatchHidden(v);
    }
}
