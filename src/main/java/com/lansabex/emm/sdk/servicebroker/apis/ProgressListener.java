package com.lansabex.emm.sdk.servicebroker.apis;

/**
 * FileUpload 업무에서 파일 전송 진행 상황을 받기 위한 interface
 */
public interface ProgressListener
{
	/**
	 * 진행 상황을 업무 프로그램에 전달하는 콜백 함수<br>
	 * @param progressEvent 진행 상황 값을 저장한 클래스<br>
	 * @return void
	 */
	public void setUpdate(ProgressEvent progressEvent);
}
