/*
 * Holds one payment record and works out its year and month from payDate on first request. Each
 * result is cached in its field, so later calls skip parsing.
 */
package com.galtano.partybuild.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PartyCostRecordBean {

    private int year;
    public String amount;
    private int month;
    public String payDate; // yyyy-MM-dd HH:mm:ss

    public int getYear() {
        // Zero means not yet computed; a parse failure returns -1 and leaves the field at zero, so
        // the next call parses again.
        if (year > 0) return year;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(payDate);
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.setTime(date);
            this.year = calendar.get(Calendar.YEAR);
            return year;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int getMonth() {
        if (month > 0) return month;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(payDate);
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.setTime(date);
            // Calendar months start at 0, so March comes back as 2 and is stored as 3.
            this.month = calendar.get(Calendar.MONTH) + 1;
            return month;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
