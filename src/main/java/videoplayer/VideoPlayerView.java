/*
 * Wraps a MediaPlayer in a TextureView that plays video from a file path, a content URI or an
 * asset descriptor, sizes itself to the video's aspect ratio and drives optional play button, seek
 * bar, time labels, loading view and preview image. A source set before the texture surface exists
 * is parked in a pending field; onSurfaceTextureAvailable creates the player and replays it
 * through setDataSource, which resets the player and calls prepare. The prepared callback applies
 * looping, restores the saved position and either starts playback or decodes a still frame on a
 * worker thread. While playing, a Handler loop refreshes position and labels every 100 ms until
 * pause, completion or release stops it.
 */
package videoplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renmetra.lib.uicontrols.HBVideoView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

import util.FlowTypeMapper;

public final class VideoPlayerView extends TextureView implements TextureView.SurfaceTextureListener {
    public boolean autoPlay;
    public LinearLayout bottomControlContainer;
    public AssetFileDescriptor assetFileDescriptor;
    /**
     * Pending fields hold a source given while no MediaPlayer exists; the matching setDataSource
     * overload clears its own pending field once a live player takes the source.
     */
    public AssetFileDescriptor pendingAssetFileDescriptor;
    public Bitmap frameBitmap;
    public ImageView imageVideoFrame;
    public boolean looping;
    public MediaPlayer mediaPlayer;
    /**
     * playPending is set by autoPlay or by play() before preparation and cleared once play()
     * really starts; playRequested stays true from play() until pause() or completion. Either one
     * makes the prepared callback start playback.
     */
    public boolean playPending;
    public boolean playRequested;
    public Button startButton;
    public Uri sourceUri;
    public Uri pendingSourceUri;
    public String sourcePath;
    public String pendingSourcePath;
    /**
     * True only between the prepared callback and the next setDataSource or release; play(),
     * pause() and release() check it before touching the player.
     */
    public boolean prepared;
    public Handler progressHandler;
    public View progressView;
    public Surface surface;
    public int videoHeight;
    public int videoWidth;
    /**
     * Playback position in milliseconds, refreshed by updateProgress; the prepared callback seeks
     * back to it and the frame grabber decodes the preview at it.
     */
    public int currentPosition;
    public SeekBar progressBar;
    public TextView currentTimeView;
    public TextView durationView;
    public Context context;
    /**
     * Created lazily on the frame-grabbing thread and released by releaseRetriever whenever the
     * source changes or the player is released.
     */
    public MediaMetadataRetriever metadataRetriever;
    public Runnable progressTicker;
    public Handler frameHandler;
    public Runnable frameGrabber;
    
    /**
     * setMinScale and setMaxScale keep 1 <= minScale <= maxScale.
     */
    public float minScale = 1.0f;
    public float maxScale = 5.0f;
    
    public VideoPlayerListener videoPlayerListener;

    public VideoPlayerView(Context context) {
        super(context);
        // Only sends message 0; the progressHandler callback does the update and schedules the
        // next tick.
        progressTicker = () -> {
            progressHandler.sendEmptyMessage(0);
        };
        // Created in the constructor, so it runs on the thread that built the view; the frame
        // grabber decodes on a worker thread and posts here so the ImageView is only touched on
        // that thread.
        frameHandler = new Handler(msg -> {
            if (imageVideoFrame != null && frameBitmap != null) {
                imageVideoFrame.setImageBitmap(frameBitmap);
            }
            return false;
        });
        // Started on a new Thread from the prepared callback when playback is not starting; does
        // nothing without an ImageView to show the frame in.
        frameGrabber = () -> {
            if (imageVideoFrame != null) {
                if (metadataRetriever == null) {
                    metadataRetriever = new MediaMetadataRetriever();
                    try {
                        // Each case feeds one source family to the retriever, asset descriptor,
                        // path or URI, and in each a pending value is preferred over the stored
                        // one.
                        switch (FlowTypeMapper.ordinal(getSourceKind())) {
                        case 0:
                            if (pendingAssetFileDescriptor != null) {
                                metadataRetriever.setDataSource(pendingAssetFileDescriptor.getFileDescriptor(), pendingAssetFileDescriptor.getStartOffset(), pendingAssetFileDescriptor.getLength());
                            } else if (assetFileDescriptor != null) {
                                metadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                            }
                            break;
                        case 1:
                            if (pendingSourcePath != null) {
                                metadataRetriever.setDataSource(pendingSourcePath);
                            } else if (sourcePath != null) {
                                metadataRetriever.setDataSource(sourcePath);
                            }
                            break;
                        case 2:
                            if (pendingSourceUri != null) {
                                metadataRetriever.setDataSource(context, pendingSourceUri);
                            } else if (sourceUri != null) {
                                metadataRetriever.setDataSource(context, sourceUri);
                            }
                            break;
                        default:
                            break;
                        }
                    } catch (Exception e) {
                        // No preview frame when the source can't be read
                    }
                }
                if (metadataRetriever != null) {
                    // The int millisecond position is multiplied by a long because getFrameAtTime
                    // takes microseconds; 90,000 ms becomes 90,000,000 µs with no int overflow.
                    frameBitmap = metadataRetriever.getFrameAtTime(currentPosition * 1000L);
                    frameHandler.sendEmptyMessage(0);
                }
            }
        };
        this.context = context;
        initialize();
    }

    /**
     * Same setup as the single-argument constructor; all three copies must be kept in step.
     */
    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressTicker = () -> {
            progressHandler.sendEmptyMessage(0);
        };
        frameHandler = new Handler(msg -> {
            if (imageVideoFrame != null && frameBitmap != null) {
                imageVideoFrame.setImageBitmap(frameBitmap);
            }
            return false;
        });
        frameGrabber = () -> {
            if (imageVideoFrame != null) {
                if (metadataRetriever == null) {
                    metadataRetriever = new MediaMetadataRetriever();
                    try {
                        switch (FlowTypeMapper.ordinal(getSourceKind())) {
                        case 0:
                            if (pendingAssetFileDescriptor != null) {
                                metadataRetriever.setDataSource(pendingAssetFileDescriptor.getFileDescriptor(), pendingAssetFileDescriptor.getStartOffset(), pendingAssetFileDescriptor.getLength());
                            } else if (assetFileDescriptor != null) {
                                metadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                            }
                            break;
                        case 1:
                            if (pendingSourcePath != null) {
                                metadataRetriever.setDataSource(pendingSourcePath);
                            } else if (sourcePath != null) {
                                metadataRetriever.setDataSource(sourcePath);
                            }
                            break;
                        case 2:
                            if (pendingSourceUri != null) {
                                metadataRetriever.setDataSource(context, pendingSourceUri);
                            } else if (sourceUri != null) {
                                metadataRetriever.setDataSource(context, sourceUri);
                            }
                            break;
                        default:
                            break;
                        }
                    } catch (Exception e) {
                        // No preview frame when the source can't be read
                    }
                }
                if (metadataRetriever != null) {
                    frameBitmap = metadataRetriever.getFrameAtTime(currentPosition * 1000L);
                    frameHandler.sendEmptyMessage(0);
                }
            }
        };
        this.context = context;
        initialize();
    }

    /**
     * Same setup as the other constructors.
     */
    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressTicker = () -> {
            progressHandler.sendEmptyMessage(0);
        };
        frameHandler = new Handler(msg -> {
            if (imageVideoFrame != null && frameBitmap != null) {
                imageVideoFrame.setImageBitmap(frameBitmap);
            }
            return false;
        });
        frameGrabber = () -> {
            if (imageVideoFrame != null) {
                if (metadataRetriever == null) {
                    metadataRetriever = new MediaMetadataRetriever();
                    try {
                        switch (FlowTypeMapper.ordinal(getSourceKind())) {
                        case 0:
                            if (pendingAssetFileDescriptor != null) {
                                metadataRetriever.setDataSource(pendingAssetFileDescriptor.getFileDescriptor(), pendingAssetFileDescriptor.getStartOffset(), pendingAssetFileDescriptor.getLength());
                            } else if (assetFileDescriptor != null) {
                                metadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                            }
                            break;
                        case 1:
                            if (pendingSourcePath != null) {
                                metadataRetriever.setDataSource(pendingSourcePath);
                            } else if (sourcePath != null) {
                                metadataRetriever.setDataSource(sourcePath);
                            }
                            break;
                        case 2:
                            if (pendingSourceUri != null) {
                                metadataRetriever.setDataSource(context, pendingSourceUri);
                            } else if (sourceUri != null) {
                                metadataRetriever.setDataSource(context, sourceUri);
                            }
                            break;
                        default:
                            break;
                        }
                    } catch (Exception e) {
                        // No preview frame when the source can't be read
                    }
                }
                if (metadataRetriever != null) {
                    frameBitmap = metadataRetriever.getFrameAtTime(currentPosition * 1000L);
                    frameHandler.sendEmptyMessage(0);
                }
            }
        };
        this.context = context;
        initialize();
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The player is only created here, so any setDataSource call made earlier just stored a
        // pending source.
        this.surface = new Surface(surface);
        MediaPlayer mediaPlayer = new MediaPlayer();
        this.mediaPlayer = mediaPlayer;
        mediaPlayer.setSurface(this.surface);
        // Replays the pending source, or failing that the last one used, so a surface recreated
        // after destruction reloads the same video.
        int i = FlowTypeMapper.ordinal(getSourceKind());
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    if (pendingSourceUri != null) {
                        setDataSource(pendingSourceUri);
                    } else if (sourceUri != null) {
                        setDataSource(sourceUri);
                    }
                }
            } else if (pendingSourcePath != null) {
                setDataSource(pendingSourcePath);
            } else if (sourcePath != null) {
                setDataSource(sourcePath);
            }
        } else if (pendingAssetFileDescriptor != null) {
            setDataSource(pendingAssetFileDescriptor);
        } else if (assetFileDescriptor != null) {
            setDataSource(assetFileDescriptor);
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Dropping the Surface and releasing the player stops playback and the progress loop;
        // currentPosition is kept so the next prepare can seek back.
        this.surface = null;
        release();
        View view = startButton;
        if (view != null) {
            view.setBackgroundResource(android.R.drawable.ic_media_play);
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Rebuilds the Surface wrapper if it was cleared while the texture still delivers frames.
        if (this.surface == null) {
            this.surface = new Surface(surface);
        }
    }

    /**
     * Zero video size makes onMeasure fall back to the default measure until a video is prepared.
     */
    public final void initialize() {
        videoWidth = 0;
        videoHeight = 0;
        setSurfaceTextureListener(this);
    }

    /**
     * True when any of the six source fields is set, pending or not.
     */
    public final boolean hasSource() {
        return (pendingSourcePath != null) || (sourcePath != null) || (pendingSourceUri != null) || (sourceUri != null) || (pendingAssetFileDescriptor != null) || (assetFileDescriptor != null);
    }

    // 1 = asset file, 2 = path, 3 = uri, 4 = no source
    public final int getSourceKind() {
        // When several kinds are set, a path wins over a URI and a URI over an asset descriptor,
        // so the switch in onSurfaceTextureAvailable follows this order.
        if (pendingSourcePath != null || sourcePath != null) {
            return 2;
        } else if (pendingSourceUri != null || sourceUri != null) {
            return 3;
        } else if (pendingAssetFileDescriptor != null || assetFileDescriptor != null) {
            return 1;
        } else {
            return 4;
        }
    }

    /**
     * Stores the URI and loads it into the player; without a player the URI is only parked, and
     * the return inside the try skips prepare() until onSurfaceTextureAvailable calls this again.
     */
    public void setDataSource(Uri uri) {
        try {
            prepared = false;
            releaseRetriever();
            sourceUri = uri;
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer == null) {
                pendingSourceUri = uri;
                return;
            } else {
                pendingSourceUri = null;
                // A playing player is released and replaced by a new one bound to the current
                // surface.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    release();
                    this.mediaPlayer = new MediaPlayer();
                    mediaPlayer = this.mediaPlayer;
                    mediaPlayer.setSurface(surface);
                }
                // reset puts the player back in the idle state so setDataSource is allowed even if
                // a source was loaded before.
                this.mediaPlayer.reset();
                this.mediaPlayer.setDataSource(context, uri);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs even when setDataSource threw an IOException, since only the stack trace is
        // printed.
        prepare();
    }

    /**
     * Same flow as the URI overload, for a file path.
     */
    public void setDataSource(String path) {
        try {
            prepared = false;
            releaseRetriever();
            sourcePath = path;
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer == null) {
                pendingSourcePath = path;
                return;
            } else {
                pendingSourcePath = null;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    release();
                    this.mediaPlayer = new MediaPlayer();
                    mediaPlayer = this.mediaPlayer;
                    mediaPlayer.setSurface(surface);
                }
                this.mediaPlayer.reset();
                this.mediaPlayer.setDataSource(path);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        prepare();
    }

    /**
     * Same flow as the URI overload, for an asset descriptor.
     */
    public void setDataSource(AssetFileDescriptor assetFd) {
        try {
            prepared = false;
            releaseRetriever();
            assetFileDescriptor = assetFd;
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer == null) {
                pendingAssetFileDescriptor = assetFd;
                return;
            } else {
                pendingAssetFileDescriptor = null;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    release();
                    this.mediaPlayer = new MediaPlayer();
                    mediaPlayer = this.mediaPlayer;
                    mediaPlayer.setSurface(surface);
                }
                this.mediaPlayer.reset();
                // Start offset and length let the player read only this asset's slice of the
                // underlying file.
                this.mediaPlayer.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        prepare();
    }

    /**
     * Starts asynchronous preparation and installs the prepared and completion callbacks; the
     * caller must already have given mediaPlayer a data source.
     */
    public final void prepare() {
        try {
            if (progressView != null) {
                progressView.setVisibility(VISIBLE);
            }
            // With autoPlay the prepared callback starts playback without a play() call.
            if (autoPlay) {
                playPending = true;
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mediaPlayer1 -> {
                videoWidth = mediaPlayer1.getVideoWidth();
                videoHeight = mediaPlayer1.getVideoHeight();
                // A size of zero means no video track, so the layout is left unchanged.
                if (videoWidth != 0 && videoHeight != 0) {
                    requestLayout();
                }
                prepared = true;
                if (progressView != null) {
                    progressView.setVisibility(INVISIBLE);
                }
                mediaPlayer.setLooping(looping);
                // Restores the saved position, so a surface destroyed and recreated mid-video
                // resumes where it stopped.
                if (VideoPlayerView.this.currentPosition > 0) {
                    mediaPlayer1.seekTo(currentPosition);
                }
                // Either flag starts playback; otherwise the still frame at currentPosition is
                // shown in the preview ImageView.
                if (playPending || playRequested) {
                    play();
                } else if (imageVideoFrame != null) {
                    VideoPlayerView.this.imageVideoFrame.setVisibility(View.VISIBLE);
                    new Thread(frameGrabber).start();
                }
                // Fills the time labels and seek bar once even when playback does not start.
                updateProgress(VideoPlayerView.this);
                if (startButton != null) {
                    // isPlaying can throw IllegalStateException in some player states, so the icon
                    // falls back to play.
                    boolean isPlaying = false;
                    try {
                        if (VideoPlayerView.this.mediaPlayer != null) {
                            isPlaying = VideoPlayerView.this.mediaPlayer.isPlaying();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    if (isPlaying) {
                        VideoPlayerView.this.startButton.setBackgroundResource(android.R.drawable.ic_media_pause);
                    } else {
                        VideoPlayerView.this.startButton.setBackgroundResource(android.R.drawable.ic_media_play);
                    }
                }
                
                // The listener is cast to HBVideoView.PlayerListener, so any other implementation
                // of VideoPlayerListener throws ClassCastException here and in play, pause and
                // completion.
                if (videoPlayerListener != null) {
                	HBVideoView.PlayerListener videoPlayerListener1 = (HBVideoView.PlayerListener) videoPlayerListener;
                	HBVideoView hbVideoView = videoPlayerListener1.getVideoView();
                	if (hbVideoView.pageControlActivity != null) {
                		hbVideoView.getMyControl();
                		hbVideoView.getInputParamsFromControl();
                	}
                }
            });
            
            // Buffering progress is not reported
            mediaPlayer.setOnBufferingUpdateListener((mediaPlayer1, percent) -> {
            });
            
            // At the end of the video the progress loop stops and playRequested is cleared, so a
            // later re-preparation does not start playback by itself.
            mediaPlayer.setOnCompletionListener(player -> {
            	stopProgressUpdates();
            	if (startButton != null) {
            		startButton.setBackgroundResource(android.R.drawable.ic_media_play);
            	}
            	playRequested = false;
            	if (videoPlayerListener != null) {
                	HBVideoView.PlayerListener videoPlayerListener1 = (HBVideoView.PlayerListener) videoPlayerListener;
                	HBVideoView hbVideoView = videoPlayerListener1.getVideoView();
                	if (hbVideoView.pageControlActivity != null) {
                		hbVideoView.getMyControl();
                		hbVideoView.getInputParamsFromControl();
                	}
                }
            });
            
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void setImageVideoFrame(ImageView imageView) {
        imageVideoFrame = imageView;
    }

    public void setProgressView(View view) {
        progressView = view;
    }

    public void setLooping(boolean loop) {
        looping = loop;
    }

    public void setAutoPlay(boolean y) {
        autoPlay = y;
    }

    /**
     * Starts playback at once when prepared; otherwise the request is remembered and the prepared
     * callback calls this again.
     */
    public final void play() {
        if (prepared && mediaPlayer != null) {
            playPending = false;
            mediaPlayer.start();
            if (progressBar != null) {
                progressBar.setEnabled(true);
            }
            if (startButton != null) {
                startButton.setBackgroundResource(android.R.drawable.ic_media_pause);
            }
            scheduleProgressUpdate();
        } else {
            playPending = true;
        }
        // Set on both paths, so the request survives a re-preparation until pause() or completion
        // clears it.
        playRequested = true;
        if (videoPlayerListener != null) {
        	HBVideoView.PlayerListener videoPlayerListener1 = (HBVideoView.PlayerListener) videoPlayerListener;
        	HBVideoView hbVideoView = videoPlayerListener1.getVideoView();
        	if (hbVideoView.pageControlActivity != null) {
        		hbVideoView.getMyControl();
        		hbVideoView.getInputParamsFromControl();
        	}
        }
    }

    public final void pause() {
        try {
            // Pausing only acts on a prepared, playing player, but both play flags are cleared in
            // every case so a pending start is cancelled too.
            if (prepared && mediaPlayer != null && mediaPlayer.isPlaying()) {
                stopProgressUpdates();
                mediaPlayer.pause();
                if (startButton != null) {
                    startButton.setBackgroundResource(android.R.drawable.ic_media_play);
                }
            }
            playRequested = false;
            playPending = false;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (videoPlayerListener != null) {
        	HBVideoView.PlayerListener videoPlayerListener1 = (HBVideoView.PlayerListener) videoPlayerListener;
        	HBVideoView hbVideoView = videoPlayerListener1.getVideoView();
        	if (hbVideoView.pageControlActivity != null) {
        		hbVideoView.getMyControl();
        		hbVideoView.getInputParamsFromControl();
        	}
        }
    }

    /**
     * Failures from release are printed and ignored; the field is always nulled so the next frame
     * grab builds a fresh retriever.
     */
    private void releaseRetriever() {
        if (metadataRetriever != null) {
            try {
                metadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            metadataRetriever = null;
        }
    }

    /**
     * Frees the retriever and player; prepared is cleared so play() defers until a new player is
     * prepared.
     */
    public final void release() {
        releaseRetriever();
        if (mediaPlayer != null) {
            // stop is only legal after preparation in the MediaPlayer state machine, so an
            // unprepared player is just released.
            if (prepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
            stopProgressUpdates();
        }
    }

    /**
     * Fits the view to the video's aspect ratio within the measure spec; before a size is known it
     * falls back to the superclass.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the video size for an UNSPECIFIED spec and the spec size otherwise.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            // When only one side is EXACTLY, that side is kept and the other follows the ratio,
            // clipped by an AT_MOST bound.
            if (widthSpecMode != MeasureSpec.EXACTLY || heightSpecMode != MeasureSpec.EXACTLY) {
                if (widthSpecMode == MeasureSpec.EXACTLY) {
                    width = widthSpecSize;
                    // For a 1920x1080 video with an exact width of 1080, height = 1080 * 1080 /
                    // 1920 = 607 after integer division.
                    height = videoHeight * width / videoWidth;
                    if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                        height = heightSpecSize;
                    }
                } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                    height = heightSpecSize;
                    width = videoWidth * height / videoHeight;
                    if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                        width = widthSpecSize;
                    }
                } else {
                    // With no EXACTLY side the native size is shrunk to fit each AT_MOST bound;
                    // 1920x1080 within 800x600 becomes 1066x600 and then 800x450.
                    width = videoWidth;
                    height = videoHeight;
                    if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                        height = heightSpecSize;
                        width = videoWidth * height / videoHeight;
                    }
                    if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                        width = widthSpecSize;
                        height = videoHeight * width / videoWidth;
                    }
                }
            } else {
                // Both sides exact: the cross products compare the two ratios and the side that is
                // too long is shortened; a 1920x1080 video in 1000x1000 gets height 1000 * 1080 /
                // 1920 = 562.
                width = widthSpecSize;
                height = heightSpecSize;
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
            }
            setMeasuredDimension(width, height);
            return;
        }
        super.onMeasure(50, 50);
    }
    
    /**
     * Copies the player's position into currentPosition and updates the optional time labels and
     * seek bar, whose maximum is the duration in milliseconds.
     */
    public static void updateProgress(VideoPlayerView videoPlayerView) {
		if (videoPlayerView.mediaPlayer != null) {
			videoPlayerView.currentPosition = videoPlayerView.mediaPlayer.getCurrentPosition();

			if (videoPlayerView.currentTimeView != null) {
				videoPlayerView.currentTimeView.setText(formatTime(videoPlayerView.mediaPlayer.getCurrentPosition()));
			}
			if (videoPlayerView.durationView != null) {
				videoPlayerView.durationView.setText(formatTime(videoPlayerView.mediaPlayer.getDuration()));
			}
			if (videoPlayerView.progressBar != null) {
				videoPlayerView.progressBar.setMax(videoPlayerView.mediaPlayer.getDuration());
				videoPlayerView.progressBar.setProgress(videoPlayerView.mediaPlayer.getCurrentPosition());
			}

		}
	}
    
    /**
     * Splits milliseconds into hours, minutes and seconds, each two digits; fractions of a second
     * are dropped, e.g. 65,000 gives 01:05 and 3,725,000 gives 01:02:05.
     */
    public static String formatTime(long millis) {
		TimeUnit timeUnit = TimeUnit.MILLISECONDS;
		NumberFormat formatter = new DecimalFormat("00");

		long hours = timeUnit.toHours(millis);
		millis -= TimeUnit.HOURS.toMillis(hours);
		long minutes = timeUnit.toMinutes(millis);
		millis -= TimeUnit.MINUTES.toMillis(minutes);
		long seconds = timeUnit.toSeconds(millis);
		millis -= TimeUnit.SECONDS.toMillis(seconds);

		// The hours field appears only for durations of one hour or more.
		if (hours < 1) {
			return String.format("%s:%s", formatter.format(minutes), formatter.format(seconds));
		} else {
			return String.format("%s:%s:%s", formatter.format(hours), formatter.format(minutes), formatter.format(seconds));
		}
	}
    
    /**
     * Posts progressTicker after 100 ms; its message reaches the handler callback, which updates
     * and calls this again, so the loop runs until stopProgressUpdates.
     */
    public final void scheduleProgressUpdate() {
        if (progressHandler == null) {
            // Created lazily on the calling thread's looper and nulled by stopProgressUpdates, so
            // each restart builds a new handler.
            progressHandler = new Handler(msg -> {
            	updateProgress(VideoPlayerView.this);
            	scheduleProgressUpdate();
                return false;
            });
        }

        progressHandler.postDelayed(progressTicker, 100);
    }

    /**
     * Removes the pending tick and drops the handler; the callback's next reschedule then builds a
     * new handler, so play() restarts the loop cleanly.
     */
    public final void stopProgressUpdates() {
        try {
            if (progressHandler != null) {
                progressHandler.removeCallbacks(progressTicker);
                progressHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, with minScale 1.0, setMaxScale(0.5) throws while setMaxScale(3) is kept.
     */
    public void setMaxScale(float maxScale) {
        if (maxScale < 1.0f || maxScale < minScale)
            throw new RuntimeException("maxScale can't be lower than 1 or minScale(" + minScale + ")");
        this.maxScale = maxScale;
    }

    /**
     * For example, with maxScale 5.0, setMinScale(6) throws while setMinScale(2) is kept.
     */
    public void setMinScale(float minScale) {
        if (minScale < 1.0f || minScale > maxScale)
            throw new RuntimeException("minScale can't be lower than 1 or larger than maxScale(" + maxScale + ")");
        this.minScale = minScale;
    }

    /**
     * Playback control events listener
     */
    public void setVideoPlayerListener(VideoPlayerListener videoPlayerListener) {
    	this.videoPlayerListener = videoPlayerListener;
    }

    public VideoPlayerListener getVideoPlayerListener() {
    	return videoPlayerListener;
	}
    
    public View getStartButtonView() {
		return startButton;
	}
    
    public LinearLayout getBottomControlContainer() {
		return bottomControlContainer;
	}
    
    public ImageView getImageVideoFrame() {
		return imageVideoFrame;
	}
    
    /**
     * Declares no methods; prepare, play and pause cast any listener set here to
     * HBVideoView.PlayerListener.
     */
    public interface VideoPlayerListener {

    }

}
