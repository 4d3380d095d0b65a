/*
 * Base RecyclerView adapter over a caller-supplied list: every view type gets its holder from the
 * subclass's createItemViewHolder, and item ids are simply row positions.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

abstract class BaseListAdapter<T, I extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	protected final Context context;
	protected final List<T> items;

	BaseListAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent);
	}

	/**
	 * Refills the same list object in place. Passing that very list clears it first, so it ends up
	 * empty.
	 */
	public void setItems(List<T> items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	protected abstract I createItemViewHolder(ViewGroup parent);

}
