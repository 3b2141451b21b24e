/*
 * Checks the builders behind the quizzes with lesson 1's words from the database, the parsing of
 * listening quizzes stored as JSON, and the TOEIC topics and saved scores. The builder tests count
 * distinct option texts to prove each question has four options and holds its own answer. The
 * listening test inserts its own rows and reads back which questions are kept. The TOEIC test
 * walks every level and part, then sets and reads a score.
 */
package minh095.vocabulary.toeflpractice.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.activeandroid.ActiveAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import minh095.vocabulary.toeflpractice.model.pojo.ListenQuiz;
import minh095.vocabulary.toeflpractice.model.pojo.VocaQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.VocaVocabularyBase;
import minh095.vocabulary.toeflpractice.model.toeic.ModelToeic;

/** The rules the quizzes are built from: answer sets, the listening quiz format, the TOEIC data. */
@RunWith(RobolectricTestRunner.class)
public class QuizRulesTest {

    @Test
    public void everyWordWithAMeaningGetsFourDistinctOptionsHoldingItsAnswer() {
        List<VocaVocabularyBase> words = new ArrayList<VocaVocabularyBase>(ModelVocaVocabulary.getVocabularyOfLesson(1));
        // Blanking the first word's meaning must drop it from the English questions, which gives
        // one question fewer than words.
        words.get(0).setVocaVi("");
        List<VocaQuestion> questions = ModelVocaQuestion.getEnglishQuestion(words);

        assertEquals(words.size() - 1, questions.size());
        for (VocaQuestion q : questions) {
            Set<String> options = new HashSet<>();
            for (VocaQuestion.AnswerSet a : q.getAnswerSet()) options.add(a.getVoiceWord());
            // Counting distinct option texts shows the four options differ and one of them is the
            // question's own answer.
            assertEquals(4, options.size());
            assertTrue(options.contains(q.getQuestion()));
        }
        // the write test keeps every word, meaning or not
        assertEquals(words.size(), ModelVocaQuestion.getWordFillQuestionNew(words).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aListOfFewerWordsThanOptionsStillFillsEveryOption() throws Exception {
        // Three words are fewer than the four options a question has.
        List<VocaVocabularyBase> words = new ArrayList<VocaVocabularyBase>(ModelVocaVocabulary.getVocabularyOfLesson(1)).subList(0, 3);
        List<VocaQuestion>[] built = new List[2];
        // built on a thread of its own, so that a builder that never ends fails the case
        Thread builder = new Thread(() -> {
            built[0] = ModelVocaQuestion.getVietnameseQuestion(words);
            built[1] = ModelVocaQuestion.getGameQuestion(words.subList(0, 1));
        });
        // A daemon thread does not keep the run alive if a builder never returns.
        builder.setDaemon(true);
        builder.start();
        // Waits at most ten seconds; after that the checks below run whether or not the builder
        // finished.
        builder.join(10000);
        // built[1] is set last, so a value here means both builders returned.
        assertNotNull("the questions are never built", built[1]);
        for (VocaQuestion q : built[0]) {
            Set<String> options = new HashSet<>();
            for (VocaQuestion.AnswerSet a : q.getAnswerSet()) options.add(a.getVoiceWord());
            assertEquals(4, q.getAnswerSet().size());
            // Each question still has four options, but only three distinct texts exist, so one
            // text repeats.
            assertEquals(3, options.size());
        }
        // A game question built from a single word has two options.
        assertEquals(2, built[1].get(0).getAnswerSet().size());
    }

    @Test
    public void listeningQuizKeepsWellFormedQuestionsOnly() {
        // Row 90 holds three items in JSON, and the answer key gives the correct option for items
        // 0 and 2 but no number for item 1. So item 1 is dropped, item 0's answer is option 2,
        // "No", and item 2's answer is option 4, "d".
        ActiveAndroid.getDatabase().execSQL("INSERT INTO ListeningNew (Id, TYPE, NAME, QUESTION, ANS) VALUES (?, ?, ?, ?, ?)",
                new Object[]{90, "Rules", "Quiz", "{\"data0\":{\"quiz\":\"Two options?\",\"ans\":{\"1\":\"Yes\",\"2\":\"No\"}},"
                        + "\"data1\":{\"quiz\":\"No answer key\",\"ans\":{\"1\":\"A\",\"2\":\"B\"}},"
                        + "\"data2\":{\"quiz\":\"Four?\",\"ans\":{\"1\":\"a\",\"2\":\"b\",\"3\":\"c\",\"4\":\"d\"}}}",
                        "{0:2,1,2:4}"});
        List<ListenQuiz> quiz = ModelListeningNew.getListeningQuizzes("90");

        assertEquals(2, quiz.size());
        assertEquals("No", quiz.get(0).getAnswer());
        assertNull(quiz.get(0).getOption3());
        // The kept item's id is its JSON index plus one, so data2 has id 3.
        assertEquals(3, quiz.get(1).getId());
        assertEquals("d", quiz.get(1).getAnswer());

        // A row with no questions or key gives an empty list rather than an error.
        ActiveAndroid.getDatabase().execSQL("INSERT INTO ListeningNew (Id, TYPE, NAME) VALUES (?, ?, ?)", new Object[]{91, "Rules", "Empty"});
        assertTrue(ModelListeningNew.getListeningQuizzes("91").isEmpty());
    }

    @Test
    public void toeicDataHasATopicForEveryPartOfEveryLevelAndScoresAreKeptPerTopic() {
        Context context = RuntimeEnvironment.getApplication();
        // Three levels of eight parts each give 24 cases, and every one needs topic content and a
        // non-empty first test.
        for (int level = 1; level <= 3; level++) {
            for (int part = 1; part <= 8; part++) {
                assertNotNull("level " + level + " part " + part, ModelToeic.getTopicContent(context, part, level));
                assertFalse(ModelToeic.getToeicTest(context, part, level, 0).isEmpty());
            }
        }
        // A score that was never saved reads "0/0".
        assertEquals("0/0", ModelToeic.getLevelScore(3, 1, 0));
        ModelToeic.setLevelScore(3, 1, 0, 4, 6);
        // The saved pair 4 and 6 comes back as "4/6".
        assertEquals("4/6", ModelToeic.getLevelScore(3, 1, 0));
        // Changing the second argument from 1 to 2 reads a separate score, still unset.
        assertEquals("0/0", ModelToeic.getLevelScore(3, 2, 0));
    }
}
