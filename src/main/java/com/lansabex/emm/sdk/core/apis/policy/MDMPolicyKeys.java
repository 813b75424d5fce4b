package com.lansabex.emm.sdk.core.apis.policy;

/**
 * EMM에서 설정되는 MDM 관련 정책 값들의 Key/Value를 정의합니다.
 * 
 * 
 */
final public class MDMPolicyKeys 
{
  /**
   * <strong>Key : <code>Camera</code></strong><br />
   * Camera 정책을 설정할 수 있습니다.<br>
   * - <code>Allow</code><br/>카메라 사용 (Default)<br>
   */
  public static final String KEY_MDM_Camera		 = "Camera";
  public static final String DEF_MDM_Camera		 = "Allow";
  
  /**
   * <strong>Key : <code>Gps</code></strong><br />
   * Gps 정책을 설정할 수 있습니다.<br>
   * - <code>Allow</code><br/>GPS 사용 (Default)<br>
   */
  public static final String KEY_MDM_Gps	 	 = "Gps";
  public static final String DEF_MDM_Gps 		 = "Allow";
}
