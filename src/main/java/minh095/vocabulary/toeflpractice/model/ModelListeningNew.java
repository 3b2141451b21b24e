/*
 * Reads ListeningNew rows and turns a row's question and answer text into ListenQuiz objects. The
 * parser reads a JSON object whose entries are named data0, data1 and so on, each holding a quiz
 * text and an ans object of numbered options, and pairs entry i with the i-th answer key taken
 * from the answer string. ModelListening reuses this parser for its own table, and getNext walks
 * the rows by id.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.ListenQuiz;
import minh095.vocabulary.toeflpractice.model.pojo.ListeningNew;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelListeningNew {

    public static List<ListeningNew> getAll() {
        // Leaves out the rows whose CONTENT column equals 0.
        return new Select().from(ListeningNew.class)
                .where("CONTENT != 0")
                .execute();
    }

    public static String[] getCategories() {
        // One row per TYPE, read in Id order, so the array holds each type name once.
        List<ListeningNew> cats = new Select().distinct().from(ListeningNew.class)
                .groupBy("TYPE")
                .orderBy("Id ASC").execute();

        String[] categories = new String[cats.size()];
        for (int i = 0; i < cats.size(); i++) {
            ListeningNew item = cats.get(i);
            categories[i] = item.getType();
        }
        return categories;
    }

    public static List<ListenQuiz> getListeningQuizzes(String id) {
        // Loads the row by id; the overload below does the parsing.
        return getListeningQuizzes(getListeningHasId(id), id);
    }

    /** The quiz of the given row, whose id is id; the format is as above. */
    public static List<ListenQuiz> getListeningQuizzes(ListeningNew listeningNew, String id) {

        String strQuiz = listeningNew.getQuestion();
        String strAnswer = listeningNew.getAnswer();

        List<ListenQuiz> quizList = new ArrayList<>();

        // When either text is missing, the list is returned empty, so callers get an empty list
        // rather than null.
        if (strQuiz == null || strAnswer == null) {
            return quizList;
        }

        try {
            // A question string that is not a JSON object jumps to the outer catch, which prints
            // the error and returns the list as built so far, here still empty.
            JSONObject objects = new JSONObject(strQuiz);

            // Answers come as "{key:option,key:option,...}"; keep the option key of each entry
            strAnswer = strAnswer.replace("{", "");
            strAnswer = strAnswer.replace("}", "");
            String[] arrayAnswer = strAnswer.split(",");

            String[] answers = new String[arrayAnswer.length];
            // For example, "{0:2,1:4}" splits into "0:2" and "1:4", giving answer keys ["2","4"];
            // a part without a colon leaves its slot null.
            for (int i = 0; i < arrayAnswer.length; i++) {
                String ans = arrayAnswer[i];
                String[] temp = ans.split(":");
                if (temp.length > 1) {
                    answers[i] = temp[1];
                }
            }


            // The loop reads data0 up to data(n-1), where n is the number of keys in the question
            // object.
            int totalDataQuiz = objects.length();
            for (int i = 0; i < totalDataQuiz; i++) {

                // Each quiz has its own catch: a missing data entry or option, or no answer key
                // for index i (null, or beyond the answers array), drops only that quiz, and the
                // later ones are still tried.
                try {
                    JSONObject quizJsonObject = objects.getJSONObject("data" + i);
                    String quiz = quizJsonObject.getString("quiz");
                    JSONObject optionsObj = quizJsonObject.getJSONObject("ans");

                    int totalOption = optionsObj.length();

                    ListenQuiz listenQuiz = new ListenQuiz();
                    // Ids are 1-based quiz positions, so data0 becomes quiz 1, and a dropped quiz
                    // leaves a gap in the numbering.
                    listenQuiz.setId(i + 1);
                    listenQuiz.setTestNumber(id);
                    listenQuiz.setTotalAnswer(totalOption);
                    // Stores the text of the option the key names; key "2" stores option 2's text,
                    // not the key itself.
                    listenQuiz.setAnswer(optionsObj.getString(answers[i]));
                    listenQuiz.setQuestion(quiz);
                    listenQuiz.setOption1(optionsObj.getString("1"));
                    listenQuiz.setOption2(optionsObj.getString("2"));
                    // Options 1 and 2 are required; options 3 and 4 are read only when the ans
                    // object has more than two or more than three keys.
                    if (totalOption > 2) {
                        listenQuiz.setOption3(optionsObj.getString("3"));
                    }
                    if (totalOption > 3) {
                        listenQuiz.setOption4(optionsObj.getString("4"));
                    }
                    quizList.add(listenQuiz);
                } catch (Exception ignored) {
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return quizList;
    }

    public static List<ListeningNew> getItemsByCategory(String cat) {
        // Rows whose TYPE equals the given name, such as one of the names from getCategories.
        return new Select().from(ListeningNew.class).where("TYPE = ?", cat).execute();
    }

    public static ListeningNew getListeningHasId(String id) {
        return new Select().from(ListeningNew.class).where("id = ?", id).executeSingle();
    }

    public static ListeningNew getNext(String idCurrent) {
        // Next row in ascending id order after idCurrent, or null past the last one.
        return new Select().from(ListeningNew.class).where("id > ?", idCurrent).orderBy("id").limit(1).executeSingle();
    }

}
