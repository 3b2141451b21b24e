/*
 * Fetches quiz questions, either all rows for one test number from QuestionORM or one random
 * question drawn from QuestionORM or QuestionOther.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;

import java.util.List;
import java.util.Random;

import minh095.vocabulary.toeflpractice.model.pojo.BaseQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.QuestionORM;
import minh095.vocabulary.toeflpractice.model.pojo.QuestionOther;

public class ModelQuestion {

    public static List<QuestionORM> getQuestionOfTest(int testNumber) {
        return new Select().from(QuestionORM.class).where("test_number = \"" + testNumber + "\"").execute();
    }

    public static BaseQuestion getRandomQuestion() {
        Random random = new Random();
        // nextInt(3) yields 0, 1 or 2, and only 1 picks QuestionORM, so about one draw in three
        // comes from it and the rest from QuestionOther. ORDER BY RANDOM() then takes one random
        // row.
        int i = random.nextInt(3);
        if (i == 1) {
            return new Select().from(QuestionORM.class).orderBy("RANDOM()").executeSingle();
        } else {
            return new Select().from(QuestionOther.class).orderBy("RANDOM()").executeSingle();
        }
    }
}
