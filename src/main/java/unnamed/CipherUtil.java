package unnamed;

/**
 * The SDK's text cipher: AES with the SDK's default key, hex encoded (AesCipherUtil).
 */
public class CipherUtil {

    public static String encrypt(String text) throws Exception {
        return AesCipherUtil.encryptToHexWithDefaultKey(text);
    }

    // a value for a URL query: the hex form is already URL safe
    public static String encode(String text) throws Exception {
        return encrypt(text);
    }

    public static String decrypt(String key, String data) throws Exception {
        return AesCipherUtil.decryptHexWithStringKey(key, data);
    }
}
