package com.lansabex.emm.sdk.core.local.clientservice;

/**
 * 
 * @brief EMM Client Service 상태
 *
 */
public final class EMMClientServiceInfo {
	
	/**
	 * 
	 * @brief EMM Client 내부 HTTP 요청 결과 메시지
	 *
	 */
	public static final class EMMClientServiceLocalMessage {
		/** HTTP 요청 결과 오류 */
		public static final int MESSAGE_HTTP_REQUEST_RESULT_ERROR = 102;
		/** HTTP 요청 결과 성공 */
		public static final int MESSAGE_HTTP_REQUEST_RESULT_OK = 101;
	}

	/**
	 * 
	 * @brief EMM Client 메시지 적용 상태
	 *
	 */
	public static final class EMMClientServiceStatus {
		/** 로그온 */
		public static final int LOG_ON = 100;
		/** 로그오프 */
		public static final int LOG_OFF = 101;
		/** 로그온 금지 */
		public static final int LOG_ON_BANNED = 102;
		/** 화면 잠금 */
		public static final int SCREEN_LOCKED = 11;
		/** 화면 잠금 해제 */
		public static final int SCREEN_UNLOCKED = 10;
	}

	/**
	 * 
	 * @brief EMM Client 메시지
	 *
	 */
	public static final class EMMClientServiceMessage {
		/** 로그온 시 수신 메시지 */
		public static final int MESSAGE_CLIENT_LOG_ON = 1;
		/** 로그오프 시 수신 메시지 */
		public static final int MESSAGE_CLIENT_LOG_OFF = 2;
		/** 로그온 금지 시 수신 메시지 */
		public static final int MESSAGE_CLIENT_BANNED = 3;
		/** 디바이스 잠금 시 수신 메시지 */
		public static final int MESSAGE_DEVICE_LOCKED = 4;
		/** 화면 잠금 시 수신 메세지 */
		public static final int MESSAGE_SCREEN_LOCKED = 5;
		/** 화면 잠금 해제 시 수신 메세지 */
		public static final int MESSAGE_SCREEN_UNLOCKED = 6;
		/** 원격 공장 초기화 */
		public static final int MESSAGE_REMOTE_WIPE = 7;
	}
}
