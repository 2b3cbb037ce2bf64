/*
 * Wraps one MediaPlayer and reports its lifecycle to a TrackListener, sending each event as a name
 * plus a one-element list that holds a map of status fields built by buildEventParams. The
 * prepared flag gates position and duration reads, so they return 0 until onPrepared has started
 * playback. Stop, error and completion all cancel the progress timer. stopPlayback releases the
 * player and nulls the field, so later reads report 0 and a new player is needed to play again.
 */
package app.audio;

import app.common.AppHelper;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;

public final class AudioPlayerManager implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener {
    /**
     * Plain static field; nothing in this class assigns it.
     */
    public static AudioPlayerManager instance;
    public TrackListener listener;
    public MediaPlayer mediaPlayer;
    public Timer progressTimer;
    /**
     * Set only in onPrepared and never reset, so after stopPlayback the null player is what makes
     * position and duration read 0.
     */
    public boolean prepared = false;
    public int savedPosition = 0;
    /**
     * Built during field initialisation with the no-argument Handler constructor, which binds to
     * the constructing thread's Looper, so the manager must be created on a thread that has one.
     */
    public ProgressHandler progressHandler = new ProgressHandler();

    final class ProgressHandler extends Handler {
        @Override
        public final void handleMessage(Message message) {
            // Each message, whatever it holds, becomes a "progress" event carrying the current
            // position and duration.
            ArrayList buildEventParams = AudioPlayerManager.this.buildEventParams("progress", 0, "", -1);
            if (AudioPlayerManager.this.listener != null) {
                AudioPlayerManager.this.listener.onTrackEvent("progress", AudioPlayerManager.this, false, 0, buildEventParams);
            }
        }

        ProgressHandler() {
        }
    }

    public AudioPlayerManager(TrackListener trackListener) {
        this.listener = trackListener;
        this.mediaPlayer = new MediaPlayer();
    }

    /**
     * Callers pass -1 for bufferPercent when there is no buffering figure. That keeps
     * cit_buffer_percentage out of the map.
     */
    public final ArrayList buildEventParams(String statusType, int errorCode, String errorMessage, int bufferPercent) {
        LinkedHashMap params = new LinkedHashMap();
        params.put("cit_audio_error_code", Integer.valueOf(errorCode));
        params.put("cit_audio_error_message", errorMessage);
        params.put("cit_audio_status_type", statusType);
        int playing = 0;
        params.put("cit_track_completed", "0");
        params.put("cit_audio_current_position_ms", String.valueOf(getCurrentPosition()));
        params.put("cit_audio_duration_ms", String.valueOf(getDuration()));
        try {
            // A zero duration before preparation or after release would divide by zero, so the
            // percentage falls back to "0".
            if (getCurrentPosition() <= 0 || getDuration() <= 0) {
                params.put("cit_audio_current_percentage", "0");
            } else {
                // Integer arithmetic truncates. For example, 30000 ms of 120000 ms gives 3000000 /
                // 120000 = 25.
                params.put("cit_audio_current_percentage", String.valueOf((getCurrentPosition() * 100) / getDuration()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("cit_audio_current_position_time", AppHelper.formatDuration(getCurrentPosition()));
        params.put("cit_audio_duration_time", AppHelper.formatDuration(getDuration()));
        if (bufferPercent != -1) {
            params.put("cit_buffer_percentage", String.valueOf(bufferPercent));
        }
        if (isPlaying()) {
            playing = 1;
        }
        params.put("cit_audio_playing", String.valueOf(playing));
        if (!TextUtils.isEmpty(null)) {
            params.put("cit_current_audio_track", "null");
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(params);
        return arrayList;
    }

    public final int getCurrentPosition() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null || !this.prepared) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    public final int getDuration() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null || !this.prepared) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    public final boolean isPlaying() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public final void stopPlayback() {
        cancelTimer();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            ArrayList buildEventParams = buildEventParams("track_stop", 0, "", -1);
            if (this.listener != null) {
                this.listener.onTrackEvent("track_stop", this, false, 0, buildEventParams);
            }
        }
    }

    /** Keeps the playback position of a paused track. */
    public final void saveState() {
        // Reads 0 while the player is unprepared or released, so a state saved then restores
        // nothing.
        this.savedPosition = getCurrentPosition();
    }

    public final void cancelTimer() {
        Timer timer = this.progressTimer;
        if (timer != null) {
            // Timer.cancel discards any scheduled task, and nulling the field lets repeated calls,
            // as in onCompletion, do nothing.
            timer.cancel();
            this.progressTimer = null;
        }
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        ArrayList buildEventParams = buildEventParams("buffer", 0, "", percent);
        if (this.listener != null) {
            this.listener.onTrackEvent("buffer", this, false, 0, buildEventParams);
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // stopPlayback already emits "track_stop" and releases the player. The listener therefore
        // sees "track_stop" before "track_completed", and the completed event reports position and
        // duration as 0.
        stopPlayback();
        cancelTimer();
        ArrayList buildEventParams = buildEventParams("track_completed", 0, "", -1);
        if (this.listener != null) {
            this.listener.onTrackEvent("track_completed", this, false, 0, buildEventParams);
        }
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // The message is chosen from the framework's what code and is empty for any other code.
        // The extra code is what is sent as the event's error code.
        String errorMessage = what != MediaPlayer.MEDIA_ERROR_UNSUPPORTED ? what != MediaPlayer.MEDIA_ERROR_MALFORMED ? what != MediaPlayer.MEDIA_ERROR_IO ? what != MediaPlayer.MEDIA_ERROR_TIMED_OUT ? "" : "Time out error." : "File or network related operation errors." : "Bitstream is not conforming to the related coding standard or file spec." : "The media framework does not support the feature.";
        cancelTimer();
        ArrayList buildEventParams = buildEventParams("play_error", extra, errorMessage, -1);
        if (this.listener != null) {
            this.listener.onTrackEvent("play_error", this, false, extra, buildEventParams);
        }
        // Returning false tells MediaPlayer the error was not handled, so it then calls
        // onCompletion, which stops and releases the player.
        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Uses the field rather than the callback argument, so a player stopped before preparation
        // finished is neither started nor marked prepared.
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.start();
            // Set after start so the "playing_start" event below already reports a real duration.
            this.prepared = true;
            ArrayList buildEventParams = buildEventParams("playing_start", 0, "", -1);
            if (this.listener != null) {
                this.listener.onTrackEvent("playing_start", this, false, 0, buildEventParams);
            }
        }
    }
}
