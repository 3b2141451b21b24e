/*
 * Shows one lesson's words as swipeable flashcards, then opens a practice test or the mini game
 * picked in a dialog. onCreate reads the lesson number and name from the launching intent, loads
 * that lesson's words and hands them to the pager adapter. The left and right buttons move the
 * pager one page. Swiping past the last card, or tapping the submit button, opens the practice
 * chooser. Every option button in the chooser calls this activity's onClick, which maps the tapped
 * id to a test constant and starts the next screen with the lesson number and table. The @BindView
 * fields are filled by VocaFlashCardActivity_ViewBinding and must already be set when onCreate
 * uses them.
 */
package minh095.vocabulary.toeflpractice.activity.voca;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.RunTimeGame;
import minh095.vocabulary.toeflpractice.adapter.voca.VocaFlashcardPagerAdapter;
import minh095.vocabulary.toeflpractice.model.ModelVocaVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.VocaVocabulary;
import minh095.vocabulary.toeflpractice.ui_update.AppActivity;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.ui_update.view.FitHeightViewPager;
import minh095.vocabulary.toeflpractice.ui_update.view.SwipeOutViewPager;
import minh095.vocabulary.toeflpractice.util.Constants;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class VocaFlashCardActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.viewPagerFlashCard)
    SwipeOutViewPager pagerFlashCard;
    @BindView(R.id.toolbar)
    Toolbar  toolbarFlashcard;
    @BindView(R.id.btnSubmitAll)
    FloatingActionButton btnSubmitAll;

    private int lessonNumber;
    private String lessonName;
    private List<VocaVocabulary> vocabularyList;
    int showAds = 0;
    /**
     * Holds the most recent chooser dialog. It is used to avoid stacking a second one and to
     * dismiss it once an option is picked.
     */
    Dialog alertDialog;


    @BindView(R.id.btnLeft)
    MaterialIconView btnLeft;
    @BindView(R.id.btnRight)
    MaterialIconView btnRight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voca_flash_card);
        setUpToolBar();
        Intent intent = getIntent();
        // Without an intent the pager gets no adapter and vocabularyList stays null, but the
        // buttons below are still wired.
        if (intent != null) {
            // Falls back to lesson 1 when the extra is missing. This same number is forwarded to
            // whichever test or game is chosen.
            lessonNumber = intent.getIntExtra("lesson_number", 1);
            // getStringExtra returns null when the extra is absent. In that case the title is set
            // from null.
            lessonName = intent.getStringExtra("lesson_name");
            vocabularyList = ModelVocaVocabulary.getVocabularyOfLesson(lessonNumber);
            setTitle(lessonName);

            VocaFlashcardPagerAdapter mPagerAdapter =
                    new VocaFlashcardPagerAdapter(getSupportFragmentManager(), vocabularyList);
            pagerFlashCard.setAdapter(mPagerAdapter);
            pagerFlashCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Swiping past the last card opens the practice chooser. Swiping before the first card
            // does nothing.
            pagerFlashCard.setOnSwipeOutListener(new FitHeightViewPager.OnSwipeOutListener() {
                @Override
                public void onSwipeOutAtEnd() {
                    showPracticeChooser();
                }

                @Override
                public void onSwipeOutAtStart() {

                }
            });

        }
        setupButtons();
    }

    private void setupButtons() {
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goRight();
            }
        });
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goLeft();
            }
        });
        btnSubmitAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPracticeChooser();
            }
        });
    }

    /**
     * On page 0 this requests page -1, and ViewPager clamps it to 0, so the pager stays on the
     * first card. goRight is clamped the same way at the last card.
     */
    private void goLeft() {
        pagerFlashCard.setCurrentItem(
                pagerFlashCard.getCurrentItem() - 1
        );
    }

    private void goRight() {
        pagerFlashCard.setCurrentItem(
                pagerFlashCard.getCurrentItem() + 1
        );
    }

    @Override
    public void onBackPressed() {

        // When no other activity lies below this one in its task, back does not simply close the
        // task. It starts AppActivity with CLEAR_TOP and finishes this screen.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, AppActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }

    }


    private void setUpToolBar() {
        setSupportActionBar(toolbarFlashcard);
        ActionBar   actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void showPracticeChooser() {
        // Returns early while a chooser is already showing. This way repeated swipe-outs or taps
        // cannot open several dialogs.
        if (alertDialog != null && alertDialog.isShowing())
            return;
        alertDialog = new Dialog(VocaFlashCardActivity.this);

        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // isDarkMode comes from BaseActivity and picks the matching dialog layout. Both layouts
        // must contain every button id wired below, or findViewById returns null.
        if (isDarkMode) {
            alertDialog.setContentView(R.layout.dialog_chose_practice_dark);
        } else {
            alertDialog.setContentView(R.layout.dialog_chose_practice);
        }
        alertDialog.setCancelable(true);


        // Copies the dialog's current window attributes and widens them to full screen width with
        // content height. They are applied only after show(), at the end of this method.
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        lWindowParams.copyFrom(alertDialog.getWindow().getAttributes());
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;


        // The six option buttons share this activity's onClick, which tells them apart by view id.
        // The close button only dismisses the dialog.
        alertDialog.findViewById(R.id.btnRememberVi).setOnClickListener(this);
        alertDialog.findViewById(R.id.btnRememberEn).setOnClickListener(this);
        alertDialog.findViewById(R.id.btnListenTestOne).setOnClickListener(this);
        alertDialog.findViewById(R.id.btnListenTestTwo).setOnClickListener(this);
        alertDialog.findViewById(R.id.btnWriteTest).setOnClickListener(this);
        alertDialog.findViewById(R.id.btnGameMini).setOnClickListener(this);
        alertDialog.findViewById(R.id.btClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        alertDialog.getWindow().setAttributes(lWindowParams);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow goes through onBackPressed, so it gets the same task-root
            // handling as the back key.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before navigating, so it is gone when the user returns to the
        // flashcards.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // The mini game gets the lesson and table it loads its words from, and no test number.
        if (v.getId() == R.id.btnGameMini) {
            Intent intentGame = new Intent(VocaFlashCardActivity.this, RunTimeGame.class);
            Bundle bundleGameMini = new Bundle();
            bundleGameMini.putInt("VOCA_LESSON_TABLE", Constants.VOCA_TABLE_DEFAULT);
            bundleGameMini.putInt("lesson_number", lessonNumber);
            bundleGameMini.putString("lesson_name", lessonName);
            intentGame.putExtras(bundleGameMini);
            startActivity(intentGame);
            return;
        }
        int numTest = Constants.TEST_REMEMBER_ONE; // btnRememberVi and any other view
        if (v.getId() == R.id.btnRememberEn) {
            numTest = Constants.TEST_REMEMBER_TWO;

        }
        // At most one id can match, so these separate checks act like a chain. For example,
        // btnWriteTest leaves numTest at TEST_WRITE.
        if (v.getId() == R.id.btnListenTestOne) {
            numTest = Constants.TEST_LISTEN_ONE;

        }
        if (v.getId() == R.id.btnListenTestTwo) {
            numTest = Constants.TEST_LISTEN_TWO;

        }
        if (v.getId() == R.id.btnWriteTest) {
            numTest = Constants.TEST_WRITE;

        }
        // Practice tests receive the test number, lesson number and default table, but not the
        // lesson name, unlike the mini game above.
        Intent intent = new Intent(VocaFlashCardActivity.this, VocaPracticeTestActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("test_number", numTest);
        bundle.putInt("lesson_number", lessonNumber);
        bundle.putInt("VOCA_LESSON_TABLE", Constants.VOCA_TABLE_DEFAULT);
        intent.putExtras(bundle);
        startActivity(intent);

    }
}
