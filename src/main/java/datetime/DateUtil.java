/*
 * Both helpers are static and stateless: parseDate turns a server string into a Date, which
 * getRelativeTime then phrases against the device clock.
 */
package datetime;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// The server's timestamps ("yyyy-MM-dd HH:mm:ss") and their time relative to now.
public class DateUtil {

    public static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static Date parseDate(String timestamp) throws ParseException {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe, and
        // Locale.US keeps parsing independent of the device locale; text that does not fit the
        // pattern throws ParseException.
        return new SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(timestamp);
    }

    public static CharSequence getRelativeTime(Date date) {
        // MINUTE_IN_MILLIS is the finest unit reported, so spans shorter than a minute are not
        // shown in seconds.
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
    }
}
