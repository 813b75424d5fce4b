/*
 * Exposes service-broker requests and file uploads to a hybrid web app as plugin calls. Each call
 * checks its JSON option string, returns a status result right away, and posts a Runnable to
 * resultHandler. That Runnable packs the callback ID and options into a Bundle and hands them to a
 * new EMMRequest or to the shared EMMFileUploadRequest helper. The helpers send Messages back to
 * the same resultHandler, which builds an MDHPluginResult and delivers it to the callback. The
 * delivery path depends on whether that callback's request asked for retNotDecode. init must run
 * first so that context is set.
 */
package com.QuateVo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

import com.lansabex.mobiledesk.mdhybrid.MDHPlugin.MDHPlugin;
import com.lansabex.mobiledesk.mdhybrid.MDHPlugin.MDHPluginResult;
import com.lansabex.mobiledesk.mdhybrid.common.MDHCommon;
import com.lansabex.mobiledesk.mdhybrid.common.MDHCommonException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class EMMConnector extends MDHPlugin{
	
	/** 로그 Tag */
    public final static String TAG = "EMM ";
    
    /** Bundle Key Value */
	public static final String BUNDLE_CALLBACKID = "callbackID";
	/** Bundle Key Value */
	public static final String BUNDLE_REQOPTION  = "ReqOption";
	
	public final int requestCodeBase = 100;

	/** 0 = not checked yet, 1 = method present, 2 = method missing */
	public static int hasMethodCache = 0;
		
	/**
	 * Created on the first upload or cancel call and then reused, so a cancel reaches the same
	 * instance whose fileUploadApis the last upload set.
	 */
	public EMMFileUploadRequest fileUploadHelper = null;	
	/**
	 * Holds only the flag from the most recent call, and the upload calls reset it to false; the
	 * per-callback decision is kept in notDecodeCallbacks.
	 */
	public boolean retNotDecode = false;
	/** Callback IDs whose request asked for retNotDecode. */
	private final Set<String> notDecodeCallbacks = Collections.synchronizedSet(new HashSet<String>());
	/**
	 * Set in init and passed to the helpers, whose postResult casts it to Activity, so it must be
	 * an Activity.
	 */
	public Context context = null;
		
	/**
	 * Uses reflection to look up a public method on MDHCommon that takes one Exception parameter.
	 * The first call caches 1 or 2 in hasMethodCache, and every later call returns that cached
	 * answer whatever name it passes.
	 */
	public static boolean hasMethod(String methodName) {
		if (hasMethodCache == 0) {
			String message = "hasMethod : Exception";
			
			try {
				Class<?> c = Class.forName("com.lansabex.mobiledesk.mdhybrid.common.MDHCommon");
				c.getMethod(methodName, java.lang.Exception.class);
				hasMethodCache = 1;
				return true;
			} catch (NoSuchMethodException nsme) {
				message = "hasMethod : NoSuchMethodException : "+ methodName;
			} catch (ClassNotFoundException cnfe) {
				message = "hasMethod : ClassNotFoundException";
			} catch (Exception e) {
			}
			
			Log.v(TAG, message);
			// Any failure, including an unexpected exception, caches 2, so the lookup is never
			// retried.
			hasMethodCache = 2;
			return false;
		}
		
		return (hasMethodCache == 1);
	}
		
	/**
	 * Sends the exception to MDHCommon.LOGException when that method exists and falls back to
	 * printStackTrace otherwise, so logging still works where MDHCommon lacks it.
	 */
	public static void ExceptionLog(java.lang.Exception e) {		
		if (!hasMethod("LOGException")) {
			e.printStackTrace();
			return;
		} 
		
		MDHCommon.LOGException(e);
	}

	@Override
	public void init(Context context, WebView appView) {
		this.context = context;
		super.init(context, appView);
	}

	public void onDestroy() {
		MDHCommon.LOG("EMM onDestroy");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		MDHCommon.LOG("EMM onActivityResult requestCode = " + requestCode + ", resultCode = " + resultCode);
	}

	public void onPause() {
		MDHCommon.LOG("EMM onPause");
	}

	public void onResume() {
		MDHCommon.LOG("EMM onResume");
	}

	/////////////////////////////////////////////////////////////////////////
    // functions to interface to web-apps here
	/////////////////////////////////////////////////////////////////////////
		    
    /**
     * EMMRequest.java 호출. 실제 서비스를 호출하는 메소드.
     * @param ReqOption 서비스 요청시 필요한 메시지+옵션 값 (JSON String)
     * @return 실제 요청 결과는 callback을 통해 전달.
     */
    public MDHPluginResult request(final String ReqOption) {
		// Read on the calling thread before anything is posted, because the Runnable runs later
		// and must carry the ID of this call.
		final String callbackId = getCurrentCallbackId();
				
		try	{
			// Placeholder inputs such as "", a quoted empty string, "undefined" or "{}" fail at
			// once with -10001 and nothing is posted.
			if ("\"\"".equals(ReqOption) || "".equals(ReqOption) || "undefined".equals(ReqOption) || "{}".equals(ReqOption)) {
				throw new MDHCommonException(-10001);
			}

			// A missing key, a non-boolean value or text that is not JSON all end in JSONException
			// and give false. Text that is not JSON is still posted, and EMMRequest then reports
			// -10002 for it.
			try {
				JSONObject jsonObject = new JSONObject(ReqOption);
				retNotDecode = jsonObject.getBoolean("retNotDecode");
			}catch (JSONException ex1){
				retNotDecode = false;
			}
			// Removing the ID when the flag is off keeps a reused callback ID from carrying over
			// an older true value.
			if (retNotDecode) notDecodeCallbacks.add(callbackId);
			else notDecodeCallbacks.remove(callbackId);
			// The real work runs later on resultHandler's thread, so this method returns without
			// waiting for the broker.
			resultHandler.post(new Runnable() {
				@Override
				public void run() {
					Bundle bundle = new Bundle();
					bundle.putString(BUNDLE_CALLBACKID, callbackId);
					bundle.putString(BUNDLE_REQOPTION, ReqOption);
					
					// A new helper for each call gives every response listener its own callback ID
					// and dataType.
					EMMRequest reqHelper = new EMMRequest(context);
					reqHelper.Request(bundle, resultHandler);
				}
			});			 			
		}
		catch (MDHCommonException mdhce) {
            // Validation errors are returned synchronously, and no callback follows them.
            return new MDHPluginResult(mdhce.getErrorCode(), "");
		}
		catch (java.lang.Exception e)
		{
			ExceptionLog(e);
            return new MDHPluginResult(-10099, "");
		}
		
		// This only acknowledges that the request was queued; the service result arrives later
		// through resultHandler.
		return new MDHPluginResult(10000);
    }
    
    /**
     * EMMFileUploadRequest.java 호출. 실제 파일 업로드 서비스를 호출하는 메소드.
     * @param ReqOption 서비스 요청시 필요한 메시지+옵션 값 (JSON String)
     * @return 실제 요청 결과는 callback을 통해 전달.
     */
    public MDHPluginResult fileUploadRequest(final String ReqOption) {
		if (fileUploadHelper == null) fileUploadHelper = new EMMFileUploadRequest(getContext());
		
		final String callbackId = getCurrentCallbackId();
		
		try	{
			if ("\"\"".equals(ReqOption) || "".equals(ReqOption) || "undefined".equals(ReqOption)|| "{}".equals(ReqOption)) {
				throw new MDHCommonException(-10001);
			}

			// Upload callbacks are never added to notDecodeCallbacks, so their results always go
			// through sendAsyncResult.
			retNotDecode = false;
			resultHandler.post(new Runnable() {
				@Override
				public void run() {
					Bundle bundle = new Bundle();
					bundle.putString(BUNDLE_CALLBACKID, callbackId);
					bundle.putString(BUNDLE_REQOPTION, ReqOption);
					
					fileUploadHelper.fileUploadRequest(bundle, resultHandler);
				}
			});			 			
		}
		catch (MDHCommonException mdhce) {
            return new MDHPluginResult(mdhce.getErrorCode(), "");
		}
		catch (java.lang.Exception e)
		{
			ExceptionLog(e);
            return new MDHPluginResult(-10099, "");
		}
		
		return new MDHPluginResult(10000);
    }


	/**
	 * Checks its options the same way, then has the helper call notifyEvent with the requestId
	 * from these options. The helper posts no message back for a cancel.
	 */
	public MDHPluginResult fileUploadCancelRequest(final String ReqOption) {
		if (fileUploadHelper == null) fileUploadHelper = new EMMFileUploadRequest(getContext());

		final String callbackId = getCurrentCallbackId();

		try	{
			if ("\"\"".equals(ReqOption) || "".equals(ReqOption) || "undefined".equals(ReqOption)|| "{}".equals(ReqOption)) {
				throw new MDHCommonException(-10001);
			}

			retNotDecode = false;
			resultHandler.post(new Runnable() {
				@Override
				public void run() {
					Bundle bundle = new Bundle();
					bundle.putString(BUNDLE_CALLBACKID, callbackId);
					bundle.putString(BUNDLE_REQOPTION, ReqOption);

					fileUploadHelper.fileUploadCancelRequest(bundle, resultHandler);
				}
			});
		}
		catch (MDHCommonException mdhce) {
			return new MDHPluginResult(mdhce.getErrorCode(), "");
		}
		catch (java.lang.Exception e)
		{
			ExceptionLog(e);
			return new MDHPluginResult(-10099, "");
		}

		return new MDHPluginResult(10000);
	}
	/**
	 * A Handler built with no arguments binds to the looper of the thread that creates the plugin.
	 * Both the request Runnables and the helpers' result Messages run there. Each Message carries
	 * the status in what, the payload in obj and the callback ID in its data Bundle.
	 */
	public final Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			String callbackId = bundle.getString(BUNDLE_CALLBACKID);
			
			MDHPluginResult result;
			// A JSONObject or JSONArray payload is passed through as it is; any other payload,
			// such as the "" for an empty success or raw text on an error, is cast to String.
			if (msg.obj instanceof JSONObject) result = new MDHPluginResult(msg.what, (JSONObject)msg.obj);
			else if (msg.obj instanceof JSONArray) result = new MDHPluginResult(msg.what, (JSONArray)msg.obj);
			else result = new MDHPluginResult(msg.what, (String)msg.obj);
			
			// The flag is looked up by callback ID, so it holds the value set by the request that
			// owns this callback.
			if (notDecodeCallbacks.contains(callbackId)) sendAsyncResultEvaluateJavascript(callbackId, result);
			else sendAsyncResult(callbackId, result);
		}
	};

	
    /**
     * Returns a fixed version string with status 0.
     */
    public MDHPluginResult getVersions() {
		MDHCommon.LOG("EMM Get Version");
		return new MDHPluginResult(0, "EMM V1.6");
	}
        
}
