/*
 * Runs a file upload through the FileUploadApis SDK and reports its outcome to a Handler. The
 * upload method copies every JSON option into String extras on an Intent and applies key-store
 * reset and ATS host/port settings. It then shows a progress dialog with a Cancel button and
 * registers a listener that turns the SDK response into a Message through postResult. Each upload
 * replaces the fileUploadApis and progressDialog fields. A cancel, whether from the dialog button
 * or from fileUploadCancelRequest, therefore goes through the FileUploadApis of the most recent
 * upload. Both entry points are synchronized on the instance.
 */
package com.QuateVo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lansabex.emm.sdk.servicebroker.apis.FileUploadApis;
import com.lansabex.emm.sdk.servicebroker.apis.FileUploadResponseEvent;
import com.lansabex.emm.sdk.servicebroker.apis.FileUploadResponseListener;
import com.lansabex.emm.sdk.servicebroker.apis.MobileInfoApis;
import com.lansabex.emm.sdk.servicebroker.apis.ProgressEvent;
import com.lansabex.emm.sdk.servicebroker.apis.ProgressListener;
import com.lansabex.mobiledesk.mdhybrid.common.MDHCommon;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class EMMFileUploadRequest {

	public Context context;
	public ProgressDialog progressDialog;
	/**
	 * This field is static, so each new instance replaces the object that all instances use.
	 */
	public static MobileInfoApis mobileInfoApis;
	public FileUploadApis fileUploadApis = null;
	public FileUploadResponseListener responseListener = null;
	public String dataType = null;

	/**
	 * The horizontal style lets the percentages from the ProgressListener show as a bar.
	 */
	public int progressStyle = ProgressDialog.STYLE_HORIZONTAL;

	/**
	 * Drops the result when the Activity is finishing. Otherwise it sends a Message in the shape
	 * resultHandler reads: status in what, payload in obj and the callback ID in the data Bundle.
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
	
	public EMMFileUploadRequest(Context _context) {

		mobileInfoApis = new MobileInfoApis(_context);
		mobileInfoApis.setDebugMode(false);
		this.context = _context;
	}

	public synchronized void fileUploadCancelRequest(Bundle bundle, final Handler handler) {
		String callbackId = bundle.getString(EMMConnector.BUNDLE_CALLBACKID);
		final String reqOption = bundle.getString(EMMConnector.BUNDLE_REQOPTION);

		try {
			// Options must form a JSON object whose values are all strings; any other value fails
			// the cast and is only logged, because a cancel posts no result.
			JSONObject jObject = (JSONObject) new JSONTokener(reqOption).nextValue();
			Iterator<?> jCount = jObject.keys();
			Intent intent = new Intent();
			// Preparing value
			while (jCount.hasNext()) {
				String key = (String) jCount.next();
				String value = (String) jObject.get(key);
				intent.putExtra(key, value);
			}
			// Request to ServiceBroker
			fileUploadApis.notifyEvent(intent.getStringExtra("requestId"),0);
		}
		catch (java.lang.Exception e)
		{
			EMMConnector.ExceptionLog(e);
		}
	}

	public synchronized void fileUploadRequest(Bundle bundle, final Handler handler) {
		final String callbackId = bundle.getString(EMMConnector.BUNDLE_CALLBACKID);
		final String reqOption = bundle.getString(EMMConnector.BUNDLE_REQOPTION);
		// Empty defaults mean the ATS settings are applied only when the options give both a host
		// and a port.
		String atsHost = "", atsPort = "";

		try {

			// Parsing Request
			JSONObject jObject = (JSONObject) new JSONTokener(reqOption).nextValue();
			Iterator<?> jCount = jObject.keys();
			final Intent intent = new Intent();
			// Preparing Request , value
			while (jCount.hasNext()) {
				String key = (String) jCount.next();
				// Only string values are accepted. For example, {"atsPort":8080} throws
				// ClassCastException, which is posted as -10099 before any dialog appears.
				String value = (String) jObject.get(key);
				intent.putExtra(key, value);

				// The key store is reset while the options are being read, so it happens before
				// the upload is sent.
				if (key.equals("resetKeyStore") && value.equals("true")) {
					mobileInfoApis.resetKeyStore();
				}
				if (key.equals("atsHost")) {
					atsHost = value;
				}
				if (key.equals("atsPort")) {
					atsPort = value;
				}
			}

			// A port that is not numeric makes Integer.valueOf throw NumberFormatException, which
			// ends the call with -10099.
			if (!atsHost.equals("") && !atsPort.equals("")) {
				mobileInfoApis.setAtsInfo(context, atsHost,
						Integer.valueOf(atsPort));
			}
			// dataType is required: if it is absent, get throws JSONException, -10002 is posted
			// and no dialog is shown.
			dataType = jObject.get("dataType").toString();
			// A final local copy makes the listener format by this upload's type even after a
			// later upload overwrites the field.
			final String requestDataType = dataType;
			// Make Progress Dialog
			progressDialog = new ProgressDialog(context);
			// A captured reference lets this upload's listener and Cancel button close its own
			// dialog, not a newer one stored in the field.
			final ProgressDialog requestDialog = progressDialog;
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(progressStyle);
			progressDialog.setProgress(0);
			// The dialog cannot be dismissed by Back or outside taps; only the Cancel button or
			// the arrival of the response closes it.
			progressDialog.setCancelable(false);
			progressDialog.setMessage("File Uploading..");
			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// dialog cancel response
							fileUploadApis.notifyEvent(intent.getStringExtra("requestId"),0);
							requestDialog.dismiss();
						}
					});
			
			// showProgress check
			if(intent.getStringExtra("showProgress")!=null){
				// Only "false" in any letter case hides the dialog. An absent key or any other
				// value, such as "no", shows it.
				if(!intent.getStringExtra("showProgress").toUpperCase().equals("FALSE"))
					progressDialog.show();
			}else{
				progressDialog.show();
			}

			// Make Response Listener
			responseListener = new FileUploadResponseListener() {
				@Override
				public void receive(FileUploadResponseEvent event) {
					int result = event.getResultCode();
					if (result == 0) {
						// ResultCode 0 - Data can be empty
						if (event.getResultData().length() == 0) {
							postResult(handler, callbackId, 0, "");
						} else {
							// Case : xml
							if (requestDataType.equalsIgnoreCase("xml")) {
								String result_data = event.getResultData();
								// For XML, double quotes become single quotes, and CR, LF, tab,
								// BOM and the two Unicode line separators become spaces. For
								// example, <a x="1">\n becomes <a x='1'> followed by a space.
								result_data = result_data.replace("\"", "'")
										.replace("\r", " ")
										.replace("\n", " ")
										.replace("\t", " ")
										.replace("\uFEFF", " ")
										.replace("\u2028", " ")
										.replace("\u2029", " ");
								
								MDHCommon.LOG("SEMPFileUploadRequest Success SB: Listener received(request) : " + event.getResultData());
								postResult(handler, callbackId, 0, result_data);
							} else {
								// Case : JSONArray / JSONObject / Other
								String result_data = event.getResultData();
								try {
									// Only the BOM and the separator characters are replaced here,
									// because ordinary newlines are valid whitespace for the JSON
									// parser.
									result_data = result_data.replace("\uFEFF", " ");
									result_data = result_data.replace("\u2028", " ");
									result_data = result_data.replace("\u2029", " ");
									// Text that starts with "[" after trimming is parsed as an
									// array and anything else as an object. A bare value such as
									// "ok" fails the JSONObject cast and is posted as -10099 with
									// the raw text.
									if (result_data.trim().startsWith("[")) {
										JSONArray jObject = (JSONArray) new JSONTokener(result_data).nextValue();
										MDHCommon.LOG("SEMPFileUploadRequest Success SB(JSONArray): Listener received(request) : " + event.getResultData());
										postResult(handler, callbackId, 0, jObject);
									} else {
										JSONObject jObject = (JSONObject) new JSONTokener(result_data).nextValue();
										MDHCommon.LOG("SEMPFileUploadRequest Success SB(JSONObject): Listener received(request) : " + event.getResultData());
										postResult(handler, callbackId, 0, jObject);
									}
								} catch (JSONException jex) {
									EMMConnector.ExceptionLog(jex);
									postResult(handler, callbackId, -10002, result_data);
								} catch (java.lang.Exception e){
									EMMConnector.ExceptionLog(e);
									postResult(handler, callbackId, -10099, result_data);
								}
							}
						}
					} else {
						// If ResultCode is not 0 -> -12000
						String result_data = event.getResultData();
						// A non-zero SDK code is wrapped with the broker's text as resultMsg and
						// an empty resultData, and posted under status -12000.
						JSONObject jObject = new JSONObject();
						try {
							jObject.put("resultCode", result);
							jObject.put("resultMsg", result_data);
							jObject.put("resultData", "");
							postResult(handler, callbackId,
									-12000,
									jObject);
							
						} catch (JSONException jex) {
							EMMConnector.ExceptionLog(jex);
							postResult(handler, callbackId, -10002, result_data);
						} catch (java.lang.Exception e){
							EMMConnector.ExceptionLog(e);
							postResult(handler, callbackId, -10099, result_data);
						}
					}
					// Dismiss Progress Dialog
					requestDialog.dismiss();
				}
			};

			// Preparing ServiceBroker
			fileUploadApis = new FileUploadApis(intent.getStringExtra("requestId"), responseListener);
			
			// The request is sent, and progress tracking attached, only when isCompareRequestId
			// returns true.
			if(fileUploadApis.isCompareRequestId()){
				if(fileUploadApis!=null){
					fileUploadApis.request(intent);

					// Setting Progress
					fileUploadApis.setUpdateProgress(new ProgressListener() {
						@Override
						public void setUpdate(ProgressEvent event) {
							// Progress updates move the bar of the dialog captured for this
							// upload.
							requestDialog.setProgress(event
											.getProgressResult());
						}
					});
				}
			}
		}
		catch (JSONException e)
		{
			EMMConnector.ExceptionLog(e);
			// Errors raised before the listener exists are reported at once with an empty payload.
			postResult(handler, callbackId, -10002, "");
		}
		catch (java.lang.Exception e)
		{
			EMMConnector.ExceptionLog(e);
			postResult(handler, callbackId, -10099, "");
		}
	}
}
