/*
 * Object tree that Gson fills from the TOEIC JSON in ModelToeic: a topic holds mini-parts, each
 * mini-part holds questions, and each question holds answers. Every level implements Serializable
 * so the whole tree can be serialized together. The mini-parts turn their relative media names
 * into full URLs on read.
 */
package minh095.vocabulary.toeflpractice.model.toeic;

import minh095.vocabulary.toeflpractice.ui_update.AppConfig;

import java.io.Serializable;
import java.util.List;

public class ToeicTopic implements Serializable {
    /**
     * Prefix joined straight after AppConfig.URL_MEDIA with no separator added here, unlike the
     * vocabulary URLs, which add a leading slash.
     */
    public static final String RESOURCE_PATH = "toeic_data/";

    /**
     * Gson matches JSON keys to these field names by default, so renaming a field breaks loading
     * of that value unless the JSON changes too.
     */
    private String partDesc;
    private String type;
    private String partTitle;
    private int partID;
    private int level;
    private List<ListMiniPart> listMiniPart;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<ListMiniPart> getListMiniPart() {
        return listMiniPart;
    }

    public void setListMiniPart(List<ListMiniPart> listMiniPart) {
        this.listMiniPart = listMiniPart;
    }

    public String getPartDesc() {
        return partDesc;
    }

    public void setPartDesc(String partDesc) {
        this.partDesc = partDesc;
    }

    public int getPartID() {
        return partID;
    }

    public void setPartID(int partID) {
        this.partID = partID;
    }

    public String getPartTitle() {
        return partTitle;
    }

    public void setPartTitle(String partTitle) {
        this.partTitle = partTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A group of questions that share one optional image and one optional audio clip.
     */
    public static class ListMiniPart implements Serializable {
        private String partDesc;
        private int partID;
        private String imageLink;
        private String audioLink;

        private List<ListQuestion> listQuestion;

        /**
         * Returns null when the JSON gave no audio; otherwise "q1.mp3" becomes URL_MEDIA +
         * "toeic_data/q1.mp3". The stored value stays relative, so the setter expects a relative
         * name.
         */
        public String getAudioLink() {
            if (audioLink != null){
                return AppConfig.URL_MEDIA + RESOURCE_PATH + audioLink;
            }
            return null;
        }

        public void setAudioLink(String audioLink) {
            this.audioLink = audioLink;
        }

        /**
         * Same rule as getAudioLink, applied to the image name.
         */
        public String getImageLink() {
            if (imageLink != null){
                return AppConfig.URL_MEDIA + RESOURCE_PATH + imageLink;
            }
            return null;
        }

        public void setImageLink(String imageLink) {
            this.imageLink = imageLink;
        }

        public List<ListQuestion> getListQuestion() {
            return listQuestion;
        }

        public void setListQuestion(List<ListQuestion> listQuestion) {
            this.listQuestion = listQuestion;
        }

        public String getPartDesc() {
            return partDesc;
        }

        public void setPartDesc(String partDesc) {
            this.partDesc = partDesc;
        }

        public int getPartID() {
            return partID;
        }

        public void setPartID(int partID) {
            this.partID = partID;
        }

    }

    /**
     * A single question with its answer choices; partID is a String here, whereas ListMiniPart
     * stores it as an int, so the JSON types differ at the two levels.
     */
    public static class ListQuestion implements Serializable{
        private String quest;
        private String partID;
        /**
         * Holds the answer picked for this question; since the tree is shared through ModelToeic's
         * static cache, a value set here stays in memory across later reads of the same topic.
         */
        private String selectAnswer;
        private List<ListAns> listAns;

        public String getQuest() {
            return quest;
        }

        public void setQuest(String quest) {
            this.quest = quest;
        }

        public List<ListAns> getListAns() {
            return listAns;
        }

        public void setListAns(List<ListAns> listAns) {
            this.listAns = listAns;
        }

        public String getPartID() {
            return partID;
        }

        public void setPartID(String partID) {
            this.partID = partID;
        }

        public String getSelectAnswer() {
            return selectAnswer;
        }

        public void setSelectAnswer(String selectAnswer) {
            this.selectAnswer = selectAnswer;
        }
    }

    /**
     * One answer choice; the check flag is read from the JSON alongside the text.
     */
    public static class ListAns implements Serializable{
        private String ans;
        private boolean check;

        public String getAns() {
            return ans;
        }

        public void setAns(String ans) {
            this.ans = ans;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }


}
