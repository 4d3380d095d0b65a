package com.selvivan.henner.core.utils.converters;

import android.util.MalformedJsonException;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Reads and writes a Joda LocalDateTime as a JSON date-time string. Input may be an ISO date with
 * an optional time and an optional offset, for example "2019-03-01", "2019-03-01T10:15:30" or
 * "2019-03-01T10:15:30.000+01:00"; the time is kept as written and the offset is dropped. Output
 * is always "yyyy-MM-dd'T'HH:mm:ss".
 */
public class StringFromDateTimeConverter implements TypeConverter<LocalDateTime> {

    /**
     * Joda formatters are immutable and thread safe, so one instance is shared.
     */
    private static final DateTimeFormatter PARSER = ISODateTimeFormat.dateTimeParser().withOffsetParsed();

    private static final DateTimeFormatter PRINTER = ISODateTimeFormat.dateHourMinuteSecond();

    /**
     * A JSON null, or a token with no string value, yields null. Text that is not a date-time is
     * reported as MalformedJsonException, so callers only handle IOException.
     */
    @Override
    public LocalDateTime parse(JsonParser jsonParser) throws IOException {
        String jsonText = jsonParser.getValueAsString(null);
        if (jsonText == null) {
            return null;
        }
        try {
            return PARSER.parseDateTime(jsonText).toLocalDateTime();
        } catch (IllegalArgumentException exception) {
            throw new MalformedJsonException("Unable to parse date: " + jsonText);
        }
    }

    /**
     * A null value is still written, as an explicit JSON null. A null field name means the value
     * goes into an array or at the root.
     */
    @Override
    public void serialize(LocalDateTime object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
        if (object == null) {
            if (fieldName != null) {
                jsonGenerator.writeFieldName(fieldName);
            }
            jsonGenerator.writeNull();
        } else if (fieldName == null) {
            jsonGenerator.writeString(PRINTER.print(object));
        } else {
            jsonGenerator.writeStringField(fieldName, PRINTER.print(object));
        }
    }
}
