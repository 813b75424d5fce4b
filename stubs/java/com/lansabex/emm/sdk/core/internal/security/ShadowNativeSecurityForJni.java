/*
 * Stand-in for the native security library behind NativeSecurityForJni (its library name is hidden
 * in this tree): a Robolectric shadow that does the native methods' work in plain Java. Keys are
 * SHA-256 digests (hex) of what they are made from; a seed is 161 values holding the time, the key
 * length and the key masked with the time, each value 1..255 or 300 for zero. The library's
 * in-memory client and family keys are static fields. Enabled by the Robolectric config
 * (robolectric.properties `shadows=` or @Config(shadows = ShadowNativeSecurityForJni.class)).
 */
package com.lansabex.emm.sdk.core.internal.security;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@Implements(NativeSecurityForJni.class)
public class ShadowNativeSecurityForJni {
    public static final int SEED_LENGTH = 161;
    private static final int KEY_START = 9;
    private static byte[] savedKey;
    private static byte[] savedFamilyKey;

    @Resetter
    public static void reset() {
        savedKey = null;
        savedFamilyKey = null;
    }

    // The library is this class: nothing to load.
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static byte[] getSavedKey() {
        return savedKey;
    }

    @Implementation
    protected static byte[] getSavedFamilyKey() {
        return savedFamilyKey;
    }

    @Implementation
    protected static void saveKey(String key) {
        savedKey = key.getBytes(StandardCharsets.UTF_8);
    }

    @Implementation
    protected static void saveFamilyKey(String familyKey) {
        savedFamilyKey = familyKey.getBytes(StandardCharsets.UTF_8);
    }

    @Implementation
    protected static byte[] createEMMAppKey(String appName) {
        return derive("app", appName);
    }

    @Implementation
    protected static byte[] createEMMClientKey(String deviceToken, String udid) {
        return derive("client", deviceToken, udid);
    }

    @Implementation
    protected static byte[] createEMMFamilyKey(String key, String familyKey) {
        return derive("family", key, familyKey);
    }

    @Implementation
    protected static byte[] createEMMClientMasterKey(String key, String transferKey) {
        return derive("master", key, transferKey);
    }

    @Implementation
    protected static byte[] createExEMMClientMasterKey(String key, String transferKey) {
        return derive("exmaster", key, transferKey);
    }

    @Implementation
    protected static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** Encodes a key of at most 152 bytes; null when it is longer. */
    @Implementation
    public static short[] encodeKeyToSeed(String key, long index) {
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > SEED_LENGTH - KEY_START) {
            return null;
        }
        short[] seed = new short[SEED_LENGTH];
        for (int i = 0; i < 8; i++) {
            seed[i] = value((int) (index >>> (8 * i)));
        }
        seed[8] = value(bytes.length);
        for (int i = KEY_START; i < SEED_LENGTH; i++) {
            int k = i - KEY_START;
            seed[i] = value(k < bytes.length ? bytes[k] ^ mask(index, k) : mask(index, k));
        }
        return seed;
    }

    /** The time is read from the seed itself; null for a seed that is not one. */
    @Implementation
    public static byte[] decodeSeedToKey(short[] seed, long index) {
        if (seed == null || seed.length < SEED_LENGTH) {
            return null;
        }
        long time = 0;
        for (int i = 0; i < 8; i++) {
            time |= ((long) number(seed[i])) << (8 * i);
        }
        int length = number(seed[8]);
        if (length > SEED_LENGTH - KEY_START) {
            return null;
        }
        byte[] key = new byte[length];
        for (int k = 0; k < length; k++) {
            key[k] = (byte) (number(seed[KEY_START + k]) ^ mask(time, k));
        }
        return key;
    }

    private static short value(int b) {
        int v = b & 0xff;
        return (short) (v == 0 ? 300 : v);
    }

    private static int number(short v) {
        return v == 300 ? 0 : v & 0xff;
    }

    private static int mask(long time, int k) {
        return (int) ((time * 31 + k * 131 + 17) & 0xff);
    }

    private static byte[] derive(String kind, String... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(kind.getBytes(StandardCharsets.UTF_8));
            for (String part : parts) {
                digest.update((byte) 0);
                digest.update(String.valueOf(part).getBytes(StandardCharsets.UTF_8));
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().getBytes(StandardCharsets.UTF_8);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
