/*
 * Defines fixed keys for SSO user attributes, a device license entry, bookmark and homepage
 * entries, and the integer codes a screen-lock password check can return. Every member is a
 * compile-time constant, so callers that inline a value must be recompiled when it changes;
 * nothing here holds state or runs logic. The int codes in the nested ScreenLockPasswordResult
 * class match the values documented for EMMSSO.verifyScreenLockPassword: 0 for a valid password
 * and -1 for a blocked state.
 */
package com.lansabex.emm.sdk.core.apis.sso;

/**
 * SSO 속성 정보 반환 상수 값들의 Key/Value를 정의합니다.
 * 
 */
final public class SSOConstants
{
	/**
	 * Attribute keys in this group are lowercase words run together, such as departmentnumber,
	 * rather than the underscored form of the constant names.
	 */
	public static final String SSO_KEY_DEPARTMENT_NUMBER 	= "departmentnumber";
	public static final String SSO_KEY_MOBILE 				= "mobile";
	public static final String SSO_KEY_EMPLOYEE_NUMBER 		= "employeenumber";
	public static final String SSO_KEY_PREFERRED_LANGUAGE 	= "preferredlanguage";
	public static final String SSO_KEY_DEPARTMENT 			= "department";
	
	public static final String SSO_KEY_MAIL 				= "mail";
	public static final String SSO_KEY_NICK_NAME 			= "nickname";
	public static final String SSO_KEY_EMPLOYEE_TYPE 		= "employeetype";
	public static final String SSO_KEY_DESCRIPTION 			= "description";
	/**
	 * This value keeps a capital H, unlike the lowercase keys around it, so any code that builds
	 * or compares keys must not lowercase it.
	 */
	public static final String SSO_KEY_MAIL_HOST 			= "mailHost";
	
    public static final String SSO_KEY_POSTAL_ADDRESS 		= "postaladdress";
    public static final String SSO_KEY_HOME_POSTAL_ADDRESS 		= "homepostaladdress";
    public static final String SSO_KEY_TELEPHONE_NUMBER 		= "telephonenumber"; 		
    public static final String SSO_KEY_HOME_PHONE 				= "homephone"; 				
	public static final String SSO_KEY_POSTAL_CODE 				= "postalcode"; 			
	
	public static final String SSO_KEY_SN 							= ""; 			
	public static final String SSO_KEY_GIVEN_NAME 					= "givenname"; 			
	public static final String SSO_KEY_TITLE 						= "title"; 					
	/**
	 * From here the values begin with an ep prefix, and an en after it marks the English-form
	 * variants, as in epensn and epengivenname.
	 */
	public static final String SSO_KEY_EP_EN_SN 					= "epensn"; 				
	public static final String SSO_KEY_EP_EN_GIVEN_NAME 			= "epengivenname"; 			
	public static final String SSO_KEY_EP_ID 						= "epid"; 			
	
	public static final String SSO_KEY_EP_USER_LEVEL 				= "epuserlevel"; 			
	public static final String SSO_KEY_EP_USER_STATUS 				= "epuserstatus"; 					
	public static final String SSO_KEY_EP_REGISTER_NUMBER 			= "epregisternumber"; 				
	public static final String SSO_KEY_EP_DEFAULT_COMP_CODE 		= "epdefaultcompcode"; 			
	public static final String SSO_KEY_EP_GENDER 					= "epgender"; 			
	
	public static final String SSO_KEY_EP_ORGANIZATION_NUMBER 		= "eporganizationnumber"; 			
	public static final String SSO_KEY_EP_TITLE_NUMBER 				= "eptitlenumber"; 				
	public static final String SSO_KEY_EP_ACCOUNT_STATUS 			= "epaccountstatus"; 					
	public static final String SSO_KEY_EP_IS_BLUE 					= "episblue"; 				
	/**
	 * The constant name omits the EP_ part, even though its value, epgradeortitle, carries the ep
	 * prefix like its neighbours.
	 */
	public static final String SSO_KEY_GRADE_OR_TITLE 				= "epgradeortitle"; 		
	public static final String SSO_KEY_EP_TITLE_SORT_ORDER 			= "eptitlesortorder"; 				
	
	public static final String SSO_KEY_EP_EN_TITLE 				= "epentitle"; 				
	public static final String SSO_KEY_EP_EN_DEPARTMENT 		= "ependepartment"; 		
	public static final String SSO_KEY_EP_IN_DEPT_CODE 			= "epindeptcode"; 			
	public static final String SSO_KEY_EP_EN_ORGANIZATION_NAMME 	= "epenorganizationname"; 				
	public static final String SSO_KEY_EP_EN_CN 				= "epencn"; 			
	
	public static final String SSO_KEY_EP_SECURITY_LEVEL 			= "epsecuritylevel"; 			
	public static final String SSO_KEY_EP_HOME_L 					= "ephomel"; 			
	public static final String SSO_KEY_EP_HOME_POSTAL_CODE 			= "ephomepostalcode"; 		
	public static final String SSO_KEY_EP_NATIVE 					= "epnative"; 					
	public static final String SSO_KEY_EP_PREFERRED_LANGUAGE 		= "eppreferredlanguage"; 					
						
	public static final String SSO_KEY_C = "";
	public static final String SSO_KEY_CN = "";
	public static final String SSO_KEY_ENC_KEY = "";
	public static final String SSO_KEY_DN = "";
	public static final String SSO_KEY_L = "";
	public static final String SSO_KEY_O = "";
	public static final String SSO_KEY_OU = "";
	/**
	 * userId is mixed-case like mailHost, which breaks the lowercase pattern that most attribute
	 * keys follow.
	 */
	public static final String SSO_KEY_USER_ID = "userId";
	public static final String SSO_KEY_EP_VOIP_NUMBER = "";
	
	/**
	 * The license key is namespaced with a colon, sds:license, which sets it apart from the plain
	 * attribute names above.
	 */
	public static final String DEVICE_LICENSE_KEY = "sds:license";
	
	/** 
	 * Bookmark Information
	 *
	 * 형식 : string-array (xml)
	 * 
	 */
	public static final String SB_BOOKMARK_KEY = "bookmarkList";
	
	/**
	 * Homepage Information
	 */
	public static final String SB_HOMEPAGE_KEY = "homePage";
	
	/**
	 * <code>ScreenLockPasswordResult</code> 패스워드 검증 결과 코드를 정의합니다.
	 */
	final public class ScreenLockPasswordResult
	{
		/** 비밀번호 유효성 OK */
		public static final int SCREENLOCK_PASSWORD_RESULT_OK		= 0;
		
		/** 차단 상태 */
		public static final int SCREENLOCK_PASSWORD_BLOCKED 			= -1;
	}
}
