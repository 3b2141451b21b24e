package minh095.vocabulary.toeflpractice.model;

import android.text.TextUtils;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.VocaQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.VocaVocabularyBase;

/**
 * Builds shuffled quiz questions from vocabulary lists. The modes differ in which side is the
 * prompt, which side is offered as options, and how many options there are.
 */
public class ModelVocaQuestion {
    /**
     * Option counts passed to randomVocabulary: two for the game mode, four for the other
     * multiple-choice modes.
     */
    public static final int TWO_OPTIONS = 2;
    public static final int FOUR_OPTIONS = 4;

    /**
     * Returns optionCount distinct indices in [0, total), with n always first so the correct
     * answer is among the options. Example: n=3, total=10, optionCount=4 might give [3, 7, 0, 5].
     * When total < optionCount, indices repeat once every one has been drawn.
     */
    private static ArrayList<Integer> randomVocabulary(int n, int total, int optionCount) {
        Random random = new Random();
        ArrayList<Integer> listRandom = new ArrayList<>();
        // luon chua dap an dung
        listRandom.add(n);
        while (listRandom.size() < optionCount) {
            // random cau tu de dua vao listRandom
            int randomInteger = random.nextInt(total);
            // The contains check keeps indices distinct, so no entry is offered twice and drawing
            // n again is skipped, until a list shorter than optionCount has used every index.
            if (!listRandom.contains(randomInteger) || listRandom.size() >= total) {
                listRandom.add(randomInteger);
            }
        }
        return listRandom;
    }

    /**
     * Concatenates the lessons in the given order; an empty list yields an empty result.
     */
    private static ArrayList<VocaVocabularyBase> getAllVocabulary(ArrayList<Integer> lessonNumbers) {
        ArrayList<VocaVocabularyBase> vocabularies = new ArrayList<>();
        for (int i = 0; i < lessonNumbers.size(); i++) {
            vocabularies.addAll(ModelVocaVocabulary.getVocabularyOfLesson(lessonNumbers.get(i)));
        }
        return vocabularies;
    }

    /**
     * The English word is the prompt and Vietnamese meanings are the options. Entries with no
     * Vietnamese meaning get no question, so the result can be shorter than the input.
     */
    public static ArrayList<VocaQuestion> getEnglishQuestion(List<VocaVocabularyBase> vocabularityOfLesson) {
        ArrayList<VocaQuestion> questions = new ArrayList<>();
        // random cau hoi
        for (int n = 0; n < vocabularityOfLesson.size(); n++) {
            // tao câu hoi tu mot mang chua tu lồng vao listrandom voi doi tuong la so
            VocaVocabularyBase vocaVocabulary = vocabularityOfLesson.get(n);
            if (vocaVocabulary.getVocaVi() != null && !vocaVocabulary.getVocaVi().equals("")) {
                VocaQuestion question = new VocaQuestion(
                        vocaVocabulary.getVocaEn(),
                        vocaVocabulary.getVocaVi(),
                        vocaVocabulary.getPath(),
                        vocaVocabulary.getVocaEn()
                );
                // Distractors are drawn from the whole list, including entries skipped above, so
                // an option can have an empty meaning.
                ArrayList<Integer> answerSet = randomVocabulary(n, vocabularityOfLesson.size(), FOUR_OPTIONS);
                for (int temp : answerSet) {
                    vocaVocabulary = vocabularityOfLesson.get(temp);
                    // Random đáp án ( vocaVi )
                    question.addAnswerSet(new VocaQuestion.AnswerSet(
                            vocaVocabulary.getVocaVi(),
                            vocaVocabulary.getPath(),
                            vocaVocabulary.getVocaEn()
                    ));
                }
                // Xao tron danh sach answer
                Collections.shuffle(question.getAnswerSet());
                // them question vao listquestion
                questions.add(question);
            }
        }
        // Shuffles question order after each question's own options were shuffled, so callers must
        // not rely on input order.
        Collections.shuffle(questions);
        return questions;
    }

    // random 4 câu hoi dap an
    public static ArrayList<VocaQuestion> getVietnameseQuestion(List<VocaVocabularyBase> vocabularityOfLesson) {
        // bat dau tao question voi moi list
        ArrayList<VocaQuestion> questions = new ArrayList<>();
        // random cau hoi
        for (int n = 0; n < vocabularityOfLesson.size(); n++) {
            // tao cau hoi
            VocaVocabularyBase vocaVocabulary = vocabularityOfLesson.get(n);
            // The Vietnamese meaning is the prompt and English words are the options; same filter
            // as the English mode.
            if (vocaVocabulary.getVocaVi() != null && !vocaVocabulary.getVocaVi().equals("")) {
                VocaQuestion question = new VocaQuestion(
                        vocaVocabulary.getVocaVi(),
                        vocaVocabulary.getVocaEn(),
                        vocaVocabulary.getPath(),
                        vocaVocabulary.getVocaEn()
                );
                ArrayList<Integer> answerSet = randomVocabulary(n, vocabularityOfLesson.size(), FOUR_OPTIONS);
                for (int temp : answerSet) {
                    vocaVocabulary = vocabularityOfLesson.get(temp);
                    // Random đáp án
                    question.addAnswerSet(new VocaQuestion.AnswerSet(
                            vocaVocabulary.getVocaEn(),
                            vocaVocabulary.getPath(),
                            vocaVocabulary.getVocaEn()
                    ));
                }
                // Xao tron danh sach answer
                Collections.shuffle(question.getAnswerSet());
                // them question vao listquestion
                questions.add(question);
            }
        }
        Collections.shuffle(questions);
        return questions;
    }

    // game random
    public static ArrayList<VocaQuestion> getGameQuestion(List<VocaVocabularyBase> vocabularityOfLesson) {
        // tu tieng anh
        ArrayList<VocaQuestion> questions = new ArrayList<>();
        // random cau hoi
        for (int n = 0; n < vocabularityOfLesson.size(); n++) {
            VocaVocabularyBase vocaVocabulary = vocabularityOfLesson.get(n);
            // TextUtils.isEmpty covers both null and "", the same test the other modes spell out.
            // Only two options, so the list needs at least two entries.
            if (!TextUtils.isEmpty(vocaVocabulary.getVocaVi())) {
                VocaQuestion question = new VocaQuestion(
                        vocaVocabulary.getVocaVi(),
                        vocaVocabulary.getVocaEn(),
                        vocaVocabulary.getPath(),
                        vocaVocabulary.getVocaEn()
                );
                ArrayList<Integer> answerSet = randomVocabulary(n, vocabularityOfLesson.size(), TWO_OPTIONS);
                for (int temp : answerSet) {
                    vocaVocabulary = vocabularityOfLesson.get(temp);
                    // Random đáp án ( vocaEn )
                    question.addAnswerSet(new VocaQuestion.AnswerSet(
                            vocaVocabulary.getVocaEn(),
                            vocaVocabulary.getPath(),
                            vocaVocabulary.getVocaEn()
                    ));
                }
                // Xao tron danh sach answer
                Collections.shuffle(question.getAnswerSet());
                // them question vao listquestion
                questions.add(question);
            }
        }
        Collections.shuffle(questions);
        return questions;
    }

    /**
     * Counts rows of cls whose columnName equals value. columnName is spliced into the SQL
     * text and only the value is bound, so pass a column constant such as
     * LessonVocabulary.CATEGORY_NUMBER.
     */
    public static int getTotalRows(Class<? extends LessonVocabulary> cls, String value, String columnName) {
        return new Select()
                .from(cls)
                .where(columnName + " = ?", value)
                .count();
    }

    // cau nghe va chon tu dung
    public static ArrayList<VocaQuestion> getAudioQuestion(List<VocaVocabularyBase> vocabularityOfLesson) {
        // bat dau tao question voi moi list
        ArrayList<VocaQuestion> questions = new ArrayList<>();
        // random cau hoi
        for (int n = 0; n < vocabularityOfLesson.size(); n++) {
            // tao cau hoi
            VocaVocabularyBase vocaVocabulary = vocabularityOfLesson.get(n);
            // Same prompt and option sides as getEnglishQuestion: English prompt, Vietnamese
            // options, four choices.
            if (vocaVocabulary.getVocaVi() != null && !vocaVocabulary.getVocaVi().equals("")) {
                VocaQuestion question = new VocaQuestion(
                        vocaVocabulary.getVocaEn(),
                        vocaVocabulary.getVocaVi(),
                        vocaVocabulary.getPath(),
                        vocaVocabulary.getVocaEn()
                );
                ArrayList<Integer> answerSet = randomVocabulary(n, vocabularityOfLesson.size(), FOUR_OPTIONS);
                for (int temp : answerSet) {
                    vocaVocabulary = vocabularityOfLesson.get(temp);
                    // Random đáp án
                    question.addAnswerSet(new VocaQuestion.AnswerSet(
                            vocaVocabulary.getVocaVi(),
                            vocaVocabulary.getPath(),
                            vocaVocabulary.getVocaEn()
                    ));
                }
                // Xao tron danh sach answer
                Collections.shuffle(question.getAnswerSet());
                // them question vao listquestion
                questions.add(question);
            }
        }
        Collections.shuffle(questions);
        return questions;
    }

    /**
     * No options are added, only prompt and answer. Entries are filtered the same way as in the
     * multiple-choice modes.
     */
    public static ArrayList<VocaQuestion> getWordFillQuestion(List<VocaVocabularyBase> vocabularityOfLesson) {
        // bat dau tao question voi moi list
        ArrayList<VocaQuestion> questions = new ArrayList<>();
        // random cau hoi
        for (int n = 0; n < vocabularityOfLesson.size(); n++) {
            // tao cau hoi
            VocaVocabularyBase vocaVocabulary = vocabularityOfLesson.get(n);
            if (vocaVocabulary.getVocaVi() != null && !vocaVocabulary.getVocaVi().equals("")) {
                // khoi tao ques moi
                VocaQuestion question = new VocaQuestion(
                        vocaVocabulary.getVocaVi(),
                        vocaVocabulary.getVocaEn(),
                        vocaVocabulary.getPath(),
                        vocaVocabulary.getVocaEn()
                );
                // Them vao question
                questions.add(question);
            }
        }
        Collections.shuffle(questions);
        return questions;
    }

    /**
     * Unlike getWordFillQuestion, no entry is filtered out, so questions can carry a null or empty
     * Vietnamese meaning. The output size always equals the input size.
     */
    public static ArrayList<VocaQuestion> getWordFillQuestionNew(List<VocaVocabularyBase> vocabularyOfLesson) {

        ArrayList<VocaQuestion> questions = new ArrayList<>();
        for (int n = 0; n < vocabularyOfLesson.size(); n++) {
            VocaVocabularyBase vocaVocabulary = vocabularyOfLesson.get(n);
            VocaQuestion question = new VocaQuestion(
                    vocaVocabulary.getVocaVi(),
                    vocaVocabulary.getVocaEn(),
                    vocaVocabulary.getPath(),
                    vocaVocabulary.getVocaEn()
            );
            questions.add(question);
        }
        Collections.shuffle(questions);
        return questions;
    }
}
