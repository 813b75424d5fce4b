package com.lansabex.emm.sdk.servicebroker.apis;

import unnamed.FileUploadEventException;

/**
 * 파일 업로드 응답 결과를 담는 클래스<br>
 */
public class FileUploadResponseEvent
{
	
	/**
	 * 성공<br>
	 */
	public static final int _success = 0;
	
	/**
	 * 접속되지 않은 상태<br>
	 */
	public static final int _notConnected = -100;
	
	/**
	 * 유저 아이디 NULL<br>
	 */
	public static final int _userIdNull = -102;
	
	/**
	 * 서버 IP Address NULL<br>
	 */
	public static final int _ipNull = -104;
	
	/**
	 * Request ID가 고유하지 않은 경우<br>
	 */
	public static final int _requestIdnotUnique = -105;
	
	/**
	 * Request ID Null <br>
	 */
	public static final int _requestIdNull = -106;
	
	/**
	 * Connection TimeOut<br>
	 */
	public static final int _connectionTimeout = -107;
	
	/**
	 * 서버 연결 불가<br>
	 */
	public static final int _serverNotFound = -108;
	
	/**
	 * 알 수 없는 에러<br>
	 */
	public static final int _unknownError = -109;
	
	/**
	 * 파일 전송중 Cancel<br>
	 */
	public static final int _cancel = -130;
	
	/**
	 * 파일 크기가 허용 범위를 초과하는 경우<br>
	 */
	public static final int _exceedFileSize = -121;
	
	/**
	 * 파일 이름이 NULL인 경우<br>
	 */
	public static final int _fileNull = -120;
	
	/**
	 * Tenant ID가 NULL<br>
	 */
	public static final int _tenantIdNull = -150;

	private int resultCode;
	private String resultData = null;
	private byte[] resultBytes = null;
	private String requestId = null;
	
	public FileUploadResponseEvent(int responseCode, String resultData, String requestId)
	{
		this.resultCode = responseCode;
		this.resultData = resultData;
		this.requestId = requestId;
	}
	/**
	 * result RequestId를 가져오는 함수<br>
	 * @return String 
	 */
	public String getRequestId()
	{
		return requestId;
	}
	/**
	 * resultBytes를 반환하는 함수<br>
	 * @return byte[] 
	 */
	public byte[] getResultBytes()
	{
		return resultBytes;
	}
	
	/**
	 * responseCode를 반환하는 함수<br>
	 * @return int 
	 */
	public int getResultCode()
	{
		return resultCode;
	}
	/**
	 * resultData를 반환하는 함수<br>
	 * @return String 
	 */
	public String getResultData()
	{
		return resultData;
	}
	/**
	 * 인자로 넘어온 resultByte를 저장하는 함수<br>
	 * @param recvdDatas
	 * @return void 
	 */
	public void setResultBytes(byte[] recvdDatas)
	{
		try
		{
			this.resultBytes = recvdDatas;
		}
		catch(FileUploadEventException ex){}
	}
}
