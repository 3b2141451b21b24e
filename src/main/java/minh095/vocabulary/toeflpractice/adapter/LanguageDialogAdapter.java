/*
 * Lists languages as radio-button rows with flags, so one language can be picked by tapping a row.
 * Before any tap, the checked row is the one whose language code equals the value given to
 * setSelectedValue. After a tap, the checked row is the tapped position, and the tapped language
 * code replaces the selected value, which getSelectedValue returns. Out-of-range indexes fall back
 * to the first item, and on an empty list that get(0) throws.
 */
package minh095.vocabulary.toeflpractice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.haipq.android.flagkit.FlagImageView;

import java.util.List;

import minh095.vocabulary.toeflpractice.R;

public class LanguageDialogAdapter extends ArrayAdapter<LanguageDialogAdapter.Language> {

    /**
     * Static, so the tapped position is shared by every instance of this adapter and kept while
     * the class stays loaded.
     */
    private static int selectedPosition;
    public String langCode;
    private List<Language> myObjs;
    private Context con;
    private int resId;
    private String selectedValue;
    /**
     * True until the first row tap; it picks which rule decides the checked radio button in
     * getView.
     */
    private boolean firstTime = true;

    public LanguageDialogAdapter(Context context, int textViewResourceId, List<Language> objects) {
        super(context, textViewResourceId, objects);

        con = context;
        myObjs = objects;
        // Layout inflated for each row; it must contain the text1, radioLang and flagView ids
        // looked up in getView.
        resId = textViewResourceId;

    }

    public int getCount() {
        return myObjs.size();
    }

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

    public void setSelectedValue(String value) {
        selectedValue = value;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(con);
            convertView = inflater.inflate(resId, parent, false);
        }

        TextView tv = convertView.findViewById(R.id.text1);
        final RadioButton radio = convertView.findViewById(R.id.radioLang);
        FlagImageView flag = convertView.findViewById(R.id.flagView);

        final Language data = getItem(position);

        // Example: with selectedValue "en" and no tap yet, only rows whose langCode is "en" are
        // checked. After tapping position 2, only position 2 is checked, whatever code is stored.
        if (!firstTime) {
            radio.setChecked(selectedPosition == position);
        } else {
            // A null or empty selected value leaves every row unchecked until the first tap.
            if (!TextUtils.isEmpty(selectedValue)) {
                if (data.langCode.equals(selectedValue)) {
                    radio.setChecked(true);
                } else {
                    radio.setChecked(false);
                }
            } else {
                radio.setChecked(false);
            }
        }
        flag.setCountryCode(data.countryCode);

        tv.setText(data.name);

        // The radio button ignores touches, so the row's click listener is the only place a
        // selection is made.
        radio.setClickable(false);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener captures this row's position and item and is replaced each time the
                // view is rebound, so a recycled view reports its current row.
                // notifyDataSetChanged makes the visible rows redraw their radio state.
                selectedPosition = position;
                notifyDataSetChanged();
                selectedValue = data.langCode;
                firstTime = false;
            }
        });

        return convertView;
    }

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
