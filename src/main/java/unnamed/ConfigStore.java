/*
 * Holds one configuration JSON string in a static field shared by all callers in the process, and
 * reads typed values out of it by key. loadFromIntent takes the string from an Intent's extras and
 * stores it through setConfigJson. For family clients, the string is first passed through
 * EmmSecurityFacade.hashString with the family key. The getters re-parse the whole string on every
 * call. Until a string is stored, or after clearConfig, each getter returns its default without
 * parsing, and invalid JSON or a wrongly typed value makes them throw EMMException -100003.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.common.EMMSecurityManagerException;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;
import com.lansabex.emm.sdk.core.local.info.EMMClientInfo;
import com.lansabex.emm.sdk.core.local.security.EMMSDKSecurityManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore
{

    /**
     * Null means nothing is loaded, and every getter then returns its default.
     */
    private static String configJson;

    /**
     * Replaces any earlier config without checking it; the string is only parsed later, by the
     * getters.
     */
    public static boolean setConfigJson(String _configJson)
    {
        boolean result = true;

        try {
            configJson = _configJson;
        } catch (ConfigException e) {
            result = false;
        }

        return result;
    }

    public static String getConfigJson()
    {
        return configJson;
    }

    private final static String EMPTY = "";

    /**
     * Returns true once a non-empty string is stored. A null intent, missing extras or a null or
     * empty value throw EMMException -100103 instead of returning false; false comes only from
     * ConfigException.
     */
    public static boolean loadFromIntent(Context context, Intent intent) throws EMMSecurityManagerException,
                                                                                EMMException
    {
        boolean result = true;
        try {
            if (intent == null)
                throw new EMMException(-100103);
            Bundle b = intent.getExtras();
            if (b == null)
                throw new EMMException(-100103);

            String encConfigData;
            // Family clients read a different extra key than other clients.
            if (EMMClientInfo.hasFamily()) {
                // The config of a family app arrives encrypted with the family key
                encConfigData = b.getString(EMMSSO.copyValueOf("", 6));
                byte[] familyId = EMMClientInfo.getFamily();
                // A cached family key is used if present; otherwise it is fetched by family id and
                // cached, so later calls skip the fetch.
                String key = EMMSDK4Initializer.getFamilyKey();
                if (key == null) {
                    key = EMMSDKSecurityManager.getFamilyKey(familyId);
                    EMMSDK4Initializer.setFamilyKey(key);
                }
                // Re-read after the cache step so key holds the cached value on both paths.
                key = EMMSDK4Initializer.getFamilyKey();
                encConfigData =
                        EmmSecurityFacade.getInstance(context).hashString(encConfigData, key, true);
            } else {
                encConfigData = b.getString(EMMSSO.copyValueOf("", 15));
            }
            // For family clients this checks the string returned by hashString, not the raw extra.
            if (encConfigData == null || encConfigData.equalsIgnoreCase(EMPTY))
                throw new EMMException(-100103);

            setConfigJson(encConfigData);
        } catch (ConfigException e) {
            result = false;
        }

        return result;
    }

    /**
     * Parses the config anew each call. Example: with config {"a":5} and dv 0, key "a" gives 5 and
     * key "b" gives 0.
     */
    public static int getIntConfig(String key, int dv) throws EMMException
    {
        int result = dv;
        if (getConfigJson() == null)
            return result;
        try {
            JSONObject jsonObj = new JSONObject(configJson);
            if (jsonObj.has(key)) {
                result = jsonObj.getInt(key);
            }
        } catch (JSONException e) {
            throw new EMMException(-100003);
        }
        return result;
    }

    /**
     * org.json getBoolean also accepts the strings "true" and "false".
     */
    public static boolean getBooleanConfig(String key, boolean dv) throws EMMException
    {
        boolean result = dv;
        if (getConfigJson() == null)
            return result;
        try {
            JSONObject jsonObj = new JSONObject(configJson);
            if (jsonObj.has(key)) {
                result = jsonObj.getBoolean(key);
            }
        } catch (JSONException e) {
            throw new EMMException(-100003);
        }
        return result;
    }

    /**
     * A key that is present but not a string is coerced to its text form by Android's org.json,
     * not rejected.
     */
    public static String getStringConfig(String key, String dv) throws EMMException
    {
        String result = dv;
        if (getConfigJson() == null)
            return result;
        try {
            JSONObject jsonObj = new JSONObject(configJson);
            if (jsonObj.has(key)) {
                result = jsonObj.getString(key);
            }
        } catch (JSONException e) {
            throw new EMMException(-100003);
        }

        return result;
    }

    /**
     * A fractional number is coerced to long, so 2.9 gives 2.
     */
    public static long getLongConfig(String key, long dv) throws EMMException
    {
        long result = dv;
        if (getConfigJson() == null)
            return result;
        try {
            JSONObject jsonObj = new JSONObject(configJson);
            if (jsonObj.has(key)) {
                result = jsonObj.getLong(key);
            }
        } catch (JSONException e) {
            throw new EMMException(-100003);
        }

        return result;
    }

    /**
     * Afterwards every getter returns its default until a new string is set.
     */
    public static void clearConfig()
    {
        configJson = null;
        return;
    }
}
