/*
 * Holds the criteria for a reflective field search: the field type sought, whether it must equal
 * that type or only be assignable to it, how many matching fields to skip, and field types to
 * reject, plus the modifier masks and superclass-walk settings kept in FilterBase. The nested
 * Builder changes one FieldFilter instance in place and returns itself, so calls chain, and build
 * hands back that same instance rather than a copy. invoke lets a caller pick a builder step by a
 * method-name string and a positional argument list. Every builder step also advances the static
 * counters flowState and flowStep, which all Builder instances share.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class FieldFilter extends FilterBase {

    /**
     * Type a field must match; FieldMatcher compares it by equality or by assignability depending
     * on exactMatch.
     */
    private Class targetType;
    /**
     * Field types that are rejected outright, checked with List.contains before any target-type
     * test.
     */
    private List<Class> excludedTypes;
    /**
     * Number of matching fields FieldMatcher skips before it reports one, so 0 gives the first
     * match and 1 gives the second.
     */
    private int depth;
    /**
     * True requires the field type to equal targetType exactly; false accepts any field type that
     * targetType is assignable from.
     */
    private boolean exactMatch;

    public FieldFilter() {
        // The list has to exist before the defaults are applied, because clearing and later adds
        // work on this one instance.
        this.excludedTypes = new ArrayList();
        super.reset();
        this.targetType = null;
        this.depth = 0;
        this.exactMatch = true;
        excludedTypes.clear();
    }

    /**
     * Restores the same defaults as the constructor so a filter can be reused; the exclusion list
     * is cleared in place, so a list obtained earlier from getExcludedTypes also becomes empty.
     */
    @Override
    public final void reset() {
        super.reset();
        this.targetType = null;
        this.depth = 0;
        this.exactMatch = true;
        this.excludedTypes.clear();
    }

    public final int getDepth() {
        return this.depth;
    }

    public final Class getTargetType() {
        return this.targetType;
    }

    /**
     * Returns the live list, so anything a caller adds to it changes which fields later searches
     * reject.
     */
    public final List<Class> getExcludedTypes() {
        return this.excludedTypes;
    }

    public final void setTargetType(Class targetType) {
        this.targetType = targetType;
    }

    public final boolean isExactMatch() {
        return this.exactMatch;
    }

    /**
     * Fills the FieldFilter held in target step by step; since build returns that object itself,
     * builder calls made after build still change the filter already handed out.
     */
    public static final class Builder extends InvokerBase implements Invocable {

        // Parity counters that select the guarded paths of the builder methods;
        // some paths end in an ArithmeticException or NullPointerException.
        private static int flowState = 1;
        private static int seed = 1351776166;
        private static int flowStep;
        private static char keyChar;
        private static long keyLong;
        /**
         * One filter per builder, created up front and reused after clear rather than replaced.
         */
        private FieldFilter target = new FieldFilter();

        private Builder setExactMatch(boolean match) {
            int step = flowState + 93;
            flowStep = step % 128;
            FieldFilter filter = this.target;
            filter.exactMatch = match;
            int next = flowState + 7;
            flowStep = next % 128;
            return this;
        }

        /**
         * Sets FilterBase's exact and maxCount, which decide in FieldFinder whether superclass
         * fields are gathered and how many superclasses are walked.
         */
        private Builder setExactAndMaxCount(boolean match, int maxCount) {
            int step = flowState + 69;
            flowStep = step % 128;
            FieldFilter filter = this.target;
            filter.exact = match;
            filter.maxCount = maxCount;
            if (step % 2 != 0) {
                int trap = 35 / 0;
            }
            return this;
        }

        public final Builder setTargetType(Class type) {
            int step = flowState + 55;
            flowStep = step % 128;
            FieldFilter filter = this.target;
            filter.targetType = type;
            int next = flowState + 13;
            flowStep = next % 128;
            return this;
        }

        /**
         * On an odd step the new mask is ANDed with the stored one, keeping only common bits; on
         * an even step it is ORed in, adding bits. FieldMatcher then requires every bit of the
         * result.
         */
        public final Builder withRequiredModifiers(int modifiers) {
            int step = flowState + 37;
            int next = step % 128;
            flowStep = next;
            FieldFilter filter = this.target;
            if (step % 2 != 0) {
                filter.requiredModifiers = modifiers & filter.requiredModifiers;
            } else {
                filter.requiredModifiers = modifiers | filter.requiredModifiers;
            }
            next += 45;
            flowState = next % 128;
            if (next % 2 != 0) {
                return this;
            }
            int trap = 51 / 0;
            return this;
        }

        public final Builder withExcludedModifiers(int modifiers) {
            int start = flowStep;
            int step = start + 57;
            flowState = step % 128;
            FieldFilter filter = this.target;
            // ORed, so repeated calls accumulate; a field carrying any of these modifier bits is
            // rejected.
            filter.excludedModifiers = modifiers | filter.excludedModifiers;
            int next = start + 55;
            flowState = next % 128;
            return this;
        }

        private Builder addExcludedType(Class type) {
            int step = flowStep + 39;
            flowState = step % 128;
            FieldFilter filter = this.target;
            // Appends without checking for duplicates; a repeated type changes nothing, since
            // matching only asks whether the list contains the field's type.
            filter.excludedTypes.add(type);
            int next = flowState + 3;
            flowStep = next % 128;
            return this;
        }

        private Builder setDepth(int depth) {
            int step = flowStep + 81;
            flowState = step % 128;
            FieldFilter filter = this.target;
            filter.depth = depth;
            if (step % 2 == 0) {
                int trap = 81 / 0;
            }
            return this;
        }

        /**
         * Returns the builder's own filter object, not a snapshot.
         */
        public final FieldFilter build() {
            int start = flowStep;
            int step = start + 7;
            flowState = step % 128;
            FieldFilter result = this.target;
            int next = start + 93;
            flowState = next % 128;
            if (next % 2 != 0) {
                return result;
            }
            throw null;
        }

        /**
         * Resets the shared filter to its defaults instead of creating a new one, so earlier
         * holders of that filter see the reset too.
         */
        private Builder clear() {
            int step = flowStep + 123;
            flowState = step % 128;
            if (step % 2 != 0) {
                this.target.reset();
                int next = flowState + 41;
                flowStep = next % 128;
                if (next % 2 == 0) {
                    return this;
                }
                throw null;
            }
            this.target.reset();
            throw null;
        }

        /**
         * Produces one character per payload character, working on clones of the key and state
         * arrays so the input strings stay untouched.
         */
        private static String decode(String keyText, char keyMask, String payload, int offset, String stateText) {
            char[] state = stateText != null ? stateText.toCharArray() : null;
            char[] data = payload != null ? payload.toCharArray() : null;
            char[] key = keyText != null ? keyText.toCharArray() : null;
            // Position and the last mixed value live in DecoderState's static fields, so
            // concurrent calls are serialized on its lock.
            synchronized (DecoderState.lock) {
                char[] keyCopy = key.clone();
                char[] stateCopy = state.clone();
                // Before the loop the mask is XORed into the first key character and the offset is
                // added to the third state character, so the same key and state decode differently
                // for different mask and offset values.
                keyCopy[0] = (char) (keyMask ^ keyCopy[0]);
                stateCopy[2] += (char) offset;
                int length = data.length;
                char[] result = new char[length];
                DecoderState.position = 0;
                while (true) {
                    int position = DecoderState.position;
                    if (position >= length) {
                        return new String(result);
                    }
                    int stateIndex = (position + 2) % 4;
                    int keyIndex = (position + 3) % 4;
                    // Each step mixes a rolling key character with a state character by multiply
                    // and modulo; the quotient of a similar product becomes the new state
                    // character, and the remainder becomes the new key character.
                    char mixed = DecoderState.current = (char) ((keyCopy[position % 4] * 32718 + stateCopy[stateIndex]) % 65535);
                    stateCopy[keyIndex] = (char) ((keyCopy[keyIndex] * 32718 + stateCopy[stateIndex]) / 65535);
                    keyCopy[keyIndex] = mixed;
                    int index = DecoderState.position;
                    // The output character is the payload character XORed with the fresh key
                    // character and the static keyLong, seed and keyChar values.
                    result[index] = (char) (int) (data[index] ^ keyCopy[keyIndex] ^ keyLong ^ seed ^ keyChar);
                    DecoderState.position = index + 1;
                }
            }
        }

        @Override
        public final Object invoke(String methodName, List<Object> args, InvokeContext context) {
            // Stays -1 unless a second argument is given, and a maxCount of -1 never equals the
            // level counter in FieldFinder.collectDeclaredFields, so the superclass walk runs to
            // the top of the chain.
            int maxCount = -1;
            int action;
            switch (methodName.hashCode()) {
                case -1347544616: {
                    // The mask and offset passed to decode are computed from platform calls
                    // combined with constants.
                    char mask = (char) (4141 - ImageFormat.getBitsPerPixel(0));
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (methodName.equals(decode("", mask, "",
                            (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1,
                            "\0\0\0\0").intern())) {
                        action = 2;
                        break;
                    }
                    action = -1;
                    break;
                }

                case -923635536: {
                    char mask = (char) (56823 - TextUtils.indexOf("", "", 0));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (methodName.equals(decode("", mask, "",
                            -2091579365 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            "\0\0\0\0").intern())) {
                        action = 0;
                        break;
                    }
                    action = -1;
                    break;
                }

                case -216533736: {
                    char mask = (char) KeyEvent.keyCodeFromString("");
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (methodName.equals(decode("", mask, "",
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1,
                            "\0\0\0\0").intern())) {
                        action = 1;
                        break;
                    }
                    action = -1;
                    break;
                }

                case 94094958: {
                    if (methodName.equals(decode("", (char) (54855 - TextUtils.indexOf("", "", 0)), "",
                            android.os.Process.getGidForName("") - 580449497,
                            "\0\0\0\0").intern())) {
                        action = 8;
                        break;
                    }
                    action = -1;
                    break;
                }

                case 108404047: {
                    if (methodName.equals(decode("", (char) (19217 - TextUtils.indexOf("", '0', 0)), "",
                            -1741013030 - Color.alpha(0),
                            "\0\0\0\0").intern())) {
                        int next = flowStep + 117;
                        flowState = next % 128;
                        // On an even counter step this yields 60 instead of 7; no case of the
                        // second switch handles 60, so invoke returns null.
                        action = next % 2 == 0 ? 60 : 7;
                        break;
                    }
                    action = -1;
                    break;
                }

                case 387034026: {
                    char mask = (char) (Color.argb(0, 0, 0, 0) + 23706);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (methodName.equals(decode("", mask, "",
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1,
                            "\0\0\0\0").intern())) {
                        action = 5;
                        break;
                    }
                    action = -1;
                    break;
                }

                case 391966482: {
                    char mask = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (methodName.equals(decode("", mask, "",
                            -817526198 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                            "\0\0\0\0").intern())) {
                        action = 3;
                        break;
                    }
                    action = -1;
                    break;
                }

                case 1067445448: {
                    if (methodName.equals(decode("",
                            (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 18312), "",
                            -233351672 - KeyEvent.getDeadChar(0, 0),
                            "\0\0\0\0").intern())) {
                        int next = flowState + 73;
                        flowStep = next % 128;
                        // On an odd counter step this yields 67 instead of 6, which no case
                        // handles, so invoke returns null and no type is excluded.
                        action = next % 2 != 0 ? 67 : 6;
                        break;
                    }
                    action = -1;
                    break;
                }

                case 1423210564: {
                    if (methodName.equals(decode("", (char) Drawable.resolveOpacity(0, 0), "",
                            -919866877 - Color.green(0),
                            "\0\0\0\0").intern())) {
                        action = 4;
                        break;
                    }
                    action = -1;
                    break;
                }

                default:
                    action = -1;
                    break;
            }

            // Arguments are read by position with the expected type; each step returns the builder
            // itself, except build, which returns the filter.
            switch (action) {
                case 0: {
                    Class type = getArg(args, 0, Class.class);
                    return setTargetType(type);
                }

                case 1: {
                    int depth = getArg(args, 0, Integer.class);
                    return setDepth(depth);
                }

                case 2: {
                    boolean match = getArg(args, 0, Boolean.class);
                    return setExactMatch(match);
                }

                case 3: {
                    int modifiers = getArg(args, 0, Integer.class);
                    return withRequiredModifiers(modifiers);
                }

                case 4: {
                    int modifiers = getArg(args, 0, Integer.class);
                    return withExcludedModifiers(modifiers);
                }

                case 5: {
                    boolean match = getArg(args, 0, Boolean.class);
                    // The second argument is optional; without it maxCount keeps its default of
                    // -1.
                    if (args.size() > 1) {
                        int next = flowState + 57;
                        flowStep = next % 128;
                        maxCount = getArg(args, 1, Integer.class);
                    }
                    return setExactAndMaxCount(match, maxCount);
                }

                case 6: {
                    Class type = getArg(args, 0, Class.class);
                    return addExcludedType(type);
                }

                case 7: {
                    return clear();
                }

                case 8: {
                    return build();
                }

                // Unknown names and unhandled action numbers return null rather than throwing.
                default:
                    return null;
            }
        }
    }
}
