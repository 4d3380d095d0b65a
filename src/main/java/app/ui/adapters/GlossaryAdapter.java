/*
 * Shows glossary entries from its own copy of the entry list (items5) and acts as a SectionIndexer
 * over the list's header keys. Selectable rows show an entry's key. Plain rows show a glossary
 * item's title, with its HTML converted to plain text. getItem, getCount and getItems all read
 * items5, so the list given to the superclass is never read here after construction. Sections are
 * the lowercased keys of header entries, and getPositionForSection maps a section back to that
 * header's index.
 */
package app.ui.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.SectionIndexer;

import com.selvivan.henner.core.models.listing.ListEntry;
import com.selvivan.henner.core.models.listing.PlainItem;
import com.selvivan.henner.core.models.utilsInformation.GlossaryItem;
import com.selvivan.henner.core.models.utilsInformation.WordpressItem;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.adapters.DualTextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter qui retourne le contenu du lexique.
 */
public class GlossaryAdapter extends SelectableListAdapter implements SectionIndexer {

    private static class GlossaryHolder extends DualTextHolder {

        GlossaryHolder(View row) {
            super(row);
        }
    }

    private final List<ListEntry> items5;

    public GlossaryAdapter(Context context, List<ListEntry> entries) {
        super(context, entries, 0);
        // Copied once here, so later changes to the caller's list never reach items5.
        this.items5 = new ArrayList<>(entries);
    }

    @Override
    protected void bindSelectableView(int position, View row) {
        CustomFontTextView textView = (CustomFontTextView) row.findViewById(ViewIds.glossaryKeyView);
        // The cast needs every position bound as selectable to hold a PlainItem; anything else
        // throws ClassCastException.
        PlainItem item = (PlainItem) items5.get(position);
        textView.setText(item.getKey());
    }

    @Override
    protected void bindPlainView(int position, View row) {
        GlossaryHolder holder = new GlossaryHolder(row);
        // getItems returns items5, so the entry here must be a GlossaryItem. Html.fromHtml parses
        // the rendered title markup, and toString drops the styling, e.g. "A &amp; B" becomes "A &
        // B".
        WordpressItem item = (GlossaryItem) getItems().get(position);
        holder.getPrimaryText().setText(Html.fromHtml(item.getTitle().getRendered()).toString());
    }

    @Override
    public ListEntry getItem(int position) {
        return items5.get(position);
    }

    @Override
    protected int getPlainLayoutId() {
        return LayoutIds.plainItemLayout;
    }

    @Override
    protected int getPlainViewId() {
        return ViewIds.plainItemView;
    }

    @Override
    protected int getSelectableLayoutId() {
        return LayoutIds.selectableItemLayout;
    }

    @Override
    protected int getSelectableViewId() {
        return ViewIds.selectableItemView;
    }

    @Override
    public int getCount() {
        return items5.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the entry's hashCode, so entries with equal hashes share an id.
        return items5.get(position).hashCode();
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan that returns the first header PlainItem whose lowercased key equals the
        // requested section string. For sections ["a", "b"], section 1 finds the first header
        // keyed "b" or "B". getSections rebuilds its array on every iteration.
        for (int i = 0; i < items5.size(); i++) {
            if (getItem(i) instanceof PlainItem) {
                if (items5.get(i).isHeader() && ((PlainItem) items5.get(i)).getKey().toLowerCase(Locale.getDefault()).equals(getSections()[section])) {
                    return i;
                }
            }
        }

        return 3;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        // Keys are lowercased with the default locale, which is the same locale
        // getPositionForSection uses, so both sides compare alike. Duplicate header keys give
        // duplicate sections, and the scan then finds only the first one.
        List<String> keys = new ArrayList<>();

        for (ListEntry entry : items5) {
            if (entry.isHeader() && entry instanceof PlainItem) {
                PlainItem item = (PlainItem) entry;
                keys.add(item.getKey().toLowerCase(Locale.getDefault()));
            }
        }

        return keys.toArray(new String[keys.size()]);
    }

    @Override
    List<ListEntry> getItems() {
        return items5;
    }

}
