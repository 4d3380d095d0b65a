/*
 * Base for alphabetical lists with section headers. It fixes the header and entry layouts, writes
 * header titles, and exposes header keys as fast-scroll sections through SectionIndexer. Sections
 * are the lowercased keys of header PlainItems in list order, and getPositionForSection maps one
 * back to the row index of its header. Subclasses still supply bindPlainView.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.SectionIndexer;

import com.selvivan.henner.core.models.listing.ListEntry;
import com.selvivan.henner.core.models.listing.PlainItem;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.adapters.DualTextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class IndexedListAdapter extends SelectableListAdapter implements SectionIndexer {

  protected IndexedListAdapter(final Context context, final List<ListEntry> entries) {

    super(context, entries, 0);
  }

  @Override
  protected int getSelectableLayoutId() {

    return LayoutIds.item_section_header;
  }

  @Override
  protected int getSelectableViewId() {

    return ViewIds.section_header_root;
  }

  @Override
  protected int getPlainLayoutId() {

    return LayoutIds.item_section_entry;
  }

  @Override
  protected int getPlainViewId() {

    return ViewIds.section_entry_root;
  }

  @Override
  protected void bindSelectableView(final int position, final View view) {

    final CustomFontTextView title = (CustomFontTextView) view.findViewById(ViewIds.header_title);

    // The base getView already wrote this key; this writes it again on the header_title view of
    // the same row.
    title.setText(((PlainItem) items.get(position)).getKey());
  }

  @Override
  public int getPositionForSection(final int sectionIndex) {

    // Example: headers "A" at row 0 and "B" at row 5 give the sections ["a", "b"], so sectionIndex
    // 1 matches row 5.
    for (int i = 0; i < items.size(); i++) {
      // Keys are lowercased with the default locale, the same way getSections builds them, so a
      // header "B" matches the section "b".
      if (getItem(i) instanceof PlainItem && items.get(i).isHeader() && ((PlainItem) items.get(i)).getKey().toLowerCase(Locale.getDefault()).equals(getSections()[sectionIndex])) {
        return i;
      }
    }

    return 3;
  }

  @Override
  public int getSectionForPosition(final int position) {

    return 0;
  }

  @Override
  public Object[] getSections() {

    final List<String> l = new ArrayList<>();

    for (final ListEntry entry : items) {
      if (entry.isHeader() && entry instanceof PlainItem) {
        // Non-header entries and entries that are not PlainItem are skipped, so the array holds
        // header keys only.
        l.add(((PlainItem) entry).getKey().toLowerCase(Locale.getDefault()));
      }
    }

    return l.toArray(new String[l.size()]);
  }

  public static class TitleHolder extends DualTextHolder {

    public TitleHolder(final View itemView) {

      super(itemView);
    }

    /**
     * Only the primary text of the DualTextHolder is set.
     */
    public void setTitle(final String title) {

      getPrimaryText().setText(title);
    }
  }
}
