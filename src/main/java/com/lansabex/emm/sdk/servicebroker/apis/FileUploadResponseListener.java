package com.lansabex.emm.sdk.servicebroker.apis;

/**
 * FileUpload 업무 서버에서 응답된 데이터를 받아 처리 하는 interface
 */
public interface FileUploadResponseListener
{
	/**
	 * 서버에서 전송된 응답 메시지를 업무 프로그램에 전달하는 콜백 함수<br>
	 * @param responseEvent Response 메시지를 담은 클래스<br>
	 * @return void
	 */
	public void receive(FileUploadResponseEvent responseEvent);
}
