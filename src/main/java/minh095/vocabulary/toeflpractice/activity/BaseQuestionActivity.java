package minh095.vocabulary.toeflpractice.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.TestResultAdapter;
import minh095.vocabulary.toeflpractice.model.pojo.TestResultItem;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.util.AppUtils;

/**
 * Base of the timed test screens: a count-down that can be paused while the result dialog is up,
 * the result dialog itself, a note board for the current question and sharing a screenshot.
 */
public abstract class BaseQuestionActivity extends BaseActivity {
    protected PausableCountDownTimer countDownTimer;
    private int testTimeInSeconds;
    /** Notes written on the board, by question text; kept while the screen lives. */
    private final Map<String, String> boardNotes = new HashMap<>();

    /** Marks the test and shows the result; also called when the time runs out. */
    protected abstract void countCorrectAndShowResult();

    /** Starts the test again from the first question. */
    protected abstract void restartTesting();

    /** Goes on with the test after the result dialog was closed. */
    protected abstract void resumeTesting();

    public void setTestTimeInSeconds(int testTimeInSeconds) {
        this.testTimeInSeconds = testTimeInSeconds;
    }

    /**
     * Starts the count-down from the time set by setTestTimeInSeconds, dropping a running one.
     * The remaining time is written as mm:ss into textTimer; when it runs out the test is marked.
     */
    public void setupCountDown(TextView textTimer) {
        if (countDownTimer != null) {
            countDownTimer.pauseTimer();
        }
        countDownTimer = new PausableCountDownTimer(testTimeInSeconds * 1000L, textTimer);
        countDownTimer.resumeTimer();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.pauseTimer();
        }
        super.onDestroy();
    }

    public void showResultDialog(int correct, int incorrect, int unattempted, String title) {
        showResultDialog(correct, incorrect, unattempted, title, new ArrayList<TestResultItem>());
    }

    /**
     * Full-screen result: the counts, the time taken and each answered question. Closing the
     * dialog resumes the test; restart and quit leave it without resuming.
     */
    public void showResultDialog(int correct, int incorrect, int unattempted, String title, List<TestResultItem> items) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(isDarkMode ? R.layout.dialog_event_dark : R.layout.dialog_event);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                resumeTesting();
            }
        });
        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnQuit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                finish();
            }
        });
        dialog.findViewById(R.id.btnRestart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                restartTesting();
            }
        });
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.tvScore)).setText(
                getString(R.string.result_counts, correct, incorrect, unattempted));
        if (countDownTimer != null) {
            long seconds = countDownTimer.getLocalTime() / 1000;
            ((TextView) dialog.findViewById(R.id.tvTimer)).setText(String.format(Locale.getDefault(),
                    "Time taken: %02dm:%02ds", seconds / 60, seconds % 60));
        }
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new TestResultAdapter(this, items));

        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Shows the question over a board for notes; what is written stays for that question until
     * the screen closes.
     */
    public void showEditorBoardDialog(final String questionText) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout board = new LinearLayout(this);
        board.setOrientation(LinearLayout.VERTICAL);
        board.setPadding(padding, padding, padding, 0);
        TextView tvQuestion = new TextView(this);
        tvQuestion.setText(AppUtils.fromHtml(questionText));
        board.addView(tvQuestion);
        final EditText edNote = new EditText(this);
        edNote.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        edNote.setMinLines(5);
        edNote.setHint(R.string.board_hint);
        edNote.setText(boardNotes.get(questionText));
        board.addView(edNote);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.board_title)
                .setView(board)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                boardNotes.put(questionText, edNote.getText().toString());
            }
        });
        dialog.show();
    }

    /**
     * Shares a picture of the screen as it is now.
     */
    public void screenShot() {
        View root = getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(getCacheDir(), "screenshots");
        dir.mkdirs();
        File file = new File(dir, "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share_screenshot)));
    }

    /**
     * Count-down of the test time that can stop and go on; it keeps the time used so far.
     */
    public class PausableCountDownTimer {
        private final long totalMillis;
        private final TextView textTimer;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private long usedMillis;
        /** elapsedRealtime of the last start, -1 while stopped */
        private long startedAt = -1;
        private boolean timeUp;
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                long left = totalMillis - getLocalTime();
                showTime(left);
                if (left > 0) {
                    handler.postDelayed(this, delayToNextSecond(left));
                } else {
                    pauseTimer();
                    timeUp = true;
                    countCorrectAndShowResult();
                }
            }
        };

        PausableCountDownTimer(long totalMillis, TextView textTimer) {
            this.totalMillis = totalMillis;
            this.textTimer = textTimer;
        }

        public void pauseTimer() {
            if (startedAt < 0) return;
            usedMillis = getLocalTime();
            startedAt = -1;
            handler.removeCallbacks(tick);
        }

        /** Goes on counting; does nothing when running or when the time is up. */
        public void resumeTimer() {
            if (startedAt >= 0 || timeUp) return;
            startedAt = SystemClock.elapsedRealtime();
            long left = totalMillis - usedMillis;
            showTime(left);
            handler.postDelayed(tick, delayToNextSecond(left));
        }

        /** Time used so far, in ms. */
        public long getLocalTime() {
            long used = usedMillis;
            if (startedAt >= 0) {
                used += SystemClock.elapsedRealtime() - startedAt;
            }
            return Math.min(used, totalMillis);
        }

        private long delayToNextSecond(long left) {
            long rest = left % 1000;
            return rest == 0 ? 1000 : rest;
        }

        private void showTime(long left) {
            long seconds = (left + 999) / 1000;
            textTimer.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
        }
    }
}
