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
        // With 50 rows, count is 49 and i falls in 0..48, which is then looked up as an Id.
        int count = new Select().from(QuestionOther.class).count() - 1;
        int i = rand.nextInt(count);
        return new Select().from(QuestionOther.class).where("Id = " + i).executeSingle();
    }

}
