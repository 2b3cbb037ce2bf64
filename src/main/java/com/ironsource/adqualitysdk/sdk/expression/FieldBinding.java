/*
 * Binds one value source, either a reflected Field on a target object, a Map or a Collection, to a
 * target and a parent FieldHolder, and exposes it through a name-based call interface. get() reads
 * the field reflectively when one is bound; for map or collection bindings it returns the target
 * itself. call() picks a branch by the name's hashCode, confirms the match with equals against a
 * string built at runtime by decodeString or decodeLiteral, and routes to a getter, a has-check or
 * writeField. Both decoders keep their loop state in shared static holders and serialize callers
 * with a lock.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Each constructor sets exactly one of field, map or collection, and that choice decides what
 * get() and the has-checks report.
 */
public final class FieldBinding<T> extends ArgumentBase implements Invocable, FieldHolder<T> {

    /**
     * decodeLiteral reads byteTable whenever it is non-null and falls back to shortTable only when
     * byteTable is null.
     */
    private static short[] shortTable;
    private static int charBase = 515628156;
    private static int lengthBias = 26;
    private static int offsetBase = 234856659;
    /**
     * Only the low 32 bits of this key are used, through the int cast in decodeString.
     */
    private static long xorKey = 4085818363576730198L;
    private static byte[] byteTable = {};

    private Collection collection;

    private Field field;

    private Object target;

    private Map map;
    private FieldHolder parent;

    public FieldBinding(Field field, Object target, FieldHolder parent) {
        this.field = field;
        this.target = target;
        this.parent = parent;
    }

    /**
     * Does nothing for map or collection bindings; any exception thrown by Field.set, such as an
     * access or type mismatch, is swallowed, so a failed write is silent.
     */
    private void writeField(T value) {
        if (hasField()) {
            try {
                this.field.set(this.target, value);
            } catch (Exception e) {
            }
        }
    }

    private boolean hasCollection() {
        return this.collection != null;
    }

    private Collection getCollection() {
        return this.collection;
    }

    @Override
    public final T get() {
        // A bound field takes precedence; if the reflective read throws, the method returns null
        // without checking the map or collection.
        if (hasField()) {
            try {
                return (T) this.field.get(this.target);
            } catch (Exception ignored) {
            }
        } else {
            // For collection bindings the target object is returned, not the stored collection,
            // which only getCollection exposes.
            if (hasCollection()) {
                return (T) this.target;
            }

            if (hasMap()) {
                return (T) this.target;
            }
        }

        return null;
    }

    private Map getMap() {
        return this.map;
    }

    private boolean hasMap() {
        return this.map != null;
    }

    @Override
    public final Object call(String name, List<Object> args, InvokeContext invokeContext) {
        Object result;
        // The hashCode switch narrows to one candidate, and the equals check inside each case
        // guards against hash collisions; a failed check breaks out to the null return.
        switch(name.hashCode()) {
            case -2039060844:
                if (name.equals(decodeString("",
                        28277 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                    result = this.getCollection();
                    return result;
                }
                break;
            case -1661939189: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (name.equals(decodeString("",
                        12480 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1))
                        .intern())) {
                    result = this.getTarget();
                    return result;
                }
                break;
            }
            case -1249356250:
                if (name.equals(decodeString("", TextUtils.lastIndexOf("", '0', 0, 0) + 57528).intern())) {
                    result = this.getMap();
                    return result;
                }
                break;
            case 100472786:
                if (name.equals(decodeString("", TextUtils.indexOf("", '0') + 20564).intern())) {
                    result = this.hasMap();
                    return result;
                }
                break;
            case 429960040:
                if (name.equals(decodeLiteral(-14 - TextUtils.indexOf("", ""),
                        (short) (ViewConfiguration.getEdgeSlop() >> 16),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 234856646,
                        (byte) ((android.os.Process.myPid() >> 22) - 27),
                        -515628051 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                    result = this.hasCollection();
                    return result;
                }
                break;
            case 700591008:
                if (name.equals(decodeString("",
                        16649 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())) {
                    result = this.getParent();
                    return result;
                }
                break;
            case 1406685743: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                float length = PointF.length(0.0F, 0.0F);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (name.equals(decodeLiteral(
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 19,
                        (short) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 234856660,
                        (byte) (-38 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                        -515628042 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    // The first argument is fetched as a plain Object and cast unchecked to T, so
                    // a wrong type only fails inside writeField, where the exception is swallowed;
                    // the call always returns null.
                    this.writeField((T) ArgumentBase.getArgument(args, 0, Object.class));
                    return null;
                }
                break;
            }
            case 1953253188: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (name.equals(decodeString("",
                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 37138).intern())) {
                    result = this.getField();
                    return result;
                }
                break;
            }
            case 1967798203:
                if (name.equals(decodeString("", 1237 - TextUtils.indexOf("", "", 0, 0)).intern())) {
                    result = this.get();
                    return result;
                }
                break;
            case 2058833392: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (name.equals(decodeLiteral(
                        -18 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                        (short) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        -234856652 - (ViewConfiguration.getTapTimeout() >> 16),
                        (byte) (-116 - TextUtils.lastIndexOf("", '0', 0, 0)),
                        -515628051 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                    result = this.hasField();
                    return result;
                }
                break;
            }
        }

        // Unknown names and names whose equals check fails both end here, so a null result cannot
        // tell a miss from a getter that returned null.
        return null;
    }

    // Decodes an obfuscated string literal by XOR with a position-dependent key.
    private static String decodeString(String text, int fractionCount) {
        // Each output char is the input char XORed with fractionCount times its position and with
        // the low 32 bits of xorKey; at position 0 the product is zero, so only the key mask
        // applies.
        char[] chars = (char[]) (text != null ? text.toCharArray() : text);

        // The counters live in static SyncState fields shared by every caller, so without this
        // lock concurrent decodes would overwrite each other's position.
        synchronized(SyncState.LOCK) {
            SyncState.pendingCount = fractionCount;
            char[] deduped = new char[chars.length];

            for(SyncState.activeCount = 0; SyncState.activeCount < chars.length; ++SyncState.activeCount) {
                deduped[SyncState.activeCount] =
                        (char)(chars[SyncState.activeCount] ^ SyncState.pendingCount * SyncState.activeCount ^ (int)xorKey);
            }

            return new String(deduped);
        }
    }

    public FieldBinding(Map map, Object target, FieldHolder parent) {
        this.map = map;
        this.target = target;
        this.parent = parent;
    }

    // Decodes an obfuscated string literal from the static byte or short table.
    private static String decodeLiteral(int length, short tableIndex, int keyIndex, byte key, int charOffset) {
        synchronized(DecodeState4.lock) {
            StringBuilder result = new StringBuilder();
            int index = length + lengthBias;
            boolean useByteTable = index == -1;
            if (useByteTable) {
                if (byteTable != null) {
                    index = (byte) (byteTable[keyIndex + offsetBase] + lengthBias);
                } else {
                    index = (short) (shortTable[keyIndex + offsetBase] + lengthBias);
                }
            }

            if (index > 0) {
                // Reading starts at the last table slot this literal needs and walks downward; it
                // is shifted by one when the count itself came from the table.
                DecodeState4.position = keyIndex + index - 2 + offsetBase + (useByteTable ? 1 : 0);
                DecodeState4.key = key;
                // The int sum is truncated to 16 bits by the char cast, and each following char is
                // built from the previous one, so one wrong entry corrupts every char after it.
                DecodeState4.current = (char)(charBase + charOffset);
                result.append(DecodeState4.current);
                DecodeState4.previous = DecodeState4.current;

                for(DecodeState4.index = 1; DecodeState4.index < index; ++DecodeState4.index) {
                    int xor;
                    if (byteTable != null) {
                        byte encoded = byteTable[DecodeState4.position--];
                        // The byte cast wraps the sum of the entry and tableIndex before the XOR
                        // with the key.
                        xor = (byte)(encoded + tableIndex);
                        DecodeState4.current = (char)(DecodeState4.previous + (xor ^ DecodeState4.key));
                    } else {
                        short encoded = shortTable[DecodeState4.position--];
                        xor = (short)(encoded + tableIndex);
                        DecodeState4.current = (char)(DecodeState4.previous + (xor ^ DecodeState4.key));
                    }

                    result.append(DecodeState4.current);
                    DecodeState4.previous = DecodeState4.current;
                }
            }

            return result.toString();
        }
    }

    /**
     * Collection bindings report no field, so get() returns the target and writeField is a no-op.
     */
    public FieldBinding(Collection collection, Object target, FieldHolder parent) {
        this.collection = collection;
        this.target = target;
        this.parent = parent;
    }

    @Override
    public final Field getField() {
        return this.field;
    }

    private boolean hasField() {
        return this.field != null;
    }

    private Object getTarget() {
        return this.target;
    }

    private FieldHolder getParent() {
        return this.parent;
    }
}
