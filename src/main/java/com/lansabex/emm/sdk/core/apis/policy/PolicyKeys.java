package com.lansabex.emm.sdk.core.apis.policy;

/**
 * EMM에서 설정되는 정책 값들의 Key/Value를 정의합니다.
 * 
 */
final public class PolicyKeys
{
	/**
	 * 보안 속성 항목들에 대한 Key 값들을 정의합니다.
	 */
	final public class Security
	{
		public static final String KEY_AppSecurity 	= "AppSecurity";

		/**
		 * 보안 속성 항목들에 대한 Key/Name/Value를 정의 합니다.
		 */
		final public class AS
		{
			/**
			 * <strong>Name : <code>CaptureAllow</code></strong><br />
			 * Capture를 차단할 경우 false
			 * Capture를 허용할 경우 true
			 */
			public static final String KEY_CaptureAllow 		= "CaptureAllow";
			public static final boolean DEF_CaptureAllow 		= false;

			/**
			 * <strong>Name : <code>TextCopyAllow</code></strong><br />
			 * 텍스트 복사 기능을 차단할 경우 false
			 * 텍스트 복사 기능을 허용할 경우 true
			 */
			public static final String KEY_TextCopyAllow		= "TextCopyAllow";
			public static final boolean DEF_TextCopyAllow 		= false;
	        
			/**
			 * <strong>Name : <code>INIFileAllow</code></strong><br />
			 * INI파일 생성을 허용할 경우 true
			 * INI파일 생성을 허용하지 않을 경우 false
			 */
			public static final String KEY_INIFileAllow 		= "INIFileAllow";
			public static final boolean DEF_INIFileAllow 		= false;
		}
	}
}
