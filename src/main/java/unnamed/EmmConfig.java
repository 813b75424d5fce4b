/*
 * Holds one process-wide session, made of a JSON text and an Android Bundle, and answers typed
 * setting lookups against it. loadFromIntent takes the session from an intent's extras. loadBundle
 * instead builds the Bundle from local policy, license, info and preference values, encrypted with
 * a family key cached in EMMSDK4Initializer. While no session data is set, the getters return the
 * caller's default. Otherwise they descend the JSON to a per-package object and search its top
 * level, then up to seven flagged nested sections. ensureCachedFile separately keeps a decoded
 * file under the app's files directory in step with a policy value, and clearSession resets the
 * static state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Base64;

import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.common.EMMSecurityManagerException;
import com.lansabex.emm.sdk.core.apis.policy.EMMPolicy;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;
import com.lansabex.emm.sdk.core.local.info.EMMClientInfo;
import com.lansabex.emm.sdk.core.local.info.EMMInfo;
import com.lansabex.emm.sdk.core.local.license.EMMLicense;
import com.lansabex.emm.sdk.core.local.policy.EMMPolicyPrivate;
import com.lansabex.emm.sdk.core.local.policy.MDMPolicyPrivate;
import com.lansabex.emm.sdk.core.local.security.EMMSDKSecurityManager;
import com.lansabex.emm.sdk.core.local.userpreference.EMMUserPreferencePrivate;
import com.lansabex.emm.sdk.core.local.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class EmmConfig {
    /**
     * Set from the intent extras in loadFromIntent or built by loadBundle; while it is non-null,
     * loadBundle does nothing.
     */
    private static Bundle sessionBundle;
    /**
     * JSON text that every lookup parses afresh on each call; null means no session, and the
     * getters then return their defaults.
     */
    private static String sessionData;
    /**
     * Bit values 1 through 64, one per nested section, matching the bits collectFlags sets and
     * lookupValue tests.
     */
    private static final int FLAG_SOURCE_1 = 1;
    private static final int FLAG_SOURCE_2 = 2;
    private static final int FLAG_SOURCE_3 = 4;
    private static final int FLAG_SOURCE_4 = 8;
    private static final int FLAG_SOURCE_5 = 16;
    private static final int FLAG_SOURCE_6 = 32;
    private static final int FLAG_SOURCE_7 = 64;
    private static final String emptyValue = "";
    /**
     * Set once in the static initializer; names the marker file that records the last INI value
     * written by ensureCachedFile.
     */
    private static String cacheFileName;
    /**
     * Set once in the static initializer; used both as the subdirectory under the files directory
     * and as the ending of the payload file name.
     */
    private static String fileSuffix;

    /**
     * Uses key as the package name and looks up a fixed entry; returns true only when the session
     * is non-empty and that lookup finishes without EMMException, and the looked-up value is
     * discarded.
     */
    public static boolean hasBooleanPolicy(Context context, String key) {
        if (sessionData == null || getSessionData() == null || "".equals(getSessionData()) || getSessionData().isEmpty()) {
            return false;
        }
        try {
            getBooleanValue(context, key, EMMSSO.copyValueOf("", 49), false);
            return true;
        }
        catch (EMMException emmException) {
            return false;
        }
    }

    /**
     * key names the package object and key2 the entry within it; a missing entry gives
     * defaultValue, e.g. "42" gives 42, while a non-numeric string makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static int getIntValue(Context context, String key, String key2, int defaultValue) throws EMMException {
        try {
            if (EmmConfig.getSessionData() == null) {
                return defaultValue;
            }
            // A package missing from the session makes lookupValue throw EMMException(-100003)
            // rather than fall back to the default.
            String value = EmmConfig.lookupValue(key, key2);
            defaultValue = value != null ? Integer.valueOf(value) : defaultValue;
            return defaultValue;
        }
        catch (EmmFailure emmFailure) {
            return 0;
        }
    }

    /**
     * Same as getIntValue, but the package is the calling app's own, taken from
     * Utils.getPackageName.
     */
    public static int getIntForPackage(Context context, String key, int defaultValue) throws EMMException {
        try {
            if (EmmConfig.getSessionData() == null) {
                return defaultValue;
            }
            String value = EmmConfig.lookupValue(Utils.getPackageName(context), key);
            defaultValue = value != null ? Integer.valueOf(value) : defaultValue;
            return defaultValue;
        }
        catch (EmmFailure emmFailure) {
            return 0;
        }
    }

    /**
     * Throws EMMException(-100102) for a null intent, null extras, or a missing or empty data
     * string; on success sessionData is replaced and the extras stay in sessionBundle.
     */
    public static boolean loadFromIntent(Context context, Intent intent) throws EMMSecurityManagerException, EMMException {
        try {
            if (intent == null) {
                throw new EMMException(-100102);
            }
            // The bundle is stored before the data is validated, so a later failure here still
            // leaves sessionBundle set and blocks loadBundle from rebuilding it.
            sessionBundle = intent.getExtras();
            if (sessionBundle == null) {
                throw new EMMException(-100102);
            }
            String data;
            if (EMMClientInfo.hasFamily()) {
                // Session data is encrypted with the family key
                String encrypted = sessionBundle.getString(EMMSSO.copyValueOf("", 108));
                byte[] family = EMMClientInfo.getFamily();
                // The family key is derived once from the family bytes and reused by later calls
                // and by loadBundle.
                if (EMMSDK4Initializer.getFamilyKey() == null) {
                    EMMSDK4Initializer.setFamilyKey(EMMSDKSecurityManager.getFamilyKey(family));
                }
                data = EmmSecurityFacade.getInstance(context).hashString(encrypted, EMMSDK4Initializer.getFamilyKey(), true);
            } else {
                data = sessionBundle.getString(EMMSSO.copyValueOf("", 17));
            }
            if (data == null || data.equalsIgnoreCase("")) {
                throw new EMMException(-100102);
            }
            EmmConfig.setSessionData(data);
            return true;
        }
        catch (EmmFailure emmFailure) {
            return false;
        }
    }

    public static boolean getBooleanValue(Context context, String packageName, String key, boolean defaultValue) throws EMMException {
        if (EmmConfig.getSessionData() == null) {
            return defaultValue;
        }
        String value = EmmConfig.lookupValue(packageName, key);
        if (value != null) {
            defaultValue = Boolean.valueOf(value);
        }
        return defaultValue;
    }

    public static void loadBundle(Context context) throws EMMSecurityManagerException, RemoteException, EMMException {
        try {
            // Runs only when no bundle is held yet and a policy is set, so repeated calls after
            // success cost nothing.
            if (sessionBundle == null && EMMPolicy.havePolicySet(context)) {
                boolean fipsMode = EMMPolicyPrivate.isFIPSMode();
                String policy = EMMPolicyPrivate.getPolicy();
                String license = EMMLicense.getLicense();
                String emmInfo = EMMInfo.getEMMInfo();
                String mdmPolicy = MDMPolicyPrivate.getMDMPolicy();
                String userPreference = EMMUserPreferencePrivate.getUserPreference();
                Bundle bundle = new Bundle();
                byte[] family = EMMClientInfo.getFamily();
                // Unlike loadFromIntent, an empty cached key is also treated as missing here, and
                // a key that still cannot be derived aborts with EMMException(-100001).
                if (EMMSDK4Initializer.getFamilyKey() == null || EMMSDK4Initializer.getFamilyKey().isEmpty()) {
                    String familyKey = EMMSDKSecurityManager.getFamilyKey(family);
                    if (familyKey == null || familyKey.isEmpty() || familyKey.equals("")) {
                        Utils.DebugLoge(EMMSSO.copyValueOf("", 114), EMMSSO.copyValueOf("", 75));
                        throw new EMMException(-100001);
                    }
                    EMMSDK4Initializer.setFamilyKey(familyKey);
                }
                // Five strings are encrypted with the same family key, while the FIPS flag and the
                // raw family bytes go into the bundle unencrypted.
                String encryptedPolicy = EmmSecurityFacade.getInstance(context).encryptString(policy, EMMSDK4Initializer.getFamilyKey(), true);
                String encryptedLicense = EmmSecurityFacade.getInstance(context).encryptString(license, EMMSDK4Initializer.getFamilyKey(), true);
                String encryptedEmmInfo = EmmSecurityFacade.getInstance(context).encryptString(emmInfo, EMMSDK4Initializer.getFamilyKey(), true);
                String encryptedMdmPolicy = EmmSecurityFacade.getInstance(context).encryptString(mdmPolicy, EMMSDK4Initializer.getFamilyKey(), true);
                String encryptedUserPreference = EmmSecurityFacade.getInstance(context).encryptString(userPreference, EMMSDK4Initializer.getFamilyKey(), true);
                bundle.putString(EMMSSO.copyValueOf("", 25), encryptedLicense);
                bundle.putString(EMMSSO.copyValueOf("", 3), encryptedPolicy);
                bundle.putString(EMMSSO.copyValueOf("", 38), encryptedMdmPolicy);
                bundle.putString(EMMSSO.copyValueOf("", 36), encryptedEmmInfo);
                bundle.putBoolean(EMMSSO.copyValueOf("", 91), fipsMode);
                bundle.putByteArray(EMMSSO.copyValueOf("", 2), family);
                bundle.putString(EMMSSO.copyValueOf("", 118), encryptedUserPreference);
                // Assigned only after every entry is in place, so a thrown exception leaves
                // sessionBundle null and a later call tries again.
                sessionBundle = bundle;
            }
        }
        catch (EmmFailure emmFailure) {}
    }

    /**
     * Gives the files directory joined with fileSuffix; ensureCachedFile keeps its marker and
     * payload files in this directory.
     */
    private static String getFilesDirPath(Context context) {
        try {
            return context.getFilesDir() + File.separator + fileSuffix;
        }
        catch (EmmFailure emmFailure) {
            return null;
        }
    }

    /**
     * FileWriter without append truncates any existing file. An IOException becomes
     * EMMException(-100011) and any other exception becomes -100001, while a failure to close is
     * only printed.
     */
    private static boolean writeTextFile(String path, String text) throws EMMException {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(path));
            writer.write(text);
            writer.flush();
        }
        catch (IOException ioException) {
            throw new EMMException(-100011);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            throw new EMMException(-100001);
        }
        finally {
            if (writer != null) {
                try {
                    writer.close();
                }
                catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Returns the stored text as it is; defaultValue is used only when the package object has the
     * entry neither at its top level nor in a flagged section.
     */
    public static String getStringValue(Context context, String packageName, String key, String defaultValue) throws EMMException {
        if (EmmConfig.getSessionData() == null) {
            return defaultValue;
        }
        String value = EmmConfig.lookupValue(packageName, key);
        if (value != null) {
            defaultValue = value;
        }
        return defaultValue;
    }

    /**
     * Afterwards every getter returns its default and loadBundle may build a fresh bundle.
     */
    public static void clearSession() {
        try {
            sessionData = null;
            sessionBundle = null;
        }
        catch (EmmFailure emmFailure) {}
    }

    /**
     * Boolean.valueOf is true only for "true" in any letter case, so "TRUE" gives true, while
     * "yes" or "1" give false rather than the default.
     */
    public static boolean getBooleanForPackage(Context context, String key, boolean defaultValue) throws EMMException {
        if (EmmConfig.getSessionData() == null) {
            return defaultValue;
        }
        String value = EmmConfig.lookupValue(Utils.getPackageName(context), key);
        defaultValue = value != null ? Boolean.valueOf(value) : defaultValue;
        return defaultValue;
    }

    /**
     * Reads one char at a time with the platform default charset. A missing file raises
     * FileNotFoundException, an IOException, which becomes EMMException(-100011).
     */
    private static String readTextFile(String path) throws EMMException {
        StringBuffer buffer = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            int read;
            while ((read = reader.read()) != -1) {
                buffer.append((char) read);
            }
        }
        catch (IOException ioException) {
            throw new EMMException(-100011);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            throw new EMMException(-100001);
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
        return buffer.toString();
    }

    /**
     * The key here is a package name. Malformed session JSON and a missing key both become
     * EMMException(-100003), and no session at all gives -100102.
     */
    public static String lookupSessionValue(String key) throws EMMException {
        if (sessionData == null) {
            throw new EMMException(-100102);
        }
        try {
            JSONObject jsonObject = EmmConfig.extractPrimaryJson(sessionData);
            return jsonObject.getString(key);
        }
        catch (JSONException jsonException) {
            throw new EMMException(-100003);
        }
    }

    /**
     * Descends three nested objects to reach the map from package names to their setting objects;
     * getJSONObject throws JSONException when any level is missing or is not an object.
     */
    private static JSONObject extractPrimaryJson(String data) throws JSONException {
        try {
            return new JSONObject(data).getJSONObject(EMMSSO.copyValueOf("", 6))
                    .getJSONObject(EMMSSO.copyValueOf("", 32)).getJSONObject(EMMSSO.copyValueOf("", 22));
        }
        catch (EmmFailure emmFailure) {
            return null;
        }
    }

    /**
     * Same check as hasBooleanPolicy, but it looks up a fixed entry under the calling app's own
     * package.
     */
    public static boolean isSessionActive(Context context) {
        if (sessionData == null || getSessionData() == null || "".equals(getSessionData()) || getSessionData().isEmpty()) {
            return false;
        }
        try {
            getBooleanForPackage(context, EMMSSO.copyValueOf("", 97), false);
            return true;
        }
        catch (EMMException emmException) {
            return false;
        }
    }

    /**
     * Name of the payload file that ensureCachedFile writes, formed from the package name followed
     * by emptyValue and fileSuffix.
     */
    private static String getPackageFileName(Context context) {
        try {
            String packageName = context.getPackageName();
            return packageName + emptyValue + fileSuffix;
        }
        catch (EmmFailure emmFailure) {
            return null;
        }
    }

    public static String getStringForPackage(Context context, String key, String defaultValue) throws EMMException {
        if (EmmConfig.getSessionData() == null) {
            return defaultValue;
        }
        String value = EmmConfig.lookupValue(Utils.getPackageName(context), key);
        if (value != null) {
            defaultValue = value;
        }
        return defaultValue;
    }

    /**
     * The package's value is itself JSON text, parsed again on each call; the top-level key wins,
     * and the sections are tried only when it is absent.
     */
    private static String lookupValue(String packageName, String key) throws EMMException {
        String packageData = EmmConfig.lookupSessionValue(packageName);
        if (packageData == null) {
            throw new EMMException(-100003);
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(packageData);
        }
        catch (JSONException jsonException) {
            throw new EMMException(-100003);
        }
        // The flags are worked out once from the top-level keys, so that only the sections
        // actually present are opened below.
        int flags = EmmConfig.collectFlags(jsonObject.keys());
        String value;
        try {
            // getString throws when the key is missing, and that exception is what starts the
            // section search.
            value = jsonObject.getString(key);
        }
        catch (JSONException jsonException) {
            // Key is not at the top level; search the nested sections that are present
            if ((flags & 1) == 1) {
                try {
                    String section = jsonObject.getString(EMMSSO.copyValueOf("", 12));
                    value = new JSONObject(section).getString(key);
                }
                catch (JSONException sectionException) {
                    Utils.DebugLoge(EMMSSO.copyValueOf("", 123), EMMSSO.copyValueOf("", 55), sectionException);
                    value = null;
                }
            } else {
                value = null;
            }
            // Each later section is tried only while value is still null, in bit order 1, 2, 4 up
            // to 64, so the first section holding the key wins. A section that fails to parse or
            // lacks the key is only logged.
            if (value == null && (flags & 2) == 2) {
                try {
                    String section = jsonObject.getString(EMMSSO.copyValueOf("", 120));
                    value = new JSONObject(section).getString(key);
                }
                catch (JSONException sectionException) {
                    Utils.DebugLoge(EMMSSO.copyValueOf("", 116), EMMSSO.copyValueOf("", 45), sectionException);
                }
            }
            if (value == null && (flags & 4) == 4) {
                try {
                    String section = jsonObject.getString(EMMSSO.copyValueOf("", 9));
                    value = new JSONObject(section).getString(key);
                }
                catch (JSONException sectionException) {
                    Utils.DebugLoge(EMMSSO.copyValueOf("", 76), EMMSSO.copyValueOf("", 92), sectionException);
                }
            }
            if (value == null && (flags & 8) == 8) {
                try {
                    String section = jsonObject.getString(EMMSSO.copyValueOf("", 34));
                    value = new JSONObject(section).getString(key);
                }
                catch (JSONException sectionException) {
                    Utils.DebugLoge(EMMSSO.copyValueOf("", 2), EMMSSO.copyValueOf("", 114), sectionException);
                }
            }
            if (value == null && (flags & 0x10) == 16) {
                try {
                    String section = jsonObject.getString(EMMSSO.copyValueOf("", 73));
                    value = new JSONObject(section).getString(key);
                }
                catch (JSONException sectionException) {
                    Utils.DebugLoge(EMMSSO.copyValueOf("", 33), EMMSSO.copyValueOf("", 119), sectionException);
                }
            }
            if (value == null && (flags & 0x20) == 32) {
                try {
                    String section = jsonObject.getString(EMMSSO.copyValueOf("", 78));
                    value = new JSONObject(section).getString(key);
                }
                catch (JSONException sectionException) {
                    Utils.DebugLoge(EMMSSO.copyValueOf("", 98), EMMSSO.copyValueOf("", 86), sectionException);
                }
            }
            if (value == null && (flags & 64) == 64) {
                try {
                    String section = jsonObject.getString(EMMSSO.copyValueOf("", 105));
                    value = new JSONObject(section).getString(key);
                }
                catch (JSONException sectionException) {
                    Utils.DebugLoge(EMMSSO.copyValueOf("", 103), EMMSSO.copyValueOf("", 31), sectionException);
                }
            }
        }
        // Null here means the key was found nowhere, which the public getters turn into their
        // defaults.
        return value;
    }

    public static Bundle getBundle() {
        return sessionBundle;
    }

    public static String getSessionData() {
        return sessionData;
    }

    /**
     * Stores the text without parsing it, so malformed JSON shows up only when a lookup later
     * throws EMMException(-100003).
     */
    public static boolean setSessionData(String data) {
        try {
            sessionData = data;
            return true;
        }
        catch (EmmFailure emmFailure) {
            return false;
        }
    }

    /**
     * Reads from the two-level object in extractSecondaryJson rather than from a package object. A
     * key missing there throws EMMException(-100003) instead of returning the default.
     */
    public static String getStringOrDefault(String key, String defaultValue) throws EMMException {
        try {
            if (EmmConfig.getSessionData() == null) return defaultValue;
            String value = EmmConfig.lookupSecondaryValue(key);
            if (value == null) return defaultValue;
            defaultValue = value;
        }
        catch (EmmFailure emmFailure) {
            return null;
        }
        return defaultValue;
    }

    private static String lookupSecondaryValue(String key) throws EMMException {
        if (sessionData == null) {
            throw new EMMException(-100102);
        }
        try {
            JSONObject jsonObject = EmmConfig.extractSecondaryJson(sessionData);
            return jsonObject.getString(key);
        }
        catch (JSONException jsonException) {
            throw new EMMException(-100003);
        }
    }

    /**
     * Descends two nested objects; a missing level throws JSONException, which
     * lookupSecondaryValue turns into EMMException(-100003).
     */
    private static JSONObject extractSecondaryJson(String data) throws JSONException {
        try {
            return new JSONObject(data).getJSONObject(EMMSSO.copyValueOf("", 44))
                    .getJSONObject(EMMSSO.copyValueOf("", 33));
        }
        catch (EmmFailure emmFailure) {
            return null;
        }
    }

    // Marks which nested sections are present among the given keys
    private static int collectFlags(Iterator<String> keys) {
        String name;
        int flags = 0;
        while (keys.hasNext()) {
            name = keys.next();
            if (EMMSSO.copyValueOf("", 64).equalsIgnoreCase(name)) {
                flags |= 1;
            }
            if (EMMSSO.copyValueOf("", 120).equalsIgnoreCase(name)) {
                flags |= 2;
            }
            if (EMMSSO.copyValueOf("", 70).equalsIgnoreCase(name)) {
                flags |= 4;
            }
            if (EMMSSO.copyValueOf("", 36).equalsIgnoreCase(name)) {
                flags |= 8;
            }
            if (EMMSSO.copyValueOf("", 4).equalsIgnoreCase(name)) {
                flags |= 0x10;
            }
            if (EMMSSO.copyValueOf("", 11).equalsIgnoreCase(name)) {
                flags |= 0x20;
            }
            if (EMMSSO.copyValueOf("", 92).equalsIgnoreCase(name)) {
                flags |= 0x40;
            }
        }
        return flags;
    }

    /**
     * Deletes only regular files directly inside the directory and leaves subdirectories alone. A
     * null or empty listing, as for a missing directory, counts as success, and the first failed
     * delete stops the loop and returns false.
     */
    private static boolean clearDirectory(File file) {
        try {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                return true;
            }
            int index = 0;
            while (index < files.length) {
                if (files[index].exists() && files[index].isFile() && !files[index].delete()) {
                    return false;
                }
                ++index;
            }
            return true;
        }
        catch (EmmFailure emmFailure) {
            return false;
        }
    }

    /**
     * Overwrites any existing file, and its error mapping matches writeTextFile.
     */
    private static boolean writeBytesFile(String path, byte[] bytes) throws EMMException {
        OutputStream stream = null;
        try {
            stream = new BufferedOutputStream(new FileOutputStream(path));
            stream.write(bytes);
            stream.flush();
        }
        catch (IOException ioException) {
            throw new EMMException(-100011);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            throw new EMMException(-100001);
        }
        finally {
            if (stream != null) {
                try {
                    stream.close();
                }
                catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * With the policy switch off, the directory is emptied and null is returned. Otherwise the
     * path of the marker file is returned, whether or not the payload was rewritten.
     */
    public static String ensureCachedFile(Context context) throws EMMException {
        String dirPath = EmmConfig.getFilesDirPath(context);
        String separator = File.separator;
        String cachePath = dirPath + separator + cacheFileName;
        boolean enabled = EMMPolicy.getPolicyVal(context, EMMSSO.copyValueOf("", 85), false);
        File directory = new File(EmmConfig.getFilesDirPath(context));
        if (!enabled) {
            EmmConfig.clearDirectory(directory);
            return null;
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // The current INI value for this package; when it matches the marker file's text, the
        // rewrite is skipped.
        String iniInfo = EMMPolicyPrivate.getINIInfoVal(context, context.getPackageName(), EMMSSO.copyValueOf("", 13), "");
        boolean exists = new File(cachePath).exists();
        boolean changed = true;
        if (exists) {
            String cached = EmmConfig.readTextFile(cachePath);
            if (cached == null || cached.equals(iniInfo)) {
                changed = false;
            }
        }
        // clearDirectory also deletes the old marker, so if fetching, decoding or writing below
        // throws, the next call finds no marker and tries again. If the clearing fails, nothing is
        // rewritten.
        if (changed && EmmConfig.clearDirectory(directory)) {
            String encoded;
            try {
                encoded = EMMSDK4ClientBridge.getIniFile(iniInfo);
            }
            catch (RemoteException remoteException) {
                // A failed remote call becomes EMMException(-100010) and text that is not valid
                // Base64 becomes -100012.
                throw new EMMException(-100010);
            }
            byte[] bytes;
            try {
                bytes = Base64.decode(encoded, Base64.DEFAULT);
            }
            catch (IllegalArgumentException illegalArgumentException) {
                throw new EMMException(-100012);
            }
            EmmConfig.writeBytesFile(EmmConfig.getFilesDirPath(context) + separator + EmmConfig.getPackageFileName(context), bytes);
            // The marker is written last, so it records the INI value only once the payload bytes
            // are on disk.
            EmmConfig.writeTextFile(cachePath, iniInfo);
        }
        return cachePath;
    }

    static {
        // Runs at class load, before any method can build a path from these two names.
        try {
            cacheFileName = EMMSSO.copyValueOf("", 40);
            fileSuffix = EMMSSO.copyValueOf("", 112);
        }
        catch (EmmFailure emmFailure) {
        }
    }
}
