/*
 * Holds one static string taken from an Intent's extras and answers key lookups against it.
 * handleIntentExtras reads the value and saves it through storeData; when
 * EMMClientInfo.hasFamily() is true, it first hashes the value with a cached family key.
 * getJsonValue then parses the stored string as JSON, reads a nested JSON string from it and
 * returns the requested key. Until a value is stored, or after clear, getJsonValue returns the
 * caller's default.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;

import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.common.EMMSecurityManagerException;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;
import com.lansabex.emm.sdk.core.local.info.EMMClientInfo;
import com.lansabex.emm.sdk.core.local.security.EMMSDKSecurityManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SsoSessionHelper {
	private static final String emptyValue = "";
	private static String storedData;

	/**
	 * The stored string is parsed twice, because the outer object holds, under a key from
	 * copyValueOf, a string that is itself JSON. With an inner object of {"user":"a"},
	 * getJsonValue("user", d) returns "a". A missing key makes getString throw JSONException,
	 * which is reported as -100003.
	 */
	public static String getJsonValue(String key, String defValue1) throws EMMException {
		Log.e(EMMSSO.copyValueOf(emptyValue, 82),
				EMMSSO.copyValueOf(emptyValue, 110));
		String retValue = defValue1;
		if (getStoredData() == null) {
			return retValue;
		}

		try {
			JSONObject jsonObject = new JSONObject(getStoredData());
			String decodedJsonResult = jsonObject.getString(EMMSSO.copyValueOf(emptyValue, 41));
			JSONObject jsonObject2 = new JSONObject(decodedJsonResult);
			String jsonVal = jsonObject2.getString(key);
			retValue = jsonVal;

		} catch (JSONException e) {
			e.printStackTrace();
			throw new EMMException(-100003);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new EMMException(-100001);
		}
		return retValue;
	}

	public static boolean handleIntentExtras(Context context, Intent intent)
			throws EMMSecurityManagerException, EMMException {
		boolean ret = false;
		try {
			if (intent == null) {
				EMMException oEx = new EMMException(-100105);
				throw oEx;
			}

			BaseBundle b = intent.getExtras();
			if (null == b) {
				EMMException oEx = new EMMException(-100105);
				throw oEx;
			}

			String fromIntent = null;

			if (EMMClientInfo.hasFamily()) {
				String _fromIntent = b.getString(EMMSSO.copyValueOf(emptyValue, 113));
				byte[] fkey = EMMClientInfo.getFamily();
				// The family key is derived once and cached in EMMSDK4Initializer, so later
				// intents reuse it instead of deriving it again.
				if (EMMSDK4Initializer.getFamilyKey() == null) {
					String familyKey = EMMSDKSecurityManager.getFamilyKey(fkey);

					EMMSDK4Initializer.setFamilyKey(familyKey);
				}

				EmmSecurityFacade e = EmmSecurityFacade.getInstance(context);

				fromIntent = e.hashString(_fromIntent, EMMSDK4Initializer.getFamilyKey(), true);
			} else {
				fromIntent = b.getString(EMMSSO.copyValueOf(emptyValue, 34));
			}

			// A null intent, missing extras and an absent or empty value all raise the same
			// -100105 code, so the code alone cannot tell these cases apart.
			if (fromIntent == null || fromIntent.equalsIgnoreCase(emptyValue)) {
				EMMException oEx = new EMMException(-100105);
				throw oEx;
			}

			storeData(fromIntent);
			ret = true;
		} catch (SsoException e) {
			;
		}
		return ret;
	}

	public static void clear() {
		storedData = null;
	}

	public static String getStoredData() {
		return storedData;
	}

	public static boolean storeData(String fromIntent) {
		boolean ret = false;
		try {
			Log.e(EMMSSO.copyValueOf(emptyValue, 75),
					EMMSSO.copyValueOf(emptyValue, 27));
			SsoSessionHelper.storedData = fromIntent;
			ret = true;
		} catch (SsoException e) {
			;
		}
		return ret;
	}
}
