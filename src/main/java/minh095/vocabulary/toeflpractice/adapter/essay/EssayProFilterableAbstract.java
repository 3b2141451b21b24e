/*
 * Adapter base that adds a setter for the query text, so a holder of this type can both filter and
 * set the highlight query.
 */
package minh095.vocabulary.toeflpractice.adapter.essay;

import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EssayProFilterableAbstract extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public abstract void setSearchText(String searchText);
}
