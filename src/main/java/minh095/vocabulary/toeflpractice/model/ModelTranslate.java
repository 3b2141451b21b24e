/*
 * Stores and looks up translations keyed by language code plus lowercased English text.
 * Lowercasing both on store and on lookup makes matches ignore case, so "Hello" and "hello" share
 * one row.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;

import minh095.vocabulary.toeflpractice.model.pojo.Translate;

public class ModelTranslate {

    public static String getTranslateText(String textEn, String langCode) {
        textEn = textEn.toLowerCase();
        Translate translate = new Select().from(Translate.class)
                .where("lang = ? AND text_en = ?", langCode, textEn)
                .executeSingle();
        if (translate != null) {
            return translate.getTextTranslate();
        }
        // No row for this language and text gives null.
        return null;
    }

    public static boolean exitsTranslateText(String textEn, String langCode) {
        textEn = textEn.toLowerCase();
        return new Select().from(Translate.class)
                .where("lang = ? AND text_en = ?", langCode, textEn)
                .exists();
    }

    public static void addTranslateText(String textEn, String textTran, String langCode) {
        textEn = textEn.toLowerCase();
        // A row is inserted only when none exists for this language and text, so a later call with
        // a different translation leaves the first one unchanged. The translation text is stored
        // lowercased too.
        if (!exitsTranslateText(textEn, langCode)) {
            textTran = textTran.toLowerCase();
            Translate translate = new Translate();
            translate.setLang(langCode);
            translate.setTextEn(textEn);
            translate.setTextTranslate(textTran);
            translate.save();
        }
    }
}
