// Stand-in for ExoPlayer 2's TrackSelector (see ../Player.java). The media player plays the one
// audio track of a file, so there is nothing to select.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
