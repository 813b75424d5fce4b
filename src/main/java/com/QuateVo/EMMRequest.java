/*
 * Sends one general service request through ServiceBrokerApis and turns its response into a
 * Message for the caller's Handler. Request copies the JSON options into String extras on an
 * Intent and applies any key-store reset and ATS host/port settings they contain. It then
 * registers a ResponseListener that formats the result by the requested dataType and sends it
 * through postResult. EMMConnector creates a new instance for each call, so each listener captures
 * its own callback ID and dataType.
 */
package com.QuateVo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lansabex.emm.sdk.servicebroker.apis.MobileInfoApis;
import com.lansabex.emm.sdk.servicebroker.apis.ResponseEvent;
import com.lansabex.emm.sdk.servicebroker.apis.ResponseListener;
import com.lansabex.emm.sdk.servicebroker.apis.ServiceBrokerApis;
import com.lansabex.mobiledesk.mdhybrid.common.MDHCommon;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class EMMRequest {

	/**
	 * This field is static, so each construction replaces the object shared by all instances.
	 */
	public static MobileInfoApis mobileInfoApis;
	public Context context;
		
	public EMMRequest(Context _context) {
		mobileInfoApis = new MobileInfoApis(_context);
		mobileInfoApis.setDebugMode(false);
		this.context = _context;
	}
	/**
	 * Does nothing once the Activity is finishing; otherwise it builds the what/obj/Bundle message
	 * that resultHandler expects.
	 */
	public final void postResult(Handler handler, String callbackId, int what, Object data) {			
		if (!((Activity)context).isFinishing()) {
			Message msg = handler.obtainMessage(what);
			msg.obj = data;

			Bundle bundle = new Bundle();
			bundle.putString(EMMConnector.BUNDLE_CALLBACKID, callbackId);        
			msg.setData(bundle);

			handler.sendMessage(msg);
		}
	}	
	
	public synchronized void Request(Bundle bundle, final Handler handler) {
		final String callbackId = bundle.getString(EMMConnector.BUNDLE_CALLBACKID);
		final String reqOption = bundle.getString(EMMConnector.BUNDLE_REQOPTION);
		// The ATS settings are applied only when both values are present in the options.
		String atsHost = "", atsPort = "";

		try {
			// Parsing
			JSONObject jObject = (JSONObject)new JSONTokener(reqOption).nextValue();
			Iterator<?> jCount = jObject.keys();
			Intent intent = new Intent();
			// Preparing Request , value
			while(jCount.hasNext()){
				String key = (String)jCount.next();
				// Every value must be a JSON string; a number or boolean throws ClassCastException
				// and ends in -10099 with no request sent.
				String value = (String) jObject.get(key);
				intent.putExtra(key, value);
				
				// The reset runs as soon as the key is read, before the request is sent.
				if(key.equals("resetKeyStore")&&value.equals("true")){
					mobileInfoApis.resetKeyStore();
				}
				if(key.equals("atsHost")){
					atsHost = value;
				}
				if(key.equals("atsPort")){
					atsPort = value;	
				}
			}
			
			if(!atsHost.equals("") && !atsPort.equals("")){
				// A port that is not numeric throws NumberFormatException and gives -10099.
				mobileInfoApis.setAtsInfo(context, atsHost, Integer.valueOf(atsPort));
			}
			// A missing dataType throws JSONException, which becomes -10002 with no request sent.
			final String dataType = jObject.get("dataType").toString();
			
			// Make Response Listener
			ResponseListener response = new ResponseListener() {
				@Override
				public void receive(ResponseEvent event) {
					MDHCommon.LOG("SEMPRequest cbId = " + callbackId + ", Listener received(" + event.getResultCode() + ") : " + event.getResultData());
					final int result = event.getResultCode();
					if (result == 0) {
						// ResultCode 0 - Data can be empty
						if (event.getResultData().length() == 0) {  
							postResult(handler, callbackId, 0, "");
						} else {
							// Case : xml
							if (dataType.equalsIgnoreCase("xml")) {
								String result_data = event.getResultData();
								// XML results have double quotes changed to single quotes and line
								// breaks, tabs, BOM and Unicode separators changed to spaces, as
								// in the upload path.
								result_data = result_data.replace("\"", "'").replace("\r", " ").replace("\n", " ").replace("\t", " ").replace("\uFEFF", " ").replace("\u2028", " ").replace("\u2029", " ");									

								MDHCommon.LOG("SEMPRequest Success SB: Listener received(request) : " + event.getResultData());
								postResult(handler, callbackId, 0, result_data);
							} else {
								// Case : JSONArray / JSONObject / Other
								String result_data = event.getResultData();
								try {
									result_data = result_data.replace("\uFEFF", " ");
									result_data = result_data.replace("\u2028", " ");
									result_data = result_data.replace("\u2029", " ");
									// Text that starts with "[" after trimming becomes a
									// JSONArray; anything else must parse as a JSONObject, and a
									// failed parse posts -10002 with the raw text.
									if (result_data.trim().startsWith("[")) {
										JSONArray jObject = (JSONArray) new JSONTokener(result_data).nextValue();
										MDHCommon.LOG("SEMPRequest Success SB(JSONArray): Listener received(request) : " + event.getResultData());
										postResult(handler, callbackId, 0, jObject);
									} else {
										JSONObject jObject = (JSONObject) new JSONTokener(result_data).nextValue();
										MDHCommon.LOG("SEMPRequest Success SB(JSONObject): Listener received(request) : " + event.getResultData());
										postResult(handler, callbackId, 0, jObject);
									}
								} catch (JSONException jex) {
									EMMConnector.ExceptionLog(jex);
									postResult(handler, callbackId, -10002, result_data);
								} catch(java.lang.Exception e) {
									EMMConnector.ExceptionLog(e);
									postResult(handler, callbackId, -10099, result_data);
								}
							}
						}	
					} else {
						String result_data = event.getResultData();
						// A non-zero code is reported as -12000 with an object that holds
						// resultCode, the broker text as resultMsg and an empty resultData.
						JSONObject jObject = new JSONObject();
						try {
							// If ResultCode is not 0 -> -12000
							jObject.put("resultCode", result);
							jObject.put("resultMsg", result_data);
							jObject.put("resultData", "");
							postResult(handler, callbackId, -12000, jObject);
						} catch (JSONException jex) {
							EMMConnector.ExceptionLog(jex);
							postResult(handler, callbackId, -10002, result_data);
						} catch(java.lang.Exception e) {
							EMMConnector.ExceptionLog(e);
							postResult(handler, callbackId, -10099, result_data);
						}							
					}
				}
			};
			
			// The call returns without waiting; the listener posts the result when the broker
			// answers.
			new ServiceBrokerApis(response).request(intent);			
		} 
		catch (JSONException e)
		{
			EMMConnector.ExceptionLog(e);
			// Malformed options produce -10002 with an empty payload and no broker call.
			postResult(handler, callbackId, -10002, "");
		}
		catch (java.lang.Exception e)
		{
			EMMConnector.ExceptionLog(e);
			postResult(handler, callbackId, -10099, "");
		}
	}
}
