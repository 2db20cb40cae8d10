package com.garvebex.edu.api.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class PixDateFormat extends SimpleDateFormat {
    /** One formatter a thread: a DateFormat must not be used by two threads at once. */
    static final ThreadLocal<DateFormat> PER_THREAD = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new PixDateFormat();
        }
    };

    public PixDateFormat() {
        // Z reads and writes offsets like +0000; a literal "Z" or "+00:00" will not parse.
        super("yyyy-MM-dd'T'HH:mm:ssZ");
        this.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
}
