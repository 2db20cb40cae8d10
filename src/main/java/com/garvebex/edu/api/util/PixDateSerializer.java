/*
 * Writes each Date as a JSON string in the pattern the deserializer reads, using the per-thread
 * PixDateFormat so concurrent requests never share a formatter.
 */
package com.garvebex.edu.api.util;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

public class PixDateSerializer extends JsonSerializer<Date> {
    private static final ThreadLocal<DateFormat> dateFormat = PixDateFormat.PER_THREAD;

    @Override
    public void serialize(Date date, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException, JsonProcessingException {
        // The formatter's time zone is UTC, so the offset always prints as +0000.
        String dateString = dateFormat.get().format(date);
        jsonGenerator.writeString(dateString);
    }
}
