/*
 * Compares Joda local date or time values in time order, or latest first when built with reversed
 * set to true.
 */
package d.e.a.a.comparators;

import java.io.Serializable;
import java.util.Comparator;

import org.joda.time.base.BaseLocal;

public class LocalComparator<T extends BaseLocal> implements Comparator<T>, Serializable {

    private final boolean reversed;

    public LocalComparator(final boolean reversed) {
        this.reversed = reversed;
    }

    @Override
    public int compare(T s1, T s2) {
        // Swapping the arguments flips the sign of every result, which reverses the sort.
        if(reversed) {
            return s2.compareTo(s1);
        }
        else {
            return s1.compareTo(s2);
        }
    }
}
