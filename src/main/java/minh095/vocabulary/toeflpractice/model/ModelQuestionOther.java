package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;

import java.util.List;
import java.util.Random;

import minh095.vocabulary.toeflpractice.model.pojo.QuestionOther;

public class ModelQuestionOther {

    public static List<QuestionOther> getQuestionOfTest(int testNumber, int catId) {
        // Both numbers are placed directly in the where clause.
        return new Select().from(QuestionOther.class).where("test_number = " + testNumber + " and cat_id = " + catId).execute();
    }

    public static QuestionOther getRandomQuestion() {
        Random rand = new Random();
        // Ids run from 1: with 50 rows, i falls in 1..50, which is then looked up as an Id.
        int count = new Select().from(QuestionOther.class).count();
        int i = rand.nextInt(count) + 1;
        return new Select().from(QuestionOther.class).where("Id = " + i).executeSingle();
    }

}
