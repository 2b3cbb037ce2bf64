/*
 * Locates, under a root view, the first descendant (depth-first) whose class matches one named in
 * a JSON config, and records it in a weak set of tracked views. When no such descendant exists
 * yet, attach registers this object as a layout listener on the first child whose class name
 * starts with a configured prefix. onLayoutChange then repeats the search on each layout of that
 * child until it succeeds, and removes itself once it does. The constructor runs loadConfig, which
 * parses the JSON into TrackerConfig, applies it to the base class, resolves the class by
 * reflection and registers with the shared ViewTracker only if the class was found. detach drops
 * the found view from the set, unregister clears the applied config and leaves ViewTracker, and
 * bindWebViews gathers WebViews using the current config's tag and excluded IDs.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * One instance serves both as the ViewListener given to ViewTracker and as the layout listener
 * hung on container views, so both paths share trackedViews, config and targetViewClass.
 */
public final class WebViewLayoutTracker extends BaseTracker implements View.OnLayoutChangeListener, ViewListener {
    /**
     * Set only by a successful Class.forName in loadConfig; if the first load fails it stays null,
     * and register is then skipped.
     */
    private Class targetViewClass;
    /**
     * Used as a set of tracked target views, with the value always Boolean.TRUE; weak keys let a
     * detached view be collected without an explicit detach.
     */
    private WeakHashMap<View, Boolean> trackedViews = new WeakHashMap<View, Boolean>();
    /**
     * Starts as an empty TrackerConfig whose fields are null, so getChildClassPrefix returns null
     * until loadConfig replaces it with the parsed one.
     */
    private TrackerConfig config = new TrackerConfig();

    /**
     * Passes null to the base constructor and loads the config at once, so a config whose class
     * resolves leaves the new tracker already registered with ViewTracker.
     */
    public WebViewLayoutTracker(JSONObject config) {
        super(null);
        loadConfig(config);
    }

    /**
     * Returns its argument unchanged; the only other effect is advancing the shared static
     * counters.
     */
    private static View normalizeView(View view) {
        int next = sStateCounter + 55;
        int counter = sStateIndex = next % 128;
        int nextAfter = counter + 9;
        sStateCounter = nextAfter % 128;
        return view;
    }

    // Depth-first search for the first descendant whose class is assignable to targetClass.
    private View findChildByType(View parent, Class targetClass) {
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            for (int i = 0; i < group.getChildCount(); i++) {
                View view = group.getChildAt(i);
                // A child is tested before its own subtree is searched, and isAssignableFrom lets
                // subclasses match. With children A (not matching, holding a matching X) and B
                // (matching), X is returned, because A's whole subtree is searched before B.
                // targetClass must be non-null once any child is visited.
                if (targetClass.isAssignableFrom(view.getClass())) {
                    return view;
                }
                // Recursion depth equals the depth of the view hierarchy below parent.
                View result = findChildByType(view, targetClass);
                if (result != null) {
                    int next = sStateIndex + 39;
                    int counter = sStateCounter = next % 128;
                    int nextAfter = counter + 47;
                    sStateIndex = nextAfter % 128;
                    if (nextAfter % 2 != 0) {
                        return result;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }
        int next = sStateIndex + 107;
        sStateCounter = next % 128;
        // Reached for a non-ViewGroup parent, for an empty group, or when no descendant matches.
        return null;
    }

    // Depth-first search for the first descendant whose class name starts with className.
    private View findChildByClassName(View parent, String className) {
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int i = 0;
            while (i < group.getChildCount()) {
                int next = sStateIndex + 5;
                sStateCounter = next % 128;
                if (next % 2 == 0) {
                    View view = group.getChildAt(i);
                    // getName gives the fully qualified binary name, so the prefix must include
                    // the package; for example, prefix "android.webkit.Web" matches
                    // android.webkit.WebView, while the simple name "WebView" matches nothing.
                    if (view.getClass().getName().startsWith(className)) {
                        return view;
                    }
                    View result = findChildByClassName(view, className);
                    if (result != null) {
                        int nextAfter = sStateCounter + 7;
                        sStateIndex = nextAfter % 128;
                        return result;
                    }
                    i++;
                    continue;
                }
                group.getChildAt(i).getClass().getName().startsWith(className);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        int next = sStateIndex + 31;
        sStateCounter = next % 128;
        return null;
    }

    /**
     * Delegates the walk to ViewUtils.collectMatchingViews with WebView.class, the configured
     * tracking tag and excludedIds, and passes the caller's list as the destination.
     */
    private void collectWebViews(View container, List<WebView> collected) {
        int next = sStateIndex + 25;
        sStateCounter = next % 128;
        ViewUtils.collectMatchingViews(container, WebView.class,
                TrackerConfig.getTrackingTag(config), true,
                false, null, config.excludedIds, collected);
        int nextAfter = sStateIndex + 83;
        sStateCounter = nextAfter % 128;
        if (nextAfter % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Does nothing to the set when the view is already present, so repeated attach or layout
     * callbacks for the same target leave one entry.
     */
    private void trackView(View rootView) {
        int next = sStateCounter + 3;
        sStateIndex = next % 128;
        if (!trackedViews.containsKey(rootView)) {
            int nextAfter = sStateIndex + 53;
            sStateCounter = nextAfter % 128;
            if (nextAfter % 2 != 0) {
                trackedViews.put(rootView, Boolean.TRUE);
                findChildByClassName(rootView, Integer.toHexString(rootView.hashCode()));
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            trackedViews.put(rootView, Boolean.TRUE);
            findChildByClassName(rootView, Integer.toHexString(rootView.hashCode()));
        }
        int last = sStateCounter + 31;
        sStateIndex = last % 128;
        if (last % 2 != 0) {
            return;
        }
        try {
            int quotient = 25 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Clears the configuration applied to the base class and removes this object from ViewTracker.
     * trackedViews and any layout listeners already added to container views are left as they are.
     */
    public final void unregister() {
        int next = sStateIndex + 123;
        sStateCounter = next % 128;
        if (next % 2 == 0) {
            applyConfig(null);
            ViewTracker.getInstance().removeListener(this);
            return;
        }
        applyConfig(null);
        ViewTracker.getInstance().removeListener(this);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Called only from loadConfig, after the target class has resolved.
     */
    private void register() {
        int next = sStateCounter + 101;
        sStateIndex = next % 128;
        ViewTracker.getInstance().addListener(this);
        int nextAfter = sStateIndex + 15;
        sStateCounter = nextAfter % 128;
    }

    @Override
    public final WebViewTracker createState() {
        EmptyTrackerState result = new EmptyTrackerState();
        int next = sStateIndex + 53;
        sStateCounter = next % 128;
        if (next % 2 == 0) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void attach(View rootView) {
        int next = sStateCounter + 63;
        sStateIndex = next % 128;
        View targetView = findChildByType(rootView, targetViewClass);
        if (targetView == null) {
            // Target not laid out yet: wait for the configured container to lay out.
            if (!TextUtils.isEmpty(TrackerConfig.getChildClassPrefix(config))) {
                View childView = findChildByClassName(rootView,
                        TrackerConfig.getChildClassPrefix(config));
                if (childView != null) {
                    int nextAfter = sStateIndex + 113;
                    sStateCounter = nextAfter % 128;
                    childView.addOnLayoutChangeListener(this);
                }
            }
            return;
        }
        int nextAfter = sStateCounter + 39;
        sStateIndex = nextAfter % 128;
        if (nextAfter % 2 != 0) {
            trackView(targetView);
            return;
        }
        trackView(targetView);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void detach(View rootView) {
        int next = sStateCounter + 67;
        sStateIndex = next % 128;
        if (next % 2 != 0) {
            View targetView = findChildByType(rootView, targetViewClass);
            if (targetView != null && trackedViews.remove(targetView) != null) {
                int nextAfter = sStateCounter + 91;
                sStateIndex = nextAfter % 128;
                if (nextAfter % 2 == 0) {
                    detach(rootView);
                    try {
                        int quotient = 82 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    detach(rootView);
                }
            }
            return;
        }
        findChildByType(rootView, targetViewClass);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final BridgeCallback<WebView, View> getPair() {
        int next = sStateCounter + 87;
        int counter = next % 128;
        sStateIndex = counter;
        if (next % 2 != 0) {
            counter += 43;
            sStateCounter = counter % 128;
            if (counter % 2 != 0) {
                try {
                    int quotient = 61 / 0;
                    return this;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return this;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final View getView(Object view) {
        int next = sStateIndex + 119;
        sStateCounter = next % 128;
        View result = normalizeView((View) view);
        int nextAfter = sStateCounter + 111;
        sStateIndex = nextAfter % 128;
        return result;
    }

    @Override
    public final void bindWebViews(Object view, List container) {
        int next = sStateIndex + 51;
        sStateCounter = next % 128;
        collectWebViews((View) view, container);
        int nextAfter = sStateCounter + 53;
        sStateIndex = nextAfter % 128;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int next = sStateIndex + 59;
        sStateCounter = next % 128;
        // Any Throwable from the search or tracking is caught and reported through ErrorReporter
        // instead of propagating into the layout pass.
        try {
            View targetView = findChildByType(view, targetViewClass);
            if (targetView != null) {
                int nextAfter = sStateCounter + 111;
                sStateIndex = nextAfter % 128;
                trackView(targetView);
                // The listener is removed only after a target is found. If the target never
                // appears, the container keeps calling back and searching on each layout.
                view.removeOnLayoutChangeListener(this);
            }
        } catch (Throwable t) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ErrorReporter.logErrorFlagged(decodeString("",
                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 18).intern(),
                    decodeString("",
                    Color.alpha(0) + 23).intern(), t, false);
        }
    }

    /**
     * The new config is applied to the base class and stored before the class is resolved. A load
     * that fails therefore still replaces the config, but keeps the earlier targetViewClass, and
     * it does not register.
     */
    public final void loadConfig(JSONObject config) {
        TrackerConfig trackerConfig = new TrackerConfig(config);
        applyConfig(trackerConfig);
        this.config = trackerConfig;
        try {
            targetViewClass = Class.forName(TrackerConfig.getClassName(trackerConfig));
        } catch (ClassNotFoundException e) {
            SdkLogger2.logDebugPlain(decodeString("",
                    TextUtils.lastIndexOf("", '0', 0, 0) + 20).intern(),
                    new StringBuilder()
                    .append(decodeString("",
                    TextUtils.getTrimmedLength("") + 31).intern()).append(TrackerConfig.getClassName(trackerConfig))
                    .append(decodeString("", (ViewConfiguration.getEdgeSlop() >> 16) + 2).intern())
                    .append(e.getLocalizedMessage()).toString());
            // Returning here skips register, so an unresolvable class name leaves the tracker out
            // of ViewTracker.
            return;
        }
        int next = sStateIndex + 65;
        int counter = sStateCounter = next % 128;
        int nextAfter = counter + 91;
        sStateIndex = nextAfter % 128;
        int check = nextAfter % 2 == 0 ? 67 : 47;
        register();
        if (check == 47) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static char decodeKey1 = '\ub5eb';
    private static char decodeKey2 = '\uc84b';
    /**
     * Static counters shared by every instance. Each method advances them and reduces modulo 128,
     * keeping them in 0 to 127; for example, sStateIndex starts at 1, and 1 + 53 = 54 stays 54.
     */
    private static int sStateCounter;
    private static int sStateIndex = 1;
    private static char decodeKey3 = '\u2f2a';
    private static char decodeKey4 = '\u3c14';

    // Decrypts an obfuscated string constant.
    private static String decodeString(String encoded, int length) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        // The loop position lives in the static StringDecoderState.index, so the shared lock keeps
        // concurrent callers from moving each other's position.
        synchronized (StringDecoderState.LOCK) {
            char[] output = new char[input.length];
            StringDecoderState.index = 0;
            char[] block = new char[2];
            // Input is consumed two chars at a time, so an odd-length input would read one element
            // past the end. encoded must also be non-null, because input.length is read.
            while (StringDecoderState.index < input.length) {
                block[0] = input[StringDecoderState.index];
                block[1] = input[StringDecoderState.index + 1];
                int sum = 58224;
                // Each pair goes through 16 rounds, with sum starting at 58224 and reduced by
                // 40503 per round. Both halves are updated in place, using 16-bit char arithmetic.
                for (int round = 0; round < 16; round++) {
                    block[1] -= (block[0] << 4) + decodeKey1 ^ block[0] + sum ^ (block[0] >>> 5) + decodeKey2;
                    block[0] -= (block[1] << 4) + decodeKey3 ^ block[1] + sum ^ (block[1] >>> 5) + decodeKey4;
                    sum -= 40503;
                }
                output[StringDecoderState.index] = block[0];
                output[StringDecoderState.index + 1] = block[1];
                StringDecoderState.index += 2;
            }
            // Only the first length chars are kept, so length must not exceed the input length.
            return new String(output, 0, length);
        }
    }

    /**
     * Holds the settings parsed from JSON. Its accessors are static and take the instance
     * explicitly; the setters return this but are called only from the constructor.
     */
    public final class TrackerConfig extends BaseTrackerConfig {
        private static int sCounter = 1;
        private static int sStateCounter;
        private static int[] roundKeys = {};
        private static char decodeKey1 = '\u67b7';
        private static char decodeKey2 = '\ubcc4';
        private static char decodeKey3 = '\u8a9c';
        private static char decodeKey4 = '\ude7c';
        private String className;
        private String childClassPrefix;
        private String trackingTag;

        public TrackerConfig() {}

        // Decrypts an obfuscated string constant.
        private static String decodeString(String encoded, int length) {
            char[] input = encoded != null ? encoded.toCharArray() : null;
            synchronized (StringDecoderState.LOCK) {
                char[] output = new char[input.length];
                StringDecoderState.index = 0;
                char[] block = new char[2];
                while (true) {
                    if (!(StringDecoderState.index < input.length)) {
                        break;
                    }
                    block[0] = input[StringDecoderState.index];
                    block[1] = input[StringDecoderState.index + 1];
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        block[1] -= (block[0] << 4) + decodeKey1 ^ block[0] + sum ^ (block[0] >>> 5) + decodeKey3;
                        block[0] -= (block[1] << 4) + decodeKey4 ^ block[1] + sum ^ (block[1] >>> 5) + decodeKey2;
                        sum -= 40503;
                    }
                    output[StringDecoderState.index] = block[0];
                    output[StringDecoderState.index + 1] = block[1];
                    StringDecoderState.index += 2;
                }
                return new String(output, 0, length);
            }
        }

        // Decrypts an obfuscated string constant stored as packed int blocks.
        private static String decodeBlocks(int[] data, int length) {
            synchronized (BlockCipher.LOCK) {
                char[] block = new char[4];
                char[] output = new char[data.length << 1];
                // Works on a clone, so roundKeys itself is not modified by this method.
                int[] keys = roundKeys.clone();
                BlockCipher.index = 0;
                while (BlockCipher.index < data.length) {
                    block[0] = (char) (data[BlockCipher.index] >> 16);
                    block[1] = (char) data[BlockCipher.index];
                    block[2] = (char) (data[BlockCipher.index + 1] >> 16);
                    block[3] = (char) data[BlockCipher.index + 1];
                    BlockCipher.left = (block[0] << 16) + block[1];
                    BlockCipher.right = (block[2] << 16) + block[3];
                    BlockCipher.expandKey(keys);
                    // Sixteen rounds mix a key word into left, feed it through roundFunction into
                    // right and swap the halves. A final swap follows, then keys[16] and keys[17]
                    // are XORed into right and left.
                    for (int round = 0; round < 16; round++) {
                        BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left ^= keys[round]) ^ BlockCipher.right;
                        int swap = BlockCipher.left;
                        BlockCipher.left = BlockCipher.right;
                        BlockCipher.right = swap;
                    }
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                    BlockCipher.right = swap ^ keys[16];
                    BlockCipher.left ^= keys[17];
                    int leftWord = BlockCipher.left;
                    block[0] = (char) (leftWord >>> 16);
                    block[1] = (char) leftWord;
                    int rightWord = BlockCipher.right;
                    block[2] = (char) (rightWord >>> 16);
                    block[3] = (char) rightWord;
                    BlockCipher.expandKey(keys);
                    int index = BlockCipher.index;
                    // Each two-int step writes four chars at index times two; for example, index 2
                    // fills output positions 4 through 7.
                    output[index << 1] = block[0];
                    output[(index << 1) + 1] = block[1];
                    output[(index << 1) + 2] = block[2];
                    output[(index << 1) + 3] = block[3];
                    BlockCipher.index = index + 2;
                }
                return new String(output, 0, length);
            }
        }

        /**
         * Reads every setting with optString, optBoolean or optJSONArray, so a missing key yields
         * an empty string, false or null rather than an exception; config itself must be non-null.
         * includeHidden and allowNested are always false, and checkParent defaults to true when
         * its key is absent.
         */
        public TrackerConfig(JSONObject config) {
            setTrackingTag(config.optString(decodeBlocks(new int[]{},
                    22 - Color.green(0)).intern()));
            setClassName(config.optString(decodeString("",
                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 13).intern()));
            setChildClassPrefix(config.optString(decodeString("",
                    (ViewConfiguration.getEdgeSlop() >> 16) + 16).intern()));
            setViewId(config.optString(decodeBlocks(new int[]{},
                    (ViewConfiguration.getTouchSlop() >> 8) + 10).intern()));
            setIncludeHidden(false);
            // requireVisible is true if a certain string setting is non-empty or either of two
            // boolean settings is true.
            setRequireVisible(!TextUtils.isEmpty(config.optString(decodeBlocks(new int[]{}, 9 - TextUtils.indexOf("", '0', 0)).intern()))
                    || config.optBoolean(decodeBlocks(new int[]{}, View.MeasureSpec.makeMeasureSpec(0, 0) + 16).intern())
                    || config.optBoolean(decodeBlocks(new int[]{},
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 18).intern()));
            setMatchSubclasses(config.optBoolean(decodeBlocks(new int[]{}, 16 - View.resolveSize(0, 0)).intern()));
            setLogEnabled(config.optBoolean(decodeString("",
                    KeyEvent.keyCodeFromString("") + 10).intern()));
            // An empty excluded-IDs setting gives null. Otherwise the string is split with
            // String.split, which treats the separator as a regular expression, into a fixed-size
            // Arrays.asList view.
            setExcludedIds(TextUtils.isEmpty(config.optString(decodeBlocks(new int[]{}, (ViewConfiguration.getJumpTapTimeout() >> 16) + 9).intern())) ? null
                    : Arrays.asList(config.optString(decodeBlocks(new int[]{}, 9 - (android.os.Process.myPid() >> 22)).intern())
                    .split(decodeString("", KeyEvent.getDeadChar(0, 0) + 1).intern())));
            float minVolume = AudioTrack.getMinVolume();
            setCheckParent(config.optBoolean(decodeString("",
                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 13).intern(), true));
            setAllowNested(false);
            setCheckDescendants(config.optBoolean(decodeBlocks(new int[]{},
                    16 - android.os.Process.getGidForName("")).intern()));
            setDebugMode(config.optBoolean(decodeBlocks(new int[]{},
                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 9).intern()));
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // optJSONArray returns null for an absent key, and that value goes straight to
            // JsonUtils.jsonArrayToList.
            setExcludedClasses(JsonUtils.jsonArrayToList(config.optJSONArray(decodeString("",
                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 12).intern())));
        }

        /**
         * Static accessor taking the config explicitly; returns the prefix as parsed, which is
         * null for a config built with the empty constructor.
         */
        public static String getChildClassPrefix(TrackerConfig config) {
            int next = sStateCounter + 33;
            int counter = next % 128;
            sCounter = counter;
            int check = next % 2 == 0 ? 0 : 1;
            String prefix = config.childClassPrefix;
            if (check == 0) {
                try {
                    int quotient = 85 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            counter += 5;
            sStateCounter = counter % 128;
            return prefix;
        }

        /**
         * Returns the tag read by the JSON constructor; collectWebViews passes it to ViewUtils.
         */
        public static String getTrackingTag(TrackerConfig config) {
            int counter = sCounter;
            int next = counter + 69;
            sStateCounter = next % 128;
            String tag = config.trackingTag;
            int nextAfter = counter + 123;
            sStateCounter = nextAfter % 128;
            if (nextAfter % 2 == 0) {
                return tag;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Returns the name that loadConfig hands to Class.forName.
         */
        public static String getClassName(TrackerConfig config) {
            int next = sStateCounter + 79;
            sCounter = next % 128;
            int check = next % 2 == 0 ? 89 : 7;
            String name = config.className;
            if (check == 89) {
                try {
                    int quotient = 3 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return name;
        }

        /**
         * Stores the tag and returns this for chaining; the constructor ignores the returned
         * value.
         */
        private TrackerConfig setTrackingTag(String trackingTag) {
            int counter = sStateCounter;
            int next = counter + 61;
            sCounter = next % 128;
            this.trackingTag = trackingTag;
            int nextAfter = counter + 53;
            sCounter = nextAfter % 128;
            return this;
        }

        /**
         * Stores the class name and returns this for chaining.
         */
        private TrackerConfig setClassName(String className) {
            int next = sStateCounter + 29;
            int counter = sCounter = next % 128;
            this.className = className;
            int nextAfter = counter + 17;
            sStateCounter = nextAfter % 128;
            return this;
        }

        /**
         * Stores the prefix, which attach tests with TextUtils.isEmpty before searching for a
         * container.
         */
        private TrackerConfig setChildClassPrefix(String childClassPrefix) {
            int next = sStateCounter + 11;
            sCounter = next % 128;
            if (next % 2 != 0) {
                this.childClassPrefix = childClassPrefix;
                return this;
            }
            this.childClassPrefix = childClassPrefix;
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
