package com.ironsource.adqualitysdk.sdk.expression;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.HashMap;

/**
 * Dispatcher runs the tasks of its listeners on every frame.
 * Frames are scheduled while an activity is resumed and stop when it is paused.
 */
public final class FrameDispatcher {

    private static FrameDispatcher instance;
    private ActivityCallbacks2 lifecycleCallbacks;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean scheduled;
    private Choreographer.FrameCallback frameCallback;
    private HashMap<EventData, SafeTask> listeners = new HashMap<>();

    private FrameDispatcher() {}

    /**
     * Returns an instance of FrameDispatcher
     *
     * @return instance of FrameDispatcher
     */
    public static synchronized FrameDispatcher getInstance() {
        if (instance == null) {
            instance = new FrameDispatcher();
        }
        return instance;
    }


    public final synchronized void execute() {
        final RegisterTask task = new RegisterTask(this);
        TaskRunner.run(task);
    }

    /**
     * Adds a listener to a list of listeners.
     *
     * @param listener added listener
     */
    public final void addListener(EventData listener) {
        TaskRunner.run(new AddListenerTask(this, listener));
    }

    /**
     * Removes a listener from the list of listeners.
     *
     * @param listener removed listener
     */
    public final void removeListener(EventData listener) {
        TaskRunner.run(new RemoveListenerTask(this, listener));
    }

    /**
     * Schedules frames if objects are indicated as listeners.
     */
    public static void scheduleFrames(final FrameDispatcher dispatcher) {
        HashMap map = new HashMap(dispatcher.listeners);
        if (!dispatcher.scheduled && !map.isEmpty()) {
            dispatcher.scheduled = true;
            TaskRunner.run(new FrameTask(dispatcher));
        }
    }

    static public Handler getHandler(FrameDispatcher dispatcher) {
        return dispatcher.handler;
    }

    static public Choreographer.FrameCallback setFrameCallback(FrameDispatcher dispatcher, Choreographer.FrameCallback cb) {
        dispatcher.frameCallback = cb;
        return dispatcher.frameCallback;
    }

    static public Choreographer.FrameCallback getFrameCallback(FrameDispatcher dispatcher) {
        return dispatcher.frameCallback;
    }

    static public ActivityCallbacks2 setLifecycleCallbacks(FrameDispatcher dispatcher, ActivityCallbacks2 cb) {
        dispatcher.lifecycleCallbacks = cb;
        return dispatcher.lifecycleCallbacks;
    }

    static public ActivityCallbacks2 getLifecycleCallbacks(FrameDispatcher dispatcher) {
        return dispatcher.lifecycleCallbacks;
    }

    static public boolean isScheduled(FrameDispatcher dispatcher) {
        return dispatcher.scheduled;
    }

    static public boolean clearScheduled(FrameDispatcher dispatcher) {
        dispatcher.scheduled = false;
        return dispatcher.scheduled;
    }

    static public HashMap copyListeners(FrameDispatcher dispatcher) {
        return new HashMap(dispatcher.listeners);
    }

    static public HashMap getListeners(FrameDispatcher dispatcher) {
        return dispatcher.listeners;
    }
}
