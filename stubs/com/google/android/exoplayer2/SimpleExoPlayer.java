// Stand-in for ExoPlayer 2's SimpleExoPlayer (see Player.java). Playback is handed on to
// android.media.MediaPlayer; its prepared / completion / error events become the player's states
// (READY, ENDED, IDLE), which the listeners are told of on the thread that made the player.
package com.google.android.exoplayer2;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class SimpleExoPlayer implements Player {

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /** A listener added twice is told once. */
    private final Set<DefaultEventListener> listeners = new LinkedHashSet<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private PlaybackParameters parameters = PlaybackParameters.DEFAULT;
    /** A position asked for before the media is ready, in ms; -1 when none. */
    private long pendingSeekMs = -1;

    SimpleExoPlayer() {
        mediaPlayer.setOnPreparedListener(mp -> {
            if (pendingSeekMs >= 0) {
                mp.seekTo((int) pendingSeekMs);
                pendingSeekMs = -1;
            }
            if (playWhenReady) {
                start();
            }
            setState(STATE_READY);
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_ENDED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_IDLE);
            return true;
        });
    }

    public void prepare(MediaSource mediaSource) {
        mediaPlayer.reset();
        try {
            mediaSource.setDataSourceOf(mediaPlayer);
            mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
            mediaPlayer.prepareAsync();
            setState(STATE_BUFFERING);
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            setState(STATE_IDLE);
        }
    }

    public void addListener(DefaultEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DefaultEventListener listener) {
        listeners.remove(listener);
    }

    public int getPlaybackState() {
        return state;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (state == STATE_READY) {
            if (playWhenReady) {
                start();
            } else {
                mediaPlayer.pause();
            }
        }
        notifyListeners();
    }

    /** Moves to a position in ms; after the end the player is ready again from there. */
    public void seekTo(long positionMs) {
        if (state == STATE_READY || state == STATE_ENDED) {
            mediaPlayer.seekTo((int) positionMs);
            if (state == STATE_ENDED) {
                if (playWhenReady) {
                    start();
                }
                setState(STATE_READY);
            }
        } else {
            pendingSeekMs = positionMs;
        }
    }

    public long getCurrentPosition() {
        return state == STATE_READY || state == STATE_ENDED ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return state == STATE_READY || state == STATE_ENDED ? mediaPlayer.getDuration() : 0;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    /** REPEAT_MODE_ONE plays the media again and again; it never ends. */
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        this.parameters = parameters;
        if (mediaPlayer.isPlaying()) {
            applyParameters();
        }
    }

    public void stop() {
        mediaPlayer.reset();
        pendingSeekMs = -1;
        setState(STATE_IDLE);
    }

    public void release() {
        listeners.clear();
        mediaPlayer.release();
        state = STATE_IDLE;
    }

    private void start() {
        mediaPlayer.start();
        applyParameters();
    }

    /**
     * MediaPlayer takes a speed from API 23, and only while playing: given to a paused player it
     * would start it.
     */
    private void applyParameters() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.setPlaybackParams(new PlaybackParams()
                    .setSpeed(parameters.speed).setPitch(parameters.pitch));
        }
    }

    private void setState(int state) {
        this.state = state;
        notifyListeners();
    }

    private void notifyListeners() {
        // a listener may release this player or add another listener
        for (DefaultEventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
