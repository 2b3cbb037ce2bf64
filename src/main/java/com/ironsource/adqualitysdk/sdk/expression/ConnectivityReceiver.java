/*
 * Tracks device connectivity through a broadcast receiver that registers itself when constructed.
 * Each broadcast goes to a ConnectivityTask through TaskRunner. That task posts one of three
 * main-thread callbacks, which write the connected flag through updateConnectionState and then
 * either notify the registered ConnectionCallback set or only walk it. The listener set and the
 * flag share this object's monitor, and notification loops over a snapshot of the set. The log
 * tag, intent action and service name come from decode, which reads a static char table that must
 * be filled first. Most methods also advance two static counters modulo 128, and in several of
 * them the counters' parity picks a branch.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Connectivity receiver is a class responsible for monitoring network connectivity regardless of the network type.
 * Listeners can register callbacks that are executed when the connection is available.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * sequenceCounter and stateIndex are advanced by constants and reduced modulo 128, so both
     * stay within 0..127.
     */
    private static int sequenceCounter = 1;
    /**
     * Read by decode, so initDecodeTable has to run before any decode call; the static block calls
     * it first for that reason.
     */
    private static char[] decodeTable;
    /**
     * Shared with ConnectivityTask through getLogTag and used for every SdkLogger2 and
     * ErrorReporter call made for this receiver.
     */
    private static String logTag;

    private static int stateIndex;

    static {
        initDecodeTable();


        // Interned once here, so each later getLogTag call returns the same String instance.
        logTag = decode("",false,new int[]{}).intern();
        int next = sequenceCounter + 111;
        stateIndex = next % 128;
        if ((next % 2 != 0 ? '^' : ' ') != ' ') {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * False until a callback task writes it. It is written only by applyConnectionState and read
     * only by the synchronized isConnected.
     */
    private boolean connected;
    /**
     * Guarded by this object's monitor. Because it is a HashSet, adding the same callback twice
     * keeps one entry, and notification order is unspecified.
     */
    private Set<ConnectionCallback> listeners;
    private Context context;

    /** Constructs the connectivity receiver while registering it for its broadcast action.
     * @param context Android context.
     */
    public ConnectivityReceiver(Context context) {
        this.connected = false;
        this.listeners = new HashSet<>();
        // The application context is kept instead of the caller's, so registration is not tied to
        // a shorter-lived component; unregister later uses this same context.
        this.context = context.getApplicationContext();
        SdkLogger2.logDebugPlain(logTag,decode("",true,new int[]{}).intern());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(decode("",false,new int[]{}).intern());
        // Registration happens in the constructor, so each instance needs a matching unregister
        // call to release it from the context.
        this.context.registerReceiver(this, intentFilter);
    }

    /**
     * Checks the active network of the given context.
     * @return Boolean containing whether we have a valid network connection.
     */
    public static boolean hasNetwork(ConnectivityReceiver receiver,Context context) {
        int next = sequenceCounter + 43;
        stateIndex = next % 128;
        int i = next % 2;
        boolean networkConnected = isNetworkConnected(context);
        int next2 = sequenceCounter + 85;
        stateIndex = next2 % 128;
        if (next2 % 2 != 0) {
            try {
                int i2 = 81 / 0;
                return networkConnected;
            } catch (Throwable e) {
                throw e;
            }
        }
        return networkConnected;
    }

    /**
     * Called for registered broadcasts, hands the received intent to a task that evaluates the network state.
     * @param context Android context.
     * @param intent  Intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Delivery only hands off the work; the intent check and any state change happen in
        // ConnectivityTask and the main-thread callbacks it posts.
        TaskRunner.run(new ConnectivityTask(this, intent, context));
        int next = stateIndex + 117;
        sequenceCounter = next % 128;
        int i = next % 2;
    }

    /**
     * Returns true only when getActiveNetwork yields a non-null NetworkInfo whose isConnected is
     * true; with no active network it returns false.
     */
    private static boolean isNetworkConnected(Context context) {
        int next = stateIndex + 27;
        sequenceCounter = next % 128;
        int i = next % 2;
        NetworkInfo activeNetwork = getActiveNetwork(context);
        if ((activeNetwork != null ? 'V' : '-') == 'V') {
            int next2 = sequenceCounter + 5;
            stateIndex = next2 % 128;
            if ((next2 % 2 != 0 ? '\\' : 'M') != 'M') {
                activeNetwork.isConnected();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            } else if (activeNetwork.isConnected()) {
                // Logs the active network's type name between two decoded fragments before
                // reporting success.
                SdkLogger2.logDebugMessage(logTag, decode("",true,new int[]{}).intern() + activeNetwork.getTypeName() + decode("",true,new int[]{}).intern());
                int next3 = sequenceCounter + 91;
                stateIndex = next3 % 128;
                int i2 = next3 % 2;
                return true;
            }
        }
        return false;
    }

    /**
     * With a context, asks the ConnectivityManager system service for the active network info,
     * which Android returns as null when no default network is active.
     */
    private static NetworkInfo getActiveNetwork(Context context) {
        int next = sequenceCounter + 87;
        int next2 = next % 128;
        stateIndex = next2;
        int i = next % 2;
        if (context != null) {
            return ((ConnectivityManager) context.getSystemService(decode("",false,new int[]{}).intern()))
                    .getActiveNetworkInfo();
        }
        next2 += 73;
        sequenceCounter = next2 % 128;
        if ((next2 % 2 == 0 ? 'O' : 'Y') == 'Y') {
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Builds a string from a slice of decodeTable. iArr[0] is the start offset, iArr[1] the
     * length, iArr[3] a left-rotation count and iArr[2] a value subtracted from each char, while z
     * requests reversal. The steps run in a fixed order: optional rebuild, rotation, reversal,
     * subtraction. Everything happens under DecodeState2.lock because the loop index is the shared
     * static DecodeState2.position.
     */
    private static String decode(String str,boolean z,int[] iArr){
        try {
            byte[] bArr = str != null ? (byte[]) (Object) str.getBytes("") : null;
            synchronized (DecodeState2.lock) {
                int i = iArr[0];
                int i2 = iArr[1];
                int i3 = iArr[2];
                int i4 = iArr[3];
                char[] cArr = decodeTable;
                char[] cArr2 = new char[i2];
                System.arraycopy(cArr, i, cArr2, 0, i2);
                if (bArr != null) {
                    char[] cArr3 = new char[i2];
                    DecodeState2.position = 0;
                    char c = 0;
                    while (DecodeState2.position < i2) {
                        if (bArr[DecodeState2.position] == 1) {
                            // Each output char is twice the table char, plus one where the byte is
                            // 1, minus the previous output. For example, table chars 3 then 5 with
                            // bytes 1 then 0 give 7, then 10 - 7 = 3.
                            cArr3[DecodeState2.position] = (char)((cArr2[DecodeState2.position] << 1) + 1 - c);
                        } else {
                            cArr3[DecodeState2.position] = (char)((cArr2[DecodeState2.position] << 1) - c);
                        }
                        c = cArr3[DecodeState2.position];
                        DecodeState2.position = DecodeState2.position + 1;
                    }
                    cArr2 = cArr3;
                }
                // Rotates left by i4. With length 5 and i4 = 2, abcde becomes cdeab: the first two
                // chars move to the tail and the rest shift to the front.
                if (i4 > 0) {
                    char[] cArr4 = new char[i2];
                    System.arraycopy(cArr2, 0, cArr4, 0, i2);
                    int i5 = i2 - i4;
                    System.arraycopy(cArr4, 0, cArr2, i5, i4);
                    System.arraycopy(cArr4, i4, cArr2, 0, i5);
                }
                // Copies the chars in reverse into a new buffer, so abc becomes cba.
                if (z) {
                    char[] cArr5 = new char[i2];
                    DecodeState2.position = 0;
                    while (DecodeState2.position < i2) {
                        cArr5[DecodeState2.position] = cArr2[(i2 - DecodeState2.position) - 1];
                        DecodeState2.position = DecodeState2.position + 1;
                    }
                    cArr2 = cArr5;
                }
                // Runs last, after any rotation and reversal, so the offset applies to the final
                // order of the chars.
                if (i3 > 0) {
                    DecodeState2.position = 0;
                    while (DecodeState2.position < i2) {
                        cArr2[DecodeState2.position] = (char)(cArr2[DecodeState2.position] - iArr[2]);
                        DecodeState2.position = DecodeState2.position + 1;
                    }
                }
                return new String(cArr2);
            }
        } catch (Throwable throwable) {
            // Any failure, checked exceptions included, leaves decode unchanged through rethrow,
            // so decode needs no throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Called first from the static block, before the log tag is decoded.
     */
    public static void initDecodeTable(){
        decodeTable = new char[]{};
    }

    /** Adds a callback that is executed once the connection is available.
     * @param callback Callback.
     */
    public synchronized void addListener(ConnectionCallback callback) {
        int next = stateIndex + 19;
        sequenceCounter = next % 128;
        int i = next % 2;
        this.listeners.add(callback);
        int next2 = sequenceCounter + 81;
        stateIndex = next2 % 128;
        int i2 = next2 % 2;
    }

    /** Removes a callback from the receiver.
     * @param callback Callback.
     */
    public synchronized void removeListener(ConnectionCallback callback) {
        int next = stateIndex + 11;
        sequenceCounter = next % 128;
        if ((next % 2 != 0 ? 1 : 24) != 24) {
            this.listeners.remove(callback);
            return;
        }
        this.listeners.remove(callback);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The copy is taken under the monitor, so callers can loop over it without holding the lock
     * while callbacks add or remove listeners, and no ConcurrentModificationException can occur.
     */
    private synchronized Set<ConnectionCallback> copyListeners() {
        HashSet hashSet;
        hashSet = new HashSet<ConnectionCallback>(this.listeners);
        int next = stateIndex + 67;
        sequenceCounter = next % 128;
        if ((next % 2 == 0 ? '4' : 'I') == 'I') {
            return hashSet;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Writes under the same monitor that isConnected uses to read, so a write from the main thread
     * is visible to readers on other threads.
     */
    private synchronized void applyConnectionState(boolean state) {
        int next = stateIndex + 45;
        sequenceCounter = next % 128;
        if ((next % 2 != 0 ? ':' : 'K') != ':') {
            this.connected = state;
            try {
                int i = 27 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            this.connected = state;
        }
    }

    /**
     * Only advances an iterator over a snapshot and invokes no callback. DisconnectedCallback
     * calls it before clearing the flag, and FallbackCallback after.
     */
    public void iterateListeners() {
        Iterator<ConnectionCallback> it;
        int next = sequenceCounter + 75;
        stateIndex = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            it = copyListeners().iterator();
        } else {
            it = copyListeners().iterator();
            try {
                int i = 29 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        while ((it.hasNext() ? 'V' : 2) != 2) {
            int next2 = sequenceCounter + 15;
            stateIndex = next2 % 128;
            int i2 = next2 % 2;
            it.next();
        }
    }

    /** Executes every registered callback.
     */
    public void notifyListeners() {
        int next = sequenceCounter + 69;
        stateIndex = next % 128;
        if ((next % 2 != 0 ? 'N' : 11) != 'N') {
            for (ConnectionCallback connectionCallback : copyListeners()) {
                int next2 = sequenceCounter + 9;
                stateIndex = next2 % 128;
                if ((next2 % 2 != 0 ? 'H' : 'R') == 'R') {
                    connectionCallback.onConnected();
                } else {
                    connectionCallback.onConnected();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            return;
        }
        copyListeners().iterator();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /** Unregisters the connectivity broadcast receiver from android context.
     */
    public void unregister() {
        int next = stateIndex + 5;
        sequenceCounter = next % 128;
        int i = next % 2;
        this.context.unregisterReceiver(this);
        int next2 = sequenceCounter + 125;
        stateIndex = next2 % 128;
        if ((next2 % 2 != 0 ? 28 : '5') != 28) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /** Getter for current connectivity status.
     * @return Boolean containing whether we are connected.
     */
    public synchronized boolean isConnected() {
        boolean z;
        int next = sequenceCounter + 79;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            return this.connected;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Gives ConnectivityTask access to the private tag built in the static initializer.
     */
    public static String getLogTag() {
        int i = stateIndex + 3;
        sequenceCounter = i % 128;
        if ((i % 2 == 0 ? 'W' : 'c') != 'c') {
            String str = logTag;
            int i2 = 82 / 0;
            return str;
        }
        return logTag;
    }

    /**
     * Static entry point the callback tasks use to set the flag; it delegates to the synchronized
     * applyConnectionState of the given receiver.
     */
    public static void updateConnectionState(ConnectivityReceiver receiver, boolean z) {
        int i = sequenceCounter + 101;
        stateIndex = i % 128;
        int i1 = i % 2;
        receiver.applyConnectionState(z);
        int i2 = sequenceCounter + 103;
        stateIndex = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 10) == 10) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /** Rethrows the given throwable unchanged without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
