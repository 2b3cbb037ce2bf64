package app.audio;

import app.common.AppHelper;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.teldavo.screennavigation.CITCoreActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;

public final class AudioPlayerManager implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener {
    public static AudioPlayerManager instance;
    public TrackListener listener;
    public MediaPlayer mediaPlayer;
    public Timer progressTimer;
    public boolean prepared = false;
    public int savedPosition = 0;
    public ProgressHandler progressHandler = new ProgressHandler();

    final class ProgressHandler extends Handler {
        @Override
        public final void handleMessage(Message message) {
            ArrayList buildEventParams = AudioPlayerManager.this.buildEventParams("progress", 0, "", -1);
            AudioPlayerManager audioPlayerManager = AudioPlayerManager.this;
            TrackListener listener = audioPlayerManager.listener;
            String str = "progress";
            if (listener != null) {
                ((CITCoreActivity) listener).onTrackEvent(str, audioPlayerManager, false, 0, buildEventParams);
            }
        }

        ProgressHandler() {
        }
    }

    public AudioPlayerManager(TrackListener trackListener) {
        this.listener = trackListener;
        this.mediaPlayer = new MediaPlayer();
    }

    public final ArrayList buildEventParams(String str, int i, String str2, int i2) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("cit_audio_error_code", Integer.valueOf(i));
        linkedHashMap.put("cit_audio_error_message", str2);
        linkedHashMap.put("cit_audio_status_type", str);
        isPlaying();
        int i3 = 0;
        linkedHashMap.put("cit_track_completed", "0");
        linkedHashMap.put("cit_audio_current_position_ms", String.valueOf(getCurrentPosition()));
        linkedHashMap.put("cit_audio_duration_ms", String.valueOf(getDuration()));
        try {
            if (getCurrentPosition() <= 0 || getDuration() <= 0) {
                linkedHashMap.put("cit_audio_current_percentage", "0");
            } else {
                linkedHashMap.put("cit_audio_current_percentage", String.valueOf((getCurrentPosition() * 100) / getDuration()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        linkedHashMap.put("cit_audio_current_position_time", AppHelper.formatDuration(getCurrentPosition()));
        linkedHashMap.put("cit_audio_duration_time", AppHelper.formatDuration(getDuration()));
        if (i2 != -1) {
            linkedHashMap.put("cit_buffer_percentage", String.valueOf(i2));
        }
        if (isPlaying()) {
            i3 = 1;
        }
        linkedHashMap.put("cit_audio_playing", String.valueOf(i3));
        if (!TextUtils.isEmpty(null)) {
            linkedHashMap.put("cit_current_audio_track", "null");
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(linkedHashMap);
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
            TrackListener trackListener = this.listener;
            String str = "track_stop";
            if (trackListener != null) {
                ((CITCoreActivity) trackListener).onTrackEvent(str, this, false, 0, buildEventParams);
            }
        }
    }

    /** Keeps the playback position of a paused track. */
    public final void saveState() {
        this.savedPosition = getCurrentPosition();
    }

    public final void cancelTimer() {
        Timer timer = this.progressTimer;
        if (timer != null) {
            timer.cancel();
            this.progressTimer = null;
        }
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        ArrayList buildEventParams = buildEventParams("buffer", 0, "", i);
        TrackListener trackListener = this.listener;
        String str = "buffer";
        if (trackListener != null) {
            ((CITCoreActivity) trackListener).onTrackEvent(str, this, false, 0, buildEventParams);
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        stopPlayback();
        cancelTimer();
        ArrayList buildEventParams = buildEventParams("track_completed", 0, "", -1);
        TrackListener trackListener = this.listener;
        String str = "track_completed";
        if (trackListener != null) {
            ((CITCoreActivity) trackListener).onTrackEvent(str, this, false, 0, buildEventParams);
        }
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        String str = i != -1010 ? i != -1007 ? i != -1004 ? i != -110 ? "" : "Time out error." : "File or network related operation errors." : "Bitstream is not conforming to the related coding standard or file spec." : "The media framework does not support the feature.";
        cancelTimer();
        ArrayList buildEventParams = buildEventParams("play_error", i2, str, -1);
        TrackListener trackListener = this.listener;
        String str2 = "play_error";
        if (trackListener != null) {
            ((CITCoreActivity) trackListener).onTrackEvent(str2, this, false, i2, buildEventParams);
        }
        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.start();
            this.prepared = true;
            ArrayList buildEventParams = buildEventParams("playing_start", 0, "", -1);
            TrackListener trackListener = this.listener;
            String str = "playing_start";
            if (trackListener != null) {
                ((CITCoreActivity) trackListener).onTrackEvent(str, this, false, 0, buildEventParams);
            }
        }
    }
}
