package com.lansabex.emm.sdk.log.apis;

@SuppressWarnings("deprecation")
public class SendFile
{	
	// 업로드 진행 중
	public static final int READY = 1;
	
	// 업로드 성공
	public static final int SUCCESS = 0;
	
	public static final int ERR_UNKNOWN_RESPONSE = -999;
	
	// 데이터 모듈 조회 실패 또는 데이터 모듈이 없음.
	public static final int ERR_NO_MODULE	= -106;
	
	// 서버 URL을 찾지 못함
	public static final int ERR_NO_CONTEXTURL = -122;

	// 업로드 실패 : 그 외의 사유.
	public static final int ERR_UNKNOWN = -125;
	
	// UserID를 찾지 못함
	public static final int ERR_NO_USERID = -102;

	// 업로드 실패 : 서버와 연결이 끊김과 같은 네트워크 사유
	public static final int ERR_NETWORK = -124;

	// 타임아웃
	public static final int ERR_TIMEOUT = -123;

	// 파일 인코딩 실패
	public static final int ERR_FILE_ENCODING = -126;

	// 업로드 데이터 없음
	public static final int ERR_NO_DATA = -141;

	// 업로드 실패 : 이미 업로드가 진행 중	
	public static final int ERR_AUDIT_UPLOADING = -142;	

	// 업로드 실패 : 파일이름이 입력되지 않았음.
	public static final int ERR_NO_FILENAME = -140;

	// tenant id를 확인하지 못함
	public static final int ERR_NO_TENANTID = -104;
	
	// device id를 확인하지 못함
	public static final int ERR_NO_DEVICEID = -103;
	
	// client에서 전송할 network 중에 문제가 있음
	public static final int ERR_NEWTORK_CONNECT = -100;
	
	// 암호화 실패
	public static final int ERR_ENCRYPTION = -105;
	
	// server ip를 특정하지 못함.
	public static final int ERR_NO_IP = -120;
	
	// server port 번호를 특정하지 못함.
	public static final int ERR_NO_PORT = -121;	
	
	public class parameters
	{
		public static final String MODULE = "module";
		public static final String AVAILABLE_TRANSFER = "availableTransfer";
		public static final String DEVICE_ID = "deviceId";
		public static final String USER_ID = "userId";
		public static final String TENANT_ID = "tenantId";
		public static final String APPLICATION_NAME = "applicationName";
		public static final String IP = "ipAddress";
		public static final String PORT = "portNumber";
		public static final String CONTEXT_URL = "contextUrl";
		public static final String CONTEXT_TYPE = "contextType";
		public static final String FILE_SIZE_LIMIT = "fileSizeLimit";
		public static final String TIMEOUT = "timeout";
		public static final String AUDIT_STORAGE = "auditStorage";
		public static final String MAX_HISTORY = "maxHistory";
	}	
}
