/*
 * Base for vocabulary practice screens. It holds the bound question-number and question-text
 * views, the progress fields and the handler–runnable pairs that subclasses use, and helpers that
 * play a word's recorded sound or fall back to spoken text. Correct and wrong feedback sounds are
 * delegated to the host, which must be a BaseQuestionActivity. The number label also updates the
 * title of a VocabularyTestBaseActivity host. Pending runnables are cancelled when the fragment
 * detaches.
 */
package minh095.vocabulary.toeflpractice.fragment.voca;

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

public abstract class VocaBaseFragmentPractice extends BaseFragment {

    @BindView(R.id.tvNumberQuestion)
    protected TextView tvNumberQuestion;

    @BindView(R.id.tvQuestion)
    protected TextView tvQuestion;

    /**
     * The index and the chosen answer start at -1 and the correct count at 0 until a subclass
     * updates them.
     */
    protected int numberQuestionCurrent = -1;
    protected int answerCurrent = -1;
    protected int numberCorrect = 0;

    protected VocaQuestion questionCurrent;
    /**
     * Each handler is paired with the runnable declared below it; onDetach cancels a pair only
     * when both are set.
     */
    protected Handler handlerSetUpUI, handlerPlayQuestion;
    protected Runnable rUI, rPlayQuestion;


    public void playMediaCorrect() {
        ((BaseQuestionActivity) getActivity()).playMediaCorrect();
    }

    public void playMediaWrong() {
        ((BaseQuestionActivity) getActivity()).playMediaWrong();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Speaks the English word when the vocabulary has no path at all.
     */
    public void playSound(VocaVocabularyBase vocabulary) {
        if (vocabulary.getPath() != null) {
            // Playback starts once prepared, and the player releases itself on completion. If a
            // path is set but no player is returned, the word is spoken as text.
            MediaPlayer mediaPlayer = GetSound.getSoundVocabulary(getActivity(), vocabulary);
            if (mediaPlayer != null) {
                // if we have sound file
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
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
     * Same flow as the vocabulary overload, but it uses the question's voice path and speaks its
     * voice word when there is no path.
     */
    public void playSound(VocaQuestion vocaQuestion) {
        if (vocaQuestion.getVoicePath() != null) {
            MediaPlayer mediaPlayer = GetSound.getSoundVocabulary(getActivity(), vocaQuestion);
            if (mediaPlayer != null) {
                // if we have sound file
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            } else {
                // As in the vocabulary overload, a missing player falls back to text-to-speech.
                playSoundText(vocaQuestion.getVoiceWord());
            }
        } else {
            playSoundText(vocaQuestion.getVoiceWord());
        }
    }

    protected void upDateQuestion(String text) {
        tvQuestion.setText(text);
    }

    /**
     * The host must be a VocabularyTestBaseActivity, since the number is also shown in its title.
     */
    protected void upDateNumberQuestion(String number) {
        tvNumberQuestion.setText(number);
        ((VocabularyTestBaseActivity) getActivity()).setTitleCurrentNumber(number);
    }

    public void onDetach() {
        super.onDetach();
        // Cancelling here stops delayed question playback or UI setup from running after the
        // fragment has left its activity, when getActivity returns null.
        if (handlerPlayQuestion != null && rPlayQuestion != null) {
            handlerPlayQuestion.removeCallbacks(rPlayQuestion);
        }

        if (handlerSetUpUI != null && rUI != null) {
            handlerSetUpUI.removeCallbacks(rUI);
        }
    }

    /**
     * Cast without a check; the host must be a BaseQuestionActivity.
     */
    public BaseQuestionActivity getBaseActivity() {
        return (BaseQuestionActivity) getActivity();
    }

}
