// Told about the audio player's events (play start, progress, buffer, pause, stop, completion, error); CITCoreActivity implements it.
package app.audio;

import java.util.ArrayList;

public interface TrackListener {
    void onTrackEvent(String eventType, AudioPlayerManager playerManager, boolean success, int playMode, ArrayList<Object> data);
}
