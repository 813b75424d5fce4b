package com.lansabex.emm.sdk.servicebroker.apis;

import android.content.Intent;

import unnamed.EmmRequestClient;
import unnamed.ServiceBrokerException;

/**
 * EMM에서 제공하는 일반적인 통신 API를 추출 한 클래스<br>
 */
public class ServiceBrokerApis
{
	/**
	 * 초기화를 위한 Constructor
	 * @param responseListener
	 */
	public ServiceBrokerApis(ResponseListener responseListener)
	{
		lib = new EmmRequestClient(responseListener);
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
			lib.handleIntent(intent);	
		}
		catch(ServiceBrokerException e){}
	}
	
	public EmmRequestClient lib = null;
}
