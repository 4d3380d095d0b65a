/*
 * Backs a ListView whose rows are either headers or plain entries, all held in one list that the
 * adapter serves directly instead of through ArrayAdapter's own storage. getView picks the layout
 * by isHeader. It reuses a convertView only when its root id matches the expected one, fills in
 * the header title and colors, and then calls the subclass bind hook. Subclasses supply both
 * layouts, their root view ids and both binders.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.models.listing.ListEntry;
import com.selvivan.henner.core.models.listing.PlainItem;
import com.selvivan.henner.core.models.utilsInformation.FAQCategory;
import com.selvivan.henner.core.models.utilsInformation.WordpressItem;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import app.resources.ColorRes;
import app.resources.ViewIds;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SelectableListAdapter extends ArrayAdapter<ListEntry> {

  /**
   * The caller's list is kept as given, so changes to it show once the adapter is notified; null
   * becomes an empty list.
   */
  protected final List<ListEntry> items;

  /**
   * Header entries get an index in the order they are first drawn; an entry already present keeps
   * its index.
   */
  private final Map<ListEntry, Integer> positionIndex = new HashMap<>();
  private final LayoutInflater inflater;
  /**
   * 0 means unset: the header row keeps its layout background and the title uses
   * header_background.
   */
  private final int backgroundColor;

  protected SelectableListAdapter(final Context context, final List<ListEntry> entries, final int backgroundColor) {

    // Resource 0 and no backing array are passed, so getItem and getCount are overridden to read
    // items instead.
    super(context, 0);
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    items = entries == null ? Collections.emptyList() : entries;
    this.backgroundColor = backgroundColor;
  }

  @Override
  public ListEntry getItem(final int position) {

    return items.get(position);
  }

  @Override
  public long getItemId(final int position) {

    // The row id is just the position, so ids change when entries are reordered.
    return position;
  }

  @Override
  public int getCount() {

    return items.size();
  }

  @SuppressLint("InflateParams")
  @Override
  public View getView(final int position, View convertView, final ViewGroup parent) {

    if (items.get(position).isHeader()) {
      // A recycled view is reused only if its root id matches the header root; a plain row's view
      // coming back for a header row is replaced by a fresh inflation.
      if (convertView == null || convertView.getId() != getSelectableViewId()) {
        convertView = inflater.inflate(getSelectableLayoutId(), null);
      }

      final CustomFontTextView textView = (CustomFontTextView) convertView.findViewById(ViewIds.header_title);
      // Header entries must be PlainItem, or this cast fails.
      final PlainItem entry = (PlainItem) items.get(position);

      textView.setText(entry.getKey());

      if (backgroundColor != 0) {
        convertView.setBackgroundColor(backgroundColor);
      }

      final int d = ContextCompat.getColor(getContext(), ColorRes.header_background);

      // Example: with backgroundColor 0 the title gets header_background; with a nonzero color
      // both the row and its title get that color.
      textView.setBackgroundColor(backgroundColor != 0 ? backgroundColor : d);

      if (positionIndex.get(entry) == null) {
        positionIndex.put(entry, positionIndex.size());
      }

      bindSelectableView(position, convertView);

    } else {
      if (convertView == null || convertView.getId() != getPlainViewId()) {
        convertView = inflater.inflate(getPlainLayoutId(), null);
      }

      // Plain rows get no title or color setup here; the subclass binder does all of it.
      bindPlainView(position, convertView);
    }

    return convertView;
  }

  List<ListEntry> getItems() {

    return items;
  }

  String toPlainTitle(final ListEntry entry) {

    if (entry instanceof FAQCategory) {
      return Html.fromHtml(((FAQCategory) entry).getName()).toString();
    }
    // Anything that is not an FAQCategory is cast to WordpressItem; fromHtml turns the HTML title
    // into plain text.
    return Html.fromHtml(((WordpressItem) entry).getTitle().getText()).toString();
  }

  protected abstract int getSelectableLayoutId();

  protected abstract int getSelectableViewId();

  protected abstract void bindSelectableView(final int position, final View convertView);

  protected abstract int getPlainLayoutId();

  protected abstract int getPlainViewId();

  protected abstract void bindPlainView(final int position, final View view);
}
