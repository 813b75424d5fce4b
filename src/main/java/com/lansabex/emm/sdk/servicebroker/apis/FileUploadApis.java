package com.lansabex.emm.sdk.servicebroker.apis;

import android.content.Intent;

import unnamed.FileUploadException;
import unnamed.FileUploadLib;
import unnamed.FileUploadManager;

/**
 * EMM에서 제공하는 파일 업로드 API를 추출 한 클래스<br>
 */
public class FileUploadApis
{
	/**
	 * 초기화를 위한 Constructor
	 * @param requestId
	 * @param responseListener
	 */
	public FileUploadApis(String requestId, FileUploadResponseListener responseListener)
	{
		fileUploadManager = FileUploadManager.getInstance();
		fileUploadLib = fileUploadManager.createFileUploadLib(requestId, responseListener);
	}
	/**
	 * Request ID 비교 결과를 반환한다.<br>
	 * @return 비교 결과, 실패 시 false
	 */
	public boolean isCompareRequestId()
	{
		boolean result = false;
		try
		{
			if(fileUploadManager != null)
			{
				result = fileUploadManager.isCompareRequestId();
			}
		}
		catch(FileUploadException e){}
		return result;
	}
	/**
	 * 지정한 요청에 이벤트를 전달한다.<br>
	 * @param requestId
	 * @param cancelEvent
	 */
	public void notifyEvent(String requestId, int cancelEvent)
	{
		if(fileUploadManager != null)
		{
			fileUploadManager.notifyEvent(requestId, cancelEvent);
		}
	}
	/**
	 * 요청에 대한 결과 처리<br>
	 * @param intent
	 * @return void
	 */
	public void request(Intent intent)
	{
		try
		{
			fileUploadLib.request(intent);	
		}
		catch(FileUploadException e){}
	}
	/**
	 * 파일 전송 처리를 위한 함수<br>
	 * @param progressListener
	 * @return void
	 */
	public void setUpdateProgress( ProgressListener progressListener)
	{
		try
		{
			fileUploadLib.setUpdateProgress(progressListener);
		}
		catch(FileUploadException e){}
	}
	
	public FileUploadLib fileUploadLib = null;
	public FileUploadManager fileUploadManager = null;
}
