/*
 * Formats epoch milliseconds as ISO 8601 UTC text ending in Z, and parses ISO 8601 text with an
 * offset back to milliseconds; text without an offset makes parse throw DateTimeParseException.
 */
package oracle.dbtools.common.util;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Times as ISO 8601 text in UTC, and back.
 */
public final class Timestamps {
    public static String toString(long millis) {
        return DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(millis));
    }

    /** The milliseconds since the epoch of an ISO 8601 date-time with an offset or Z. */
    public static long valueOf(String text) {
        return OffsetDateTime.parse(text.trim()).toInstant().toEpochMilli();
    }
}
