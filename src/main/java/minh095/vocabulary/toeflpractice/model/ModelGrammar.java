/*
 * Grammar data access: a fixed list of grammar topic titles built in code, and queries that take
 * the Grammar subclass to read, so one method serves several tables. The TYPE enum carries the
 * display labels for grammar sections.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.Grammar;

public class ModelGrammar {
    /**
     * Builds a new list on each call, so a caller that changes its copy does not affect later
     * calls; the titles keep the order in which they are added below.
     */
    public static List<String> getGrammar() {
        List<String> list = new ArrayList<>();
        list.add("Regular Verbs");
        list.add("Irregular Verbs");
        list.add("The Indefinite Article : a/an");
        list.add("The Definite Article : the");
        list.add("Prepositions of Place : In/At/On");
        list.add("Prepositions of Time : In/At/On");
        list.add("Present Simple");
        list.add("Present Continuous");
        list.add("Present Perfect");
        list.add("Present Perfect Continuous");
        list.add("Past Simple");
        list.add("Past Continuous");
        list.add("Past Perfect");
        list.add("Past Perfect Continuous");
        list.add("Future Simple");
        list.add("Future Continuous");
        list.add("Future Perfect");
        list.add("Future Perfect Continuous");
        list.add("Personal Pronouns");
        list.add("Possessive Adjectives");
        list.add("Possessive Pronouns");
        list.add("Reflexive Pronouns");
        return list;
    }


    /**
     * The clazz argument picks the table. With isFavorite, only rows with liked = 1 are returned,
     * so any table queried with that flag needs a liked column.
     */
    public static List<Grammar> getAll(Class<? extends Grammar> clazz, boolean isFavorite) {
        if (isFavorite) {
            return new Select().from(clazz).where("liked = 1").execute();
        }
        return new Select().from(clazz).execute();
    }

    public static Grammar getItemHasId(String id, Class<? extends Grammar> clazz) {
        // One row of the chosen table by id, or null when nothing matches.
        return new Select().from(clazz).where("id = ?", id).executeSingle();
    }


    /**
     * Each constant carries a label that toString returns, so string use of EXP gives
     * "Expressions" rather than the constant name.
     */
    public enum TYPE {
        TENSES("Tenses"), RULES("Rules"), EXP("Expressions"), TEST_1("Test 1"), TEST_2("Test 2"), USE("Usage");

        private String stringValue;

        TYPE(String val) {
            this.stringValue = val;
        }

        public String toString() {
            return stringValue;
        }

    }


}
