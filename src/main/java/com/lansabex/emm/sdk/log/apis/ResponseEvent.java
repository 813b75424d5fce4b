/*
 * Carries an upload result to a ResponseListener: a code such as SendFile.ERR_UNKNOWN and a text
 * message.
 */
package com.lansabex.emm.sdk.log.apis;

import unnamed.ResultFailure;

public class ResponseEvent
{
	/**
	 * 사용하지 않도록 한다.
	 */
	@Deprecated
	public static final int _success = 0;
	/**
	 * Stays null unless setResultBytes is called, because the constructor sets only the code and
	 * message.
	 */
	private byte[] resultBytes;
	private int resultCode;
	private String resultData;
	
	public ResponseEvent(int resultCode, String resultData) {
		this.resultCode = resultCode;
		this.resultData = resultData;
	}

	public byte[] getResultBytes() {
		return resultBytes;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultData() {
		return resultData;
	}

	public void setResultBytes(byte[] resultBytes) {
		try
		{
			this.resultBytes = resultBytes;	
		}catch (ResultFailure oe){}
	}	
}
