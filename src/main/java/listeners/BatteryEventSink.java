package listeners;

import org.json.JSONObject;

// Receives the battery state, level and details read from the battery broadcast.
public interface BatteryEventSink {
    void onBatteryStatusChanged(String state, String level, JSONObject details);
}
