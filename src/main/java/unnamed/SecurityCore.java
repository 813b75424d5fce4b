/*
 * Static and instance entry points that route all key work to one EmmKeyManager owned by a lazily
 * created singleton. initialize(Context) must run before the key calls; it also stores the context
 * so that initialize() can repeat the setup. Family keys convert to and from a fixed-length seed
 * through the native helper, and each conversion passes in the helper's current time. The byte
 * form of the seed maps the native value 300 to 0 and back, and carries every other value in its
 * low eight bits.
 */
package unnamed;

import android.content.Context;

import com.lansabex.emm.sdk.core.apis.common.EMMSecurityManagerException;
import com.lansabex.emm.sdk.core.internal.security.NativeSecurityForJni;

/**
 * Facade of the security managers over EmmKeyManager: client, family and app keys, their seeds
 * and the master key. Seeds travel as 161 bytes, the native seed value 300 as byte 0.
 */
public class SecurityCore {
    private static final int SEED_LENGTH = 161;
    private static SecurityCore instance;
    /**
     * Kept so that initialize() with no arguments can repeat the last setup; each
     * initialize(Context) call overwrites it.
     */
    private static Context appContext;
    private final EmmKeyManager keyManager = new EmmKeyManager();

    private SecurityCore() {
    }

    public static synchronized SecurityCore getInstance() {
        if (instance == null) {
            instance = new SecurityCore();
        }
        return instance;
    }

    // Both key-store types use the one store of this app.
    public static boolean initialize(int type, Context context) throws EMMSecurityManagerException {
        // The type argument is ignored.
        return initialize(context);
    }

    public static boolean initialize(int type, Context context, String appKey) throws EMMSecurityManagerException {
        // Because && short-circuits, the app key is created only when initialization returned
        // true.
        return initialize(context) && createAppKey(appKey);
    }

    public static boolean initialize(Context context) throws EMMSecurityManagerException {
        appContext = context;
        return getInstance().keyManager.initialize(context);
    }

    // Initializes again with the context of the last initialize(Context).
    public static boolean initialize() throws EMMSecurityManagerException {
        // Returns false without touching the key manager when no context has ever been given.
        return appContext != null && initialize(appContext);
    }

    public static boolean checkAppKey(String appKey) throws EMMSecurityManagerException {
        return getInstance().keyManager.hasSeed(appKey);
    }

    public static boolean createAppKey(String appKey) throws EMMSecurityManagerException {
        return getInstance().keyManager.registerAppKey(appKey);
    }

    public static boolean deleteAppKey(String appKey) throws EMMSecurityManagerException {
        return getInstance().keyManager.removeAppKey(appKey);
    }

    public static String getMasterKey() throws EMMSecurityManagerException {
        byte[] masterKey = getInstance().keyManager.getMasterKeyBytes();
        // Decodes the bytes with the platform default charset; a null from the manager stays null.
        return masterKey == null ? null : new String(masterKey);
    }

    public String getKey() throws EMMSecurityManagerException {
        return keyManager.getSavedKey();
    }

    public String getFamilyKey() throws EMMSecurityManagerException {
        return keyManager.getSavedFamilyKey();
    }

    public byte[] getFamilyKeySeed() throws EMMSecurityManagerException {
        return keyManager.getSeedBytes();
    }

    public byte[] getAppKeySeed(String appKey) throws EMMSecurityManagerException {
        return keyManager.buildSeedBytesFor(appKey);
    }

    public String getFamilyKey(byte[] familySeed) throws EMMSecurityManagerException {
        if (familySeed == null) {
            throw new EMMSecurityManagerException(EMMSecurityManagerException.errCode.SEED_VALUE_IS_NULL);
        }
        short[] seed = new short[SEED_LENGTH];
        // Copies at most 161 bytes: a shorter input leaves the remaining entries at 0, and a
        // longer one has its tail ignored.
        for (int i = 0; i < SEED_LENGTH && i < familySeed.length; i++) {
            // Masking with 0xff reads each byte as unsigned, 0 to 255, and a zero byte becomes
            // 300; for example, byte -1 gives 255 and byte 0 gives 300.
            seed[i] = familySeed[i] == 0 ? 300 : (short) (familySeed[i] & 0xff);
        }
        NativeSecurityForJni nativeSecurity = new NativeSecurityForJni();
        return nativeSecurity.doDecodeSeedToKey(seed, nativeSecurity.doGetCurrentTime());
    }

    public byte[] getFamilySeed(String familyKey) throws EMMSecurityManagerException {
        NativeSecurityForJni nativeSecurity = new NativeSecurityForJni();
        // The loop below reads 161 entries, so a shorter native result throws
        // ArrayIndexOutOfBoundsException.
        short[] seed = nativeSecurity.doEncodeKeyToSeed(familyKey, nativeSecurity.doGetCurrentTime());
        byte[] result = new byte[SEED_LENGTH];
        for (int i = 0; i < SEED_LENGTH; i++) {
            // Inverse of the mapping in getFamilyKey(byte[]): 300 becomes 0 and any other value
            // keeps its low 8 bits, so 255 is stored as byte -1 and reads back as 255.
            result[i] = seed[i] == 300 ? 0 : (byte) seed[i];
        }
        return result;
    }
}
