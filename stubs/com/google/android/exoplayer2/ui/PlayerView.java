// Stand-in for ExoPlayer 2's PlayerView (see ../Player.java). A FrameLayout that holds the
// playback controls. As with ExoPlayer, the app's layout exo_playback_control_view is the
// controller; its views with ExoPlayer's ids are wired to the player here: exo_play, exo_pause,
// exo_repeat_toggle, exo_progress (a SeekBar), exo_position and exo_duration. The app looks up
// and wires its own views in it. A touch shows the controller, which hides again after the
// show time-out.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.RepeatModeUtil;

import java.util.Locale;

public class PlayerView extends FrameLayout {

    private final View controller;
    private final View playButton;
    private final View pauseButton;
    private final View repeatToggle;
    private final SeekBar progressBar;
    private final TextView positionView;
    private final TextView durationView;

    private SimpleExoPlayer player;
    private int showTimeoutMs = 5000;
    private int repeatToggleModes;

    private final Runnable hideAction = this::hideController;
    private final Runnable updateProgressAction = this::updateProgress;
    private final Player.DefaultEventListener listener = new Player.DefaultEventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updateAll();
        }
    };

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike ExoPlayer, which ships its own controller layout, this stub needs the app to
        // provide exo_playback_control_view: without it the name lookup gives 0 and inflating it
        // throws.
        controller = LayoutInflater.from(context)
                .inflate(resource("layout", "exo_playback_control_view"), this, false);
        addView(controller);
        // Each of these six views must be in that layout: a missing one is null here, and wiring
        // it below throws, whereas ExoPlayer's controller leaves out any view it does not find.
        playButton = controller.findViewById(resource("id", "exo_play"));
        pauseButton = controller.findViewById(resource("id", "exo_pause"));
        repeatToggle = controller.findViewById(resource("id", "exo_repeat_toggle"));
        progressBar = controller.findViewById(resource("id", "exo_progress"));
        positionView = controller.findViewById(resource("id", "exo_position"));
        durationView = controller.findViewById(resource("id", "exo_duration"));

        playButton.setOnClickListener(v -> {
            if (player != null) {
                if (player.getPlaybackState() == Player.STATE_ENDED) {
                    player.seekTo(0);
                }
                player.setPlayWhenReady(true);
            }
            showController();
        });
        pauseButton.setOnClickListener(v -> {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            showController();
        });
        repeatToggle.setOnClickListener(v -> {
            if (player != null) {
                // Switches only between off and repeat-one, while ExoPlayer's repeat button also
                // steps through repeat-all when it is given that mode.
                boolean one = player.getRepeatMode() == Player.REPEAT_MODE_OFF
                        && (repeatToggleModes & RepeatModeUtil.REPEAT_TOGGLE_MODE_ONE) != 0;
                player.setRepeatMode(one ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
            }
            updateAll();
            showController();
        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    player.seekTo(progress);
                    positionView.setText(format(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        updateAll();
    }

    /** Shows this player's state and wires the controls to it; null leaves them idle. */
    public void setPlayer(SimpleExoPlayer player) {
        if (this.player != null) {
            this.player.removeListener(listener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(listener);
        }
        updateAll();
        showController();
    }

    /** The repeat button offers these modes (RepeatModeUtil flags) besides "off"; none hides it. */
    public void setRepeatToggleModes(int repeatToggleModes) {
        this.repeatToggleModes = repeatToggleModes;
        updateAll();
    }

    /** How long the controller stays after it is shown; 0 or less keeps it. */
    public void setControllerShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
        if (controller.getVisibility() == VISIBLE) {
            showController();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (controller.getVisibility() == VISIBLE) {
                hideController();
            } else {
                showController();
            }
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideAction);
        removeCallbacks(updateProgressAction);
    }

    private void showController() {
        controller.setVisibility(VISIBLE);
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    private void hideController() {
        controller.setVisibility(GONE);
    }

    private void updateAll() {
        int state = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        boolean playing = player != null && player.getPlayWhenReady()
                && state != Player.STATE_IDLE && state != Player.STATE_ENDED;
        playButton.setVisibility(playing ? GONE : VISIBLE);
        pauseButton.setVisibility(playing ? VISIBLE : GONE);
        repeatToggle.setVisibility(repeatToggleModes == 0 ? GONE : VISIBLE);
        boolean repeating = player != null && player.getRepeatMode() != Player.REPEAT_MODE_OFF;
        repeatToggle.setSelected(repeating);
        repeatToggle.setAlpha(repeating ? 1f : 0.4f);
        updateProgress();
    }

    private void updateProgress() {
        removeCallbacks(updateProgressAction);
        long duration = player == null ? 0 : player.getDuration();
        long position = player == null ? 0 : player.getCurrentPosition();
        progressBar.setMax((int) duration);
        progressBar.setProgress((int) position);
        positionView.setText(format(position));
        durationView.setText(format(duration));
        if (player != null && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY) {
            postDelayed(updateProgressAction, 1000);
        }
    }

    private static String format(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** A resource of the app, looked up by name as ExoPlayer lets an app's layout replace its own. */
    private int resource(String type, String name) {
        return getResources().getIdentifier(name, type, getContext().getPackageName());
    }
}
