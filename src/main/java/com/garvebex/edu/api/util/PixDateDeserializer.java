/*
 * Reads a JSON string into a Date with the shared per-thread PixDateFormat and turns a
 * ParseException into a Jackson mapping error naming the field.
 */
package com.garvebex.edu.api.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class PixDateDeserializer extends JsonDeserializer<Date> {
    private static final ThreadLocal<DateFormat> dateFormat = PixDateFormat.PER_THREAD;

    @Override
    public Date deserialize(JsonParser parser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
        try {
            String dateString = parser.getText();
            // The text must fit yyyy-MM-dd'T'HH:mm:ssZ with a numeric offset such as +0000;
            // DateFormat.parse reads from the start and ignores any extra text after a match.
            return dateFormat.get().parse(dateString);
        } catch (ParseException e) {
            throw deserializationContext.mappingException("Incorrect Date syntax" + " for field " + parser.getCurrentName() + ".");
        }
    }
}
