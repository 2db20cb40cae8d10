/*
 * Accumulates wall-clock durations per name. start captures System.nanoTime and returns a context
 * whose stop adds the elapsed time and one call to that name's Time entry, creating the entry on
 * the first stop. toString reports each name's total and average in rounded milliseconds. Starts
 * that are never stopped leave no entry.
 */
package com.garvebex.mathwhiz;

import java.util.HashMap;
import java.util.Map;

public class Timer {
    private final Map<String, Time> times = new HashMap<String, Time>();

    public TimerContext start(final String name) {
        final long startTime = System.nanoTime();
        return new TimerContext() {
            @Override
            public void stop() {
                Time time = times.get(name);
                // Stopping the same context twice counts twice, both times measured from the same
                // start.
                long duration = System.nanoTime() - startTime;
                if (time == null) {
                    times.put(name, new Time(name, duration, 1));
                } else {
                    time.count++;
                    time.duration += duration;
                }
            }
        };
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("==== Timing Statistics ====\n");
        for (Time time : times.values()) {
            sb.append(time.name);
            sb.append(" took ");
            // Converts nanoseconds to milliseconds and rounds: 2,500,000 ns shows as 3 ms.
            sb.append(Math.round(time.duration / 1000000d));
            sb.append("ms over ");
            sb.append(time.count);
            sb.append(" calls (");
            sb.append(Math.round(time.getAverageDuration() / 1000000d));
            sb.append("ms average)\n");
        }
        return sb.toString();
    }

    public interface TimerContext {
        public void stop();
    }

    public static class Time {
        long duration;
        long count;
        String name;

        public Time(String name, long duration, long count) {
            this.duration = duration;
            this.count = count;
            this.name = name;
        }

        /**
         * Total divided by count; count is at least 1 because each entry is created with 1.
         */
        public double getAverageDuration() {
            return ((double) duration) / count;
        }
    }
}
