// Stand-in for ExoPlayer 2's MediaSource (see ../Player.java): where the media comes from.
package com.google.android.exoplayer2.source;

import android.media.MediaPlayer;

import java.io.IOException;

public interface MediaSource {

    /** Gives the media player this source as its data source. */
    void setDataSourceOf(MediaPlayer mediaPlayer) throws IOException;
}
