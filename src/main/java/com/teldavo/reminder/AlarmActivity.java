/*
 * Full-screen alarm screen, opened with a request code. It loads the matching Alarm, shows its
 * time, title and message, and loops a sound at full volume until the activity pauses. The sound
 * comes from an asset file named by the alarm. When no usable asset is named, or the asset fails
 * to open, a system default tone plays instead. Pausing releases the alarm wake lock and the
 * player, and the close button finishes the activity.
 */
package com.teldavo.reminder;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvalin.lovetest.R;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import alarms.AlarmWakeLock;

public class AlarmActivity extends Activity implements View.OnClickListener
{
     /**
      * Player for the current sound. Whichever path starts playback sets it, and onPause releases
      * it.
      */
     public MediaPlayer mediaPlayer;

    /**
     * Unlike the asset path, preparation here is asynchronous and playback begins in onPrepared.
     * The looping and volume set right after prepareAsync already apply when playback starts. If
     * no default URI exists or setup fails, the error is printed and the alarm stays silent.
     */
    public final void playFallbackRingtone()
    {
        // Fallback code to play a default sound:
        // the default alarm, else the default notification, else the default ringtone.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        if (notification == null) {
            notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (notification == null) {
                notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            }
        }

        if (notification != null) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this, notification);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
                mediaPlayer.prepareAsync();
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(1.0f, 1.0f);

            } catch (Exception exception) {
                exception.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);

        findViewById(R.id.btnClose).setOnClickListener(this);

        Intent input = getIntent();
        int code = input.getIntExtra("request_code", -1);

        // -1 is the default when the extra is missing, so an intent without a request code closes
        // the screen at once.
        if (code == - 1)
        {
            finish();
            return;
        }

        /* get alarm data */
        Alarm entity = Alarm.getAlarm(this, code);
        DateFormat format = new SimpleDateFormat("hh:mm a");
        // The shown time is the alarm time minus its timeDifference in milliseconds. For example,
        // an alarm at 10:15 with a difference of 900000 shows "10:00 AM" in the 12-hour pattern
        // above.
        Date d = new Date(entity.getTime() - entity.timeDifference);
        ((TextView)findViewById(R.id.txtTime)).setText(format.format(d));
        ((TextView)findViewById(R.id.txtTitle)).setText(entity.getTitle());
        ((TextView)findViewById(R.id.txtMessage)).setText(entity.getMessage());

        try
        {
            String filename = entity.getAssetPath();

            // An empty asset path, or "alarm_tone.mp3" in any case, uses the system default tone.
            // Other names are opened from the app's assets, and any IOException there also falls
            // back to the default tone.
            if(!TextUtils.isEmpty(filename) && !"alarm_tone.mp3".equalsIgnoreCase(filename))
            {
                mediaPlayer = new MediaPlayer();
                AssetFileDescriptor descriptor = getAssets().openFd(filename);
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepare();
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(1.0f, 1.0f);
            }
            else
            {
                playFallbackRingtone();
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
            playFallbackRingtone();
        }



    }

    @Override
    public final void onPause()
    {
        super.onPause();
        try
        {
            AlarmWakeLock.release();
            // Any pause, such as another activity covering this one, stops and releases the sound.
            if(mediaPlayer != null && (mediaPlayer.isPlaying() || mediaPlayer.isLooping()))
            {
                mediaPlayer.pause();
                mediaPlayer.release();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v)
    {
        finish();
    }


}
