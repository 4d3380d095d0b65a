/*
 * Shows a list of GenericKeyValueItem entries, one text row per item titled with its search key. A
 * tapped item is reported to an optional ItemSelectListener.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.GenericKeyValueItem;

import app.adapters.SingleTextViewHolder;
import app.listeners.ItemSelectListener;
import app.resources.LayoutIds;

import java.util.List;

public class GenericKeyValueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<GenericKeyValueItem> items;
    private final ItemSelectListener listener;

    public GenericKeyValueAdapter(List<GenericKeyValueItem> items, ItemSelectListener itemSelectListener) {
        // The list is kept as given, not copied, so changes made to it elsewhere show up once the
        // adapter is notified.
        this.items = items;
        listener = itemSelectListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SingleTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_generic_key_value, parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder rawHolder, int position) {
        final SingleTextViewHolder viewHolder = (SingleTextViewHolder) rawHolder;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than bind time, so it stays
                    // correct after inserts or removals. NO_POSITION, returned for a row being
                    // removed or not yet laid out, is ignored.
                    int adapterPosition = viewHolder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onItemSelected(items.get(adapterPosition));
                    }
                }
            }
        });
        final GenericKeyValueItem item = items.get(position);
        viewHolder.setTitle(item.getSearchKey());
    }
}
