/*
 * Orders FAQ categories by their numeric order value, breaking ties by name without regard to
 * case.
 */
package d.e.a.a.comparators;

import com.selvivan.henner.core.models.utilsInformation.FAQCategory;

import java.io.Serializable;
import java.util.Comparator;

public class FaqCategoryComparator implements Comparator<FAQCategory>, Serializable {

    @Override
    public int compare(FAQCategory emp1, FAQCategory emp2) {

        // Text equality is checked before parsing, so equal order strings never reach parseInt;
        // otherwise "3" against "10" gives 3 - 10 = -7, and non-numeric text throws
        // NumberFormatException.
        if(emp1.getOrder().equals(emp2.getOrder()))
            return emp1.getName().compareToIgnoreCase(emp2.getName());
        else
            return Integer.parseInt(emp1.getOrder()) - Integer.parseInt(emp2.getOrder());
    }
}
