/*
 * Checks the app's SQLite database through the Model* query helpers: the seed lessons, adding a
 * missing column at start, caching translations, picking questions by topic, grouping words by
 * category, and random draws. Before each test the current database handle is taken from
 * ActiveAndroid, and tests write rows with raw SQL. Where a test needs ids to count from 1, it
 * deletes the seed rows and resets the table's entry in sqlite_sequence.
 */
package minh095.vocabulary.toeflpractice.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.GrammarQuestion1;
import minh095.vocabulary.toeflpractice.model.pojo.IdomsVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.Lesson;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.VocaCategory;
import minh095.vocabulary.toeflpractice.util.DBHelper;

/**
 * The database as the app's start (IeltsApplication) opens it, read and written through the
 * Model* helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelDatabaseTest {

    private SQLiteDatabase db;

    @Before
    public void openDatabase() {
        // The handle is taken before each test so raw SQL and the Model* helpers work on the same
        // database.
        db = ActiveAndroid.getDatabase();
    }

    @Test
    public void freshDatabaseHasSeedAndLearnAtIsAddedOnce() {
        // The seed holds two lessons, and looking one up by number returns that lesson.
        assertEquals(2, ModelLesson.getAllLesson().size());
        assertEquals(2, ModelLesson.getLessonOfNumber(2).getLessonNumber());

        // A database from before the column existed: the next start adds it with its default,
        // the start after finds it. (A second call on the same connection would read the column
        // names of SQLite's cached "SELECT * FROM Lesson"; the app calls it once per start.)
        ActiveAndroid.execSQL("ALTER TABLE Lesson DROP COLUMN learn_at");
        ActiveAndroid.initialize(RuntimeEnvironment.getApplication());
        // After the column is dropped, false means it was missing at this start and is added with
        // the default "None".
        assertFalse(DBHelper.createIfNeedColumn(Lesson.class, "learn_at", "None"));
        ActiveAndroid.initialize(RuntimeEnvironment.getApplication());
        // On the next start the column is found, so the call returns true and existing rows read
        // the default.
        assertTrue(DBHelper.createIfNeedColumn(Lesson.class, "learn_at", "None"));
        assertEquals("None", ModelLesson.getLessonOfNumber(1).getLearnAt());
    }

    @Test
    public void translationIsStoredOnceAndFoundByLanguage() {
        // Nothing is stored yet, so the lookup gives null.
        assertNull(ModelTranslate.getTranslateText("Hello", "vi"));
        ModelTranslate.addTranslateText("Hello", "Xin Chao", "vi");
        ModelTranslate.addTranslateText("hello", "Chao", "vi");

        // The lookup ignores case, and the first text stored for the word is kept; it comes back
        // lower-cased, so "Xin Chao" reads "xin chao" and the later "Chao" is not used.
        assertEquals("xin chao", ModelTranslate.getTranslateText("HELLO", "vi"));
        // A stored translation is found only for its own language code.
        assertNull(ModelTranslate.getTranslateText("hello", "fr"));
    }

    @Test
    public void questionsFilterOrderAndStopAtTheLast() {
        // without the seed's questions, numbering from 1
        db.execSQL("DELETE FROM Grammar_Question");
        // Resetting the sequence makes the three inserted rows take ids 1, 2 and 3, so topic "1"
        // holds ids 1 and 3.
        db.execSQL("DELETE FROM sqlite_sequence WHERE name = 'Grammar_Question'");
        for (String topic : new String[]{"1", "2", "1"}) {
            db.execSQL("INSERT INTO Grammar_Question (question, answers, correctAnswer, topicId) VALUES (?, ?, ?, ?)",
                    new Object[]{"Q", "a;;b", "1", topic});
        }

        assertEquals(2, ModelGrammarQuestion.getTopicQuestions("1", GrammarQuestion1.class).size());
        assertEquals(Long.valueOf(2), ModelGrammarQuestion.getNext("1", GrammarQuestion1.class).getId());
        // Topic "3" has no rows, so there is no next question and the result is null.
        assertNull(ModelGrammarQuestion.getNext("3", GrammarQuestion1.class));
    }

    @Test
    public void wordsAreCountedAndGroupedByLesson() {
        String[][] words = {{"apple", "Food", "Fruit"}, {"pear", "Food", "Fruit"}, {"cat", "Animals", "Pets"}};
        for (String[] word : words) {
            // Each word goes into both tables; in the idioms table its sub-category serves as the
            // lesson name, so the "Fruit" lesson holds two words.
            db.execSQL("INSERT INTO Voca_DbNew (VocaEn, CateRoot, CateSub) VALUES (?, ?, ?)", word);
            db.execSQL("INSERT INTO Idoms_Vocabulary (VocaEn, LessonName) VALUES (?, ?)", new Object[]{word[0], word[2]});
        }

        List<VocaCategory> categories = ModelVocaDbNew.getAllCateSub();
        assertEquals("Pets", categories.get(0).name);
        assertEquals(2, categories.get(1).total);
        assertEquals("Fruit", ModelVocaDbNew.getVocabularyFromQuestion("pear").getCateSub());
        // The row count for lesson "Fruit" is 2, matching apple and pear.
        assertEquals(2, ModelVocaQuestion.getTotalRows(IdomsVocabulary.class, "Fruit", LessonVocabulary.CATEGORY_NAME));
    }

    @Test
    public void aRandomQuestionIsDrawnFromATableOfOne() {
        for (String table : new String[]{"Test_Reading", "Test_Other"}) {
            // Emptying the table and resetting its sequence leaves one row with id 1, so any
            // random draw must return it.
            db.execSQL("DELETE FROM " + table);
            db.execSQL("DELETE FROM sqlite_sequence WHERE name = ?", new Object[]{table});
            db.execSQL("INSERT INTO " + table + " (test_number) VALUES (1)");
        }
        assertEquals(Long.valueOf(1), ModelQuestionRead.getRandomQuestion().getId());
        assertEquals(Long.valueOf(1), ModelQuestionOther.getRandomQuestion().getId());
    }
}
