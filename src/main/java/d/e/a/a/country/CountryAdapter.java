/*
 * Binds each row of an indexed country list by writing the country's label into a title holder
 * built from the row view.
 */
package d.e.a.a.country;

import android.content.Context;
import android.view.View;

import app.ui.adapters.IndexedListAdapter;

import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.listing.ListEntry;
import com.selvivan.henner.core.models.referenceTable.Country;

import java.util.List;

public class CountryAdapter extends IndexedListAdapter {

    public CountryAdapter(Context context, List<ListEntry> items) {
        super(context, items);
    }

    @Override
    protected void bindPlainView(int position, View view) {
        TitleHolder holder = new TitleHolder(view);
        // Every entry must be a Country, or the cast throws. A null item or a null label leaves
        // the title as it was.
        GenericKeyValueItem country = (Country) getItem(position);

        if (country != null && country.getLabel() != null) {
            holder.setTitle(country.getLabel());
        }
    }
}
