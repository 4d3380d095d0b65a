package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * An {@link ArrayAdapter} inflating a layout for each item.
 */

public abstract class InflatingArrayAdapter<T> extends ArrayAdapter<T> {

	/**
	 * The adapter reads from this list, not from ArrayAdapter's own storage. getCount, getItem and
	 * remove all go through it.
	 */
	private final List<T> items;
	private final LayoutInflater inflater;
	private final int layoutResId;

	public InflatingArrayAdapter(final Context context,
	                             final List<T> items,
	                             final int layoutResId) {
		// Resource 0 is passed because views are inflated here, not by ArrayAdapter.
		super(context, 0);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.layoutResId = layoutResId;
	}

	/**
	 * Bind a view to the object at the given position, either by updating or setting
	 * the contents of the given view.
	 *
	 * @param view     A recycled view for a new item or to be updated with a new item.
	 * @param position The position of the new item in the list.
	 * @param isNew    Whether this is a new view or a recycled view.
	 * @return The view to show.
	 */
	protected abstract View bindView(final View view, int position, boolean isNew);

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(final int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// Ids are plain positions, so they change when items move.
		return position;
	}

	@Override
	public View getView(final int position, final View recycledView, final ViewGroup parent) {
		// attachToRoot is false so the list view adds the row itself while the parent's layout
		// params still apply.
		View view = recycledView == null ? inflater.inflate(layoutResId, parent, false) : recycledView;
		// isNew is true only for a freshly inflated view.
		return bindView(view, position, recycledView == null);
	}

	@Override
	public void remove(final T object) {
		// Only the backing list changes. No change notification is sent from here.
		items.remove(object);
	}
}
