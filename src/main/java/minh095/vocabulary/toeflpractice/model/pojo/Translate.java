/*
 * Defines a row type stored through ActiveAndroid in the "Translate" table, holding a language
 * code, an English text and its translation, with plain getters and setters and string constants
 * for building column-based queries.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Translate")
public class Translate extends Model {
    @Column(name = "lang")
    private String lang;
    @Column(name = "text_en")
    private String textEn;
    @Column(name = "text_translate")
    private String textTranslate;

    public static final String LANG = "lang";
    public static final String TEXT_EN = "text_en";
    public static final String TEXT_TRANSLATE = "text_translate";


    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getTextEn() {
        return textEn;
    }

    public void setTextEn(String textEn) {
        this.textEn = textEn;
    }

    public String getTextTranslate() {
        return textTranslate;
    }

    public void setTextTranslate(String textTranslate) {
        this.textTranslate = textTranslate;
    }
}
