/*
 * Handles hour-and-minute clock times: it parses "HH:mm" text into a calendar, formats a calendar
 * back to that text and orders two times of day. Parsing and formatting share one formatter fixed
 * to Locale.CHINA, so the text does not follow the device locale.
 */
package com.brinedor.zlive.ext;

import timber.log.Timber;
import com.brinedor.zlive.util.UtilKt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class TimeExtKt {
   private static final DateFormat TIME_FORMATTER = new SimpleDateFormat("HH:mm", Locale.CHINA);

   // compares hour of day and minute only: 0 if equal, -1 if earlier, 1 if later
   public static final int compareTime(Calendar $this$compareTime, Calendar c2) {
      // Seconds and the date are ignored.
      int hour = $this$compareTime.get(Calendar.HOUR_OF_DAY);
      int hour2 = c2.get(Calendar.HOUR_OF_DAY);
      int min = $this$compareTime.get(Calendar.MINUTE);
      int min2 = c2.get(Calendar.MINUTE);
      // Example: 09:30 against 10:05 gives -1 because 9 < 10; 10:40 against 10:05 gives 1 since
      // the hours tie and 40 > 5.
      return hour == hour2 && min == min2?0:(hour < hour2 || hour == hour2 && min < min2?-1:1);
   }

   /**
    * Same ordering against a raw hour and minute, so 14:00 compared with (14, 0) returns 0.
    */
   public static final int compareTime(Calendar $this$compareTime, int hour2, int min2) {
      int hour = $this$compareTime.get(Calendar.HOUR_OF_DAY);
      int min = $this$compareTime.get(Calendar.MINUTE);
      return hour == hour2 && min == min2?0:(hour < hour2 || hour == hour2 && min < min2?-1:1);
   }

   public static final GregorianCalendar parseTime(String $this$parseTime) {
      // Starts at the current moment, which is what a failed parse returns instead of null.
      GregorianCalendar time = new GregorianCalendar();

      try {
         DateFormat formatter = TIME_FORMATTER;
         Date date = formatter.parse($this$parseTime);
         // The parsed Date holds only hour and minute on the formatter's epoch day, so setTime
         // replaces the calendar's date fields as well.
         time.setTime(date);
      } catch (Throwable e) {
         UtilKt.logException(e);
         Timber.e(e, "parse time: " + $this$parseTime);
      }

      return time;
   }

   public static final String string(GregorianCalendar $this$string) {
      return TIME_FORMATTER.format($this$string.getTime());
   }
}
