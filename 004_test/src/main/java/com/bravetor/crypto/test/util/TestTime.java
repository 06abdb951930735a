package com.bravetor.crypto.test.util;

import ej.bon.Util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Sets the time of the machine to a configured date.
 */
public class TestTime {

    public static final String DATE_PROPERTY = "date";

    public static final String DEFAULT_DATE = "2030-01-01";

    private static final String DATE_SEPARATOR = "-";
    private static final int DATE_FIELD_COUNT = 3;
    private static final int YEAR_INDEX = 0;
    private static final int MONTH_INDEX = 1;
    private static final int DAY_INDEX = 2;

    private TestTime() {
    }

    /**
     * Sets the time of the machine to the configured date.
     */
    public static void setUp() {
        // A fixed time zone, independent of the machine's
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Clearing drops the current time of day, so the date set below lands at midnight UTC.
        calendar.clear();

        String date = Configuration.getString(DATE_PROPERTY, DEFAULT_DATE);
        String[] fields = splitDate(date);
        // Calendar months start at zero, so "2030-01-01" sets month 0. Calendar is lenient by
        // default, so a month of 13 or a day of 32 rolls over instead of failing.
        calendar.set(parseField(date, fields[YEAR_INDEX]),
                parseField(date, fields[MONTH_INDEX]) - 1,
                parseField(date, fields[DAY_INDEX]));
        try {
            Util.setCurrentTimeMillis(calendar.getTimeInMillis());
        } catch (RuntimeException | NoClassDefFoundError e) {
            // The platform does not let the time be set: go on with the current time
            System.out.println("TestTime: leaving the time as it is, the platform does not let it be set: " + e);
        }
    }

    private static String[] splitDate(String date) {
        // "2030-01-01" yields three fields. Any other count is rejected below.
        String[] fields = Configuration.splitAndTrim(date, DATE_SEPARATOR);
        if (fields.length != DATE_FIELD_COUNT) {
            throw new IllegalStateException("com.bravetor.crypto.test." + DATE_PROPERTY
                    + " must be a YYYY-MM-DD date, was: " + date);
        }
        return fields;
    }

    private static int parseField(String date, String field) {
        try {
            return Integer.parseInt(field);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("com.bravetor.crypto.test." + DATE_PROPERTY
                    + " must be a YYYY-MM-DD date, was: " + date);
        }
    }
}
