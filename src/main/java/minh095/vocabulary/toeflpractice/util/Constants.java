/*
 * Holds shared intent keys, ids and URLs. The URL constants are computed once, when the class is
 * first loaded, from NativeUtils.getBaseUrl.
 */
package minh095.vocabulary.toeflpractice.util;

import jni.NativeUtils;

public class Constants {
    public static final String VOCA_GOTO_ITEM = "VOCA_GOTO_ITEM";
    /**
     * AppUtils prepends this value to its word-list and config paths.
     */
    public static final String BASE_URL = NativeUtils.getBaseUrl();

    public static final String BASE_URL_LISTENING_TOEFL = NativeUtils.getBaseUrl() + "listening/toefl/";

    /**
     * BASE_URL is declared above, so it is already set when this line is initialised. If it were
     * moved below, it would still be null here and the URL would begin with "null".
     */
    public static final String BASE_URL_TOEIC = BASE_URL + "toeic_data/";
    public static final String VOCA_LESSON_TABLE = "VOCA_LESSON_TABLE";
    public static final String LESSON_NAME = "lesson_name";
    public static final String LESSON_NUMBER = "lesson_number";
    public static final String REMIND_INTENT = "vocabulary_en";
    public static final String TEST_NUMBER = "test_number";

    /**
     * The test-type ids take distinct values from 0 to 6 and the table ids below take 1 to 11, so
     * the values within each group can be told apart in a switch.
     */
    public static final int TEST_REMEMBER_ONE = 0;
    public static final int TEST_REMEMBER_TWO = 1;
    public static final int TEST_LISTEN_ONE = 2;
    public static final int TEST_LISTEN_TWO = 3;
    public static final int TEST_WRITE = 4;
    public static final int CARD_LEARNING = 5;
    public static final int TEST_MINI_GAME = 6;
    public static final String LIST_LESSON = "list_lesson";
    public static final int VOCA_TABLE_DEFAULT = 1;
    public static final int VOCA_TABLE_NEWDB = 2;
    public static final int VOCA_TABLE_NEW_VOICE = 3;
    public static final int VOCA_TABLE_IDOMS = 4;
    public static final int VOCA_TABLE_SLANG = 5;
    public static final int VOCA_TABLE_PHRASAL_VERB = 6;
    public static final int VOCA_TABLE_PROVERBS = 7; // Các câu tục ngữ tiếng anh.
    public static final int VOCA_TABLE_GMAT = 8;
    public static final int VOCA_TABLE_GRE = 9;
    public static final int VOCA_TABLE_SAT = 10;
    public static final int VOCA_TABLE_IELTS = 11;


    public static final String FILE_CORRECT = "sound_correct";
    public static final String FILE_WRONG = "wrong";
    public static final int RESULT_SHOWADS = 100;
    public static final int COUNT_STORY_ADS = 1;
    public static final String TYPE_REMEMBER = "type_remember";
}
