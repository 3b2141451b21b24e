/*
 * Shows one word of a lesson and checks how the learner says it. newInstance stores the position
 * and the pager's total in the arguments; the word itself is not stored but fetched from the host
 * VocabularyBaseActivity by position whenever it is needed, so the host must be of that type.
 * onViewCreated fills the word, its HTML meaning, the example and a counter. The voice button
 * starts English speech recognition, and onActivityResult compares the best match with the word
 * and asks the host to play its correct or wrong sound.
 */
package minh095.vocabulary.toeflpractice.fragment.vocabularies;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.vocabularies.VocabularyBaseActivity;
import minh095.vocabulary.toeflpractice.fragment.BaseFragment;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.util.AppUtils;

/**
 * One word card of a lesson pager (VocabularyPagerAdapter). It shows the host screen's word at
 * its position, and the voice button checks the learner's pronunciation of that word.
 */
public class VocabularyFragment extends BaseFragment {

    private static final String ARG_POSITION = "ARG_POSITION";
    private static final String ARG_TOTAL = "ARG_TOTAL";
    /**
     * Marks results from the recogniser; onActivityResult ignores any other request code.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 100;

    public static VocabularyFragment newInstance(int position, int total) {
        VocabularyFragment fragment = new VocabularyFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putInt(ARG_TOTAL, total);
        fragment.setArguments(args);
        return fragment;
    }

    private LessonVocabulary getVocabulary() {
        // Nothing is cached: each call asks the host again for the row at the stored position.
        return ((VocabularyBaseActivity) getActivity()).getVocabulary(getArguments().getInt(ARG_POSITION));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vocabulary, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored position is 0-based, so the counter adds 1: position 0 of 20 words reads
        // "1/20".
        LessonVocabulary vocabulary = getVocabulary();
        ((TextView) view.findViewById(R.id.tvVocabulary)).setText(vocabulary.getVocaEn());
        ((TextView) view.findViewById(R.id.tvMeaning)).setText(AppUtils.fromHtml(vocabulary.getVocaVi()));
        ((TextView) view.findViewById(R.id.tvExample)).setText(vocabulary.getExample());
        ((TextView) view.findViewById(R.id.tvQuestionNumber))
                .setText((getArguments().getInt(ARG_POSITION) + 1) + "/" + getArguments().getInt(ARG_TOTAL));
    }

    @OnClick(R.id.btnOpenVoice)
    void btnOpenVoice(View view) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Recognition is requested in English because the result is compared with the English
        // word.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException e) {
            // Thrown when no app on the device handles speech recognition; a toast reports it
            // instead.
            Toast.makeText(getActivity(), R.string.speech_not_supported, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The first (best) phrase heard must equal the word, ignoring case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognition, an empty intent or another request ends here with no sound.
        if (requestCode != REQ_CODE_SPEECH_INPUT || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        VocabularyBaseActivity activity = (VocabularyBaseActivity) getActivity();
        // Case is ignored, so hearing "abandon" for the word "Abandon" counts as correct; later
        // alternatives in the list are never checked.
        if (result != null && !result.isEmpty() && result.get(0).equalsIgnoreCase(getVocabulary().getVocaEn())) {
            activity.playMediaCorrect();
        } else {
            activity.playMediaWrong();
            // On a miss the snackbar shows what was heard; an absent or empty list shows "Result :
            // " with nothing after it.
            Snackbar.make(activity.findViewById(android.R.id.content),
                    "Result : " + (result == null || result.isEmpty() ? "" : result.get(0)), Snackbar.LENGTH_LONG).show();
        }
    }
}
