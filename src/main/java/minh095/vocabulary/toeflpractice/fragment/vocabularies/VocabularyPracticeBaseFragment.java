/*
 * An abstract practice fragment that keeps the current question state and the handlers and
 * runnables that subclasses post delayed work on. It gives them helpers that play answer feedback
 * through the host activity and speak a word, using a recorded file when one loads and spoken text
 * otherwise. It also updates the question and counter views, copying the counter into the activity
 * title. onDetach removes any pending runnables so that delayed work does not run after the
 * fragment leaves its activity.
 */
package minh095.vocabulary.toeflpractice.fragment.vocabularies;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.BaseQuestionActivity;
import minh095.vocabulary.toeflpractice.activity.vocabularies.VocabularyTestBaseActivity;
import minh095.vocabulary.toeflpractice.fragment.BaseFragment;
import minh095.vocabulary.toeflpractice.model.pojo.VocaQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.VocaVocabularyBase;
import minh095.vocabulary.toeflpractice.util.GetSound;

public abstract class VocabularyPracticeBaseFragment extends BaseFragment {
    @BindView(R.id.tvNumberQuestion)
    protected TextView tvNumberQuestion;
    @BindView(R.id.tvQuestion)
    protected TextView tvQuestion;

    /**
     * -1 means that no question has been shown yet, so the first advance lands on index 0.
     */
    protected int numberQuestionCurrent = -1;
    protected int answerCurrent = -1;
    protected int numberCorrect = 0;

    protected VocaQuestion questionCurrent;
    protected Handler handlerPlayQuestion;
    /**
     * The handler and runnable pairs are kept as fields so that onDetach can cancel the exact
     * callbacks that are pending.
     */
    protected Handler handlerSetUpUI;
    protected Runnable rUI;
    protected Runnable rPlayQuestion;

    /**
     * The host must be a BaseQuestionActivity. When the fragment is detached, nothing plays.
     */
    public void playMediaCorrect() {
        BaseQuestionActivity activity = (BaseQuestionActivity) getActivity();
        if (activity != null) {
            activity.playMediaCorrect();
        }
    }

    public void playMediaWrong() {
        BaseQuestionActivity activity = (BaseQuestionActivity) getActivity();
        if (activity != null) {
            activity.playMediaWrong();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Uses the recorded file when a path exists and a player is created; otherwise calls
     * playSoundText with the English word.
     */
    public void playSound(VocaVocabularyBase vocabulary) {
        if (vocabulary.getPath() != null) {
            MediaPlayer mp = GetSound.getSoundVocabulary(getActivity(), vocabulary);
            if (mp != null) {
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }
                });
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.release();
                    }
                });
            } else {
                playSoundText(vocabulary.getVocaEn());
            }
        } else {
            playSoundText(vocabulary.getVocaEn());
        }
    }

    /**
     * Follows the same fallback as the vocabulary version, but uses the question's voice path and
     * voice word.
     */
    public void playSound(VocaQuestion question) {
        if (question.getVoicePath() != null) {
            MediaPlayer mp = GetSound.getSoundVocabulary(getActivity(), question);
            if (mp != null) {
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }
                });
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.release();
                    }
                });
            } else {
                playSoundText(question.getVoiceWord());
            }
        } else {
            playSoundText(question.getVoiceWord());
        }
    }

    protected void upDateQuestion(String question) {
        tvQuestion.setText(question);
    }

    /**
     * Sets the counter view and also the activity title, so both always show the same text,
     * including completion messages.
     */
    protected void upDateNumberQuestion(String numberQuestion) {
        tvNumberQuestion.setText(numberQuestion);
        VocabularyTestBaseActivity activity = (VocabularyTestBaseActivity) getActivity();
        if (activity != null) {
            activity.setTitleCurrentNumber(numberQuestion);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null checks cover the case where a fragment is detached before scheduling anything.
        if (handlerPlayQuestion != null && rPlayQuestion != null) {
            handlerPlayQuestion.removeCallbacks(rPlayQuestion);
        }
        if (handlerSetUpUI != null && rUI != null) {
            handlerSetUpUI.removeCallbacks(rUI);
        }
    }

    /**
     * The cast fails if the host is not a BaseQuestionActivity. The result is null when the
     * fragment is detached.
     */
    public BaseQuestionActivity getBaseActivity() {
        return (BaseQuestionActivity) getActivity();
    }
}
