/*
 * Reading questions: either every QuestionRead row for one test number, or one row picked at
 * random by Id.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;

import java.util.List;
import java.util.Random;

import minh095.vocabulary.toeflpractice.model.pojo.QuestionRead;

public class ModelQuestionRead {
    public static List<QuestionRead> getQuestionOfTest(int testNumber) {
        return new Select().from(QuestionRead.class).where("test_number = ?", testNumber).execute();
    }

    public static QuestionRead getRandomQuestion() {
        Random random = new Random();
        // Loads every row to count them. An empty table gives a count of 0, which makes nextInt
        // throw IllegalArgumentException.
        int count = new Select().from(QuestionRead.class).execute().size();
        // Ids run from 1: with 30 rows, random_number falls in 1..30, then looked up as an Id.
        int random_number = random.nextInt(count) + 1;
        return new Select().from(QuestionRead.class).where("Id = ?", random_number).executeSingle();
    }

}
