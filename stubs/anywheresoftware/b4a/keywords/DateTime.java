package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Stand-in for the Basic4Android DateTime keyword: ticks are milliseconds since 1970, and dates
 * are parsed and formatted with the one global DateFormat (default MM/dd/yyyy).
 */
public class DateTime {
    private static String dateFormat = "MM/dd/yyyy";

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static void setDateFormat(String format) {
        dateFormat = format;
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat f = new SimpleDateFormat(dateFormat);
        f.setLenient(false);
        return f;
    }

    /** Ticks of the start of the day given in DateFormat; throws when the text does not match. */
    public static long DateParse(String date) throws ParseException {
        return format().parse(date).getTime();
    }

    public static String Date(long ticks) {
        return format().format(new java.util.Date(ticks));
    }

    private static int field(long ticks, int field) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        return c.get(field);
    }

    public static int GetYear(long ticks) {
        return field(ticks, Calendar.YEAR);
    }

    public static int GetMonth(long ticks) {
        return field(ticks, Calendar.MONTH) + 1;
    }

    public static int GetDayOfMonth(long ticks) {
        return field(ticks, Calendar.DAY_OF_MONTH);
    }
}
