package app.ui.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adds one header row at position 0, ahead of the items.
 */
abstract class HeaderAdapter<T, H extends RecyclerView.ViewHolder, I extends RecyclerView.ViewHolder> extends BaseListAdapter<T, I> {

	H headerHolder;
	/** The items the rows show: the given list, until a subclass points it at another one. */
	List<T> shownItems;

	HeaderAdapter(Context context, List<T> items) {
		super(context, items);
		shownItems = items;
	}

	@Override
	public int getItemCount() {
		// Items plus the header: 4 items give 5 rows, so list indexes sit one below row positions.
		return super.getItemCount() + 1;
	}

	protected abstract H createHeaderHolder(ViewGroup parent);

	@Override
	public int getItemViewType(int position) {
		return isHeaderPosition(position) ? 0 : 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;

		if (viewType == 0) {
			// A new header holder each time the list asks for one, since the last one's view may
			// still sit in a list; the field keeps the latest.
			headerHolder = createHeaderHolder(parent);
			// Keeps the header holder out of the recycled pool, so no other row can take it.
			headerHolder.setIsRecyclable(false);

			holder = headerHolder;
		} else {
			holder = super.onCreateViewHolder(parent, viewType);
		}

		return holder;
	}

	boolean isHeaderPosition(int position) {
		return position == 0;
	}

}
