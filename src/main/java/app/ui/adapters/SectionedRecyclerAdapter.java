package app.ui.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Wraps another adapter and inserts header rows before given positions of its data. View type 0 is
 * reserved for headers, and the wrapped adapter's types are shifted up by one.
 */
public class SectionedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Sparse array to keep track of all section headers in
	 * our entire list of sections.
	 */
	private final SparseArray<Section> sections = new SparseArray<>();

	/**
	 * Whether the wrapped adapter has items; when it has none, nothing is shown.
	 */
	private boolean hasItems = true;

	/**
	 * Context in which we are displayed.
	 */
	private final Context context;

	/**
	 * The {@link RecyclerView.Adapter} used to wrap. Here we can pass any
	 * {@link RecyclerView.Adapter}.
	 */
	private final RecyclerView.Adapter wrappedAdapter;

	private final int headerLayoutId;
	private final int headerTextId;

	public SectionedRecyclerAdapter(final Context context, final int headerLayoutId,
	        final int headerTextId, RecyclerView.Adapter wrappedAdapter) {
		this.headerLayoutId = headerLayoutId;
		this.headerTextId = headerTextId;
		this.wrappedAdapter = wrappedAdapter;
		this.hasItems = wrappedAdapter.getItemCount() > 0;
		this.context = context;
		wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

			@Override
			public void onChanged() {
				// Keeps hasItems in step with the wrapped adapter, because getItemCount hides the
				// headers as well once the wrapped data is empty.
				hasItems = wrappedAdapter.getItemCount() > 0;
				notifyDataSetChanged();
			}

			@Override
			public void onItemRangeChanged(int positionStart, int itemCount) {
				hasItems = wrappedAdapter.getItemCount() > 0;
				int first = toOuterPosition(positionStart);
				notifyItemRangeChanged(first, toOuterPosition(positionStart + itemCount - 1) - first + 1);
			}

			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				hasItems = wrappedAdapter.getItemCount() > 0;
				if (sections.size() > 0)
					notifyDataSetChanged();
				else
					notifyItemRangeInserted(positionStart, itemCount);
			}

			@Override
			public void onItemRangeRemoved(int positionStart, int itemCount) {
				hasItems = wrappedAdapter.getItemCount() > 0;
				if (sections.size() > 0)
					notifyDataSetChanged();
				else
					notifyItemRangeRemoved(positionStart, itemCount);
			}
		});
	}

	/**
	 * Convert an "outer" position to an "inner" position,
	 * i.e. excluding section headers.
	 *
	 * @param sectionedPosition Position including section headers.
	 * @return Position that excludes section headers.
	 */
	private int toInnerPosition(final int sectionedPosition) {
		// A header has no inner position, so -1 is returned for it.
		if (isSectionHeader(sectionedPosition))
			return -1;

		int offset = 0;
		// SparseArray keeps its keys ascending, so the loop stops at the first header after the
		// position. With headers at 0 and 3, outer position 4 has two headers before it and maps
		// to inner 2.
		for (int i = 0; i < sections.size() && sections.valueAt(i).position <= sectionedPosition; i++) {
			offset--;
		}
		return sectionedPosition + offset;
	}

	private int toOuterPosition(final int innerPosition) {
		int offset = 0;
		for (int i = 0; i < sections.size() && sections.valueAt(i).originalPosition <= innerPosition; i++) {
			offset++;
		}
		return innerPosition + offset;
	}

	@Override
	public int getItemCount() {
		// Headers are counted only while the wrapped adapter has items, so an empty list shows no
		// orphan headers.
		return hasItems ? wrappedAdapter.getItemCount() + sections.size() : 0;
	}

	@Override
	public long getItemId(final int position) {
		if (isSectionHeader(position)) {
			// Header ids count down from Integer.MAX_VALUE by header index: the first header gets
			// MAX_VALUE, the second MAX_VALUE - 1.
			return Integer.MAX_VALUE - sections.indexOfKey(position);
		} else {
			return wrappedAdapter.getItemId(toInnerPosition(position));
		}
	}

	@Override
	public int getItemViewType(final int position) {
		// The +1 here is undone in onCreateViewHolder, so wrapped type 0 does not collide with
		// headers.
		return isSectionHeader(position) ? 0 : wrappedAdapter.getItemViewType(toInnerPosition(position)) + 1;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		if (isSectionHeader(position)) {
			((HeaderViewHolder) holder).getTitleView().setText(sections.get(position).title);
		} else {
			wrappedAdapter.onBindViewHolder(holder, toInnerPosition(position));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		if (viewType == 0) {
			View view = LayoutInflater.from(context).inflate(headerLayoutId, parent, false);
			return new HeaderViewHolder(view, headerTextId);
		}
		// Undo the +1 shift applied in getItemViewType.
		return wrappedAdapter.onCreateViewHolder(parent, viewType - 1);
	}

	public boolean isSectionHeader(final int position) {
		// Header positions are exactly the keys stored in sections.
		return sections.get(position) != null;
	}

	/**
	 * Sets the sections.
	 *
	 * @param sections The new sections, may not be {@code null}.
	 */
	public void setSections(Section... sections) {
		// The caller's array is sorted in place and its Section objects get their position field
		// set below.
		this.sections.clear();

		// Sort parameter by position.
		Arrays.sort(sections, new Comparator<Section>() {

			@Override
			public int compare(final Section lhs, final Section rhs) {
				int lp = lhs.originalPosition;
				int rp = rhs.originalPosition;
				return lp == rp ? 0 : (lp < rp) ? -1 : 1;
			}
		});

		// Each earlier header pushes later ones down by one row. Original positions 0, 2 and 5
		// become header positions 0, 3 and 7. This only holds because the array was sorted first.
		int offset = 0;
		for (Section section : sections) {
			section.position = section.originalPosition + offset;
			this.sections.append(section.position, section);
			offset++;
		}

		notifyDataSetChanged();
	}

	/**
	 * originalPosition is the wrapped-data index the header goes before. position is only filled
	 * in by setSections.
	 */
	public static class Section {

		/**
		 * Position of the header in the sectioned list.
		 */
		int position;

		/**
		 * Position of item in unfiltered data-set.
		 */
		int originalPosition;

		/**
		 * Text to display
		 */
		private final CharSequence title;

		/**
		 * @param position Position of item in unfiltered data-set.
		 * @param title Text to display.
		 */
		public Section(final int position, final CharSequence title) {
			this.originalPosition = position;
			this.title = title;
		}
	}

	static class HeaderViewHolder extends RecyclerView.ViewHolder {

		private final TextView titleView;

		HeaderViewHolder(final View itemView, final int headerTextId) {
			super(itemView);
			titleView = itemView.findViewById(headerTextId);
		}

		public TextView getTitleView() {
			return titleView;
		}
	}
}
