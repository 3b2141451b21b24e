// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which the Maven registry serves only
// in versions (2.14+) that lack the API the app calls. Player: the states, repeat modes and the
// listener of a player; SimpleExoPlayer plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;

    /** Told when the state or the play-when-ready flag of the player changes. */
    abstract class DefaultEventListener {
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }
    }
}
