package com.lansabex.emm.sdk.servicebroker.apis;

import unnamed.ResponseEventException;

/**
 * 서버 응답 결과를 담는 클래스<br>
 */
public class ResponseEvent
{
	
	/**
	 * 접속되지 않은 상태<br>
	 */
	public static final int _notConnected = -100;
	
	/**
	 * 유저 아이디 NULL<br>
	 */
	public static final int _userIdNull = -102;
	
	/**
	 * 서비스 코드 NULL<br>
	 */
	public static final int _serviceCodeNull = -103;
	
	/**
	 * 서버 IP Address NULL<br>
	 */
	public static final int _ipNull = -104;
	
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
	 * Tenant ID가 NULL<br>
	 */
	public static final int _tenantIdNull = -150;
	
	private int resultCode;
	private String resultData = null;
	private byte[] resultBytes = null;
	
	public ResponseEvent(int resultCode, String resultData)
	{
		this.resultCode = resultCode;
		this.resultData = resultData;
	}
	/**
	 * result byte[]를 가져오는 함수<br>
	 * @return byte[] 
	 */
	public byte[] getResultBytes()
	{
		return resultBytes;
	}
	
	/**
	 * resultCode를 가져오는 함수<br>
	 * @return int result code 
	 */
	public int getResultCode()
	{
		return resultCode;
	}
	/**
	 * resultData를 가져오는 함수<br>
	 * @return String result data 
	 */
	public String getResultData()
	{
		return resultData;
	}
	/**
	 * result byte[]를 저장하는 함수<br>
	 * @param recvdDatas 
	 * @return void 
	 */
	public void setResultBytes(byte[] recvdDatas)
	{
		try
		{
			this.resultBytes = recvdDatas;
		}
		catch(ResponseEventException ex){}
	}

	/**
	 * 각 문자를 증가하는 키 값(f & 0x5f)과 XOR 하여 변환한 문자열을 반환한다.<br>
	 */
	public static String subSequence(String reverse, int f)
	{
		try
		{
			char[] c = reverse.toCharArray();
			int v;
			int i = c.length;
			int k;
			for(k = 0; k != i; )
			{
				v = c[k];
				v = v ^ (f & 0x5f);
				f++;
				c[k] = (char)v;
				k++;
			}
			return String.valueOf(c, 0, i).intern();
		}
		catch(ResponseEventException ex){}
		return null;
	}
	
}
