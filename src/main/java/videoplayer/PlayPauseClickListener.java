/*
 * Toggles a VideoPlayerView between playing and paused on click, and sets the start button's icon
 * to match.
 */
package videoplayer;

import android.media.MediaPlayer;
import android.view.View;

public final class PlayPauseClickListener implements View.OnClickListener {
	public final VideoPlayerView videoView;

	public PlayPauseClickListener(VideoPlayerView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onClick(View v) {
		// Stays false when the player is null or isPlaying() throws IllegalStateException, so
		// those cases call play().
		boolean isPlaying = false;
		try {
			MediaPlayer mediaPlayer = videoView.mediaPlayer;
			if (mediaPlayer != null) {
				isPlaying = mediaPlayer.isPlaying();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

		if (isPlaying) {
			videoView.pause();
			// The icon shows the action the next click performs.
			videoView.getStartButtonView().setBackgroundResource(android.R.drawable.ic_media_play);
		} else {
			videoView.play();
			videoView.getStartButtonView().setBackgroundResource(android.R.drawable.ic_media_pause);
		}
	}
}
