package app.logging;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtils {

    public static final DateUtils INSTANCE = new DateUtils();
    private DateUtils() {}

    public final long currentTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public static String formatDateDefault$default(DateUtils instance, long dateMills, String str, int i, Object obj) {
        if ((i & 2) != 0) {
            str = "dd/MM/yyyy";
        }
        return instance.formatDate(dateMills, str);
    }

    /** The date in the default day/month/year form. */
    public static String formatDate(long dateMills) {
        return formatDateDefault$default(INSTANCE, dateMills, null, 2, null);
    }

    public final String formatDate(long dateMills, String format) {
        Intrinsics.checkNotNullParameter(format, "format");
        String str = "";
        try {
            Date date = new Date();
            date.setTime(dateMills);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
            String dateFormat = simpleDateFormat.format(date);
            Intrinsics.checkNotNullExpressionValue(dateFormat, "dateFormat.format(date)");
            str = dateFormat;
            return str;
        } catch (Exception exception) {
            return str;
        }
    }

    public final String formatCurrentDate(String format) {
        Intrinsics.checkNotNullParameter(format, "format");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        String dateFormat = simpleDateFormat.format(new Date());
        Intrinsics.checkNotNullExpressionValue(dateFormat, "dateFormat.format(date)");
        return dateFormat;
    }

    public final String formatDuration(long milliseconds) {
        long seconds = milliseconds / 1000 % 60;
        long minutes = milliseconds / 1000 / 60 % 60;
        long hours = milliseconds / 1000 / 3600 % 24;
        return hours < 1 ? String.format("%02d" + ':' + "%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2)) : String.format("%02d" + ':' + "%02d" + ':' + "%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
    }
}
