package com.lansabex.emm.securecamera_v2.custom;

import android.content.Context;
import android.content.Intent;

import com.lansabex.emm.sdk.servicebroker.apis.MobileInfoApis;
import com.lansabex.emm.sdk.servicebroker.apis.ResponseListener;
import com.lansabex.emm.sdk.servicebroker.apis.ServiceBrokerApis;
import com.lansabex.emm.securecamera_v2.common.Util;

/**
 * Sends one anonymous, compressed and encrypted JSON web-service request through the Service
 * Broker SDK; the result arrives on listener.
 */
public class RequestBroker {
    
    public final static String ANONYMOUS = "anonymous";
    public static final String RESULT_CODE = "resultCode";
    public static final String RESULT_MESSAGE = "resultMessage";
    public static final String SUCCESS_CODE = "G000";
    
    public final static String SERVICE_ID = "SecuCamVersion";				// RCP 서버 관리자가 등록한 sCode
	public final static String SETTING_TENANTID = "SDS";

    public final String[] getServerIpAndPort() {
        Util.getIniData(context);
        String url = Util.getServerAddress(context);
        String[] urlArr = url.split("/");
        String[] ipAndPortArr = urlArr[2].split(":");
        return ipAndPortArr;
    }
	
    public Context context;
    public ResponseListener listener;


    public RequestBroker(Context mContext,  ResponseListener mListener){
        context = mContext;
        listener = mListener;
    }


    public void request(String appInfo) {
        
		MobileInfoApis mobileInfoApis = new MobileInfoApis(context);
        mobileInfoApis.setDebugMode(false);

		// arr[1] needs an explicit port in the configured address, or this throws
		// ArrayIndexOutOfBoundsException.
		String[] arr = getServerIpAndPort();

        String NASP_IP_ADDRESS = arr[0];			// RCP 서버 주소
        String NASP_PORT = arr[1];					// RCP 서버 포트

        // Service Broker request
        ServiceBrokerApis serviceBrokerApis = new ServiceBrokerApis(listener);
        
        Intent intent = new Intent();
        intent.putExtra("userId", ANONYMOUS);                          	// 사용자 아이디.
        // Always https, whatever scheme the configured address uses.
        intent.putExtra("connectionType", "https");                    	// Protocol (http or https)
        intent.putExtra("ipAddress", NASP_IP_ADDRESS);                 	// 요청할 RCP 서버 IP
        intent.putExtra("portNumber", NASP_PORT);                      	// 요청할 RCP 서버 Port
        intent.putExtra("sCode", SERVICE_ID);                           	// RCP 서버 관리자가 등록한 sCode
        intent.putExtra("tenantId", SETTING_TENANTID);                 	// RCP 서버 관리자가 등록한 tenantId
        intent.putExtra("contextUrl", "emm");                           	// RCP 서버 관리자가 등록한 contextUrl  예) emm
        intent.putExtra("paramCompressed", "compress");                	// 파라미터 압축.
        intent.putExtra("paramEncrypted", "true");                     	// 파라미터 암호화.
        intent.putExtra("useAdvancedKey", "true");                    	// 고급키 사용여부.
        intent.putExtra("eKeyType", "0");                              	// 암호키 유형.
        intent.putExtra("dataType", "json"); 	// 통신타입. JSON.
        intent.putExtra("sType", "ws");           	// WS: Web Service
        intent.putExtra("parameter",  appInfo);							// parameter: 실제 전달할 내용(Body)

        serviceBrokerApis.request(intent);        
    }        
}
