/*
 * Static helpers that encrypt, decrypt and digest data with javax.crypto and MessageDigest, taking
 * algorithm names, charsets and built-in key strings from ResponseEvent.subSequence at fixed
 * indexes. The byte-array pair encryptBytes and decryptBytes do the cipher work. The string-key
 * and default-key variants turn the key into bytes with getBytes() and delegate to them, and the
 * hex variants add hex encoding around that path. The stream factories instead wrap a caller's
 * stream in a cipher stream. No state is kept between calls.
 */
package unnamed;

import com.lansabex.emm.sdk.servicebroker.apis.ResponseEvent;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherUtil {
    private static final String EMPTY_STRING = "";

    /**
     * Delegates to encryptToHex with the key string at index 105, so the result is the same as
     * calling encryptToHex with that key.
     */
    public static String encryptToHexWithDefaultKey(String text)
            throws Exception {
        try {
            return encryptToHex(ResponseEvent.subSequence("", 105), text);
        } catch (CipherFailure e) {
            // A CipherFailure thrown anywhere along the delegation path becomes a null result
            // here; other exceptions propagate to the caller.
            return null;
        }
    }

    public static String encryptToHex(String key, String text) throws Exception {
        try {
            // The key becomes bytes through the platform default charset, while the text is
            // encoded later with the charset named at index 125.
            return encryptBytesToHex(key.getBytes(), text);
        } catch (CipherFailure e) {
            return null;
        }
    }

    /**
     * Returns the digest as lowercase hex, two characters per byte, or null when the algorithm
     * named at index 116 is unavailable.
     */
    public static String digestHex(String text) {
        String result;
        try {
            MessageDigest instance = MessageDigest.getInstance(ResponseEvent
                    .subSequence("", 116));
            instance.update(text.getBytes());
            byte[] digest = instance.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : digest) {
                // Adding 256 forces a three-digit hex string whose leading 1 is then dropped,
                // which keeps leading zeros: byte 0x0A gives 266, "10a", then "0a"; byte -1 gives
                // 511, "1ff", then "ff".
                stringBuffer.append(Integer.toString((b & 255) + 256, 16)
                        .substring(1));
            }
            result = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public static CipherInputStream createEncryptingInputStream(
            InputStream inputStream, byte[] key)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, ResponseEvent
                    .subSequence("", 109));
            Cipher instance = Cipher.getInstance(ResponseEvent.subSequence("",
                    33));
            // Mode 1 is Cipher.ENCRYPT_MODE, so bytes read from the returned stream are the
            // ciphertext of bytes pulled from inputStream, and closing the returned stream also
            // closes inputStream.
            instance.init(1, secretKeySpec);
            return new CipherInputStream(inputStream, instance);
        } catch (CipherFailure e) {
            return null;
        }
    }

    public static byte[] decrypt(String key, byte[] data) throws Exception {
        try {
            return decryptBytes(key.getBytes(), data);
        } catch (CipherFailure e) {
            return null;
        }
    }

    public static String encryptBytesToHex(byte[] key, String text)
            throws Exception {
        byte[] encryptBytes = encryptBytes(key, text.getBytes(ResponseEvent
                .subSequence("", 125)));
        // Capacity is preset to twice the ciphertext length because each byte becomes exactly two
        // hex characters.
        StringBuffer stringBuffer = new StringBuffer(encryptBytes.length << 1);
        int i = 0;
        while (i < encryptBytes.length) {
            // Prefixing "0" and keeping the last two characters pads short values: 0x05 gives "05"
            // and stays "05", while 0xAB gives "0ab" and becomes "ab".
            String hex = "0" + Integer.toHexString(encryptBytes[i] & 255);
            stringBuffer.append(hex.substring(hex.length() - 2));
            i++;
        }
        return stringBuffer.toString();
    }

    public static CipherOutputStream createDecryptingOutputStream(
            OutputStream outputStream, byte[] key)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, ResponseEvent
                    .subSequence("", 70));
            Cipher instance = Cipher.getInstance(ResponseEvent.subSequence("",
                    60));
            // Mode 2 is Cipher.DECRYPT_MODE, so bytes written are decrypted before they reach
            // outputStream, and the final block is only processed when the returned stream is
            // closed.
            instance.init(2, secretKeySpec);
            return new CipherOutputStream(outputStream, instance);
        } catch (CipherFailure e) {
            return null;
        }
    }

    public static CipherInputStream createEncryptingInputStreamWithDefaultKey(
            InputStream inputStream) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException {
        try {
            // The built-in key string at index 43 is turned into bytes with the platform default
            // charset.
            return createEncryptingInputStream(inputStream, ResponseEvent
                    .subSequence("", 43).getBytes());
        } catch (CipherFailure e) {
            return null;
        }
    }

    public static byte[] encrypt(String key, byte[] data) throws Exception {
        try {
            return encryptBytes(key.getBytes(), data);
        } catch (CipherFailure e) {
            return null;
        }
    }

    public static byte[] decryptBytes(byte[] key, byte[] data)
            throws Exception {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, ResponseEvent
                    .subSequence("", 58));
            Cipher instance = Cipher.getInstance(ResponseEvent.subSequence("",
                    81));
            instance.init(2, secretKeySpec);
            // doFinal processes the whole array in one call, so the entire ciphertext must be held
            // in memory.
            return instance.doFinal(data);
        } catch (CipherFailure e) {
            return null;
        }
    }

    /**
     * Differs from encryptWithAltKey only in the key index used: 50 here and 119 there.
     */
    public static byte[] encryptWithDefaultKey(byte[] data) throws Exception {
        try {
            return encrypt(ResponseEvent.subSequence("", 50), data);
        } catch (CipherFailure e) {
            return null;
        }
    }

    public static byte[] encryptBytes(byte[] key, byte[] data)
            throws Exception {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, ResponseEvent
                    .subSequence("", 78));
            Cipher instance = Cipher.getInstance(ResponseEvent.subSequence("",
                    65));
            instance.init(1, secretKeySpec);
            return instance.doFinal(data);
        } catch (CipherFailure e) {
            return null;
        }
    }

    public static CipherOutputStream createDecryptingOutputStreamWithDefaultKey(
            OutputStream outputStream) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException {
        try {
            return createDecryptingOutputStream(outputStream, ResponseEvent
                    .subSequence("", 113).getBytes());
        } catch (CipherFailure e) {
            return null;
        }
    }

    public static String decryptHexWithStringKey(String key, String hex)
            throws Exception {
        try {
            return decryptHex(key.getBytes(), hex);
        } catch (CipherFailure e) {
            return null;
        }
    }

    public static byte[] encryptWithAltKey(byte[] data) throws Exception {
        try {
            return encrypt(ResponseEvent.subSequence("", 119), data);
        } catch (CipherFailure e) {
            return null;
        }
    }

    public static String decryptHex(byte[] key, String hex) throws Exception {
        try {
            // Two hex characters make one byte, and length / 2 rounds down, so an odd trailing
            // character is dropped: "0a1" yields the single byte 0x0A. A non-hex pair makes
            // Integer.parseInt throw NumberFormatException.
            byte[] encrypted = new byte[(hex.length() / 2)];
            for (int i = 0; i < encrypted.length; i++) {
                encrypted[i] = (byte) Integer.parseInt(
                        hex.substring(i * 2, (i * 2) + 2), 16);
            }
            // The decrypted bytes are read back as text with the charset named at index 4.
            return new String(decryptBytes(key, encrypted), ResponseEvent
                    .subSequence("", 4));
        } catch (CipherFailure e) {
            return null;
        }
    }

    public static String decryptHexWithDefaultKey(String hex) throws Exception {
        try {
            // Routes through decryptHexWithStringKey, so the key string at index 51 is converted
            // with getBytes() like any caller-supplied key.
            return decryptHexWithStringKey(ResponseEvent.subSequence("", 51),
                    hex);
        } catch (CipherFailure e) {
            return null;
        }
    }
}
