/*
 * Makes a token by encrypting the current millisecond clock value with a built-in key and
 * hex-encoding the result, and returns null after logging any failure.
 */
package unnamed;

import android.util.Log;

import com.lansabex.emm.sdk.servicebroker.apis.ResponseEvent;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TimeTokenGenerator {
    private static final String ENCRYPTION_KEY_NAME = "SBEncryption_Key";
    private static final String SERVICE_TAG = "ServiceBroker Methods";

    // Encrypts the current time in milliseconds and returns it hex-encoded
    public static String generateTimeToken() {
        // The plaintext is the decimal digits of the clock value, turned into bytes with the
        // platform default charset at doFinal.
        String timestamp = String.valueOf(System.currentTimeMillis());
        SecretKeySpec secretKeySpec = new SecretKeySpec(ResponseEvent
                .subSequence("", 125).getBytes(), ResponseEvent.subSequence("",
                8));
        try {
            Cipher instance = Cipher.getInstance(ResponseEvent.subSequence("",
                    62));
            // Mode 1 is Cipher.ENCRYPT_MODE. The key spec is built before the try, so an error
            // there is not caught or logged by this method.
            instance.init(1, secretKeySpec);
            byte[] encrypted = instance.doFinal(timestamp.getBytes());
            StringBuffer stringBuffer = new StringBuffer(encrypted.length << 1);
            int i = 0;
            // Each byte is prefixed with "0" and cut to its last two hex characters, so 0x07
            // yields "07" and 0xC3 yields "c3".
            while (i < encrypted.length) {
                String hex = "0" + Integer.toHexString(encrypted[i] & 255);
                stringBuffer.append(hex.substring(hex.length() - 2));
                i++;
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            // Any exception is logged with its message under the tag at index 105, and the call
            // then ends with null.
            Log.e(ResponseEvent.subSequence("", 105), e.getMessage());
            return null;
        }
    }
}
