/*
 * Parses JSON date text into a LocalDateTime; day-first input such as "05/03/2020" gives midnight.
 */
package d.e.a.a.converters;

import org.joda.time.LocalDateTime;

public class LocalDateTimeConverter extends AbstractDateConverter<LocalDateTime>{

    @Override
    public LocalDateTime parseDate(String jsonText) {
        return formatters.get().parseLocalDateTime(jsonText);
    }
}
