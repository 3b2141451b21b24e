/*
 * Runs one TOEIC test. It reads part, level, test index and title from the intent, loads the
 * matching ToeicTopic through ModelToeic, and shows each of the topic's mini parts as a ViewPager
 * page, with a countdown of five minutes per mini part. Each page selection rebuilds the audio
 * player from that page's fragment, or hides it, and shows a question-range summary that is built
 * once per page and cached in indexList. The public counters right, wrong, finish and the current
 * question index are only reset here. done() shows a result dialog with a pie chart and
 * per-question results once finish equals the current question index. Pressing back saves the
 * score through ModelToeic.
 */
package minh095.vocabulary.toeflpractice.activity.toeic;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.BaseQuestionActivity;
import minh095.vocabulary.toeflpractice.adapter.TestResultAdapter;
import minh095.vocabulary.toeflpractice.adapter.toeic.ToeicTestPagerAdapter;
import minh095.vocabulary.toeflpractice.fragment.toeic.ToeicTestFragment;
import minh095.vocabulary.toeflpractice.model.pojo.TestResultItem;
import minh095.vocabulary.toeflpractice.model.toeic.ModelToeic;
import minh095.vocabulary.toeflpractice.model.toeic.ToeicTopic;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.AppUtils;
import minh095.vocabulary.toeflpractice.util.Constants;

public class ToeicTestListActivity extends BaseQuestionActivity implements ViewPager.OnPageChangeListener {
    public static final String TITLE = "title";
    public static final String PART = "part";
    public static final String LEVEL = "level";
    public static final String TEST_INDEX = "text_index";
    /**
     * Part, level and index are -1 when the intent lacks the matching extra.
     */
    public int level;
    public int index;
    public int part;

    List<ToeicTopic.ListMiniPart> items;
    ToeicTestPagerAdapter toeicTestPagerAdapter;
    private PlayerView playerView;
    private String title;
    private TextView tvTimer;
    private TextView tvStatus;
    ViewPager viewPagerQuestion;
    /**
     * Starts at 1, but onCreate sets it to 0 after initComponent; restartTesting also resets it to
     * 0.
     */
    int currentQuestionIndex = 1;
    /**
     * One cached status text per page position, appended in page order by onPageSelected.
     */
    List<String> indexList = new ArrayList<>();
    /**
     * The 1-based number of the first question on the next page to be summarised; it advances by
     * each new page's question count.
     */
    int questionIndex = 1;
    private SimpleExoPlayer player;
    int showAds = 0;
    private TextView tvDescription;
    /**
     * Public tallies that are not incremented anywhere in this class; restartTesting sets all
     * three back to 0.
     */
    public int wrong = 0;
    public int right = 0;
    public int finish = 0;

    public int getCurrentQuestionIndex() {
        return currentQuestionIndex;
    }

    public void setCurrentQuestionIndex(int currentQuestionIndex) {
        this.currentQuestionIndex = currentQuestionIndex;
    }

    /**
     * Passed to the result dialog's list and cleared on restart.
     */
    public List<TestResultItem> testResultItemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toeic_test_topic);
        Intent intent = getIntent();
        // get intent data
        if (intent != null) {
            level = intent.getIntExtra(LEVEL, -1);
            part = intent.getIntExtra(PART, -1);
            index = intent.getIntExtra(TEST_INDEX, -1);
            title = intent.getStringExtra(TITLE);
        }
        initToolbar();
        initComponent();
        // The reset happens before the runnable posted in initComponent runs, so the first page
        // summary shows 0 as the current question index.
        this.currentQuestionIndex = 0;
    }

    private void initToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (title != null) {
            setTitle(title);
        }
    }

    public void initComponent() {
        viewPagerQuestion = findViewById(R.id.viewPagerQuestion);
        tvStatus = findViewById(R.id.tvStatus);
        tvTimer = findViewById(R.id.tvTimer);
        tvDescription = findViewById(R.id.tvDescription);

        // The topic is chosen by the three intent values; with missing extras, each of them is -1.
        ToeicTopic topic = ModelToeic.getTopic(getApplicationContext(), part, level, index);

        items = topic.getListMiniPart();

        // An empty list keeps the size and isEmpty calls below from failing when the topic has no
        // mini parts.
        if (items == null) items = new ArrayList<>();
        tvDescription.setText("*" + topic.getPartDesc());

        toeicTestPagerAdapter = new ToeicTestPagerAdapter(getSupportFragmentManager(), items, title);

        playerView = findViewById(R.id.playerView);
        viewPagerQuestion.setAdapter(toeicTestPagerAdapter);
        // The offscreen limit equals the page count, so pages are not dropped as the user swipes
        // away from them.
        viewPagerQuestion.setOffscreenPageLimit(items.size());
        viewPagerQuestion.addOnPageChangeListener(this);

        // ViewPager does not call the listener for the page shown at start, so the first page's
        // audio and summary are set up by this posted call.
        viewPagerQuestion.post(new Runnable() {
            @Override
            public void run() {
                onPageSelected(viewPagerQuestion.getCurrentItem());
            }
        });

        // 5 phut moi cau
        setTestTimeInSeconds(items.size() * 5 * 60);
        // With 4 mini parts, the time set just above is 4 × 5 × 60 = 1200 seconds; the countdown
        // is then attached to tvTimer.
        setupCountDown(tvTimer);
    }

    private void initPlayer(Uri uri) {
        // The old player is stopped and released before prepareAudio overwrites the field with a
        // new instance.
        releasePlayer();
        prepareAudio(uri);

    }

    /**
     * Builds a new adaptive track selector on each call; prepareAudio asks for one per player.
     */
    public DefaultTrackSelector getDefaultTrackSelector() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        return trackSelector;
    }

    public void prepareAudio(Uri audioUri) {
        // Creates a fresh player on every call, so callers go through initPlayer, which releases
        // the previous one first.
        player = ExoPlayerFactory.newSimpleInstance(ToeicTestListActivity.this, getDefaultTrackSelector());
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(ToeicTestListActivity.this,
                Util.getUserAgent(ToeicTestListActivity.this, getResources().getString(R.string.app_name)));

        ExtractorMediaSource extractorMediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(audioUri);
        player.prepare(extractorMediaSource);
        // 3 × 1000 × 1000 ms is 3,000,000 ms, or 50 minutes, so the controls stay visible for most
        // of a session.
        playerView.setControllerShowTimeoutMs(3 * 1000 * 1000);
        playerView.setPlayer(player);

    }

    /**
     * The null check and the final null assignment make a second call do nothing, which lets
     * onStop, initPlayer and onPageSelected all call it.
     */
    public void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            playerView.setPlayer(null);
            player = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Audio is rebuilt in onRestart, when the activity comes back.
        releasePlayer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds the audio released in onStop. This page already has a cached summary, so the
        // status text comes from indexList unchanged.
        onPageSelected(viewPagerQuestion.getCurrentItem());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        indexList = null;
    }

    public List<ToeicTopic.ListMiniPart> getQuestions() {
        return items;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.RESULT_SHOWADS) {
            showAds++;
            if (showAds % 1 == 0) {
                AppODealUtil.showInterstitial(this);
            }
        }
    }

    Dialog dialogResult;

    @Override
    public void showResultDialog(int correct, int incorrect, int unattempted, String topic, List<TestResultItem> setList) {
        try {
            // Kept in a field so the button listeners below can dismiss or hide this same dialog.
            dialogResult = new Dialog(ToeicTestListActivity.this);
            dialogResult.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Picks the dark or light dialog layout to match the app's current mode.
            if (AppUtils.isDarkMode(getApplicationContext())) {
                dialogResult.setContentView(R.layout.dialog_event_dark);
            } else {
                dialogResult.setContentView(R.layout.dialog_event);
            }


            dialogResult.setCancelable(true);
            // Closing the dialog by any dismiss resumes the countdown that
            // countCorrectAndShowResult paused.
            dialogResult.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    resumeTesting();

                }

            });
            dialogResult.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogResult.dismiss();
                }
            });

            dialogResult.findViewById(R.id.btnQuit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Quitting drops the dismiss listener before dismiss(), and restarting uses
                    // hide(), which does not fire it, so neither resumes the old timer. Only
                    // bt_close, through dismiss(), resumes it.
                    dialogResult.setOnDismissListener(null);
                    dialogResult.dismiss();

                    finish();
                }
            });
            dialogResult.findViewById(R.id.btnRestart).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogResult.hide();
                    // Resets the counters, gives the pager a new adapter and starts the countdown
                    // again, while the hidden dialog stays out of view.
                    restartTesting();
                }
            });
            ((TextView) dialogResult.findViewById(R.id.tvTitle)).setText(topic);

            //ShowPieChart
            PieChart chart = dialogResult.findViewById(R.id.chart1);
            chart.getDescription().setEnabled(false);
            chart.setCenterText(topic);
            chart.setDrawEntryLabels(false);

            // Animate the chart
            chart.animateY(1000, Easing.EasingOption.EaseInOutQuad);

            List<PieEntry> entries = new ArrayList<PieEntry>();

            // Zero counts add no slice. Colours follow entry order, so when correct is 0 the
            // "Incorrect" slice takes MATERIAL_COLORS[0] instead of [2].
            if (correct > 0) {
                entries.add(new PieEntry(correct, "Correct"));
            }
            if (incorrect > 0) {
                entries.add(new PieEntry(incorrect, "Incorrect"));
            }
            if (unattempted > 0) {
                entries.add(new PieEntry(unattempted, "Unattempted"));
            }

            PieDataSet dataSet = new PieDataSet(entries, "Questions");
            dataSet.setSliceSpace(3f);
            dataSet.setSelectionShift(5f);
            dataSet.setColors(ColorTemplate.MATERIAL_COLORS[0], ColorTemplate.MATERIAL_COLORS[2], ColorTemplate.MATERIAL_COLORS[3]);

            PieData data = new PieData(dataSet);
            data.setValueTextSize(14f);
            data.setValueTextColor(Color.WHITE);
            // Formats the slice values as the pie text; they are plain question counts.
            data.setValueFormatter(new LargeValueFormatter());
            chart.setData(data);
            chart.invalidate();

            // show time taken to complete the test
            if (countDownTimer != null) {
                // Elapsed milliseconds are split into minutes modulo 60 and seconds modulo 60:
                // 125000 ms shows "Time taken: 02m:05s", and 65 minutes would show 05m.
                long millis = countDownTimer.getLocalTime();
                String hms = String.format(Locale.getDefault(), "Time taken: %02dm:%02ds",
                        TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
                TextView tvTimer = dialogResult.findViewById(R.id.tvTimer);
                tvTimer.setText(hms);
            }

            RecyclerView recyclerView = dialogResult.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(null));
            recyclerView.setNestedScrollingEnabled(false);
            TestResultAdapter testResultAdapter = new TestResultAdapter(ToeicTestListActivity.this, setList);
            recyclerView.setAdapter(testResultAdapter);

            ViewGroup nativeAdContainer = dialogResult.findViewById(R.id.native_ad_container);
            AppODealUtil.showRandomNativeAdLarge(getApplicationContext(), nativeAdContainer, getString(R.string.facebook_native_ad_all), true);

            // The window's current attributes are copied and then widened to full screen; they are
            // applied after show(), once the window is displayed.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialogResult.getWindow();
            if (window != null) {
                lp.copyFrom(window.getAttributes());
            }
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogResult.show();
            dialogResult.getWindow().setAttributes(lp);
        } catch (Exception e) {
            // Any exception while building the dialog closes it instead of letting the exception
            // escape.
            dialogResult.dismiss();
        }
    }

    @Override
    public void showResultDialog(int correct, int inCorrect, int unAttempted, String testResult) {
        // Same dialog with an empty per-question result list.
        showResultDialog(correct, inCorrect, unAttempted, testResult, new ArrayList<>());
    }

    @Override
    protected void countCorrectAndShowResult() {
        // The dialog opens only when finish matches the current question index. The unattempted
        // count then works out to zero: with both at 7, 7 − 7 = 0.
        if (finish == getCurrentQuestionIndex()) {
            // The timer is paused while the dialog is open; the dialog's dismiss listener resumes
            // it.
            countDownTimer.pauseTimer();

            showResultDialog(right, wrong, getCurrentQuestionIndex() - finish, "Test Result", testResultItemList);
        }

    }

    @Override
    protected void restartTesting() {
        // indexList and questionIndex are not reset, so the page summaries built during the first
        // run are reused after a restart.
        currentQuestionIndex = 0;
        finish = 0;
        right = 0;
        wrong = 0;
        // A new adapter replaces the old one, and the fragments it builds are tied to the same
        // list of mini parts.
        viewPagerQuestion.setAdapter(new ToeicTestPagerAdapter(getSupportFragmentManager(), items, title));
        viewPagerQuestion.setCurrentItem(0);
        testResultItemList.clear();
        setupCountDown(tvTimer);
    }

    @Override
    protected void resumeTesting() {
        countDownTimer.resumeTimer();
    }

    public void done() {
        // Public entry point that triggers the finish check and the result dialog.
        countCorrectAndShowResult();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A topic without mini parts has no page to set up.
        if (items.isEmpty()) return;
        // Fetches the fragment for this position through the adapter, so its audio URI decides
        // whether the player is shown.
        ToeicTestFragment toeicTestFragment = (ToeicTestFragment) toeicTestPagerAdapter.instantiateItem(viewPagerQuestion, position);
        Uri uri = toeicTestFragment.getAudioUri();

        if (uri != null) {
            initPlayer(uri);
            playerView.setVisibility(View.VISIBLE);
        } else {
            // Pages without audio stop the previous page's audio and hide the player instead of
            // showing an empty control.
            releasePlayer();
            playerView.setVisibility(View.GONE);
        }
        // Pages are first reached in order, so a page not yet summarised is the next one.
        if (position >= indexList.size()) {
            // Example: with questionIndex 1 and a page of 3 questions, to is 3, the range string
            // covers 1–3, and questionIndex becomes 4. A following page with 1 question gives to
            // equal to questionIndex, which selects the single-question string.
            int sn = items.get(position).getListQuestion().size();
            int to = questionIndex + sn - 1;
            String format;
            if (questionIndex == to) {
                format = getResources().getString(R.string.toeic_test_single_question_summary,questionIndex,getCurrentQuestionIndex());
                tvStatus.setText(format);
            } else {
                format = getResources().getString(R.string.toeic_test_question_summary,questionIndex,to,getCurrentQuestionIndex());
                tvStatus.setText(format);
            }
            // Cached with the current question index as it was on the first visit; later visits
            // show this same text.
            indexList.add(format);
            questionIndex += sn;
        } else {
            // Revisited pages reuse the cached text instead of rebuilding it, which keeps
            // questionIndex from advancing twice.
            String text = indexList.get(position);
            tvStatus.setText(text);
        }

    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBackPressed() {
        // The score is saved as right against the number of questions before the activity closes.
        ModelToeic.setLevelScore(part,level,index,right,getCurrentQuestionIndex());
        // The save above runs before the activity closes.
        super.onBackPressed();
    }
}
