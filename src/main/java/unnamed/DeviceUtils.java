/*
 * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss.SSS in the default time zone with an English
 * locale, and returns the context's package name.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DeviceUtils {

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date(millis));
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
