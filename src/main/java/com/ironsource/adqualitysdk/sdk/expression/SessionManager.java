/*
 * Tracks view trees reported by ViewTracker and records where the user last touched. After attach
 * registers a listener, each visible ViewGroup is narrowed to a root group and passed to
 * tryAddOverlay. PolicyChecker then decides between placing an invisible TouchInterceptLayout over
 * the root and walking the tree to bind a touch callback to every view. A layout-change listener
 * repeats that decision whenever the root relays out. Touches are copied, checked against
 * IntentHandler bounds, and stored as the DeviceInfo that getLastTouch returns. The overlays map
 * and lastTouch are guarded by the instance monitor; detach removes every tracked overlay and
 * unregisters.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class SessionManager {

    // Counters feeding the opaque branch checks spread through this class.
    private static int stateCounter = 1;
    /**
     * Every write to stateCounter and stateIndex goes through % 128, so both stay in 0..127.
     * Several static methods update them without holding any lock.
     */
    private static int stateIndex;

    /**
     * Mixed into every character that decodeXor produces, on top of the per-call key.
     */
    private static long xorKey = -1721765528113172652L;

    // Id given to the invisible overlay so it is only added once per root.
    private static final int OVERLAY_ID = 160766228;

    /**
     * Created lazily by getInstance under the class lock. The same object is returned for the life
     * of the process.
     */
    private static SessionManager instance;

    /**
     * A non-null value means attach has already registered with ViewTracker. detach sets it back
     * to null so that a later attach can register again.
     */
    private ViewListener listener;
    /**
     * Used as a set of overlays that detach must remove; the values are placeholder objects. The
     * weak keys let an overlay that nothing else references drop out of the map on its own.
     */
    private Map<RelativeLayout, Object> overlays = new WeakHashMap<>();

    /**
     * Starts as an all -1 record, so callers see that sentinel until the first in-bounds touch
     * replaces it.
     */
    private DeviceInfo lastTouch = new DeviceInfo(-1, -1, -1L, -1L);

    private SessionManager() {
    }

    /**
     * The static synchronized method locks the class, so two first calls cannot both create an
     * instance.
     */
    public static synchronized SessionManager getInstance() {
        int next = stateIndex + 113;
        stateCounter = next % 128;
        if (instance == null) {
            instance = new SessionManager();
        }
        SessionManager current = instance;
        next = stateCounter + 77;
        stateIndex = next % 128;
        return current;
    }

    /**
     * Builds and registers one anonymous ViewListener, and only while none is held, so repeated
     * calls do not stack listeners on ViewTracker.
     */
    public final synchronized void attach() {
        int next = stateIndex + 19;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            if (listener == null) {
                SessionManager manager = this;
                listener = new ViewListener() {
                    // Reacts to a view becoming visible. While CallbackRegistry reports active,
                    // the manager detaches itself instead of tracking anything.
                    @Override
                    public final void onVisible(View view) {
                        if (!CallbackRegistry.getInstance().isActive()) {
                            // Only ViewGroups are handled; a plain View reported here is ignored.
                            if (view instanceof ViewGroup) {
                                ViewGroup rootGroup = (ViewGroup) view;
                                if (rootGroup.getContext() instanceof Activity) {
                                    Activity activity = (Activity) rootGroup.getContext();
                                    // For a view inside an Activity, the content view's ancestor
                                    // chain is searched relative to the reported group, and the
                                    // result replaces rootGroup before the overlay decision is
                                    // made.
                                    rootGroup = findRootGroup(rootGroup, (ViewGroup) activity.findViewById(android.R.id.content));
                                }
                                SessionManager target = manager;
                                // A new layout listener bound to this exact root is created, so
                                // that later relayouts of the root repeat the same decision.
                                tryAddOverlay(target, rootGroup, createLayoutListener(target, rootGroup));
                            }
                        } else {
                            manager.detach();
                        }
                    }

                    // Hidden views need no cleanup here; overlays are only removed in bulk by
                    // detach.
                    @Override
                    public final void onHidden(View view) {
                    }
                };
                ViewTracker.getInstance().addListener(listener);
            }
            next = stateIndex + 1;
            stateCounter = next % 128;
            return;
        }
        throw null;
    }

    /**
     * Does nothing when not attached. Otherwise it removes the overlays, clears the map and
     * unregisters, in that order.
     */
    public final synchronized void detach() {
        if (listener != null) {
            int next = stateCounter + 13;
            stateIndex = next % 128;
            Iterator<RelativeLayout> iterator;
            if (next % 2 != 0) {
                iterator = overlays.keySet().iterator();
                int trap = 72 / 0;
            } else {
                iterator = overlays.keySet().iterator();
            }

            // An overlay whose parent is not a ViewGroup is skipped, and it still leaves the map
            // in the clear below.
            while (iterator.hasNext()) {
                next = stateIndex + 55;
                stateCounter = next % 128;
                ViewGroup view = iterator.next();
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    next = stateIndex + 19;
                    stateCounter = next % 128;
                    ((ViewGroup) parent).removeView(view);
                }
            }

            // Clearing happens only after every overlay has been taken out of its parent, so none
            // is forgotten while still on screen.
            overlays.clear();
            // Unregistering and nulling the field together let attach register a fresh listener
            // afterwards.
            ViewTracker.getInstance().removeListener(listener);
            listener = null;
            next = stateIndex + 115;
            stateCounter = next % 128;
        }
    }

    /**
     * Static entry point used by the posted touch task to reach the private synchronized setter.
     */
    public static void setLastTouch(SessionManager manager, DeviceInfo touch) {
        int next = stateCounter + 121;
        stateIndex = next % 128;
        boolean odd = next % 2 != 0;
        manager.setLastTouch(touch);
        if (!odd) {
            next = stateCounter + 81;
            stateIndex = next % 128;
            return;
        }
        throw null;
    }

    /**
     * Synchronized on the instance, the same monitor getLastTouch uses, so a reader sees either
     * the old record or the new one.
     */
    private synchronized void setLastTouch(DeviceInfo touch) {
        int next = stateCounter + 49;
        int index = stateIndex = next % 128;
        lastTouch = touch;
        next = index + 51;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Static entry point that lets the anonymous ViewListener obtain a layout listener for a given
     * root.
     */
    public static View.OnLayoutChangeListener createLayoutListener(SessionManager manager, ViewGroup rootGroup) {
        int next = stateCounter + 35;
        stateIndex = next % 128;
        boolean odd = next % 2 != 0;
        View.OnLayoutChangeListener listeners = manager.createLayoutListener(rootGroup);
        if (odd) {
            int trap = 48 / 0;
        }
        return listeners;
    }

    /**
     * The returned listener captures both this manager and rootGroup. Each root gets its own
     * instance, and attachListenersRecursively reuses that instance on every group in the tree.
     */
    private View.OnLayoutChangeListener createLayoutListener(ViewGroup rootGroup) {
        SessionManager manager = this;
        View.OnLayoutChangeListener listeners = new View.OnLayoutChangeListener() {
            private static int listenerIndex;
            private static int listenerCounter = 1;
            private static short[] shortTable;
            private static int charBase = -963063490;
            private static int lengthBase = 83;
            private static int tableOffset = 1708420637;
            // decodeDelta reads byteTable whenever it is non-null, so shortTable is consulted only
            // if byteTable is set to null.
            private static byte[] byteTable = {};

            // Rebuilds a string from a table of deltas, each added to the previous character.
            private static String decodeDelta(int length, short delta, int start, byte mask, int first) {
                // The character count is length + lengthBase. Only when that sum is -1 is the
                // count read from the table at tableOffset + start. For example, the call in
                // onLayoutChange passes View.MeasureSpec.getSize(0) - 84, which is -84, and adding
                // lengthBase 83 gives -1.
                String result;
                // The DeltaCipherState fields are static and shared by every call, so the whole
                // decode runs under its lock.
                synchronized (DeltaCipherState.lock) {
                    StringBuilder builder = new StringBuilder();
                    int base = lengthBase;
                    int count = length + base;
                    boolean fromTable = count == -1;
                    if (fromTable) {
                        byte[] bytes = byteTable;
                        if (bytes != null) {
                            count = (byte) (bytes[tableOffset + start] + base);
                        } else {
                            count = (short) (shortTable[tableOffset + start] + base);
                        }
                    }
                    // A count of zero or less skips the loop and yields an empty string.
                    if (count > 0) {
                        // position starts at the last entry for this string, and the loop walks
                        // backwards from there.
                        DeltaCipherState.position = start + count - 2 + tableOffset + (fromTable ? 1 : 0);
                        DeltaCipherState.mask = mask;
                        // The first character is not read from the table; it is first + charBase.
                        builder.append(DeltaCipherState.current = (char) (first + charBase));
                        DeltaCipherState.previous = DeltaCipherState.current;
                        DeltaCipherState.counter = 1;
                        while (DeltaCipherState.counter < count) {
                            byte[] bytes = byteTable;
                            if (bytes != null) {
                                // Each later character is the previous one plus (entry + delta)
                                // XOR mask, truncated to a char.
                                byte value = bytes[DeltaCipherState.position--];
                                DeltaCipherState.current = (char) (DeltaCipherState.previous + ((byte) (value + delta) ^ DeltaCipherState.mask));
                            } else {
                                short value = shortTable[DeltaCipherState.position--];
                                DeltaCipherState.current = (char) (DeltaCipherState.previous + ((short) (value + delta) ^ DeltaCipherState.mask));
                            }
                            builder.append(DeltaCipherState.current);
                            DeltaCipherState.previous = DeltaCipherState.current;
                            DeltaCipherState.counter++;
                        }
                    }
                    result = builder.toString();
                }
                return result;
            }

            // On each layout change of a tracked group, tryAddOverlay runs again while
            // CallbackRegistry is not active. Any Throwable is caught and passed to
            // Logger.logErrorFlagged, so a failure does not escape into the layout pass.
            @Override
            public final void onLayoutChange(View view, int left, int top, int right, int bottom, int leftWas, int topWas, int rightWas, int bottomWas) {
                int next = listenerCounter + 17;
                listenerIndex = next % 128;
                if (!CallbackRegistry.getInstance().isActive()) {
                    next = listenerCounter + 99;
                    listenerIndex = next % 128;
                    try {
                        tryAddOverlay(manager, rootGroup, this);
                    } catch (Throwable e) {
                        // The decodeDelta arguments come from framework calls on zero inputs. For
                        // instance, View.MeasureSpec.getMode(0) is 0, so delta here is -89.
                        String tag = decodeDelta(View.MeasureSpec.getSize(0) - 84, (short) (-89 - View.MeasureSpec.getMode(0)),
                                -1708420637 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                (byte) (ExpandableListView.getPackedPositionType(0L) + 40),
                                Drawable.resolveOpacity(0, 0) + 963063561).intern();
                        int length = View.MeasureSpec.makeMeasureSpec(0, 0) - 84;
                        short delta = (short) (82 - View.combineMeasuredStates(0, 0));
                        float minVolume = AudioTrack.getMinVolume();
                        // The sign of AudioTrack.getMinVolume() contributes -1, 0 or 1 to the
                        // start index.
                        int start = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 1708420611;
                        byte mask = (byte) ((android.os.Process.myPid() >> 22) + 106);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Logger.logErrorFlagged(tag,
                                decodeDelta(length, delta, start, mask,
                                        963063560 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern(), e,
                                false);
                    }
                }
            }
        };
        int next = stateCounter + 75;
        stateIndex = next % 128;
        return listeners;
    }

    /**
     * Static entry point shared by the ViewListener and the layout listener, so that both follow
     * the same decision path.
     */
    public static void tryAddOverlay(SessionManager manager, ViewGroup rootGroup, View.OnLayoutChangeListener listener) {
        int next = stateCounter + 109;
        stateIndex = next % 128;
        manager.tryAddOverlay(rootGroup, listener);
        next = stateCounter + 21;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            int trap = 38 / 0;
        }
    }

    /**
     * A null root and a root whose children are all TextViews are left alone. PolicyChecker is
     * asked about the root's Activity. When isBlocked is true, an overlay is added; when only
     * isAllowed is true, touch callbacks are bound across the tree; when neither is true, nothing
     * happens.
     */
    private void tryAddOverlay(ViewGroup rootGroup, View.OnLayoutChangeListener listener) {
        if (rootGroup != null) {
            int next = stateCounter + 77;
            stateIndex = next % 128;
            if (!allChildrenAreText(rootGroup)) {
                Activity activity = ViewUtils.getActivityFromView(rootGroup);
                if (PolicyChecker.getInstance().isBlocked(activity)) {
                    next = stateCounter + 111;
                    stateIndex = next % 128;
                    // findViewById searches the root and its descendants, so a root that already
                    // shows an overlay with OVERLAY_ID does not get a second one.
                    if (rootGroup.findViewById(OVERLAY_ID) == null) {
                        addOverlay(rootGroup, listener);
                        next = stateIndex + 45;
                        stateCounter = next % 128;
                        if (next % 2 != 0) {
                            return;
                        }
                        throw null;
                    }
                } else if (PolicyChecker.getInstance().isAllowed(activity)) {
                    attachListenersRecursively(rootGroup, listener);
                }
                next = stateIndex + 101;
                stateCounter = next % 128;
                if (next % 2 != 0) {
                    return;
                }
                throw null;
            }
        }
    }

    /**
     * The overlay is a TouchInterceptLayout given this manager and the root's context. Alpha 0
     * keeps it invisible while it still takes part in layout.
     */
    private void addOverlay(ViewGroup rootGroup, View.OnLayoutChangeListener listener) {
        RelativeLayout childView = new TouchInterceptLayout(this, rootGroup.getContext());
        childView.setAlpha(0.0F);

        // The overlay is recorded under the instance lock before it is attached, so detach can
        // find and remove it.
        synchronized (this) {
            overlays.put(childView, new Object());
        }

        // Insertion happens in AttachLayoutTask on the main looper, because Android view
        // hierarchies must be changed on the UI thread. The ID is set first so the lookup in
        // tryAddOverlay can see it once the overlay is attached.
        childView.setId(OVERLAY_ID);
        (new Handler(Looper.getMainLooper())).post(new AttachLayoutTask(rootGroup, childView, listener));
    }

    /**
     * Returns true only when the group has at least one child and every child is a TextView. An
     * empty group returns false, and any Throwable is logged and also returns false.
     */
    private static boolean allChildrenAreText(ViewGroup parent) {
        try {
            if (parent.getChildCount() == 0) {
                int next = stateCounter + 121;
                stateIndex = next % 128;
                return false;
            }

            for (int i = 0; i < parent.getChildCount(); ++i) {
                int next = stateIndex + 43;
                stateCounter = next % 128;
                if (next % 2 == 0) {
                    boolean isText = parent.getChildAt(i) instanceof TextView;
                    throw null;
                }
                if (!(parent.getChildAt(i) instanceof TextView)) {
                    return false;
                }
            }
        } catch (Throwable e) {
            ImageLoader.logError(decodeXor("", Color.red(0) + 17737).intern(), decodeXor("", 45673 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), e);
            return false;
        }

        return true;
    }

    public static void attachListeners(SessionManager manager, ViewGroup group, View.OnLayoutChangeListener listener) {
        int next = stateCounter + 123;
        stateIndex = next % 128;
        boolean odd = next % 2 != 0;
        manager.attachListenersRecursively(group, listener);
        if (odd) {
            int trap = 12 / 0;
        }
        next = stateIndex + 7;
        stateCounter = next % 128;
    }

    /**
     * The callback passes every touch to recordTouch. All tree work is posted to the main looper.
     */
    private void attachListenersRecursively(ViewGroup group, View.OnLayoutChangeListener listener) {
        SessionManager manager = this;
        TouchListenerWrapper.TouchCallback callback = new TouchListenerWrapper.TouchCallback() {
            // Forwards the event to recordTouch and returns true to the wrapper.
            @Override
            public final boolean handleTouch(TouchListenerWrapper wrapper, View view, MotionEvent event) {
                recordTouch(manager, event);
                return true;
            }
        };

        (new Handler(Looper.getMainLooper())).post(new BaseTask() {
            // Binds the callback to the group and to each non-group child. Each child group is
            // handed to attachListeners, which posts its own task, so deeper levels are covered in
            // later main-loop messages.
            @Override
            public final void execute() {
                applyTouchListener(group, callback);

                for (int i = 0; i < group.getChildCount(); ++i) {
                    View child = group.getChildAt(i);
                    if (!(child instanceof ViewGroup)) {
                        applyTouchListener(child, callback);
                    } else {
                        SessionManager.attachListeners(manager, (ViewGroup) child, listener);
                    }
                }

                // Removing before adding keeps a single registration of this listener per group,
                // even though tryAddOverlay repeats this walk on every layout change. Removing a
                // listener that is absent has no effect.
                group.removeOnLayoutChangeListener(listener);
                group.addOnLayoutChangeListener(listener);
            }
        });
        int next = stateIndex + 123;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 27 / 0;
        }
    }

    /**
     * Static entry point used by the ViewListener to narrow a reported group to a root.
     */
    public static ViewGroup findRootGroup(ViewGroup current, ViewGroup top) {
        int next = stateIndex + 97;
        stateCounter = next % 128;
        ViewGroup result = resolveRootGroup(current, top);
        next = stateIndex + 119;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            return result;
        }
        throw null;
    }

    // Walks up from top and returns the ancestor whose parent is current.
    private static ViewGroup resolveRootGroup(ViewGroup current, ViewGroup top) {
        // A null top returns current unchanged. Trace: with the chain content → A → current, the
        // first step moves top to A; A's parent is current, and since previous (content) differs
        // from top, content is returned. If top's own parent is current, top itself is returned.
        // If the chain reaches a non-ViewGroup parent first, the last group reached is returned.
        if (top == null) {
            return current;
        }
        ViewGroup previous = top;
        while (top != null) {
            int next = stateCounter + 99;
            stateIndex = next % 128;
            if (next % 2 != 0) {
                top.getParent();
                throw null;
            }
            ViewParent parent = top.getParent();
            if (parent == current) {
                if (previous == top) {
                    next = stateCounter + 11;
                    stateIndex = next % 128;
                    if (next % 2 == 0) {
                        return top;
                    }
                    throw null;
                }
                return previous;
            }
            if (parent instanceof ViewGroup) {
                previous = top;
                top = (ViewGroup) parent;
                continue;
            }
            return top;
        }
        return top;
    }

    /**
     * Static entry point used by the posted tree walk for each view, including the group itself.
     */
    public static void applyTouchListener(View view, TouchListenerWrapper.TouchCallback callback) {
        int next = stateCounter + 23;
        stateIndex = next % 128;
        bindTouchListener(view, callback);
        next = stateIndex + 121;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            return;
        }
        int trap = 42 / 0;
    }

    /**
     * All binding is delegated to TouchBinder.bind with the shared callback.
     */
    private static void bindTouchListener(View view, TouchListenerWrapper.TouchCallback callback) {
        int next = stateCounter + 123;
        stateIndex = next % 128;
        TouchBinder.bind(view, callback);
        next = stateIndex + 45;
        stateCounter = next % 128;
    }

    /**
     * Static entry point called from each touch callback.
     */
    public static void recordTouch(SessionManager manager, MotionEvent event) {
        int next = stateCounter + 43;
        stateIndex = next % 128;
        manager.recordTouch(event);
        next = stateCounter + 111;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * The event is copied with MotionEvent.obtain because the framework recycles the original once
     * dispatch returns. The posted task reads the copy later.
     */
    private void recordTouch(MotionEvent event) {
        try {
            MotionEvent copy = MotionEvent.obtain(event);
            SessionManager manager = this;
            MainThreadPoster.post(new BaseTask() {
                private static int taskIndex = 1;
                private static boolean useBytes = true;
                private static int taskCounter;
                private static int offset = 205;
                private static boolean useChars = true;
                private static char[] table = {};

                // Raw coordinates are rounded to screen pixels, for example 120.6 becomes 121. An
                // in-bounds point is stored with both TimeSource clocks, while an out-of-bounds
                // point is logged together with its x and y.
                @Override
                public final void execute() {
                    int step;
                    try {
                        int x = Math.round(copy.getRawX());
                        int y = Math.round(copy.getRawY());
                        if (IntentHandler.isInBounds(x, y)) {
                            DeviceInfo touch = new DeviceInfo(x, y, TimeSource.currentTime(), TimeSource.elapsedTime());
                            setLastTouch(manager, touch);
                            step = 55;
                        } else {
                            ImageLoader.logErrorMessage(decodeTable(null, 127 - Gravity.getAbsoluteGravity(0, 0), null, "").intern(),
                                    new StringBuilder()
                                            .append(decodeTable(null, 127 - Gravity.getAbsoluteGravity(0, 0), null, "").intern()).append(x)
                                            .append(decodeTable(null, 126 - android.os.Process.getGidForName(""), null, "").intern()).append(y)
                                            .append(decodeTable(null, 127 - (KeyEvent.getMaxKeyCode() >> 16), null, "").intern())
                                            .toString());
                            step = 37;
                        }
                    } catch (Throwable e) {
                        Logger.logErrorFlagged(decodeTable(null, 127 - ExpandableListView.getPackedPositionGroup(0L), null, "").intern(),
                                decodeTable(null, Color.rgb(0, 0, 0) + 16777343, null, "").intern(), e, false);
                        return;
                    }
                    int next = taskCounter + step;
                    taskIndex = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                }

                // Maps each encoded value, read back to front, through the character table.
                private static String decodeTable(String chars, int shift, int[] codes, String bytesSource) throws UnsupportedEncodingException {
                    // Only the bytes branch runs while useBytes is true. That branch and the chars
                    // branch are reached only when their source is non-null.
                    byte[] bytes = bytesSource != null ? bytesSource.getBytes("") : null;
                    char[] charArray = chars != null ? chars.toCharArray() : null;
                    String result;
                    // TableCipherState's index and length are shared static fields, so decoding is
                    // serialized on its lock.
                    synchronized (TableCipherState.lock) {
                        char[] alphabet = table;
                        int base = offset;
                        if (useBytes) {
                            char[] decoded = new char[TableCipherState.length = bytes.length];
                            TableCipherState.index = 0;
                            while (TableCipherState.index < TableCipherState.length) {
                                int position = TableCipherState.index;
                                int last = TableCipherState.length - 1;
                                // Output position i takes input element length-1-i, so the input
                                // is read from its end. That element, offset by shift, indexes the
                                // table, and offset is subtracted from the entry found.
                                decoded[position] = (char) (alphabet[bytes[last - position] + shift] - base);
                                TableCipherState.index = position + 1;
                            }
                            return new String(decoded);
                        }
                        if (useChars) {
                            char[] decoded = new char[TableCipherState.length = charArray.length];
                            TableCipherState.index = 0;
                            while (TableCipherState.index < TableCipherState.length) {
                                int position = TableCipherState.index;
                                int last = TableCipherState.length - 1;
                                decoded[position] = (char) (alphabet[charArray[last - position] - shift] - base);
                                TableCipherState.index = position + 1;
                            }
                            return new String(decoded);
                        }
                        char[] decoded = new char[TableCipherState.length = codes.length];
                        TableCipherState.index = 0;
                        while (TableCipherState.index < TableCipherState.length) {
                            int position = TableCipherState.index;
                            int last = TableCipherState.length - 1;
                            decoded[position] = (char) (alphabet[codes[last - position] - shift] - base);
                            TableCipherState.index = position + 1;
                        }
                        result = new String(decoded);
                    }
                    return result;
                }
            });
        } catch (Throwable e) {
            // Failures in copying the event or posting the task are logged here instead of
            // propagating into the touch dispatch.
            Logger.logErrorFlagged(decodeXor("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 17737).intern(),
                    decodeXor("", 41578 - TextUtils.indexOf("", '0', 0, 0)).intern(), e, false);
            return;
        }

        int next = stateCounter + 125;
        stateIndex = next % 128;
    }

    /**
     * Synchronized with setLastTouch, so the returned reference is the most recently stored
     * record.
     */
    public final synchronized DeviceInfo getLastTouch() {
        int index = stateIndex;
        int next = index + 93;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            DeviceInfo touch = lastTouch;
            index += 29;
            stateCounter = index % 128;
            return touch;
        }
        throw null;
    }

    // XORs each character with a position-dependent key and the class-wide key.
    private static String decodeXor(String encoded, int key) {
        // XorCipherState's key and index are static and shared, so the whole loop holds its lock.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized (XorCipherState.lock) {
            XorCipherState.key = key;
            char[] decoded = new char[chars.length];
            XorCipherState.index = 0;
            while (true) {
                int index = XorCipherState.index;
                if (index >= chars.length) {
                    return new String(decoded);
                }
                // Multiplication binds tighter than XOR, so each char is chars[i] ^ (key * i) ^
                // xorKey, and the cast keeps the low 16 bits. At index 0 the key term is 0, so
                // only xorKey changes the first character.
                decoded[index] = (char) (int) (chars[index] ^ XorCipherState.key * index ^ xorKey);
                XorCipherState.index++;
            }
        }
    }
}
