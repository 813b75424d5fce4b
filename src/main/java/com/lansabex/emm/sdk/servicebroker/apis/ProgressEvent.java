package com.lansabex.emm.sdk.servicebroker.apis;

import unnamed.ProgressEventException;

/**
 * Update Progress 상태를 가지고 있은 클래스
 */
public class ProgressEvent
{
	private int progressResult;
	
	public ProgressEvent(int progressResult)
	{
		this.progressResult = progressResult;
	}
	/**
	 * progressResult를 가져오는 함수<br>
	 * @return int 
	 */
	public int getProgressResult()
	{
		return progressResult;
	}
	/**
	 * progressResult를 저장하는 함수<br>
	 * @param progressResult
	 * @return void 
	 */
	public void setProgressResult(int progressResult)
	{
		try
		{
			this.progressResult = progressResult;
		}
		catch(ProgressEventException ex){}
	}
}
