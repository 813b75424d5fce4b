/*
 * Holds one SSO JSON string in a static cache. importFromIntent pulls it out of launch Intent
 * extras, and getJsonValue reads single fields from it, returning the caller's default while
 * nothing is cached.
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

import org.json.JSONException;
import org.json.JSONObject;

public class EMMSDK4SsoHelper
{
    private static final String EMPTY = "";
    private static String cachedJson;

    public static void clearCachedJson()
    {
        cachedJson = null;
    }

    public static String getCachedJson()
    {
        return cachedJson;
    }

    public static boolean cacheJson(String json)
    {
        boolean cached = false;
        try
        {
            cachedJson = json;
            cached = true;
        } catch (EMMSDK4SetGuardException ignored) {

        }
        return cached;
    }

    /**
     * A missing intent, missing extras, or a null or empty value all throw EMMException -100104.
     * When the client has a family, the value under one extra key is passed through
     * EmmSecurityFacade.hashString with the family key. That key is derived and saved in
     * EMMSDK4Initializer first if it is unset. Otherwise the value under another key is used as
     * is. Returns true after caching, and false only for a caught EMMSDK4SetGuardException.
     */
    public static boolean importFromIntent(Context context, Intent intent)
            throws EMMSecurityManagerException, EMMException {
        try {
            if (intent != null){
                BaseBundle bundle = intent.getExtras();
                String str = null;
                if (bundle != null) {
                    if (EMMClientInfo.hasFamily()) {
                        String key = EMMSSO.copyValueOf("", 48);
                        str = bundle.getString(key);
                        byte[] family = EMMClientInfo.getFamily();
                        if (EMMSDK4Initializer.getFamilyKey() == null) {
                            EMMSDK4Initializer.setFamilyKey(EMMSDKSecurityManager.getFamilyKey(family));
                        }
                        str = EmmSecurityFacade.getInstance(context).hashString(str, EMMSDK4Initializer.getFamilyKey(), true);
                    } else {
                        str = bundle.getString(EMMSSO.copyValueOf("", 106));
                    }
                    if (str == null || str.equalsIgnoreCase(EMPTY)) {
                        throw new EMMException(-100104);
                    } else {
                        cacheJson(str);
                        return true;
                    }
                } else {
                    throw new EMMException(-100104);
                }



            }else {
                throw new EMMException(-100104);
            }

        } catch (EMMSDK4SetGuardException ignored) {
        }
        return false;
    }

    public static String getJsonValue(String name, String defaultValue)
            throws EMMException {
        if (getCachedJson() == null) {
            return defaultValue;
        }
        try {

            // The text is parsed afresh on each call. A missing key or unparsable text raises
            // JSONException, reported as -100003, and any other failure is reported as -100001.
            return new JSONObject(getCachedJson()).getString(name);
        } catch (JSONException je) {
            throw new EMMException(-100003);
        } catch (Exception e) {
            throw new EMMException(-100001);
        }
    }
}
