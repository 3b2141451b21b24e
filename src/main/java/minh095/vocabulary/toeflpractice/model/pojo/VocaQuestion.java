/*
 * In-memory quiz question: a prompt, its correct answer, optional audio for the prompt, and a
 * growing list of answer choices that each carry their own audio.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import java.util.ArrayList;
import java.util.Collections;

public class VocaQuestion {
  private String question;
  private String correctAnswer;
  private String voicePath;
  private String voiceWord;
  /**
   * Starts empty and is filled only through addAnswerSet; getAnswerSet hands out this same list,
   * so changes made by a caller show up here.
   */
  private ArrayList<AnswerSet> answerSet = new ArrayList<>();

  public VocaQuestion(String question, String correctAnswer, String voicePath, String voiceWord) {
    this.question = question;
    this.correctAnswer = correctAnswer;
    this.voicePath = voicePath;
    this.voiceWord = voiceWord;
  }

  public String getQuestion() {
    return question;
  }

  public ArrayList<AnswerSet> getAnswerSet() {
    return answerSet;
  }

  public void addAnswerSet(AnswerSet answerSet) {
    this.answerSet.add(answerSet);
  }

  public String getCorrectAnswer() {
    return correctAnswer;
  }

  public String getVoicePath() {
    return voicePath;
  }

  public void setVoicePath(String voicePath) {
    this.voicePath = voicePath;
  }

  public String getVoiceWord() {
    return voiceWord;
  }

  public void setVoiceWord(String voiceWord) {
    this.voiceWord = voiceWord;
  }

  /**
   * Splits the correct answer into one-character strings and shuffles them into a fresh list on
   * every call, e.g. "cat" may give ["t","c","a"]; repeated letters stay as separate entries, an
   * empty answer yields an empty list, and a null answer throws.
   */
  public ArrayList<String> getWriteTestAnswerSet() {
    ArrayList<String> chars = new ArrayList<>();
    char[] c = correctAnswer.toCharArray();
    for (Character character : c) {
      chars.add(String.valueOf(character));
    }
    Collections.shuffle(chars);
    return chars;
  }

  /**
   * One choice in a question, with the text shown and the audio path and word to play for it.
   */
  public static class AnswerSet {
    private String answer;
    private String voicePath;
    private String voiceWord;

    public AnswerSet(String answer, String voicePath, String voiceWord) {
      this.answer = answer;
      this.voicePath = voicePath;
      this.voiceWord = voiceWord;
    }

    public String getAnswer() {
      return answer;
    }

    public void setAnswer(String answer) {
      this.answer = answer;
    }

    public String getVoicePath() {
      return voicePath;
    }

    public void setVoicePath(String voicePath) {
      this.voicePath = voicePath;
    }

    public String getVoiceWord() {
      return voiceWord;
    }

    public void setVoiceWord(String voiceWord) {
      this.voiceWord = voiceWord;
    }
  }
}
