package com.ironsource.adqualitysdk.sdk.expression;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter extends BaseEventSource {

    // Fields.
    private int batchIndex;
    private String sessionId;
    private Handler workerHandler;
    private int batchSize;
    private int eventIndex;

    public static interface EventCallback {
        public void onEventGenerated(JSONObject jsonObject);
    }

    public EventReporter(Context context, SessionState session, int batchSize, String sessionId, long now) {
        super(context, session, now);
        this.batchSize = batchSize;

        this.eventIndex = 0;
        this.batchIndex = 1;
        this.sessionId = sessionId;

        // Create a handler for background events
        HandlerThread thread = new HandlerThread(decryptString(KeyEvent.keyCodeFromString("") + 23, (byte) (79 - View.resolveSize(0, 0)), "").intern()); // serial queue
        thread.start();

        this.workerHandler = new Handler(thread.getLooper());
    }

    //region - Public Methods
    public final synchronized void postEvent(String eventName, JSONObject eventJson, JSONObject extra, boolean includeSensorData, EventCallback callback) {
        workerHandler.post(new AfClosure5(this, eventName, eventJson, extra, includeSensorData, callback));
        int i = flowState + 23;
        flowCounter = i % 128;
        int i1 = i % 2;
    }

    public final void sendEventBatch(JSONArray events, boolean includeExtras, EventCallback callback) {
        workerHandler.post(new SendBatchTask(this, includeExtras, events, callback));
        int i = flowCounter + 119;
        flowState = i % 128;
        if ((i % 2 == 0 ? 21 : 18) != 18) {
            int i1 = 32 / 0;
        }
    }
    //endregion

    //region - Overrides
    @Override
    public final JSONObject buildDeviceInfo(JSONObject json, boolean arrayContext, boolean useSessionState, boolean finalDeviceInfo) throws JSONException {
        long epoch;
        long boottime;
        synchronized (this) {
            epoch = TimeSource.getEpochTimeUsec();
            boottime = TimeSource.getBootElapsedTimeUsec();
        }

        JSONObject deviceInfo = super.buildDeviceInfo(json, arrayContext, useSessionState, finalDeviceInfo);

        try {
            long eventTime = deviceInfo.optLong(EventKeys.EVENT_TIME);
            deviceInfo.remove(EventKeys.EVENT_TIME);
            if (eventTime != 0L) {
                // Boot-relative time at the moment the event was recorded
                long eventBoottime = boottime - (epoch - eventTime);
                long uptimeMillis = SystemClock.uptimeMillis();
                deviceInfo.put(decryptString(4 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), (byte) (TextUtils.getTrimmedLength("") + 37), "").intern(), epoch);
                deviceInfo.put(decryptString((ViewConfiguration.getFadingEdgeLength() >> 16) + 3, (byte) (12 - KeyEvent.keyCodeFromString("")), "").intern(), boottime);
                epoch = eventTime;
                boottime = eventBoottime;
            }
            deviceInfo.put(decryptLiteral("", 22433 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), epoch);
            deviceInfo.put(decryptString((ViewConfiguration.getWindowTouchSlop() >> 8) + 2, (byte) (93 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), "").intern(), boottime);

            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            deviceInfo.put(decryptString((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 4, (byte) (TextUtils.indexOf("", "") + 102), "").intern(), sessionId);
            deviceInfo.put(decryptLiteral("", 5683 - TextUtils.getOffsetBefore("", 0)).intern(), batchSize);
            deviceInfo.put(decryptLiteral("", TextUtils.indexOf("", "", 0, 0) + 46993).intern(), getEventIndex());

            if (SdkManager.getInstance().isDebugEnabled()) {
                deviceInfo.put(decryptString(TextUtils.indexOf("", "", 0, 0) + 4, (byte) (58 - ImageFormat.getBitsPerPixel(0)), "").intern(), true);
            }

            UserInfo userInfo = SdkManager.getInstance().getUserInfo();
            if (userInfo != null) {
                String userId = userInfo.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    deviceInfo.put(decryptLiteral("", Color.blue(0) + 50033).intern(), userId);
                }
            }

            if (useSessionState) {
                addDeviceInfo(deviceInfo);
            }

        } catch (JSONException e) {
            String s = decryptString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 23, (byte) (79 - (ViewConfiguration.getEdgeSlop() >> 16)), "").intern();
            float length = PointF.length(0.0F, 0.0F);
            ImageLoader.logError(s, decryptString(24 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 82), "").intern(), e);
        }

        return deviceInfo;
    }
    //endregion

    //region - Private Methods
    private synchronized void addDeviceInfo(JSONObject json) {
        int i = flowCounter + 7;
        flowState = i % 128;
        int i1 = i % 2;
        DeviceInfo lastTouch = SessionManager.getInstance().getLastTouch();
        JSONObject info = EventJsonBuilder.createEventJson(lastTouch.getCount(), lastTouch.getLimit(), lastTouch.getStartTime(), lastTouch.getEndTime());

        try {
            json.put(decryptLiteral("", 29959 - Color.green(0)).intern(), info);
        } catch (JSONException e) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ImageLoader.logError(decryptString(24 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 78), "").intern(), decryptString(30 - (android.os.Process.myPid() >> 22), (byte) (76 - (android.os.Process.myPid() >> 22)), "").intern(), e);
            return;
        }
        int i2 = flowCounter + 9;
        flowState = i2 % 128;
        int i3 = i2 % 2;
    }

    private int getEventIndex() {
        int i = flowCounter + 101;
        int i1 = i % 128;
        flowState = i1;
        int i2 = i % 2;
        int i3 = 1;
        if ((i2 == 0 ? 0 : 1) != 0) {
            int index = eventIndex;
            if (index == 0) {
                return 1;
            }
            i1 += 75;
            flowCounter = i1 % 128;
            if ((i1 % 2 == 0 ? 0 : i3) != 0) {
                int i5 = 20 / 0;
                return index;
            }
            return index;
        }
        throw null;
    }
    //endregion

    private static char[] decryptKeyTable = {};
    private static char decryptKeyChar = '\u0005';
    private static long decryptSeed = 8785676731998478007L;
    private static int flowCounter;
    private static int flowState = 1;

    private static String decryptString(int totalLength, byte offset, String encrypted) {
        char[] chars;
        if (encrypted != null)
            chars = encrypted.toCharArray();
        else
            chars = null;

        char[] key;
        char keyChar;

        char[] buf = new char[totalLength]; // This will throw an exception if negative
        String s;

        synchronized (DecryptState.lock)  {
            key = decryptKeyTable;
            keyChar = decryptKeyChar;

            if ((totalLength & 1) != 0) {
                totalLength--;
                buf[totalLength] = (char) ((chars[totalLength]) - offset);
            }

            if (totalLength > 1) {
                DecryptState.length = 0;

                while (DecryptState.length < totalLength) {
                    DecryptState.firstChar = chars[DecryptState.length];
                    DecryptState.secondChar = chars[DecryptState.length + 1];

                    if (DecryptState.firstChar == DecryptState.secondChar) {
                        buf[DecryptState.length] = (char) (DecryptState.firstChar - offset);
                        buf[DecryptState.length + 1] = (char) (DecryptState.secondChar - offset);

                    } else {
                        DecryptState.firstRow = DecryptState.firstChar / keyChar;
                        DecryptState.firstColumn = DecryptState.firstChar % keyChar;
                        DecryptState.secondRow = DecryptState.secondChar / keyChar;
                        DecryptState.secondColumn = DecryptState.secondChar % keyChar;

                        if (DecryptState.firstColumn == DecryptState.secondColumn) {
                            DecryptState.firstRow = (DecryptState.firstRow + keyChar - 1) % keyChar;
                            DecryptState.secondRow = (DecryptState.secondRow + keyChar - 1) % keyChar;
                            int leftOffset = DecryptState.firstRow * keyChar + DecryptState.firstColumn;
                            int rightOffset = DecryptState.secondRow * keyChar + DecryptState.secondColumn;

                            buf[DecryptState.length] = key[leftOffset];
                            buf[DecryptState.length + 1] = key[rightOffset];

                        } else if (DecryptState.firstRow == DecryptState.secondRow) {
                            DecryptState.firstColumn = (DecryptState.firstColumn + keyChar - 1) % keyChar;
                            DecryptState.secondColumn = (DecryptState.secondColumn + keyChar - 1) % keyChar;
                            int leftSecondOffset = DecryptState.firstRow * keyChar + DecryptState.firstColumn;
                            int rightSecondOffset = DecryptState.secondRow * keyChar + DecryptState.secondColumn;

                            buf[DecryptState.length] = key[leftSecondOffset];
                            buf[DecryptState.length + 1] = key[rightSecondOffset];

                        } else {
                            int leftSecondOffset = DecryptState.firstRow * keyChar + DecryptState.secondColumn;
                            int rightSecondOffset = DecryptState.secondRow * keyChar + DecryptState.firstColumn;
                            buf[DecryptState.length] = key[leftSecondOffset];
                            buf[DecryptState.length + 1] = key[rightSecondOffset];
                        }
                    }
                    DecryptState.length += 2;
                }
            }

            s = new String(buf);
        }

        return s;
    }

    private static String decryptLiteral(String encrypted, int key) {

        char[] chars;
        if (encrypted != null)
            chars = encrypted.toCharArray();
        else
            chars = null;

        synchronized (DecryptState2.LOCK) {
            DecryptState2.pendingCount = key;

            char[] buf = new char[chars.length];

            DecryptState2.activeCount = 0;

            while (DecryptState2.activeCount < chars.length) {
                buf[DecryptState2.activeCount] = (char) (chars[DecryptState2.activeCount] ^ (((DecryptState2.pendingCount * DecryptState2.activeCount)) ^ decryptSeed));
                DecryptState2.activeCount++;
            }
            return new String(buf);
        }
    }

    public static int nextEventIndex(EventReporter eventReporter) {
        int i = flowState + 97;
        flowCounter = i % 128;
        int old = eventReporter.eventIndex;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            eventReporter.eventIndex = old + 1;
        } else {
            eventReporter.eventIndex = old * 1;
        }
        return old;
    }

    public static int incrementBatchIndex(EventReporter eventReporter) {
        int i = flowState + 125;
        flowCounter = i % 128;
        int old = eventReporter.batchIndex;
        if ((i % 2 != 0 ? 1 : 0) != 0) {
            eventReporter.batchIndex = old % 1;
        } else {
            eventReporter.batchIndex = old + 1;
        }
        return old;
    }

    public static int getBatchIndex(EventReporter eventReporter) {
        int i = flowCounter;
        int i1 = i + 73;
        flowState = i1 % 128;
        int i2 = i1 % 2 == 0 ? 1 : 0;
        int batchIndex = eventReporter.batchIndex;
        if (i2 != 0) {
            int i4 = 46 / 0;
        }
        i += 85;
        flowState = i % 128;
        if ((i % 2 == 0 ? 75 : 90) != 75) {
            return batchIndex;
        }
        int i4 = 22 / 0;
        return batchIndex;
    }
}
