// Stand-in for ExoPlayer 2's TrackSelection (see ../Player.java); only its Factory type is used.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
