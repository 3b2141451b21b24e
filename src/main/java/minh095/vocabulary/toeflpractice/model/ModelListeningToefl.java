/*
 * Static queries over the ListeningToefl table, built with ActiveAndroid's Select, with rows
 * returned as ListeningNew. getListeningQuizzes first loads one row through getListeningHasId. It
 * then turns that row's JSON question text and its answer text into ListenQuiz objects numbered
 * from 1. getItemsByCategory and getNext let callers walk rows by TYPE or by id, and getCategories
 * supplies the TYPE values.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.ListenQuiz;
import minh095.vocabulary.toeflpractice.model.pojo.ListeningNew;
import minh095.vocabulary.toeflpractice.model.pojo.ListeningToefl;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelListeningToefl {
    /**
     * Returns only the rows whose CONTENT column compares unequal to 0.
     */
    public static List<ListeningNew> getAll() {
        return new Select().from(ListeningToefl.class).where("CONTENT != 0").execute();
    }

    public static String[] getCategories() {
        // Grouping by TYPE keeps one row per type, so the array holds each type once: rows typed
        // A, A and B give two entries.
        List<ListeningToefl> list = new Select().distinct().from(ListeningToefl.class).groupBy("TYPE").execute();
        String[] arrCategory = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            arrCategory[i] = list.get(i).getType();
        }
        return arrCategory;
    }

    public static List<ListenQuiz> getListeningQuizzes(String testNumber) {
        ListeningNew listeningNew = ModelListeningToefl.getListeningHasId(testNumber);
        String dataJson = listeningNew.getQuestion();
        String dataAnswer = listeningNew.getAnswer();
        List<ListenQuiz> newQuizzes = new ArrayList<>();
        try {
            JSONObject jsonData = new JSONObject(dataJson);
            // The answer text is split into positional pairs: "{1:3,2:1}" becomes "1:3" and "2:1",
            // so answerKeys is ["3","1"], and quiz i uses answerKeys[i].
            dataAnswer = dataAnswer.replace("{", "");
            dataAnswer = dataAnswer.replace("}", "");
            String[] answerPairs = dataAnswer.split(",");
            String[] answerKeys = new String[answerPairs.length];
            for (int i = 0; i < answerPairs.length; i++) {
                String[] pair = answerPairs[i].split(":");
                if (pair.length > 1) {
                    answerKeys[i] = pair[1];
                }
            }
            // The question JSON's key count sets how many quizzes are read, and each key is looked
            // up as "data" plus its index, from "data0" on.
            int length = jsonData.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonOneQuiz = jsonData.getJSONObject("data" + i);
                String quiz = jsonOneQuiz.getString("quiz");
                // Each quiz has its text under "quiz" and its options under "ans", keyed "1", "2"
                // and so on. The stored answer is the option text named by answerKeys[i], so key
                // "3" gives the third option's text.
                JSONObject jsonOptions = jsonOneQuiz.getJSONObject("ans");
                int numberAnswer = jsonOptions.length();

                ListenQuiz listenQuiz = new ListenQuiz();
                listenQuiz.setId(i + 1);
                listenQuiz.setTestNumber(testNumber);
                listenQuiz.setTotalAnswer(numberAnswer);
                listenQuiz.setAnswer(jsonOptions.getString(answerKeys[i]));

                listenQuiz.setQuestion(quiz);
                listenQuiz.setOption1(jsonOptions.getString("1"));
                listenQuiz.setOption2(jsonOptions.getString("2"));
                // Option 3 is read only when "ans" has more than two entries, and option 4 only
                // when it has more than three, so a two-option quiz leaves both unset.
                if (numberAnswer > 2) {
                    listenQuiz.setOption3(jsonOptions.getString("3"));
                }
                if (numberAnswer > 3) {
                    listenQuiz.setOption4(jsonOptions.getString("4"));
                }
                newQuizzes.add(listenQuiz);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newQuizzes;
    }

    public static List<ListeningNew> getItemsByCategory(String category) {
        return new Select().from(ListeningToefl.class).where("TYPE = ?", category).execute();
    }

    public static ListeningNew getListeningHasId(String testNumber) {
        return new Select().from(ListeningToefl.class).where("id = ?", testNumber).executeSingle();
    }

    /**
     * Picks the row with the smallest id above number: with ids 3, 5 and 8 and number "5", row 8
     * is returned.
     */
    public static ListeningNew getNext(String number) {
        return new Select().from(ListeningToefl.class).where("id > ?", number).orderBy("id").limit(1).executeSingle();
    }
}
