package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class MethodFilter extends FilterBase {
    private Class returnType;
    private int maxMatches;
    private boolean exactReturn;
    private List<Class> excludedReturnTypes;
    private List<Class> parameterTypes;
    private int parameterCount;

    public MethodFilter() {
        this.excludedReturnTypes = new ArrayList();
        reset();
    }

    @Override
    public final void reset() {
        super.reset();
        this.returnType = null;
        this.maxMatches = 0;
        this.exactReturn = true;
        this.excludedReturnTypes.clear();
        this.parameterTypes = null;
        this.parameterCount = -1;
    }

    public final int getParamCount() {
        return this.parameterCount;
    }

    public final List<Class> getExcludedReturnTypes() {
        return this.excludedReturnTypes;
    }

    public final int getMaxMatches() {
        return this.maxMatches;
    }

    public final List<Class> getParamTypes() {
        return this.parameterTypes;
    }

    public final Class getReturnType() {
        return this.returnType;
    }

    public final boolean isExactReturn() {
        return this.exactReturn;
    }

    public static final class MethodFilterBuilder extends InvokerBase implements Invocable {
        // Counters driving the control-flow checks of the builder methods.
        private static int flowCounter = 1;
        private static char pairWidth = '\u0006';
        private static int flowIndex;
        private static long xorKey = -769237728052881468L;
        private static char[] pairTable = {};
        private MethodFilter filter;

        public MethodFilterBuilder() {
            filter = new MethodFilter();
        }

        private MethodFilterBuilder setMaxMatches(int maxMatches) {
            int step = flowCounter + 47;
            flowIndex = step % 128;
            int parity = step % 2;
            filter.maxMatches = maxMatches;
            int nextStep = flowIndex + 51;
            flowCounter = nextStep % 128;
            if ((nextStep % 2 == 0 ? 58 : 86) != 58) {
                return this;
            }
            try {
                int unused = 24 / 0;
                return this;
            } catch (Throwable e) {
                throw e;
            }
        }

        private MethodFilterBuilder setReturnType(Class returnType) {
            int step = flowIndex + 87;
            flowCounter = step % 128;
            if ((step % 2 == 0 ? 1 : 0) == 0) {
                filter.returnType = returnType;
                int nextStep = flowIndex + 75;
                flowCounter = nextStep % 128;
                int parity = nextStep % 2;
                return this;
            }
            filter.returnType = returnType;
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private MethodFilterBuilder setExactReturn(boolean exactReturn) {
            int step = flowCounter + 97;
            flowIndex = step % 128;
            if ((step % 2 != 0 ? 45 : 29) == 29) {
                filter.exactReturn = exactReturn;
                int nextStep = flowIndex + 105;
                flowCounter = nextStep % 128;
                if ((nextStep % 2 == 0 ? 0 : 1) != 1) {
                    try {
                        int unused = 9 / 0;
                        return this;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return this;
            }
            filter.exactReturn = exactReturn;
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private MethodFilterBuilder addRequiredModifiers(int modifiers) {
            int counter = flowCounter;
            int step = counter + 43;
            flowIndex = step % 128;
            int parity = step % 2;
            FilterBase base = filter;
            base.requiredModifiers = modifiers | base.requiredModifiers;
            int nextStep = counter + 57;
            flowIndex = nextStep % 128;
            int nextParity = nextStep % 2;
            return this;
        }

        private MethodFilterBuilder setParamCount(int parameterCount) {
            int step = flowCounter + 55;
            flowIndex = step % 128;
            if ((step % 2 != 0 ? 14 : 16) == 16) {
                filter.parameterCount = parameterCount;
                return this;
            }
            filter.parameterCount = parameterCount;
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private MethodFilterBuilder addExcludedReturnType(Class type) {
            int step = flowCounter + 113;
            flowIndex = step % 128;
            int parity = step % 2;
            filter.excludedReturnTypes.add(type);
            int nextStep = flowCounter + 93;
            flowIndex = nextStep % 128;
            int nextParity = nextStep % 2;
            return this;
        }

        // Decodes a string whose characters are encoded in pairs over a lookup table.
        private static String decodePairs(int length, byte shift, String encoded) {
            char[] source = encoded != null ? encoded.toCharArray() : null;
            String decoded;
            synchronized (PairDecoderState.lock) {
                char[] table = pairTable;
                char width = pairWidth;
                char[] result = new char[length];
                if (length % 2 != 0) {
                    length--;
                    result[length] = (char) (source[length] - shift);
                }
                if (length > 1) {
                    PairDecoderState.index = 0;
                    while (true) {
                        int index = PairDecoderState.index;
                        if (index >= length) {
                            break;
                        }
                        PairDecoderState.first = source[index];
                        PairDecoderState.second = source[PairDecoderState.index + 1];
                        if (PairDecoderState.first == PairDecoderState.second) {
                            result[PairDecoderState.index] = (char) (PairDecoderState.first - shift);
                            result[PairDecoderState.index + 1] = (char) (PairDecoderState.second - shift);
                        } else {
                            PairDecoderState.firstRow = PairDecoderState.first / width;
                            PairDecoderState.firstColumn = PairDecoderState.first % width;
                            PairDecoderState.secondRow = PairDecoderState.second / width;
                            PairDecoderState.secondColumn = PairDecoderState.second % width;
                            if (PairDecoderState.firstColumn == PairDecoderState.secondColumn) {
                                PairDecoderState.firstRow = (PairDecoderState.firstRow + width - 1) % width;
                                PairDecoderState.secondRow = (PairDecoderState.secondRow + width - 1) % width;
                                int firstPosition = PairDecoderState.firstRow * width + PairDecoderState.firstColumn;
                                int secondPosition = PairDecoderState.secondRow * width + PairDecoderState.secondColumn;
                                int current = PairDecoderState.index;
                                result[current] = table[firstPosition];
                                result[current + 1] = table[secondPosition];
                            } else if (PairDecoderState.firstRow == PairDecoderState.secondRow) {
                                PairDecoderState.firstColumn = (PairDecoderState.firstColumn + width - 1) % width;
                                PairDecoderState.secondColumn = (PairDecoderState.secondColumn + width - 1) % width;
                                int firstPosition = PairDecoderState.firstRow * width + PairDecoderState.firstColumn;
                                int secondPosition = PairDecoderState.secondRow * width + PairDecoderState.secondColumn;
                                int current = PairDecoderState.index;
                                result[current] = table[firstPosition];
                                result[current + 1] = table[secondPosition];
                            } else {
                                int firstPosition = PairDecoderState.firstRow * width + PairDecoderState.secondColumn;
                                int secondPosition = PairDecoderState.secondRow * width + PairDecoderState.firstColumn;
                                int current = PairDecoderState.index;
                                result[current] = table[firstPosition];
                                result[current + 1] = table[secondPosition];
                            }
                        }
                        PairDecoderState.index += 2;
                    }
                }
                decoded = new String(result);
            }
            return decoded;
        }

        private MethodFilterBuilder reset() {
            int step = flowCounter + 73;
            flowIndex = step % 128;
            if ((step % 2 != 0 ? 11 : 64) == 64) {
                filter.reset();
                return this;
            }
            filter.reset();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private MethodFilterBuilder addExcludedModifiers(int modifiers) {
            int counter = flowCounter;
            int step = counter + 23;
            flowIndex = step % 128;
            if (step % 2 != 0) {}
            FilterBase base = filter;
            base.excludedModifiers = modifiers | base.excludedModifiers;
            counter += 89;
            flowIndex = counter % 128;
            if ((counter % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int unused = 76 / 0;
                    return this;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return this;
        }

        private MethodFilter build() {
            int step = flowIndex + 105;
            flowCounter = step % 128;
            if ((step % 2 == 0 ? 1 : 0) == 0) {
                return filter;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private MethodFilterBuilder setParamTypes(List<Class> parameterTypes) {
            int step = flowCounter + 9;
            flowIndex = step % 128;
            int parity = step % 2;
            filter.parameterTypes = parameterTypes;
            int nextStep = flowCounter + 119;
            flowIndex = nextStep % 128;
            int nextParity = nextStep % 2;
            return this;
        }

        @Override
        public final Object invoke(String methodName, List<Object> args, InvokeContext context) {
            while (true) {
                int hashCode = methodName.hashCode();
                int index = 3;
                int noLimit = -1;
                int step;
                switch (hashCode) {
                    case -2020212392:
                        {
                            if ((methodName.equals(decodePairs(View.MeasureSpec.getMode(0) + 21,
                                    (byte) (Gravity.getAbsoluteGravity(0, 0) + 31),
                                    "")
                                    .intern()) ? 1 : 0) != 1) {
                                index = -1;
                                break;
                            }
                            int next = flowIndex + 87;
                            flowCounter = next % 128;
                            index = 8;
                            break;
                        }
                    case -600792781:
                        if (methodName.equals(decodePairs(Color.red(0) + 11, (byte) (55 - View.MeasureSpec.getMode(0)),
                                "").intern())) {
                            step = flowIndex + 51;
                            flowCounter = step % 128;
                            int parity = step % 2;
                            break;
                        }
                        index = -1;
                        break;
                    case 94094958:
                        if (methodName.equals(decodePairs(5 - Color.argb(0, 0, 0, 0), (byte) (84 - TextUtils.indexOf("", '0', 0, 0)),
                                "").intern())) {
                            index = 10;
                            break;
                        }
                        index = -1;
                        break;
                    case 108404047:
                        if ((methodName.equals(decodeXor("",
                                (ViewConfiguration.getEdgeSlop() >> 16) + 43261).intern()) ? 99 : 52) != 52) {
                            index = 9;
                            break;
                        }
                        index = -1;
                        break;
                    case 132643084:
                        if (methodName.equals(decodeXor("",
                                33563 - KeyEvent.keyCodeFromString("")).intern())) {
                            int next = flowIndex + 35;
                            flowCounter = next % 128;
                            index = 2;
                            break;
                        }
                        index = -1;
                        break;
                    case 200590504:
                        if (methodName.equals(decodePairs(24 - Color.argb(0, 0, 0, 0),
                                (byte) (38 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                                "")
                                .intern())) {
                            index = 4;
                            break;
                        }
                        index = -1;
                        break;
                    case 387034026:
                        {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            if (methodName.equals(decodeXor("",
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 55672)
                                    .intern())) {
                                index = 7;
                                step = flowCounter + 25;
                                flowIndex = step % 128;
                                int parity = step % 2;
                                break;
                            }
                            index = -1;
                            break;
                        }
                    case 391966482:
                        {
                            if ((methodName.equals(decodePairs(View.resolveSizeAndState(0, 0, 0) + 21,
                                    (byte) (118 - ImageFormat.getBitsPerPixel(0)),
                                    "")
                                    .intern()) ? 1 : 0) != 1) {
                                index = -1;
                                break;
                            }
                            int next = flowCounter + 123;
                            flowIndex = next % 128;
                            int parity = next % 2;
                            index = 5;
                            break;
                        }
                    case 393987200:
                        if ((methodName.equals(decodeXor("",
                                44886 - ExpandableListView.getPackedPositionChild(0L)).intern()) ? 85 : 96) != 85) {
                            index = -1;
                            break;
                        }
                        index = 0;
                        break;
                    case 1423210564:
                        {
                            float length = PointF.length(0.0F, 0.0F);
                            if (methodName.equals(decodePairs((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 21,
                                    (byte) (70 - ExpandableListView.getPackedPositionType(0L)),
                                    "")
                                    .intern())) {
                                index = 6;
                                break;
                            }
                            index = -1;
                            break;
                        }
                    case 1773646829:
                        if (methodName.equals(decodeXor("",
                                (ViewConfiguration.getTouchSlop() >> 8) + 48847).intern())) {
                            int next = flowCounter + 87;
                            flowIndex = next % 128;
                            int parity = next % 2;
                            index = 1;
                            break;
                        }
                        index = -1;
                        break;
                    default:
                        index = -1;
                        break;
                }
                switch (index) {
                    case 0:
                        return setReturnType(Arguments.get(args, 0, Class.class));
                    case 1:
                        return setParamTypes(Arguments.get(args, 0, List.class));
                    case 2:
                        return setParamCount(Arguments.get(args, 0, Integer.class).intValue());
                    case 3:
                        return setMaxMatches(Arguments.get(args, 0, Integer.class).intValue());
                    case 4:
                        return setExactReturn(Arguments.get(args, 0, Boolean.class).booleanValue());
                    case 5:
                        return addRequiredModifiers(Arguments.get(args, 0, Integer.class).intValue());
                    case 6:
                        return addExcludedModifiers(Arguments.get(args, 0, Integer.class).intValue());
                    case 7:
                        return setExact(Arguments.get(args, 0, Boolean.class).booleanValue(),
                                args.size() > 1 ? Arguments.get(args, 1, Integer.class).intValue() : noLimit);
                    case 8:
                        return addExcludedReturnType(Arguments.get(args, 0, Class.class));
                    case 9:
                        return reset();
                    case 10:
                        return build();
                    default:
                        return null;
                }
            }
        }

        private MethodFilterBuilder setExact(boolean exact, int maxCount) {
            int step = flowIndex + 25;
            flowCounter = step % 128;
            if ((step % 2 == 0 ? 23 : 71) != 23) {
                FilterBase base = filter;
                base.exact = exact;
                base.maxCount = maxCount;
            } else {
                FilterBase base = filter;
                base.exact = exact;
                base.maxCount = maxCount;
                try {
                    int unused = 88 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return this;
        }

        // Decodes a string whose characters are XOR-ed with a position-dependent key.
        private static String decodeXor(String encoded, int key) {
            char[] source = encoded != null ? encoded.toCharArray() : null;
            synchronized (XorDecoderState.lock) {
                XorDecoderState.key = key;
                char[] result = new char[source.length];
                XorDecoderState.index = 0;
                while (true) {
                    int index = XorDecoderState.index;
                    if (index >= source.length) {
                        return new String(result);
                    }
                    result[index] = (char) (int) (source[index] ^ XorDecoderState.key * index ^ xorKey);
                    XorDecoderState.index++;
                }
            }
        }
    }
}
