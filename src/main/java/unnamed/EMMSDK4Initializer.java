/*
 * Keeps the family seed, family key and FIPS flag in static fields, and fills the SDK's policy
 * holders from the bound client service. A caller hands the launch Intent to initSecurity and
 * loadFipsMode, then calls loadPolicies once EMMSDK4ClientBridge is connected. attachFamilySeed
 * later copies the seed into outgoing bundles. All state here is static, so every caller in the
 * process shares one seed and one key.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;

import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.common.EMMSecurityManagerException;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;
import com.lansabex.emm.sdk.core.local.info.EMMInfo;
import com.lansabex.emm.sdk.core.local.license.EMMLicense;
import com.lansabex.emm.sdk.core.local.policy.EMMPolicyPrivate;
import com.lansabex.emm.sdk.core.local.policy.MDMPolicyPrivate;
import com.lansabex.emm.sdk.core.local.security.EMMSDKSecurityManager;
import com.lansabex.emm.sdk.core.local.userpreference.EMMUserPreferencePrivate;
import com.lansabex.emm.sdk.core.local.utils.Utils;

public class EMMSDK4Initializer
{
    public static final String logPrefix = EMMSDK4Initializer.class.getName() + " ";
    /**
     * When this is set, attachFamilySeed derives the seed from the key instead of using
     * familySeed.
     */
    private static String familyKey = null;
    public static boolean fipsEnabled = false;
    private static boolean defaultFlag = false;
    public static byte[] familySeed = null;
    private static byte[] defaultSeed = null;

    public static byte[] getFamilySeed()
    {
        return familySeed;
    }

    private static void setFamilySeed(byte[] seed)
    {
        familySeed = seed;
    }

    public static boolean isFipsEnabled()
    {
        return fipsEnabled;
    }


    public static void setFipsEnabled(boolean enabled)
    {
        fipsEnabled = enabled;
    }
    public static void setFamilyKey(String key)
    {
        familyKey = key;
    }

    /**
     * True exactly when a seed has been stored and not cleared since.
     */
    public static boolean hasFamilySeed()
    {
        boolean hasSeed = false;
        try {
            if (familySeed != null) {
                hasSeed = true;
            }
        } catch (EMMSDK4InitGuardException ignored) {
        }
        return hasSeed;
    }

    public static String getFamilyKey()
    {
        return familyKey;
    }

    /**
     * A null bundle is rejected with code -100002. The seed comes from
     * EMMSDKSecurityManager.getFamilySeed when a family key is set, and otherwise from the stored
     * familySeed. That stored seed may be null, in which case a null array is put.
     */
    public static Bundle attachFamilySeed(Bundle bundle)
            throws EMMSecurityManagerException, EMMException
    {
        if (bundle == null) {
            throw new EMMException(-100002);
        }
        String key = getFamilyKey();
        byte[] familySeed = key == null ? getFamilySeed() : EMMSDKSecurityManager.getFamilySeed(key);
        bundle.putByteArray(EMMSSO.copyValueOf("", 77), familySeed);
        return bundle;


    }

    /**
     * A null intent clears the seed and returns false; any non-null intent returns true. The seed
     * is read from the extras, falling back to defaultSeed when there are none. It is stored only
     * after EMMSDKSecurityManager.initialize, so an initialize that throws leaves the old seed
     * untouched.
     */
    public static boolean initSecurity(Intent intent)
            throws EMMSecurityManagerException {
        boolean initialized = false;
        if (intent == null) {
            clearFamilySeed();
            return initialized;
        }

        Bundle extras = intent.getExtras();
        byte[] currentFamilySeed = extras != null ? extras.getByteArray(EMMSSO.copyValueOf("", 35)) : defaultSeed;
        EMMSDKSecurityManager.initialize();
        setFamilySeed(currentFamilySeed);
        return true;


    }

    /**
     * The intent must be non-null. The boolean extra falls back to defaultFlag both when the key
     * is absent and when there are no extras. False is returned only for a caught
     * EMMSDK4InitGuardException.
     */
    public static boolean loadFipsMode(Intent intent)
    {
        try
        {
            BaseBundle extras = intent.getExtras();
            setFipsEnabled(extras != null
                    ? extras.getBoolean(EMMSSO.copyValueOf("", 110), defaultFlag) : defaultFlag);
            return true;
        } catch (EMMSDK4InitGuardException ignored) {
            return false;
        }
    }
    /**
     * Needs a connected EMMSDK4ClientBridge. Reads the FIPS mode, communication seed, policy,
     * license, EMM info, MDM policy and user preference in that order, storing each before
     * fetching the next. It stops at the first null or empty value with that value's own error
     * code, so a failure leaves the earlier holders already updated.
     */
    public static void loadPolicies(Context context)
            throws EMMSecurityManagerException, RemoteException, EMMException, Exception
    {

        try
        {
            String fipsMode = EMMSDK4ClientBridge.getEmmInfo(EMMSSO.copyValueOf("", 15));

            if ((fipsMode == null) || (fipsMode.isEmpty()) || (fipsMode.equals(""))) {
                Utils.DebugLoge(logPrefix, EMMSSO.copyValueOf("", 29));
                throw new EMMException(-100001);
            }

            // Boolean.valueOf yields true only for the text "true" in any letter case; any other
            // non-empty text turns FIPS mode off.
            EMMPolicyPrivate.setFIPSMode(Boolean.valueOf(fipsMode));

            byte[] seed = EMMSDK4ClientBridge.getCommunicationSeed().getBytes();

            if ((seed == null) || (seed.length == 0)) {
                Utils.DebugLoge(logPrefix, EMMSSO.copyValueOf("", 37));
                throw new EMMException(-100001);
            }


            // Replaces any seed that initSecurity took from the launch intent.
            setFamilySeed(seed);
            String policy = EMMSDK4ClientBridge.getEmmInfo(EMMSSO.copyValueOf("", 108));
            if ((policy == null) || (policy.isEmpty()) || (policy.equals(""))) {
                Utils.DebugLoge(logPrefix, EMMSSO.copyValueOf("", 125));
                throw new EMMException(-100102);
            }

            EMMPolicyPrivate.setPolicy(policy);
            String license = EMMSDK4ClientBridge.getEmmInfo(EMMSSO.copyValueOf("", 73));
            if ((license == null) || (license.isEmpty()) || (license.equals(""))) {
                Utils.DebugLoge(logPrefix, EMMSSO.copyValueOf("", 43));
                throw new EMMException(-100101);
            }
            EMMLicense.setLicense(license);
            String emmInfo = EMMSDK4ClientBridge.getEmmInfo(EMMSSO.copyValueOf("", 87));
            if ((emmInfo == null) || (emmInfo.isEmpty()) || (emmInfo.equals(""))) {
                Utils.DebugLoge(logPrefix, EMMSSO.copyValueOf("", 15));
                throw new EMMException(-100103);
            }
            EMMInfo.setEMMInfo(emmInfo);
            String mdmPolicy = EMMSDK4ClientBridge.getEmmInfo(EMMSSO.copyValueOf("", 52));
            if ((mdmPolicy == null) || (mdmPolicy.isEmpty()) || (mdmPolicy.equals(""))) {
                Utils.DebugLoge(logPrefix, EMMSSO.copyValueOf("", 124));
                throw new EMMException(-100104);
            }
            MDMPolicyPrivate.setMDMPolicy(mdmPolicy);
            String userPreference = EMMSDK4ClientBridge.getEmmInfo(EMMSSO.copyValueOf("", 59));
            if ((userPreference == null) || (userPreference.isEmpty()) || (userPreference.equals(""))) {
                Utils.DebugLoge(logPrefix, EMMSSO.copyValueOf("", 101));
                throw new EMMException(-100105);
            }
            EMMUserPreferencePrivate.setUserPreference(userPreference);
            // Runs only after every value above has been fetched and stored.
            EmmConfig.loadBundle(context);

        }
        catch (EMMSDK4InitGuardException ignored)
        {

        }
    }

    public static void clearFamilySeed()
    {
        familySeed = null;
    }

}
