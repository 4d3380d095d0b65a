/*
 * Orders listing items by the natural order of their keys alone.
 */
package d.e.a.a.comparators;

import com.selvivan.henner.core.models.listing.PlainItem;

import java.io.Serializable;
import java.util.Comparator;

public class NamedItemComparator implements Comparator<PlainItem>, Serializable {

    @Override
    public int compare(PlainItem emp1, PlainItem emp2) {

        // Two items with equal keys compare as 0, whatever their other fields hold.
        return emp1.getKey().compareTo(emp2.getKey());
    }
}
