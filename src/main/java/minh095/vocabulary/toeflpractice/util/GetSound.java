/*
 * Builds MediaPlayer instances for sound files bundled as raw resources, looking each one up by
 * name in the app's own package at call time. The correct and wrong feedback sounds use fixed
 * names. Vocabulary sounds take their name from a vocabulary entry, a question, an answer set or a
 * plain string, and those lookups return null instead of throwing when they fail.
 */
package minh095.vocabulary.toeflpractice.util;

import android.content.Context;
import android.media.MediaPlayer;

import minh095.vocabulary.toeflpractice.model.pojo.VocaQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.VocaVocabularyBase;

public class GetSound {
    /**
     * Unlike the vocabulary lookups below, the two feedback methods catch nothing, so any failure
     * reaches the caller.
     */
    public static MediaPlayer getMediaCorrect(Context context) {
        return MediaPlayer.create(context, context.getResources().getIdentifier("sound_correct", "raw", context.getPackageName()));
    }

    public static MediaPlayer getMediaWrong(Context context) {
        return MediaPlayer.create(context, context.getResources().getIdentifier("wrong", "raw", context.getPackageName()));
    }

    /**
     * Any exception while reading the path, resolving the id or creating the player is swallowed
     * and returns null, so callers must null-check before playing. The three overloads below
     * follow the same pattern.
     */
    public static MediaPlayer getSoundVocabulary(Context context, final VocaVocabularyBase vocaVocabulary) {
        try {
            return MediaPlayer.create(context, context.getResources().getIdentifier(vocaVocabulary.getPath(), "raw", context.getPackageName()));
        } catch (Exception e) {
            return null;
        }
    }

    public static MediaPlayer getSoundVocabulary(Context context, final VocaQuestion vocaQuestion) {
        try {
            return MediaPlayer.create(context, context.getResources().getIdentifier(vocaQuestion.getVoicePath(), "raw", context.getPackageName()));
        } catch (Exception e) {
            return null;
        }
    }

    public static MediaPlayer getSoundVocabulary(Context context, final VocaQuestion.AnswerSet answerSet) {
        try {
            return MediaPlayer.create(context, context.getResources().getIdentifier(answerSet.getVoicePath(), "raw", context.getPackageName()));
        } catch (Exception e) {
            return null;
        }
    }

    public static MediaPlayer getSoundVocabulary(Context context, String path) {
        try {
            return MediaPlayer.create(context, context.getResources().getIdentifier(path, "raw", context.getPackageName()));
        } catch (Exception e) {
            return null;
        }
    }

}
