/*
 * Feeds a spinner with languages, each shown as a name beside a country flag. getSelectedIndex
 * looks up a language's position and also arms a one-shot override. The next getView call then
 * shows that language's name and flag whatever position it is asked for, and clears the override
 * so later calls show the item at their own position. The drop-down list always shows the item at
 * each position. Items stay in the caller's list, so changes to that list show up through getCount
 * and getItem.
 */
package minh095.vocabulary.toeflpractice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.haipq.android.flagkit.FlagImageView;

import java.util.List;

import minh095.vocabulary.toeflpractice.R;

public class LanguageArrayAdapter extends ArrayAdapter<LanguageArrayAdapter.Language> {

    private List<Language> myObjs;
    private Context con;
    private String defaultValue;
    private String defaultCode;

    public LanguageArrayAdapter(Context context, int textViewResourceId, List<Language> objects) {
        super(context, textViewResourceId, objects);
        con = context;
        myObjs = objects;
    }

    public int getCount() {
        return myObjs.size();
    }

    /**
     * An index outside the list falls back to the first item; on an empty list the fallback get(0)
     * throws instead.
     */
    public Language getItem(int i) {
        try {
            return myObjs.get(i);
        } catch (Exception e) {
            return myObjs.get(0);
        }
    }

    public long getItemId(int i) {
        return i;
    }

    public List<Language> getAllItems() {
        return myObjs;
    }

    /**
     * Records the given language's name and country code for the next getView call. It then
     * returns the language's index through equals, which needs the name, language code and country
     * code all to match; the result is -1 when no item matches.
     */
    public int getSelectedIndex(Language keyValue) {
        defaultValue = keyValue.name;
        defaultCode = keyValue.countryCode;
        return myObjs.indexOf(keyValue);
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(con);
            convertView = inflater.inflate(R.layout.layout_spinner_menu, parent, false);
        }

        TextView tv = convertView.findViewById(R.id.text1);
        tv.setTextColor(ContextCompat.getColor(con, R.color.colorWhite));

        Language data = getItem(position);

        FlagImageView flag = convertView.findViewById(R.id.flagView);

        // A null, empty or blank defaultValue means no override is pending, so the row shows the
        // item at this position.
        if (defaultValue == null || defaultValue.isEmpty() || defaultValue.trim().length() <= 0) {
            flag.setCountryCode(data.countryCode);
            tv.setText(data.name);
        } else {
            tv.setText(defaultValue);
            flag.setCountryCode(defaultCode);
            // Clearing to an empty string makes the override apply to one getView call only. For
            // example, after selecting the language at index 3, the next call shows that language
            // even for position 0, and the call after it shows position 0's own item.
            defaultValue = "";
        }

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // Inflates a new row on every call rather than reusing convertView, and never reads the
        // pending override.
        View view = LayoutInflater.from(con).inflate(R.layout.layout_spinner_item, parent, false);

        TextView label = view.findViewById(R.id.text1);
        Language data = getItem(position);

        label.setTextColor(ContextCompat.getColor(con, R.color.colorWhite));
        label.setText(data.name);

        FlagImageView flag = view.findViewById(R.id.flagView);
        flag.setCountryCode(data.countryCode);

        return view;
    }

    /**
     * Holds a display name, a language code and the country code that picks the flag.
     */
    public static class Language {
        String name;
        String langCode;
        String countryCode;

        public Language() {
        }

        public Language(String name, String code, String countryCode) {
            this.name = name;
            this.langCode = code;
            this.countryCode = countryCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLangCode() {
            return langCode;
        }

        public void setLangCode(String code) {
            this.langCode = code;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        /**
         * True only when all three fields match; a null field on the compared object throws rather
         * than returning false.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof Language) {
                Language al = (Language) o;
                if (al.name.equals(this.name)) {
                    if (al.langCode.equals(this.langCode)) {
                        if (al.countryCode.equals(this.countryCode)) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }
    }
}
