/*
 * Abstract base for vocabulary tables such as Idoms_Vocabulary and Slang_Vocabulary. It adds
 * lesson name and number columns to VocaVocabularyBase and lets each row act as a
 * SearchSuggestion, whose body text is the English word.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.annotation.Column;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

public abstract class LessonVocabulary extends VocaVocabularyBase implements SearchSuggestion {
    /**
     * Public column names let queries filter or count rows by lesson number or name.
     */
    public static final String CATEGORY_NUMBER = "LessonNumber";
    public static final String CATEGORY_NAME = "LessonName";
    public static final Parcelable.Creator<LessonVocabulary> CREATOR = null;
    @Column(name = CATEGORY_NAME)
    private String categoryName;
    @Column(name = CATEGORY_NUMBER)
    private int categoryNumber;
    public String getCategoryName() {
        return categoryName;
    }
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    @Override
    public String getVocaEn() {
        return vocaEn;
    }
    @Override
    public String getVocaVi() {
        return vocaVi;
    }
    @Override
    public String getBody() {
        return vocaEn;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
