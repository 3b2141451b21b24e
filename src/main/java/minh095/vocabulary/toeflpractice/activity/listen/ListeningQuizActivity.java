/*
 * Shows one listening item (title, capitalised HTML content, optional vocabulary block) and plays
 * its audio with ExoPlayer, letting the user step forward and back through the list the item came
 * from. onCreate picks the data source from intent extras, locates the item's index, then initData
 * rebuilds the player through initPlayer and fills the text views from the static model. The
 * player listener starts AudioPlayerService whenever playback is ready and playing, and on
 * completion stops it and rebuilds a paused player. model, player, listPlayers, currentIndex and
 * isStop are static, so getCurrentIndex and getState read them without an instance.
 */
package minh095.vocabulary.toeflpractice.activity.listen;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.RepeatModeUtil;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.listening.SpeedArrayAdapter;
import minh095.vocabulary.toeflpractice.model.ModelListening;
import minh095.vocabulary.toeflpractice.model.ModelListeningNew;
import minh095.vocabulary.toeflpractice.model.ModelListeningToefl;
import minh095.vocabulary.toeflpractice.model.pojo.ListeningNew;
import minh095.vocabulary.toeflpractice.model.pojo.ListeningToefl;
import minh095.vocabulary.toeflpractice.service.AudioPlayerService;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.ui_update.ViewAnimation;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;

public class ListeningQuizActivity extends BaseActivity {


    /**
     * Intent extra keys: the id of the item to open and a start position passed to the player's
     * seekTo.
     */
    public static final String LISTENING_ID = "listening_id";
    public static final String CURRENT_PROGRESS = "current_progress";

    private TextView textViewVoc;
    private TextView textViewTitle;
    private TextView textViewContent;
    private LinearLayout vocHolder;

    /**
     * Current item, shared statically; initData and initPlayer both read it, so navigation must
     * assign it before calling them.
     */
    public static ListeningNew model;
    /**
     * Start position from the intent; when above zero the player is seeked there and left paused,
     * and it is reset to 0 when playback ends.
     */
    private long currentProgress = 0;

    /**
     * Holds at most one player; initPlayer releases the stored one before creating and storing the
     * next, and getState reads it.
     */
    public static SimpleExoPlayer[] listPlayers;
    private static SimpleExoPlayer player;
    private SimpleExoPlayerView listeningPlayer;

    /**
     * Position of model in listening; updateNavButtons compares it against 0 and the last index.
     */
    private static int currentIndex;
    /**
     * Set false by initData and true when playback reaches its end.
     */
    public static boolean isStop;

    private ImageButton btnNext;
    private ImageButton btnPrev;
    private List<ListeningNew> listening;
    private FloatingActionButton fab;
    private LinearLayout lyt_quizzes;
    /**
     * Whether the FAB is currently hidden, so the scroll listener only animates on a change of
     * direction.
     */
    boolean hide = false;

    private WebView listeningWebView;

    private boolean mainCat;

    public static int getCurrentIndex() {
        return currentIndex;
    }

    Player.DefaultEventListener listener = new Player.DefaultEventListener() {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            super.onPlayerStateChanged(playWhenReady, playbackState);
            // Fires on every transition into a ready, playing state, so the service is started
            // again after each pause and resume.
            if ((playbackState == Player.STATE_READY) && playWhenReady) {
                callService();
            } else if (playbackState == Player.STATE_ENDED) {
                isStop = true;
                currentProgress = 0;
                stopPrevService();
                initPlayer(true, player.getRepeatMode() == Player.REPEAT_MODE_OFF);
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_listening_quiz);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        Intent intent = getIntent();
        String id = intent.getStringExtra(LISTENING_ID);
        currentProgress = intent.getLongExtra(CURRENT_PROGRESS, 0);
        // The category and main_category extras choose the source: main category uses
        // ModelListeningToefl, GENERAL_CATEGORY uses ModelListening, anything else
        // ModelListeningNew.
        String category = intent.getStringExtra("category");
        mainCat = intent.getBooleanExtra("main_category", false);
        if (mainCat) {
            listening = ModelListeningToefl.getItemsByCategory(category);
            model = ModelListeningToefl.getListeningHasId(id);
        } else {
            if (category.equals(ListenMenuActivity.GENERAL_CATEGORY)) {
                listening = ModelListening.getAll();
                model = ModelListening.getListeningHasId(id);
            } else {
                listening = ModelListeningNew.getItemsByCategory(category);
                model = ModelListeningNew.getListeningHasId(id);
            }
        }

        textViewVoc = findViewById(R.id.textViewVoc);
        textViewTitle = findViewById(R.id.textViewTitle);
        textViewContent = findViewById(R.id.textViewContent);
        vocHolder = findViewById(R.id.vocHolder);
        listeningPlayer = findViewById(R.id.listeningPlayer);
        btnNext = findViewById(R.id.exo_next_topic);
        btnPrev = findViewById(R.id.exo_prev_topic);
        // indexOf relies on ListeningNew equality; an item missing from the list gives -1.
        currentIndex = listening.indexOf(model);
        setTitle(model.getTitle());
        // Stops any service left from an earlier playback before initData starts it again.
        stopPrevService();
        initData();

        updateNavButtons();
        fab = findViewById(R.id.fab);
        // The quiz button is only offered when the item has a non-empty question.
        if (model.getQuestion() == null || model.getQuestion().isEmpty()) {
            fab.hide();
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the test screen with the id as a string plus the same category extras this
                // screen received.
                if (model != null && model.getQuestion() != null) {
                    Intent i = new Intent(ListeningQuizActivity.this, ListenTestViewActivity.class);
                    i.putExtra(ListenTestViewActivity.TOPIC_ID, String.valueOf(model.getId()));
                    i.putExtra(ListenTestViewActivity.MAIN_CATEGORY, mainCat);
                    i.putExtra("category", category);
                    startActivity(i);
                }
            }
        });
        lyt_quizzes = findViewById(R.id.lyt_quizzes);
        NestedScrollView nestedScrollView = findViewById(R.id.nested_scroll_view);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Scrolling down, or no vertical change, hides the FAB; scrolling up shows it.
                if (scrollY >= oldScrollY) {
                    if (hide) return;
                    ViewAnimation.hideFabRight(fab);
                    hide = true;
                } else {
                    if (!hide) return;
                    ViewAnimation.showFabRight(fab);
                    hide = false;
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves forward only while a later item exists. The model is assigned before
                // initData, which reads it, and the index is advanced afterwards so updateNavButtons sees
                // the new position.
                if (((listening.size() - 1) > currentIndex)) {
                    model = listening.get(currentIndex + 1);
                    if (model != null) {
                        stopPrevService();
                        initData();
                        setTitle(model.getTitle());
                        if (model.getQuestion() == null || model.getQuestion().isEmpty()) fab.hide();
                        else fab.show();
                        // initPlayer may have seeked to currentProgress and paused; this overrides
                        // that so the newly selected item always starts from 0 and plays.
                        player.seekTo(0);
                        player.setPlayWhenReady(true);
                        currentIndex += 1;
                    }
                }
                updateNavButtons();
            }
        });

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mirrors the next button: model changes before initData and the index decreases
                // only after the item has loaded.
                if (currentIndex > 0) {
                    //set current iteration to previous location
                    model = listening.get(currentIndex - 1);

                    if (model != null) {
                        stopPrevService();
                        initData();
                        setTitle(model.getTitle());
                        if (model.getQuestion() == null || model.getQuestion().isEmpty()) fab.hide();
                        else fab.show();
                        player.seekTo(0);
                        player.setPlayWhenReady(true);
                        currentIndex -= 1;
                    }
                }
                updateNavButtons();
            }
        });
        showNativeAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_with_translate, menu);
        return true;
    }

    /**
     * Flattens the HTML to plain text: <br> and <p> become line breaks, then a non-greedy pattern
     * strips every remaining tag, e.g. "<p>Hi<br><b>there</b>" becomes "\nHi\nthere".
     */
    private void showTranslate(String title) {
        title = title.replaceAll("<br>", "\n")
                .replaceAll("<p>", "\n")
                .replaceAll("\\<.*?\\>", "");

        Intent intent = new Intent();
        intent.setType("text/plain");
        // ACTION_PROCESS_TEXT exists from API 23; older devices fall back to a plain share intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.setAction(Intent.ACTION_PROCESS_TEXT);
            intent.putExtra(Intent.EXTRA_PROCESS_TEXT, title);
        } else {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, title);
        }
        // Every resolved activity whose package matches Google Translate is launched; when none
        // matches, the menu action does nothing.
        for (ResolveInfo info : getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.packageName.contains("com.google.android.apps.translate")) {
                //Chose only google translate
                intent.setComponent(new ComponentName(
                        info.activityInfo.packageName, info.activityInfo.name));
                startActivity(intent);
            }
        }
    }

    /**
     * Fills the ad container under the player once per screen; showNativeAds1 fills a second
     * container only when a vocabulary block is shown.
     */
    private void showNativeAds() {
        ViewGroup container = findViewById(R.id.native_ad_container);
        String placementId = getString(R.string.facebook_native_ad_all);
        AppODealUtil.showRandomNativeAdLarge(this, container, placementId, true);
    }

    private void showNativeAds1() {
        ViewGroup container = findViewById(R.id.native_ad_container1);
        String placementId = getString(R.string.facebook_native_ad_all);
        AppODealUtil.showRandomNativeAdLarge(this, container, placementId, false);
    }

    /**
     * Disables and greys each arrow at its end of the list, e.g. index 0 of 5 disables only Prev;
     * a one-item list disables both.
     */
    public void updateNavButtons() {
        if (currentIndex == 0) {
            btnPrev.setEnabled(false);
            btnPrev.setColorFilter(Color.GRAY);
        } else {
            btnPrev.setColorFilter(Color.WHITE);
            btnPrev.setEnabled(true);
        }

        if (currentIndex == (listening.size() - 1)) {
            btnNext.setEnabled(false);
            btnNext.setColorFilter(Color.GRAY);
        } else {
            btnNext.setEnabled(true);
            btnNext.setColorFilter(Color.WHITE);
        }
    }

    public void callService() {
        Intent svc = new Intent(this, AudioPlayerService.class);
        // Any exception from startService is caught and dropped, so playback continues without the
        // service.
        try {
            startService(svc);
        } catch (Exception e) {
        }
    }

    public void stopPrevService() {
        Intent svc = new Intent(this, AudioPlayerService.class);
        stopService(svc);
    }

    public void initData() {
        // Order matters: the player is rebuilt from the current model before the service starts
        // and before the text views change.
        isStop = false;
        initPlayer(false, false);
        callService();

        if (model != null) {

            // A null vocabulary or the literal "0" means the item has no vocabulary block.
            if (model.getVoc() == null || model.getVoc().equals("0")) {
                vocHolder.setVisibility(View.GONE);
            } else {
                vocHolder.setVisibility(View.VISIBLE);
                textViewVoc.setText(Html.fromHtml(model.getVoc()));
                showNativeAds1();
            }
            textViewTitle.setText(model.getTitle());
            String content = model.getContent();
            // Upper-cases the first character, e.g. "the lecture" becomes "The lecture";
            // substring(0, 1) needs non-empty content.
            content = content.substring(0, 1).toUpperCase() + content.substring(1);
            textViewContent.setText(Html.fromHtml(content));
            // Inter-word justification exists only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                textViewContent.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            }
        }
    }

    public TrackSelector createTrackSelector() {
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory trackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector =
                new DefaultTrackSelector(trackSelectionFactory);
        return trackSelector;
    }

    /**
     * The data source factory reads both file and HTTP URIs, so the same path serves downloaded
     * copies and streamed audio.
     */
    public void prepareSource(SimpleExoPlayer player, Uri audioUri) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(this, Util.getUserAgent(this,
                        getResources().getString(R.string.app_name)), bandwidthMeter);

        ExtractorMediaSource.Factory extFactory =
                new ExtractorMediaSource.Factory(dataSourceFactory);

        MediaSource audioSource = extFactory.createMediaSource(audioUri);
        player.prepare(audioSource);
    }

    public void initPlayer(boolean append, boolean repeatOff) {
        // Releases the previous player so only one instance exists; the listener stays attached to
        // the released player but it no longer plays.
        if (listPlayers != null && listPlayers[0] != null) {
            listPlayers[0].stop();
            listPlayers[0].release();
            listPlayers = null;
        }
        player = ExoPlayerFactory.newSimpleInstance(this, createTrackSelector());
        listeningPlayer.setPlayer(player);
        // The repeat button toggles only between off and repeat-one.
        listeningPlayer.setRepeatToggleModes(RepeatModeUtil.REPEAT_TOGGLE_MODE_ONE);
        // 3,000,000 ms (50 minutes) keeps the controls on screen for practically the whole
        // session.
        listeningPlayer.setControllerShowTimeoutMs(3000000);

        String url;
        // Audio for ListeningToefl items is stored relative to
        // Constants.BASE_URL_LISTENING_TOEFL. Other models carry a full URL.
        if (model instanceof ListeningToefl) {
            url = Constants.BASE_URL_LISTENING_TOEFL + model.getAudio();
        } else {
            url = model.getAudio();
        }

        // With no audio URL the player is never prepared, but the repeat, speed and listener setup
        // below still runs.
        if (url != null) {

            // prefer a previously downloaded copy of the audio
            String fileName = model.getClass().getName() + "_" + model.getId();
            // The local copy is named after the model's class name and id, e.g. "<class name>_12"
            // in the app's external "Audio" directory; if it is absent the remote URL is streamed.
            File localFile = new File(getExternalFilesDir("Audio"), fileName);
            Uri uri = localFile.exists() ? Uri.fromFile(localFile) : Uri.parse(url);
            prepareSource(player, uri);
        }
        if (repeatOff) player.setRepeatMode(Player.REPEAT_MODE_OFF);
        else player.setRepeatMode(Player.REPEAT_MODE_ONE);

        // Resuming at a saved position starts paused; a fresh start plays at once unless append
        // forces a pause, as after completion.
        if (currentProgress > 0) {
            player.seekTo(currentProgress);
            player.setPlayWhenReady(false);
        } else player.setPlayWhenReady(true);
        if (append) {
            player.setPlayWhenReady(false);
        }

        AppCompatSpinner spinner = listeningPlayer.findViewById(R.id.spinnerSpeedUp);
        String[] speeds = getResources().getStringArray(R.array.speedFactor);
        SpeedArrayAdapter adapter = new SpeedArrayAdapter(this, R.id.text1, speeds);
        spinner.setAdapter(adapter);
        // Index 3 gives (3 + 1) / 4 = 1.0, normal speed.
        spinner.setSelection(3);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each spinner step adds a quarter: index 0 plays at 0.25x, index 5 at 1.5x; pitch
                // stays at 1.
                speed = (i + 1) / 4.0f;
                player.setPlaybackParameters(new PlaybackParameters(speed, 1f));
                adapter.select(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                player.setPlaybackParameters(PlaybackParameters.DEFAULT);
            }

        });

        // The listener is added to each new player, and the player is stored so the next
        // initPlayer call can release it.
        player.addListener(listener);
        listPlayers = new SimpleExoPlayer[1];
        listPlayers[0] = player;
    }

    /**
     * Last speed chosen in the spinner; the player receives it directly and nothing else reads it.
     */
    float speed = 1;

    /**
     * True only while a player is stored and set to play; listPlayers is null briefly between
     * release and replacement inside initPlayer.
     */
    public static boolean getState() {
        return (listPlayers != null && listPlayers.length > 0) && listPlayers[0].getPlayWhenReady();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Sends the raw HTML content of the current item to showTranslate, which strips it before
        // sharing.
        if (id == R.id.action_translate) {
            showTranslate(model.getContent());
        }
        // Both handled items still fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button.
        onBackPressed();
        return true;
    }
}
