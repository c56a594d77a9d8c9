/*
 * Turns a yyyy-MM-dd string into a Date with a new formatter on each call, in the default time
 * zone.
 */
package com.dalmenia.sport.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {

    /**
     * Parses a day written as yyyy-MM-dd.
     */
    public static Date parseStringToDate(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date);
    }
}
