package com.lansabex.emm.sdk.core.apis.user;

/**
 * 
 * @brief 사용자 정보 Key
 *
 */
public final class EMMUserInfoKeys {

    /** Single Sign On 사용자 아이디 */
    public static final String KEY_USER_UserId = "UserId";

    /** Single Sign On 사용자 아이디 기본값
     * @hide
     */
    public static final String DEF_USER_UserId = "";

    /** Single Sign On 사용자 테넌트 아이디 */
    public static final String KEY_USER_TenantId = "TenantId";

    /** Single Sign On 사용자 테넌트 아이디 기본값
     * @hide
     */
    public static final String DEF_USER_TenantId = "";

    /** Single Sign On 사용자 디바이스 아이디 */
    public static final String KEY_USER_DeviceId = "deviceId";

    /** Single Sign On 사용자 디바이스 아이디 기본값
     * @hide
     */
    public static final String DEF_USER_DeviceId = "";
	
	
}
