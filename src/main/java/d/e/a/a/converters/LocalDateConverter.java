/*
 * Parses JSON date text into a LocalDate; a time part in the ISO form is parsed but then dropped.
 */
package d.e.a.a.converters;

import org.joda.time.LocalDate;

public class LocalDateConverter extends AbstractDateConverter<LocalDate> {

    @Override
    public LocalDate parseDate(String jsonText) {
        return formatters.get().parseLocalDate(jsonText);
    }
}
