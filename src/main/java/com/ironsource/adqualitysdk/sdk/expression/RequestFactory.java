/*
 * Gathers request settings and matcher rules by name and then builds a RequestFactory from them.
 * RequestDispatcher.invoke compares each incoming name to a string it decodes at run time, then
 * routes argument 0 of the call to either a Config.Builder or a CallMatcher.Builder. Most calls
 * return the dispatcher so that calls can be chained. The name that builds returns the shared
 * RequestFactory instead. createRequest then combines the stored settings with the names list and
 * page index from the constructor. Both decoders keep their progress in shared static state and
 * lock around it, so they can run on several threads.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

/**
 * Holds the Config.Builder, the names and the page index, plus the CallMatcher produced at build
 * time. In the shown code only the nested RequestDispatcher fills these private fields.
 */
public class RequestFactory {
    /**
     * Collects the settings passed through invoke. createRequest dereferences it, so a
     * RequestFactory built outside RequestDispatcher has a null builder here.
     */
    private Config.Builder builder;
    /**
     * Page index given to the dispatcher's constructor and passed unchanged to
     * Config.Builder.build.
     */
    private int pageIndex;
    /**
     * Stays null until buildFactory runs configBuilder.build(), so getState returns null before
     * then.
     */
    private CallMatcher state;
    /**
     * List from the dispatcher's constructor. It is stored by reference, and createRequest passes
     * it on.
     */
    private List<String> names;

    /**
     * Returns the matcher captured by the last buildFactory call, or null if that call never
     * happened.
     */
    public final CallMatcher getState() {
        return this.state;
    }

    /**
     * Each call builds a fresh Config from the current builder settings. So settings applied
     * through invoke after buildFactory still show up in later requests.
     */
    public final Config createRequest(FieldMatcher matcher) {
        return builder.build(matcher, names, pageIndex);
    }

    /**
     * Takes a call name plus arguments through Invocable.invoke and applies each call to one of
     * two builders. The dispatcher owns a single RequestFactory for its whole lifetime, so every
     * build returns that same instance.
     */
    public static final class RequestDispatcher extends ArgumentBase implements Invocable {
        /**
         * Key table that decodeString reads only when byteKeys is null.
         */
        private static short[] shortKeys;
        /**
         * Added to the firstChar argument of decodeString to give the first decoded character.
         */
        private static int xorSeed = -1005713856;
        /**
         * These two counters are rewritten modulo 128 by invoke and buildFactory. Their parity
         * picks between branches in several places.
         */
        private static int branchToggle = 1;
        private static int branchCounter;
        /**
         * Subtracted from every character in decodeName after the shift is added.
         */
        private static int offset = 145;
        /**
         * Added to decodeString's length argument. For example, an argument of -38 gives -1, which
         * makes the length come from the key table.
         */
        private static int mask = 37;
        /**
         * Added to keyIndex to get the table position decodeString starts from.
         */
        private static int baseKey = 487871052;
        /**
         * Whenever this is non-null, decodeString reads it instead of shortKeys.
         */
        private static byte[] byteKeys = {};
        /**
         * Created once per dispatcher and returned by every buildFactory call, so repeated builds
         * share one factory.
         */
        private RequestFactory factory = new RequestFactory();
        /**
         * Collects the type constraints and the rule chain that become the factory's CallMatcher.
         */
        private CallMatcher.Builder configBuilder;

        /**
         * Sets up the factory's builder, names and page index, plus a fresh matcher builder. Every
         * invoke call then works against this state.
         */
        public RequestDispatcher(List<String> list, int i) {
            factory.builder = new Config.Builder();
            factory.names = list;
            factory.pageIndex = i;
            configBuilder = new CallMatcher.Builder();
        }

        // Decodes a string from the key tables, chaining each character on the previous one.
        private static String decodeString(int lengthOffset, short adjust, int keyIndex, byte xorKey, int firstChar) {
            // The decoder stores position, key and characters in static fields of DecodeState4.
            // The lock stops two threads from corrupting each other's progress.
            synchronized (DecodeState4.lock) {
                StringBuilder sb = new StringBuilder();
                int maskValue = RequestDispatcher.mask;
                // When length is zero or negative, the loop is skipped and an empty string is
                // returned.
                int length = lengthOffset + maskValue;
                int counted = 0;
                boolean z = length == -1;
                // A length of -1 means the length is read from the key table
                if (z) {
                    byte[] bytes = RequestDispatcher.byteKeys;
                    if (bytes != null) {
                        // The table entry is read at baseKey + keyIndex, and mask is added to it
                        // again to give the real length.
                        length = (byte) (bytes[RequestDispatcher.baseKey + keyIndex] + maskValue);
                    } else {
                        length = (short) (RequestDispatcher.shortKeys[RequestDispatcher.baseKey + keyIndex] + maskValue);
                    }
                }
                if (length > 0) {
                    // Decoding starts near the end of the string's key range and walks backward.
                    // It starts one slot further along when the length came from the table.
                    DecodeState4.position = (keyIndex + length) - 2 + RequestDispatcher.baseKey + (z ? 1 : 0);
                    DecodeState4.key = xorKey;
                    // Only the first character comes from firstChar. Every later one is derived
                    // from the character before it.
                    DecodeState4.current = (char) (firstChar + RequestDispatcher.xorSeed);
                    sb.append(DecodeState4.current);
                    DecodeState4.previous = DecodeState4.current;
                    DecodeState4.count = 1;
                    // The count starts at 1 because the first character is already appended.
                    while (DecodeState4.count < length) {
                        byte[] bArr = RequestDispatcher.byteKeys;
                        if (bArr != null) {
                            int position = DecodeState4.position;
                            DecodeState4.position = position - 1;
                            // The next character is the previous one plus the table entry, offset
                            // by adjust and XORed with key. The position is then moved down by
                            // one.
                            DecodeState4.current = (char) (DecodeState4.previous + ((byte) (bArr[position] + adjust) ^ DecodeState4.key));
                        } else {
                            short[] sArr = RequestDispatcher.shortKeys;
                            int position = DecodeState4.position;
                            DecodeState4.position = position - 1;
                            // Same step as the byte branch, but it reads the short table, so each
                            // entry can carry a wider value.
                            DecodeState4.current = (char) (DecodeState4.previous + ((short) (sArr[position] + adjust) ^ DecodeState4.key));
                        }
                        sb.append(DecodeState4.current);
                        DecodeState4.previous = DecodeState4.current;
                        counted = DecodeState4.count;
                        DecodeState4.count = counted + 1;
                    }
                }
                // Callers intern the result and compare it to the incoming name with equals.
                return sb.toString();
            }
        }

        // Stores the pending matcher in the factory; fails when the branch counter is odd.
        private RequestFactory buildFactory() {
            // The counter is advanced here. The parity of this first sum is not used later.
            int next = branchToggle + 51;
            branchCounter = next % 128;
            int parity = next % 2;
            // The matcher is built from every type and chain call made so far and stored on the
            // factory, where getState exposes it.
            factory.state = configBuilder.build();
            RequestFactory result = factory;
            // The parity of branchToggle + 83 decides the outcome. With the initial branchToggle
            // of 1 the sum is 84, which is even, so the factory is returned.
            int check = branchToggle + 83;
            branchCounter = check % 128;
            if (check % 2 == 0) {
                return result;
            }
            // Throwing null makes the JVM raise a NullPointerException to the caller.
            throw null;
        }

        /**
         * Turns a call name into an action code c, then runs that action. It returns this for
         * setters, the factory for a build, and null for any name it does not recognise.
         */
        @Override
        public final Object invoke(String str, List<Object> list, CallContext callContext) {
            int c = 1;
            // The hashCode switch only narrows the choice. Each case also checks equals against a
            // decoded name, so a hash collision with a different string gives -1.
            switch (str.hashCode()) {
                case -1930334554: {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    // Color.green(0) is 0, so the length passed here is 15.
                    if (str.equals(decodeName(245 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            15 - Color.green(0),
                            "",
                            14 - ExpandableListView.getPackedPositionChild(0L), true).intern())) {
                        // On a match, the code depends on parity: an even sum gives 68, which no
                        // case below handles, so invoke returns null. An odd sum gives 7, the
                        // verbose setter.
                        int next = branchCounter + 121;
                        branchToggle = next % 128;
                        if (next % 2 == 0) {
                            c = 68;
                            break;
                        }
                        c = 7;
                        break;
                    }
                    c = -1;
                    break;
                }
                case -1826216039: {
                    if (str.equals(decodeString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 38,
                            (short) (ViewConfiguration.getPressedStateDuration() >> 16),
                            TextUtils.lastIndexOf("", '0') - 487870942, (byte) (KeyEvent.normalizeMetaState(0) - 84),
                            (byte) KeyEvent.getModifierMetaStateMask() + 1005713973).intern())) {
                        // Starting from branchToggle 1, the sum is 36, which is even, so c becomes
                        // 14 (exactType). An odd sum gives 46, which falls to the default case.
                        int next = branchToggle + 35;
                        branchCounter = next % 128;
                        if (next % 2 != 0) {
                            c = 46;
                            break;
                        }
                        c = 14;
                        break;
                    }
                    c = -1;
                    break;
                }
                case -994397843: {
                    int lengthOffset = View.getDefaultSize(0, 0) - 38;
                    short adjust = (short) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    int keyIndex = -487871024 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    byte xorKey = (byte) ((android.os.Process.myPid() >> 22) + 43);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // The last argument depends on the sign of elapsedRealtime, so the decoded
                    // name depends on that comparison.
                    if (str.equals(decodeString(lengthOffset, adjust, keyIndex, xorKey,
                            1005713972 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
                        c = 6;
                        break;
                    }
                    c = -1;
                    break;
                }
                case -941967812:
                    if (str.equals(decodeName((ViewConfiguration.getDoubleTapTimeout() >> 16) + 249,
                            18 - TextUtils.getOffsetAfter("", 0),
                            "",
                            KeyEvent.keyCodeFromString("") + 7, true).intern())) {
                        c = 3;
                        break;
                    }
                    c = -1;
                    break;
                case -770599694: {
                    int shift = Color.red(0) + 244;
                    // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so the length works
                    // out to 19.
                    int length = -16777197 - Color.rgb(0, 0, 0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (str.equals(decodeName(shift, length,
                            "",
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 4, true).intern())) {
                        c = 0;
                        break;
                    }
                    c = -1;
                    break;
                }
                case -235079533:
                    if (str.equals(decodeName(244 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            AndroidCharacter.getMirror('0') - 30,
                            "",
                            15 - Color.green(0), false).intern())) {
                        c = 12;
                        break;
                    }
                    c = -1;
                    break;
                case -213689933: {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // The shift moves between 248, 249 and 250 according to the sign of the zoom
                    // timeout.
                    int shift = 249 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    int length = (ViewConfiguration.getEdgeSlop() >> 16) + 23;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (str.equals(decodeName(shift, length,
                            "",
                            15 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            false).intern())) {
                        c = 5;
                        break;
                    }
                    c = -1;
                    break;
                }
                case 46561673: {
                    int shift = View.resolveSizeAndState(0, 0, 0) + 247;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (str.equals(decodeName(shift,
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 17,
                            "",
                            7 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), true).intern())) {
                        // Only the counter changes here. Its parity is computed but does not
                        // change c.
                        int next = branchCounter + 23;
                        branchToggle = next % 128;
                        int parity = next % 2;
                        c = 11;
                        break;
                    }
                    c = -1;
                    break;
                }
                case 94094958: {
                    int shift = Color.argb(0, 0, 0, 0) + 250;
                    int length = 5 - Color.red(0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    // With shift 250 and offset 145, each character is raised by 105 before
                    // rotation.
                    if (str.equals(decodeName(shift, length, "",
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1, true).intern())) {
                        c = 17;
                        break;
                    }
                    c = -1;
                    break;
                }
                case 841006591: {
                    // Here the decoded name is compared outside the if, but it works the same way
                    // as the other cases.
                    String intern = decodeString(-38 - TextUtils.indexOf("", "", 0),
                            (short) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            -487871006 - Gravity.getAbsoluteGravity(0, 0), (byte) (-106 - KeyEvent.getDeadChar(0, 0)),
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 1005713971).intern();
                    if (str.equals(intern)) {
                        c = 8;
                        break;
                    }
                    c = -1;
                    break;
                }
                case 902024524: {
                    String intern2 = decodeString(TextUtils.indexOf("", '0', 0, 0) - 37, (short) TextUtils.getOffsetBefore("", 0),
                            ExpandableListView.getPackedPositionGroup(0L) - 487870933,
                            (byte) (46 - (android.os.Process.myTid() >> 22)),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 1005713962).intern();
                    if (str.equals(intern2)) {
                        c = 15;
                        break;
                    }
                    c = -1;
                    break;
                }
                case 923334616: {
                    // With mask 37, a length offset of -38 gives -1 whenever the first term is 0,
                    // so the length is read from the key table.
                    int lengthOffset = TextUtils.getCapsMode("", 0, 0) - 38;
                    short adjust = (short) (ViewConfiguration.getPressedStateDuration() >> 16);
                    int keyIndex = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 487870923;
                    byte xorKey = (byte) (-5 - Color.green(0));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    String intern3 = decodeString(lengthOffset, adjust, keyIndex, xorKey,
                            1005713956 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern();
                    if (str.equals(intern3)) {
                        c = 16;
                        break;
                    }
                    c = -1;
                    break;
                }
                case 1080975014: {
                    int lengthOffset = TextUtils.lastIndexOf("", '0', 0) - 37;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    short adjust = (short) (1
                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                    int keyIndex = -487870981 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    String intern4 = decodeString(lengthOffset, adjust, keyIndex,
                            (byte) (-36 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                            1005713971 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
                    if (str.equals(intern4)) {
                        c = 9;
                        break;
                    }
                    c = -1;
                    break;
                }
                case 1083215325: {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    String intern5 = decodeString(-37 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            (short) (ViewConfiguration.getFadingEdgeLength() >> 16),
                            -487870959 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            (byte) (111 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                            1005713960 - (byte) KeyEvent.getModifierMetaStateMask()).intern();
                    if (str.equals(intern5)) {
                        c = 13;
                        break;
                    }
                    c = -1;
                    break;
                }
                case 1202614773: {
                    // Unlike most cases, this decodeName call passes false, so the decoded text is
                    // not reversed.
                    String intern6 = decodeName(248 - (ViewConfiguration.getScrollBarSize() >> 8),
                            21 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            "",
                            (byte) KeyEvent.getModifierMetaStateMask() + 11, false).intern();
                    if (str.equals(intern6)) {
                        c = 2;
                        break;
                    }
                    c = -1;
                    break;
                }
                case 1689765750: {
                    int lengthOffset = -38 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    short adjust = (short) KeyEvent.normalizeMetaState(0);
                    int keyIndex = -487871052 - KeyEvent.keyCodeFromString("");
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    String intern7 = decodeString(lengthOffset, adjust, keyIndex,
                            (byte) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 117),
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1005713970).intern();
                    if (str.equals(intern7)) {
                        c = 4;
                        break;
                    }
                    c = -1;
                    break;
                }
                case 1766229249: {
                    // The call gives its first argument, 247 plus the dead-char result, as the
                    // shift.
                    if (str.equals(decodeName(KeyEvent.getDeadChar(0, 0) + 247, (KeyEvent.getMaxKeyCode() >> 16) + 26,
                            "",
                            TextUtils.indexOf("", '0', 0) + 9, true).intern())) {
                        // The toggle advances on a match, but c is always 1 (the count setter).
                        int next = branchToggle + 125;
                        branchCounter = next % 128;
                        int parity = next % 2;
                        c = 1;
                        break;
                    }
                    c = -1;
                    break;
                }
                case 1833576080: {
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (str.equals(decodeName(248 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 20,
                            "",
                            (ViewConfiguration.getTouchSlop() >> 8) + 6, false).intern())) {
                        c = 10;
                        break;
                    }
                    c = -1;
                    break;
                }
                default:
                    c = -1;
                    break;
            }
            // Codes 0 to 12 set Config options, 13 to 15 add type constraints to the matcher, 16
            // feeds both builders, and 17 builds. Any other code, including -1, 46 and 68, returns
            // null.
            switch (c) {
                case 0:
                    // The first list element is read as an Integer and unboxed. Which checks run
                    // on a missing or mistyped element depends on ArgumentBase.getArgument.
                    factory.builder.setLimit(getArgument(list, 0, Integer.class).intValue());
                    break;
                case 1:
                    factory.builder.setCount(getArgument(list, 0, Integer.class).intValue());
                    break;
                case 2:
                    // Boolean settings unbox argument 0 in the same way as the integer ones.
                    factory.builder.setEnabled(getArgument(list, 0, Boolean.class).booleanValue());
                    break;
                case 3:
                    factory.builder.setDelay(getArgument(list, 0, Integer.class).intValue());
                    break;
                case 4:
                    factory.builder.setWindow(getArgument(list, 0, Integer.class).intValue());
                    break;
                case 5:
                    factory.builder.setActive(getArgument(list, 0, Boolean.class).booleanValue());
                    break;
                case 6:
                    factory.builder.setSize(getArgument(list, 0, Integer.class).intValue());
                    break;
                case 7:
                    factory.builder.setVerbose(getArgument(list, 0, Boolean.class).booleanValue());
                    break;
                case 8:
                    factory.builder.setLevel(getArgument(list, 0, Integer.class).intValue());
                    break;
                case 9:
                    factory.builder.setStrict(getArgument(list, 0, Boolean.class).booleanValue());
                    break;
                case 10:
                    factory.builder.setInterval(getArgument(list, 0, Integer.class).intValue());
                    break;
                case 11:
                    factory.builder.setCached(getArgument(list, 0, Boolean.class).booleanValue());
                    break;
                case 12:
                    factory.builder.setFlag(getArgument(list, 0, Boolean.class).booleanValue());
                    break;
                case 13:
                    // The three type cases each take a Class argument, and each adds a different
                    // kind of type check to the matcher builder.
                    this.configBuilder.assignableType(getArgument(list, 0, Class.class));
                    break;
                case 14:
                    this.configBuilder.exactType(getArgument(list, 0, Class.class));
                    break;
                case 15:
                    this.configBuilder.instanceOf(getArgument(list, 0, Class.class));
                    break;
                case 16:
                    // One RuleEntry is shared by the matcher chain and the Config, so both see the
                    // same rule object.
                    RuleEntry ruleEntry = getArgument(list, 0, RuleEntry.class);
                    this.configBuilder.withChain(ruleEntry);
                    this.factory.builder.setRule(ruleEntry);
                    break;
                case 17:
                    // The factory is returned instead of the dispatcher, which ends the chain.
                    return buildFactory();
                default:
                    // Unknown names produce null, which lets a caller tell them apart from a
                    // handled call.
                    return null;
            }
            // Returning the dispatcher lets the caller chain the next setter call on it.
            return this;
        }

        // Decodes a string by shifting, rotating and optionally reversing its characters.
        private static String decodeName(int shift, int length, String str, int rotation, boolean reverse) {
            // Each output character comes from the character at the same index in str, so str must
            // have at least length characters.
            char[] charArray = str != null ? str.toCharArray() : null;
            // DecodeState holds the loop index, the current value and the rotation in static
            // fields, so concurrent callers are serialised on its lock.
            synchronized (DecodeState.lock) {
                // The result always has exactly length characters, whatever the length of str.
                char[] cArr = new char[length];
                DecodeState.index = 0;
                while (true) {
                    int index = DecodeState.index;
                    if (index >= length) {
                        break;
                    }
                    DecodeState.value = charArray[index];
                    cArr[DecodeState.index] = (char) (DecodeState.value + shift);
                    int current = DecodeState.index;
                    // Each character becomes its value plus shift minus offset (145). For example,
                    // a shift of 247 adds 102 overall.
                    cArr[current] -= RequestDispatcher.offset;
                    DecodeState.index = current + 1;
                }
                // A positive rotation turns the array left. For example, "abcde" rotated by 2
                // becomes "cdeab". A rotation larger than length makes System.arraycopy throw.
                if (rotation > 0) {
                    DecodeState.shift = rotation;
                    char[] cArr2 = new char[length];
                    System.arraycopy(cArr, 0, cArr2, 0, length);
                    // The first rotation characters of the copy go to the end of the array.
                    System.arraycopy(cArr2, 0, cArr, length - DecodeState.shift, DecodeState.shift);
                    // The rest of the copy moves to the front, which completes the left rotation.
                    System.arraycopy(cArr2, DecodeState.shift, cArr, 0, length - DecodeState.shift);
                }
                // Reversal runs after the rotation, so "cdeab" from the example above becomes
                // "baedc".
                if (reverse) {
                    char[] cArr3 = new char[length];
                    DecodeState.index = 0;
                    while (true) {
                        int index = DecodeState.index;
                        if (index >= length) {
                            break;
                        }
                        // Index i takes the character at length - 1 - i, which mirrors the array.
                        cArr3[index] = cArr[(length - index) - 1];
                        DecodeState.index = index + 1;
                    }
                    cArr = cArr3;
                }
                // Callers intern this value and compare it with the requested name.
                return new String(cArr);
            }
        }
    }
}
