package app.screen.values;

import org.json.JSONObject;

import listeners.BatteryEventSink;

// The battery sink CITBatteryDetail reports to (onBatteryChanged), passing the values on to onBatteryStatusChanged.
public abstract class BatteryEventSinkImpl implements BatteryEventSink {

    public void onBatteryChanged(String state, String level, JSONObject details) {
        onBatteryStatusChanged(state, level, details);
    }
}
