package com.lansabex.emm.securecamera_v2.sdk.emmcrypto.apis;

/**
 * <b>EMMCryptoConstant Class Description</b><br><br>
 * <ul><li>Constant value to use in EMM Crypto</li> 
 * <li> Min Symmetric Key Size : 256.</li>
 * <li> Default Symmetric Key Size : 256.</li>
 * <li> Default Asymmetric Key Size : 2048.</li>
 * <li> FIPS Asymmetric Key Size : 2048.</li>
 * </ul>
 */
public class EMMCryptoConstant {
    // Please do not change the values inside in the code.
    public static final int MIN_SYMMETRIC_KEY_SIZE = 256;
    /**
     * Same value as the minimum, so the default symmetric size is the smallest one defined here.
     */
    public static final int DEFAULT_SYMMETRIC_KEY_SIZE = 256;
    public static final int DEFAULT_ASYMMETRIC_KEY_SIZE = 2048;
    /**
     * Equal to the default asymmetric size, so FIPS mode and the default share the value 2048.
     */
    public static final int FIPS_ASYMMETRIC_KEY_SIZE = 2048;
}
