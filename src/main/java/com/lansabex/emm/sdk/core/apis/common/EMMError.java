package com.lansabex.emm.sdk.core.apis.common;

/**
 * <p>Code 클래스에서 정의한 에러 상수</p>
 */
public class EMMError {

    /**
     * API 성공 및 에러 코드에 대한 문자열 정보를 담고 있는 클래스
     *
     */
    public class Msg {
        /**
         * 성공.
         */
        public static final String EMM_SUCCESS = "EMM_SUCCESS";

        /**
         * 알 수 없는 오류.
         */
        public static final String EMM_UNKNOWN_ERROR = "EMM_UNKNOWN_ERROR";

        /**
         * 유효하지 않은 인자값.
         */
        public static final String EMM_INVALID_ARGUMENT = "EMM_INVALID_ARGUMENT";

        /**
         * json parsing 오류
         */
        public static final String EMM_JSON_EXP_ERROR = "EMM_JSON_EXP_ERROR";

        /**
         * 사용자 취소.
         */
        public static final String EMM_USER_CANCELED = "EMM_USER_CANCELED";

        /**
         * 네트워크 타임아웃.
         */
        public static final String EMM_NETWORK_TIMEOUT = "EMM_NETWORK_TIMEOUT";

        /**
         * 클래스가 없는 오류.
         */
        public static final String EMM_CLASS_NOT_FOUND = "EMM_CLASS_NOT_FOUND";

        /**
         * 메소드가 없는 오류.
         */
        public static final String EMM_NO_SUCH_METHOD = "EMM_NO_SUCH_METHOD";

        /**
         * 파일이 없는 오류.
         */
        public static final String EMM_FILE_NOT_FOUND = "EMM_FILE_NOT_FOUND";

        /**
         * 스토리지 없음
         */
        public static final String EMM_STORAGE_NOT_FOUND = "EMM_STORAGE_NOT_FOUND";

        /**
         * 원격 호출 예외
         */
        public static final String EMM_REMOTE_EXCEPTION = "EMM_REMOTE_EXCEPTION";

        /**
         * 입출력 예외
         */
        public static final String EMM_IO_EXCEPTION = "EMM_IO_EXCEPTION";

        /**
         * 잘못된 인자 예외
         */
        public static final String EMM_ILLEGALARGUMENT_EXCEPTION = "EMM_ILLEGALARGUMENT_EXCEPTION";

        /**
         * 라이센스 정보 없음
         */
        public static final String EMM_LICENSE_INFO_NOTFOUND = "EMM_LICENSE_INFO_NOTFOUND";

        /**
         * 정책 정보 없음
         */
        public static final String EMM_POLICY_INFO_NOTFOUND = "EMM_POLICY_INFO_NOTFOUND";

        /**
         * 서버 정보 없음
         */
        public static final String EMM_SERVER_INFO_NOTFOUND = "EMM_SERVER_INFO_NOTFOUND";

        /**
         * MDM정책 정보 없음
         */
        public static final String EMM_MDM_POLICY_INFO_NOTFOUND = "EMM_MDM_POLICY_INFO_NOTFOUND";

        /**
         * Each Msg value is its own field name, and it pairs with the Code constant of the same
         * name. For example, this one pairs with -100051. When you add an entry, add it to both
         * classes.
         */
        public static final String EMM_SSO_SERVER_IS_NOT_INSTALLED = "EMM_SSO_SERVER_IS_NOT_INSTALLED";

        public static final String EMM_SSO_SIGN_OFF = "EMM_SSO_SIGN_OFF";

        public static final String EMM_SSO_NO_LOCK_PASSWORD = "EMM_SSO_NO_LOCK_PASSWORD";

        public static final String EMM_SSO_SCREEN_IS_LOCKED = "EMM_SSO_SCREEN_IS_LOCKED";

        public static final String EMM_SSO_SERVICE_IS_BINDING = "EMM_SSO_SERVICE_IS_BINDING";

        public static final String EMM_SSO_LOCK_IS_NOT_MATCHED = "EMM_SSO_LOCK_IS_NOT_MATCHED";

        /**
         * The misspelling is part of the string value itself. Callers that compare strings must
         * match it exactly.
         */
        public static final String EMM_SSO_APP_INSTALL_CANCLED = "EMM_SSO_APP_INSTALL_CANCLED";

        public static final String EMM_SSO_APP_INSTALL_FAILED = "EMM_SSO_APP_INSTALL_FAILED";

        /**
         * This is the last SSO string and pairs with code -100059.
         */
        public static final String EMM_SSO_LOGOUT = "EMM_SSO_LOGOUT";
    }

    /**
     * 앱 개발자가 참조할 수 있는 에러 코드의 상수들을 제공하는 클래스.
     */
    public class Code {

        /**
         * 성공.
         */
        public static final int EMM_SUCCESS = 0;

        /**
         * 알 수 없는 오류.
         */
        public static final int EMM_UNKNOWN_ERROR = -100001;

        /**
         * 유효하지 않은 인자값.
         */
        public static final int EMM_INVALID_ARGUMENT = -100002;

        /**
         * json parsing 오류
         */
        public static final int EMM_JSON_EXP_ERROR = -100003;

        /**
         * 사용자 취소.
         */
        public static final int EMM_USER_CANCELED = -100004;

        /**
         * 네트워크 타임아웃.
         */
        public static final int EMM_NETWORK_TIMEOUT = -100005;

        /**
         * 클래스가 없는 오류.
         */
        public static final int EMM_CLASS_NOT_FOUND = -100006;

        /**
         * 메소드가 없는 오류.
         */
        public static final int EMM_NO_SUCH_METHOD = -100007;

        /**
         * 파일이 없는 오류.
         */
        public static final int EMM_FILE_NOT_FOUND = -100008;

        /**
         * 스토리지 없음
         */
        public static final int EMM_STORAGE_NOT_FOUND = -100009;

        /**
         * 원격 호출 예외
         */
        public static final int EMM_REMOTE_EXCEPTION = -100010;

        /**
         * 입출력 예외
         */
        public static final int EMM_IO_EXCEPTION = -100011;

        /**
         * 잘못된 인자 예외
         */
        public static final int EMM_ILLEGALARGUMENT_EXCEPTION = -100012;


        /**
         * 라이센스 정보 없음
         */
        public static final int EMM_LICENSE_INFO_NOTFOUND = -100101;

        /**
         * 정책 정보 없음
         */
        public static final int EMM_POLICY_INFO_NOTFOUND = -100102;

        /**
         * 서버 정보 없음
         */
        public static final int EMM_SERVER_INFO_NOTFOUND = -100103;

        /**
         * MDM정책 정보 없음
         */
        public static final int EMM_MDM_POLICY_INFO_NOTFOUND = -100104;

        /**
         * 사용자 설정 정보 없음
         */
        public static final int EMM_USERPREFERENCE_NOTFOUND = -100105;

		/**
         * S-SSO 에러 코드 정의
         */
        public static final int EMM_SSO_SERVER_IS_NOT_INSTALLED = -100051;

        /**
         * SSO codes take the -100051 to -100059 block. General errors use -100001 to -100012 and
         * not-found errors use -100101 to -100105. Success is 0 and every error is negative, so
         * any non-zero result is a failure. New SSO codes must start at -100060 to avoid clashing.
         */
        public static final int EMM_SSO_SIGN_OFF = -100052;

        public static final int EMM_SSO_NO_LOCK_PASSWORD = -100053;

        public static final int EMM_SSO_SCREEN_IS_LOCKED = -100054;

        public static final int EMM_SSO_SERVICE_IS_BINDING = -100055;

        public static final int EMM_SSO_LOCK_IS_NOT_MATCHED = -100056;

        /**
         * CANCLED keeps the same spelling as the Msg constant, so pairing the two by name still
         * works.
         */
        public static final int EMM_SSO_APP_INSTALL_CANCLED = -100057;

        public static final int EMM_SSO_APP_INSTALL_FAILED = -100058;

        /**
         * EMM_USERPREFERENCE_NOTFOUND above has no Msg counterpart. Every other Code constant has
         * a Msg string of the same name, so any lookup by name must allow for that one gap.
         */
        public static final int EMM_SSO_LOGOUT = -100059;

    }
}
