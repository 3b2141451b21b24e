// Stand-in for ExoPlayer 2's ExtractorMediaSource (see ../Player.java): a media file at a URI
// (http(s) or a local file), read by the media player with the data source factory's user agent.
package com.google.android.exoplayer2.source;

import android.media.MediaPlayer;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;
import java.util.Collections;

public final class ExtractorMediaSource implements MediaSource {

    private final DefaultDataSourceFactory dataSourceFactory;
    private final Uri uri;

    private ExtractorMediaSource(DefaultDataSourceFactory dataSourceFactory, Uri uri) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
    }

    @Override
    public void setDataSourceOf(MediaPlayer mediaPlayer) throws IOException {
        mediaPlayer.setDataSource(dataSourceFactory.getContext(), uri,
                Collections.singletonMap("User-Agent", dataSourceFactory.getUserAgent()));
    }

    public static final class Factory {

        private final DefaultDataSourceFactory dataSourceFactory;

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(dataSourceFactory, uri);
        }
    }
}
