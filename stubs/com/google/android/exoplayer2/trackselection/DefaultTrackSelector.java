// Stand-in for ExoPlayer 2's DefaultTrackSelector (see TrackSelector.java).
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
