package com.lansabex.emm.sdk.log.apis;

/**
 * SDK 로그를 서버로 전송 후 이벤트를 받기 위한 interface
 */
public interface ResponseListener
{
	public void receive(ResponseEvent event);
}
