/*
 * Keeps one process-wide configuration string in a static field and answers queries against it.
 * loadConfigFromIntent reads the string from the intent's extras and stores it through setConfig.
 * When the client reports a family, the extra is first passed through EmmSecurityFacade.hashString
 * with a cached family key. Field lookups go through getConfigValue, which parses the stored
 * string as JSON, parses the string under a fixed key as JSON again, and reads the requested
 * field. A config must be loaded before hasValidConfig, isInList or isWithinValidPeriod give
 * useful answers; with none stored, getConfigValue throws EMMException -100101.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.common.EMMSecurityManagerException;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;
import com.lansabex.emm.sdk.core.local.info.EMMClientInfo;
import com.lansabex.emm.sdk.core.local.security.EMMSDKSecurityManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class EmmSsoValidator {
    private static final String EMPTY = "";
    /**
     * Raw JSON text shared by every static method; null means nothing has been loaded or it was
     * cleared.
     */
    private static String config = null;
    private static final  String DEFAULT_VALUE = "";

    /**
     * Parses both strings with the same pattern and divides the millisecond difference by
     * 86400000, the milliseconds in a day. Integer division truncates toward zero, so 36 hours
     * apart gives 1. The result is negative when str2 is earlier. A ParseException is not caught
     * here and reaches the caller.
     */
    private static long daysBetween(String str, String str2) throws Exception {
        try {
            Locale locale = Locale.getDefault();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(EMMSSO.copyValueOf(EMPTY, 44), locale);
            Date parse = simpleDateFormat.parse(str);
            return (simpleDateFormat.parse(str2).getTime() - parse.getTime()) / 86400000;
        } catch (EmmDataException e) {
            return 0L;
        }
    }

    /**
     * Returns epoch milliseconds for dateString, parsed with a fixed pattern in the default
     * locale. A ParseException propagates, which isWithinValidPeriod turns into -100003.
     */
    private static long parseTime(String dateString)
            throws Exception
    {
        try
        {
            Locale locale = Locale.getDefault();
            SimpleDateFormat dateFormat = new SimpleDateFormat(EMMSSO.copyValueOf(EMPTY, 78), locale);
            long time = dateFormat.parse(dateString).getTime();
            return time;
        }
        catch (EmmDataException e)
        {
            return 0L;
        }
    }

    /**
     * After this, getConfigValue throws -100101, hasValidConfig returns false and
     * getConfigValueOrEmpty returns DEFAULT_VALUE.
     */
    public static void clearConfig() {
        config = null;
    }

    /**
     * Two-level lookup: the outer object holds a JSON string under a fixed key, and str is read
     * from that inner object. A missing key or malformed JSON at either level becomes EMMException
     * -100003.
     */
    private static final String getConfigValue(String str) throws EMMException {
        if (config == null) {
            throw new EMMException(-100101);
        }
        try {
            return new JSONObject(new JSONObject(config).getString(EMMSSO.copyValueOf(EMPTY, 77))).getString(str);
        } catch (JSONException e) {
            throw new EMMException(-100003);
        }
    }

    /**
     * Throws -100101 when the intent is null, has no extras, or yields a null or rejected value.
     * It returns true once the value is stored and false only if EmmDataException is caught.
     */
    public static boolean loadConfigFromIntent(Context context, Intent intent)
            throws EMMSecurityManagerException, EMMException

    {
        try
        {
            String value = "";
            if (intent != null)
            {
                BaseBundle extras = intent.getExtras();
                if (extras == null) {
                    throw new EMMException(-100101);
                }
                if (EMMClientInfo.hasFamily()) {
                    String encoded = extras.getString(EMMSSO.copyValueOf(EMPTY, 68));
                    byte[] family = EMMClientInfo.getFamily();
                    // The family key is derived from the client family bytes once and cached in
                    // EMMSDK4Initializer for later calls.
                    if (EMMSDK4Initializer.getFamilyKey() == null) {
                        EMMSDK4Initializer.setFamilyKey(EMMSDKSecurityManager.getFamilyKey(family));
                    }
                    value = EmmSecurityFacade.getInstance(context).hashString(encoded, EMMSDK4Initializer.getFamilyKey(), true);
                } else {
                    value = extras.getString(EMMSSO.copyValueOf(EMPTY, 69));
                }
                if ((value != null) && (!value.equalsIgnoreCase(EMPTY))) {
                    setConfig(value);
                    return true;
                }
            }
            throw new EMMException(-100101);
        }
        catch (EmmDataException e) {}
        return false;
    }

    public static String getConfig()
    {
        return config;
    }

    /**
     * Only a missing config maps to DEFAULT_VALUE. A missing key or malformed JSON still throws
     * -100003 from getConfigValue.
     */
    public static String getConfigValueOrEmpty(String key) throws EMMException {
        String value = getConfig();
        if (value == null) {
            return DEFAULT_VALUE;
        }
        String result = getConfigValue(key);
        if (result == null) {
            return DEFAULT_VALUE;
        }
        return result;
    }

    /**
     * Returns false for a null or empty config, and also when the lookup throws, so malformed JSON
     * reads as invalid instead of raising.
     */
    public static boolean hasValidConfig() {
        if (getConfig() == null || EMPTY.equals(getConfig()) || getConfig().isEmpty()) {
            return false;
        }
        try {
            if (EMPTY.equals(getConfigValueOrEmpty(EMMSSO.copyValueOf(EMPTY, 73)))) {
                return false;
            }
            return true;
        } catch (EMMException e) {
            return false;
        }
    }

    /**
     * The substring test is only a quick filter; a match needs an element of the split list equal
     * to str. The loop keeps going after a hit, so duplicate entries don't change the result. With
     * no config, the -100101 from getConfigValue propagates.
     */
    public static boolean isInList(String str) throws EMMException {
        String inListStr = getConfigValue(EMMSSO.copyValueOf(EMPTY, 72));
        boolean found = false;
        if (inListStr != null) {
            if (!inListStr.isEmpty() && inListStr.contains(str)) {
                String[] split = inListStr.contains(EMPTY) ? inListStr.split(EMPTY) : inListStr.contains(EMPTY) ? inListStr.split(EMPTY) : inListStr.split(EMPTY);
                for (String item : split) {
                    if (item.equals(str)) {
                        found = true;
                    }
                }
            }
            return found;
        }
        return false;
    }

    public static boolean isWithinValidPeriod()
            throws EMMException
    {
        String startDate;
        String endDate;
        try
        {
            // The first lookup's value is itself used as the field name for a second lookup. The
            // resulting string must be a JSON object holding the start and end date strings.
            String period = getConfigValue(getConfigValue(EMMSSO.copyValueOf(EMPTY, 51)));
            JSONObject periodJson = new JSONObject(period);
            startDate = periodJson.getString(EMMSSO.copyValueOf(EMPTY, 55));
            endDate = periodJson.getString(EMMSSO.copyValueOf(EMPTY, 25));
        }
        catch (JSONException e)
        {
            throw new EMMException(-100003);
        }
        Calendar calendar = Calendar.getInstance();
        Locale locale = Locale.getDefault();
        SimpleDateFormat dateFormat = new SimpleDateFormat(EMMSSO.copyValueOf(EMPTY, 90), locale);
        // The current time is formatted to text so that now and both bounds are turned into
        // milliseconds by the same parseTime.
        String now = dateFormat.format(calendar.getTime());
        try
        {
            // Both bounds are inclusive: a now equal to startDate or endDate counts as within the
            // period.
            return (parseTime(now) >= parseTime(startDate)) && (parseTime(now) <= parseTime(endDate));
        }
        catch (Exception e)
        {
            throw new EMMException(-100003);
        }
    }

    /**
     * Stores the string without checking it is JSON; malformed text only shows up later as -100003
     * from getConfigValue.
     */
    public static boolean setConfig(String str) {
        try {
            config = str;
            return true;
        } catch (EmmDataException e) {
            return false;
        }
    }
}
