/*
 * Spinner adapter for playback speed choices. The closed spinner shows the chosen value with an
 * "x" suffix, and the drop-down lists each value with the row at the selected index shaded gray.
 * select changes which row is shaded. Both views reuse one layout and hide its text0 label.
 */
package minh095.vocabulary.toeflpractice.adapter.listening;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import minh095.vocabulary.toeflpractice.R;

public class SpeedArrayAdapter extends ArrayAdapter<String> {

    private String[] myObjects;
    private Context con;
    /**
     * Row shaded in the drop-down; 3 until select is called.
     */
    private int index = 3;

    public SpeedArrayAdapter(Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        con = context;
        myObjects = objects;
    }

    /**
     * Takes effect the next time drop-down rows are drawn, since getDropDownView reads index then.
     */
    public void select(int index) {
        this.index = index;
    }

    @Override
    public int getCount() {
        // Counts the array given to the constructor.
        return myObjects.length;
    }

    @Override
    public String getItem(int position) {
        return myObjects[position];
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        View v = convertView;
        // Inflates only when there is no recycled view to reuse.
        if (v == null) {
            v = LayoutInflater.from(con)
                    .inflate(R.layout.my_simple_spinner_item, parent, false);
        }
        TextView textView = v.findViewById(R.id.text1);
        TextView text0 = v.findViewById(R.id.text0);
        text0.setVisibility(View.GONE);
        // e.g. item "1.5" shows as "1.5x".
        textView.setText(getItem(position) + "x");
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(con)
                    .inflate(R.layout.my_simple_spinner_item, parent, false);
        }
        TextView text0 = v.findViewById(R.id.text0);
        TextView textView = v.findViewById(R.id.text1);
        text0.setVisibility(View.GONE);
        String text = getItem(position);
        textView.setTextColor(ContextCompat.getColor(con, R.color.colorGray));
        // Padding values are in pixels, not dp.
        textView.setPadding(5, 8, 5, 8);
        textView.setText(text);
        // Only the row at index receives the gray background; a recycled view drops its old one.
        LinearLayout spinnerRoot = v.findViewById(R.id.spinnerRoot);
        if (index == position) {
            spinnerRoot.setBackgroundColor(Color.GRAY);
        } else {
            spinnerRoot.setBackground(null);
        }
        return v;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
