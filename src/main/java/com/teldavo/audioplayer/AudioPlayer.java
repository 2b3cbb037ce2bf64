/*
 * Wraps one Android MediaPlayer in a shared instance that can play a byte range of a file
 * descriptor, a path or http(s) URL, or a raw resource id. It reports each state change to one
 * IAudioPlayerStatusChanged listener as a status string plus a one-element list holding a
 * LinkedHashMap of fields. Each play overload records its source, stops or releases the previous
 * player, builds and configures a new one, starts the progress timer and prepares. While playing,
 * a Timer fires every 100 ms and posts to a Handler, which emits "progress" events. Pause, stop,
 * errors and non-looping completion cancel that timer.
 */
package com.teldavo.audioplayer;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.renmetra.lib.config.exception.LOGHB;
import com.renmetra.lib.utils.common.CommonUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer implements OnErrorListener, OnPreparedListener, OnCompletionListener, OnBufferingUpdateListener {
    /**
     * When true, the player is set to loop and onCompletion keeps the player instead of stopping
     * it.
     */
    private boolean shouldLoopTrack = false;
    /**
     * Makes getTrackDuration and getTrackCurrentPosition return 0 until a player is known to be
     * prepared. Every play call resets it, and onPrepared or the resource-id path sets it.
     */
    private boolean isPrepared = false;
    static final String TAG = "AudioPlayer";

    /**
     * Current source. Each play overload sets one of these three and clears the other two to 0 or
     * null, and getInputParams reads them to fill cit_current_audio_track.
     */
    private int trackResId;
    private String trackFile;
    private FileDescriptor assetsFileDescriptor;

    private Activity activity;




    /**
     * Shared instance returned by both getInstance methods; it is created on the first call and
     * reused after that.
     */
    static AudioPlayer ourInstance = null;
    /**
     * Null whenever no progress ticks are scheduled. A cancelled Timer cannot take new tasks, so
     * stopTimer drops it and startTimer builds a new one.
     */
    private Timer timer;



    /**
     * Receives every status event; it may be null, so each event site checks it before calling.
     */
    private IAudioPlayerStatusChanged statusListener;

    // Handler to update UI timer, progress bar etc,.
    private Handler timerHandler = new Handler(){
    // The Handler is built with no looper argument, so it runs on the looper of the thread that
    // created this instance. Each timer tick arrives here as an empty message and becomes a
    // "progress" event carrying the current position, duration and percentage.
    @Override
    public void handleMessage(Message msg) {
        ArrayList<Object> params = getInputParams("progress", false,0,"",-1);
        if(statusListener!=null){
            statusListener.onAudioPlayerStatusChanged("progress", AudioPlayer.this, false, 0, params);
        }

    }
};


    /**
     * Replaced by every play call and set to null by stop, so the public methods check it for null
     * before use.
     */
    private  MediaPlayer mediaPlayer;
    /**
     * Optional caller-supplied handlers. When one of the error, completion or buffering handlers
     * is null, the play methods install this class's own implementation instead.
     */
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;
    private OnPreparedListener preparedListener;
    private OnBufferingUpdateListener bufferingUpdateListener;

    /**
     * Creates a player right away, but each play overload releases it and builds a new one.
     */
    private AudioPlayer(Activity activity, IAudioPlayerStatusChanged statusListener) {
        this.activity = activity;
        this.statusListener = statusListener;
        mediaPlayer = new MediaPlayer();
    }

    private AudioPlayer(Activity activity, IAudioPlayerStatusChanged statusListener, OnErrorListener errorListener, OnCompletionListener completionListener, OnPreparedListener preparedListener, OnBufferingUpdateListener bufferingUpdateListener){
        this(activity, statusListener);
        this.errorListener = errorListener;
        this.completionListener = completionListener;
        this.preparedListener = preparedListener;
        this.bufferingUpdateListener = bufferingUpdateListener;
    }

    /**
     * Creates the shared instance on the first call only. Later calls keep the existing player and
     * state but rebind the activity and status listener, so the latest caller receives the events.
     */
    public static AudioPlayer getInstance(Activity activity, IAudioPlayerStatusChanged listener) {
        if (ourInstance == null) {
            ourInstance = new AudioPlayer(activity, listener);
        }
        ourInstance.activity = activity;
        ourInstance.statusListener = listener;
        return ourInstance;
    }

    /**
     * Works like the two-argument form but also replaces all four optional listeners on every
     * call. A null argument makes the next play install this class's own handler for error,
     * completion or buffering.
     */
    public static AudioPlayer getInstance(Activity activity, IAudioPlayerStatusChanged listener, OnErrorListener errorListener, OnCompletionListener completionListener, OnPreparedListener preparedListener, OnBufferingUpdateListener bufferingUpdateListener) {
        if (ourInstance == null) {
            ourInstance = new AudioPlayer(activity, listener, errorListener, completionListener, preparedListener, bufferingUpdateListener);
        }
        ourInstance.activity = activity;
        ourInstance.statusListener = listener;
        ourInstance.errorListener = errorListener;
        ourInstance.completionListener = completionListener;
        ourInstance.preparedListener = preparedListener;
        ourInstance.bufferingUpdateListener = bufferingUpdateListener;
        return ourInstance;
    }

    /**
     * Acts only while playing: it pauses, cancels the progress timer and emits "track_pause". A
     * paused or stopped player is left as is.
     */
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if(timer!=null){
                stopTimer();
            }
            ArrayList<Object> params = getInputParams("track_pause", false,0,"",-1);
            if(statusListener!=null){
                statusListener.onAudioPlayerStatusChanged("track_pause", this, false, 0, params);
            }
        }
    }

    /**
     * Cancels the timer, then stops, releases and nulls the player. After this, resume, pause and
     * seekTo do nothing until a play call builds a new player. "track_stop" is emitted only if a
     * player existed.
     */
    public void stop() {
        if(timer!=null){
            stopTimer();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            ArrayList<Object> params = getInputParams("track_stop", false,0,"",-1);
            if(statusListener!=null){
                statusListener.onAudioPlayerStatusChanged("track_stop", this, false, 0, params);
            }


        }
    }

    /**
     * Starts an existing player that is not playing, emits "track_resume" and then restarts the
     * progress timer.
     */
    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            ArrayList<Object> params = getInputParams("track_resume", false,0,"",-1);
            if(statusListener!=null){
                statusListener.onAudioPlayerStatusChanged("track_resume", this, false, 0, params);
            }
            startTimer();


        }
    }


    /**
     * Plays length bytes starting at startOffset of an open descriptor and prepares synchronously.
     * An IOException from setting the source or preparing cancels the timer and emits "play_error"
     * with code -1 and the exception message.
     */
    public void play(FileDescriptor assetsFileDescriptor, long startOffset, long length, boolean shouldLoopForEvar) {
        this.shouldLoopTrack = shouldLoopForEvar;
        trackFile = null;
        trackResId = 0;
        this.assetsFileDescriptor = assetsFileDescriptor;
        isPrepared = false;
        try {
            // A playing player goes through stop, which also emits "track_stop" and cancels the
            // timer. An idle one is only released. Either way the old player is freed before the
            // new one is built.
            if (isPlaying()) {
                stop();
            } else if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(shouldLoopForEvar);
            mediaPlayer.setWakeMode(activity, PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener( completionListener==null ? (OnCompletionListener) this : completionListener);
            mediaPlayer.setOnErrorListener( errorListener==null ? (OnErrorListener) this : errorListener);
            mediaPlayer.setOnBufferingUpdateListener( bufferingUpdateListener==null ? (OnBufferingUpdateListener) this : bufferingUpdateListener);
            // The prepared listener is always this instance, so whenever preparation reports
            // success, onPrepared starts playback and sets isPrepared.
            mediaPlayer.setOnPreparedListener((OnPreparedListener) this);
            // The timer starts before the source is set, so until isPrepared becomes true its
            // progress events report position and duration as 0.
            startTimer();
            mediaPlayer.setDataSource(assetsFileDescriptor, startOffset, length);
            mediaPlayer.prepare();

        } catch (IOException e) {
            LOGHB.e(TAG+"#play", e.getMessage());
            stopTimer();
            ArrayList<Object> params = getInputParams("play_error", false,-1,e.getMessage(),-1);
            if(statusListener!=null){
                statusListener.onAudioPlayerStatusChanged("play_error", this, false, -1, params);
            }
        }
    }

    /**
     * Schedules a MainTask at once and then every 100 ms at a fixed rate, creating the timer first
     * if stopTimer dropped it.
     */
    private void startTimer(){
        if(timer==null){
            timer = new Timer();
        }
        timer.scheduleAtFixedRate(new MainTask(), 0, 100);
    }

    private void stopTimer(){
        if(timer!=null){
            timer.cancel();
            timer=null;
        }

    }



    /**
     * An http or https URL is prepared asynchronously, so this call returns at once and onPrepared
     * starts playback later. Anything else is treated as a local path that must exist. A missing
     * file cancels the timer and emits "play_error" with "File not found.".
     */
    public void play(String trackFile, boolean shouldLoopForEvar) {
        this.shouldLoopTrack = shouldLoopForEvar;
        this.trackFile = trackFile;
        trackResId = 0;
        assetsFileDescriptor = null;
        isPrepared = false;
        try {
            if (isPlaying()) {
                stop();
            } else if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(shouldLoopForEvar);
            mediaPlayer.setWakeMode(activity, PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener( completionListener==null ? (OnCompletionListener) this : completionListener);
            mediaPlayer.setOnErrorListener( errorListener==null ? (OnErrorListener) this : errorListener);
            mediaPlayer.setOnBufferingUpdateListener( bufferingUpdateListener==null ? (OnBufferingUpdateListener) this : bufferingUpdateListener);
            mediaPlayer.setOnPreparedListener((OnPreparedListener) this);
            startTimer();
            if (URLUtil.isHttpsUrl(trackFile) || URLUtil.isHttpUrl(trackFile)) {
                mediaPlayer.setDataSource(trackFile.trim());
                mediaPlayer.prepareAsync();
            } else {
                File file = new File(trackFile);
                if (file.exists()) {
                    mediaPlayer.setDataSource(trackFile.trim());
                    mediaPlayer.prepare();
                }else {
                    stopTimer();
                    ArrayList<Object> params = getInputParams("play_error", false,-1,"File not found.",-1);
                    if(statusListener!=null){
                        statusListener.onAudioPlayerStatusChanged("play_error", this, false, -1, params);
                    }
                }
            }


        } catch (IOException e) {
            LOGHB.e(TAG+"#play", e.getMessage());
            stopTimer();
            ArrayList<Object> params = getInputParams("play_error", false,-1,e.getMessage(),-1);
            if(statusListener!=null){
                statusListener.onAudioPlayerStatusChanged("play_error", this, false, -1, params);
            }
        }
    }


    /**
     * Plays a raw resource through MediaPlayer.create, which returns an already prepared player or
     * null on failure. That is why isPrepared is set here and playback starts directly instead of
     * through onPrepared.
     */
    public void play(int trackResId, boolean shouldLoopForEvar) {
        this.shouldLoopTrack = shouldLoopForEvar;
        trackFile = null;
        this.trackResId = trackResId;
        assetsFileDescriptor = null;
        isPrepared = false;
        try {
            if (isPlaying()) {
                stop();
            } else if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            startTimer();
            // The timer was started just before this, so a null result must cancel it again before
            // emitting "play_error".
            mediaPlayer = MediaPlayer.create(activity, trackResId);
            if (mediaPlayer == null) {
                stopTimer();
                ArrayList<Object> params = getInputParams("play_error", false,-1,"Unable to create player.",-1);
                if(statusListener!=null){
                    statusListener.onAudioPlayerStatusChanged("play_error", this, false, -1, params);
                }
                return;
            }
            isPrepared = true;
            mediaPlayer.setOnCompletionListener( completionListener==null ? (OnCompletionListener) this : completionListener);
            mediaPlayer.setOnErrorListener( errorListener==null ? (OnErrorListener) this : errorListener);
            mediaPlayer.setLooping(shouldLoopForEvar);
            mediaPlayer.start();

        }catch (IllegalStateException e){
            LOGHB.e(TAG+"#play", e.getMessage());
        }
    }

    /**
     * Seeks an existing player to msec milliseconds and emits "track_seekto"; with no player it
     * does nothing.
     */
    public void seekTo(int msec){
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
            ArrayList<Object> params = getInputParams("track_seekto", false,0,"",-1);
            if(statusListener!=null){
                statusListener.onAudioPlayerStatusChanged("track_seekto", this, false, 0, params);
            }


        }
    }


    public boolean isPlaying() {
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    /**
     * Returns 0 until preparation is done instead of querying the player, so callers and
     * getInputParams never read the duration of an unprepared player.
     */
    public int getTrackDuration() {
        return (mediaPlayer != null && isPrepared) ? mediaPlayer.getDuration() : 0;
    }

    public int getTrackCurrentPosition() {
        return (mediaPlayer != null && isPrepared) ? mediaPlayer.getCurrentPosition() : 0;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }




    /**
     * Without looping, stop releases and nulls the player and already cancels the timer. The
     * "track_completed" map built afterwards therefore reports position and duration as 0 and
     * playing as "0". With looping, the player is kept.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if(!shouldLoopTrack){
            stop();
            stopTimer();
            
        }
        ArrayList<Object> params = getInputParams("track_completed", false,0,"",-1);
        if(statusListener!=null){
            statusListener.onAudioPlayerStatusChanged("track_completed", this, false, 0, params);
        }
    }

    /**
     * Maps four error codes to a message and leaves the message empty for any other code. The
     * event carries extra, not errorCode, as its code. Returning false tells MediaPlayer the error
     * was not handled, so it then calls the completion listener.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int errorCode, int extra) {
        String errorMessage = "";
        switch (errorCode) {
            case -110:
                errorMessage="Time out error.";
                break;
            case -1004:
                errorMessage="File or network related operation errors.";

                break;
            case -1007:
                errorMessage="Bitstream is not conforming to the related coding standard or file spec.";
                break;
            case -1010:
                errorMessage="The media framework does not support the feature.";
                break;
        }

        stopTimer();
        ArrayList<Object> params = getInputParams("play_error", false,extra,errorMessage,-1);
        if(statusListener!=null){
            statusListener.onAudioPlayerStatusChanged("play_error", this, false, extra, params);
        }

        return false;
    }

    /**
     * Starts whichever player this instance currently holds, marks it prepared and emits
     * "playing_start". If stop has nulled the player in the meantime, nothing happens.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.start();
            isPrepared = true;
            ArrayList<Object> params = getInputParams("playing_start", false,0,"",-1);
            if (statusListener != null) {
                statusListener.onAudioPlayerStatusChanged("playing_start", this, false, 0, params);
            }
        }

    }

    /**
     * Forwards the buffering percentage i, which getInputParams stores as cit_buffer_percentage,
     * in a "buffer" event.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
            ArrayList<Object> params = getInputParams("buffer", false,0,"",i);
            if (statusListener != null) {
                statusListener.onAudioPlayerStatusChanged("buffer", this, false, 0, params);
            }
    }


    /**
     * Runs on the Timer's background thread and only posts an empty message, so the status
     * listener is called on the Handler's thread rather than the timer thread.
     */
    private class MainTask extends TimerTask {

        public void run() {
            timerHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Builds one snapshot of the player state in insertion order. For example, a position of 30000
     * ms and a duration of 120000 ms give (30000*100)/120000 = 25 as cit_audio_current_percentage.
     * A buffer_percentage of -1 leaves the buffer field out.
     */
    private ArrayList<Object> getInputParams(String status_type, boolean is_TrackComplete, int audio_error_code, String audio_error_message, int buffer_percentage) {
        LinkedHashMap<String, Object> formFields = new LinkedHashMap<String, Object>();

        formFields.put("cit_audio_error_code", audio_error_code);
        formFields.put("cit_audio_error_message", audio_error_message);
        formFields.put("cit_audio_status_type", status_type);

        // Every call in this class passes false for is_TrackComplete, so this field is "0" here.
        formFields.put("cit_track_completed", !isPlaying() && is_TrackComplete ? "1" : "0");

        formFields.put("cit_audio_current_position_ms", String.valueOf(getTrackCurrentPosition()));
        formFields.put("cit_audio_duration_ms", String.valueOf(getTrackDuration()));
        try {
            // If either value is 0 the percentage is set to "0", which also avoids dividing by a
            // zero duration.
            if (getTrackCurrentPosition() > 0 && getTrackDuration() > 0) {
                formFields.put("cit_audio_current_percentage", String.valueOf((getTrackCurrentPosition() * 100) / getTrackDuration()));
            } else formFields.put("cit_audio_current_percentage", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        formFields.put("cit_audio_current_position_time", CommonUtils.getDuration(getTrackCurrentPosition()));
        formFields.put("cit_audio_duration_time", CommonUtils.getDuration(getTrackDuration()));
        if (buffer_percentage != -1) {
            formFields.put("cit_buffer_percentage", String.valueOf(buffer_percentage));
        }
        formFields.put("cit_audio_playing", !isPlaying() ? "0" : "1");

        // A descriptor source leaves the track field out. Otherwise the field holds the resource
        // id or the path; since each play call clears the other sources, at most one of them is
        // set.
        if (assetsFileDescriptor == null) {
            if (trackResId != 0) {
                formFields.put("cit_current_audio_track", String.valueOf(trackResId));
            }
            if (!TextUtils.isEmpty(trackFile)) {
                formFields.put("cit_current_audio_track", String.valueOf(trackFile));

            }
        }


        // The map is wrapped in a one-element list, which is the shape every status event passes
        // to the listener.
        ArrayList<Object> params = new ArrayList<Object>();

        params.add(formFields);

        return params;
    }
}
