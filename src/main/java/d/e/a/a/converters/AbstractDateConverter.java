/*
 * Shared base for the Joda local date converters used in LoganSquare JSON mapping: parse reads a
 * string token and hands it to the subclass's parseDate, while serialize prints with the same
 * per-thread formatter. The formatter accepts two input forms but prints only one, so a value read
 * as "05/03/2020" is written back in ISO form. Subclasses only supply parseDate, which reads from
 * formatters.
 */
package d.e.a.a.converters;

import android.util.MalformedJsonException;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

import org.joda.time.base.BaseLocal;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.DateTimeParser;
import org.joda.time.format.ISODateTimeFormat;

abstract class AbstractDateConverter<T extends BaseLocal> implements TypeConverter<T> {

    /**
     * Each thread builds its own formatter on its first get() and reuses it after that.
     */
    final ThreadLocal<DateTimeFormatter> formatters = new ThreadLocal<DateTimeFormatter>() {
        @Override
        protected DateTimeFormatter initialValue() {
            DateTimeFormatter jodaFormatter = ISODateTimeFormat.dateTime();
            DateTimeFormatter strangeServerFormatter = ISODateTimeFormat.localDateOptionalTimeParser();
            DateTimeFormatter expectedServerFormatter = DateTimeFormat.forPattern("dd/MM/yyyy");
            // Parsing accepts ISO local dates with an optional time, such as "2020-03-05" or
            // "2020-03-05T10:15", and day-first dates such as "05/03/2020".
            DateTimeParser[] dateTimeParsers = new DateTimeParser[] {
                    strangeServerFormatter.getParser(),
                    expectedServerFormatter.getParser()
            };
            // The ISO date-time printer is the only printer here, whichever form was parsed.
            return new DateTimeFormatterBuilder().append(jodaFormatter.getPrinter(), dateTimeParsers).toFormatter();
        }
    };

    @Override
    public T parse(JsonParser jsonParser) throws IOException {
        // A JSON null token gives null text and therefore a null result.
        String jsonText = jsonParser.getValueAsString(null);
        if (jsonText == null) {
            return null;
        } else {
            try {
                return parseDate(jsonText);
            } catch (IllegalArgumentException exception) {
                throw new MalformedJsonException("Unable to parse date: " + jsonText);
            }
        }
    }

    abstract T parseDate(String jsonText);

    @Override
    public void serialize(T object, String fieldName, boolean fieldNameSuggestion, JsonGenerator jsonGenerator) throws IOException {
        if (object == null) {
            // A null field name means the value stands alone, as an array element does, so only
            // the null is written.
            if (fieldName != null) {
                jsonGenerator.writeFieldName(fieldName);
            }
            jsonGenerator.writeNull();
        } else {
            if (fieldName == null) {
                jsonGenerator.writeString(object.toString(formatters.get()));
            } else {
                jsonGenerator.writeStringField(fieldName, object.toString(formatters.get()));
            }
        }
    }
}
