/*
 * Represents a function-call node holding a transformed function name and argument expressions,
 * and evaluates it. evaluate first resolves all arguments in order. For one specific name it only
 * logs an error and returns a null result; otherwise it tries a function found through the
 * CallbackHandle, then a rule from the context's registry, and finally the context's
 * FunctionInvoker. decodeString rebuilds text constants from a static byte table under a shared
 * lock, and describe uses it to build the node's text form.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FunctionCall extends Expression  {
    private String functionName;
    private Expression[] arguments;

    public FunctionCall(String functionName, List<Expression> arguments, Cursor2 location) {
        super(location);
        // The name is stored already transformed, so equals, hashCode, lookups and getFunctionName
        // all use the transformed form.
        this.functionName = KeyTransform.transform(functionName);
        this.arguments = new Expression[arguments.size()];
        // The list is copied into an array, so later changes to the caller's list do not affect
        // this node; a null list would throw here.
        arguments.toArray(this.arguments);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && getClass() == obj.getClass()) {
            FunctionCall that = (FunctionCall) obj;
            // Two calls are equal when their names match and their argument arrays are
            // element-wise equal in order.
            return !functionName.equals(that.functionName) ? false : Arrays.equals(arguments, that.arguments);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hc = functionName == null ? 0 : functionName.hashCode();
        // Combines the name hash and the content hash of the arguments as nameHash * 31 +
        // argsHash, which is consistent with equals.
        hc = hc * 31 + Arrays.hashCode(arguments);
        return hc;
    }

    public final Expression[] getArguments() {

        // Returns the node's own array, so writes into it change this node.
        return arguments;
    }

    public final List<Object> evaluateArguments(CallbackHandle data, Context2 context) {

        ArrayList<Object> result = new ArrayList<>();
        for (Expression arg : arguments) {
            // Each argument is resolved eagerly and unwrapped to its plain value before any
            // function lookup.
            result.add(arg.resolve(data, context).getValue());
        }
        return result;
    }

    @Override
    public Result2 evaluate(CallbackHandle data, Context2 context) {
        List<Object> argumentValues = evaluateArguments(data, context);

        // The nested ternary below turns this value into its sign (1, 0 or -1), which then feeds
        // into the decodeString arguments.
        float scrollFriction = ViewConfiguration.getScrollFriction();
        if (getFunctionName().equals(decodeString(Color.rgb(0, 0, 0) + 16777146,
                (short) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                MotionEvent.axisFromString("") - 1390382651, (byte) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                TextUtils.getCapsMode("", 0, 0) + 1061102491).intern())) {
            // This branch reads argumentValues.get(0), so it requires at least one argument; the
            // message also includes context.getLabel().
            SdkLogger2.logErrorMessage(decodeString(-69 - View.resolveSize(0, 0),
                    (short) (ViewConfiguration.getPressedStateDuration() >> 16),
                    Drawable.resolveOpacity(0, 0) - 1390382650, (byte) Color.red(0),
                    (ViewConfiguration.getPressedStateDuration() >> 16) + 1061102466).intern() + context.getLabel(), argumentValues.get(0) + "");

            // Return an empty result
            return new Result2(null);
        }
        try {
            // A missing function, a null return or a value that is not a RuleEntry throws, and the
            // catch below then handles the call.
            RuleEntry fn = (RuleEntry)data.findFunction(getFunctionName());
            return new Result2(fn.execute(data, context, argumentValues));
        } catch (Exception e) {
            // The registry rule is consulted only after the CallbackHandle lookup fails; its
            // result is returned with its flag set to false.
            if (context.getRegistry().findRule(getFunctionName()) != null) {
                return context.getRegistry().findRule(getFunctionName()).execute(data,context,argumentValues).withFlag(false);
            } else {
                // The invoker and name are taken before context.reset(), so the invoker used is
                // the one the context held before the reset.
                FunctionInvoker invoker = context.getInvoker();
                String functionNameCopy = getFunctionName();
                context.reset();
                return new Result2(invoker.invoke(context, functionNameCopy, argumentValues, data));
            }
        }
    }

    /**
     * Table read by decodeString, walked backwards from a computed position.
     */
    private static byte[] byteData = new byte[]{-8,3,-29,-6,-1,0,0,0,0};

    private static short[] shortData = null;

    private static int decodeKeyA = 1390382652;

    private static int decodeKeyB = -1061102383;

    private static int decodeOffset = 73;

    // Decodes an obfuscated string constant
    private static String decodeString(int length, short key, int offset, byte keyIndex, int salt) {

        synchronized (DecodeState2.lock) {
            StringBuilder sb = new StringBuilder();
            // The length is decodeOffset + length; only when that sum is exactly -1 is the length
            // read from the table instead.
            boolean hasNull = (length + decodeOffset) == -1;
            int size = decodeOffset + length;
            if (hasNull) {
                if (byteData != null) {
                    size = (byte) (byteData[decodeKeyA + offset] + decodeOffset);
                } else {
                    size = (short) (shortData[decodeKeyA + offset] + decodeOffset);
                }
            }
            if (size > 0) {
                // Starting index for the backward walk; the walk steps down by one for each
                // character after the first.
                DecodeState2.position = offset + size - 2 + decodeKeyA + (hasNull ? 1 : 0);
                DecodeState2.key = keyIndex;
                // The first character comes directly from salt + decodeKeyB, not from the table.
                DecodeState2.current = (char)(salt + decodeKeyB);
                sb.append(DecodeState2.current);
                DecodeState2.previous = DecodeState2.current;
                DecodeState2.count=1;
                while (DecodeState2.count < size) {
                    if (byteData != null) {
                        int value =  byteData[DecodeState2.position--];
                        // Each later char is the previous char plus ((table byte + key), narrowed
                        // to a byte, XOR keyIndex).
                        DecodeState2.current = (char)(DecodeState2.previous + (((byte) (value + key) ^ DecodeState2.key)));
                    } else {
                        int value =  shortData[DecodeState2.position--];
                        DecodeState2.current = (char)(DecodeState2.previous + (((short) (value + key) ^ DecodeState2.key)));
                    }
                    sb.append(DecodeState2.current);
                    DecodeState2.previous = DecodeState2.current;
                    DecodeState2.count++;
                }
            }
            return sb.toString();

        }
    }
    public String describe(Object[] args) {

        // The text is the function name, a decoded separator, and the arguments joined by join.
        StringBuilder builder = new StringBuilder().append(functionName)
                .append(decodeString((ViewConfiguration.getKeyRepeatTimeout() >> 16) - 72,
                (short) View.MeasureSpec.makeMeasureSpec(0, 0),
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 1390382647, (byte) (-1 - TextUtils.indexOf("", '0')),
                1061102422 - TextUtils.lastIndexOf("", '0')).intern()).append(join(args));
        float minVolume = AudioTrack.getMinVolume();
        float complexToFloat = TypedValue.complexToFloat(0);
        // The float ternaries yield the sign of each value; the decoded suffix is appended to the
        // builder by TextUtil.appendInterned.
        return TextUtil.appendInterned(decodeString(-72 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                (short) TextUtils.getCapsMode("", 0, 0),
                -1390382647 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1061102424), builder);

    }

    @Override
    public String toString() {

        // Describes the argument expressions themselves, not their evaluated values.
        return describe(arguments);
    }

    public final String getFunctionName() {

        return functionName;
    }
}
