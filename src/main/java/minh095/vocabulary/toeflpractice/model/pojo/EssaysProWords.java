package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A word of the "pro" essays' word lists and its meaning.
 */
@Table(name = "Essays_Pro_Words")
public class EssaysProWords extends Model {

    @Column(name = "word")
    protected String word;

    @Column(name = "meaning")
    protected String meaning;

    public String getWord() {
        return word;
    }

    public String getMeaning() {
        return meaning;
    }
}
