/*
 * Collects the app's log files into a compressed archive on a background task and starts an upload
 * of it, showing a progress dialog and a result toast. sendLog sets up the dialog and starts
 * LogCompressTask, whose background step creates the easlog folders and compresses the logs. It
 * then calls showSendResult, which runs prepareZipFile, and prepareZipFile checks for the archive
 * and starts Send2Server. The constructor sets the static logDir, which getZipLogFileToBytes
 * reads, so that method uses the directory from the most recent constructor call.
 */
package com.lansabex.emm.securecamera_v2.Log;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.UI.HProgressDialog;
import com.lansabex.emm.securecamera_v2.common.SCDefine;
import com.lansabex.emm.securecamera_v2.common.Send2Server;
import com.lansabex.emm.securecamera_v2.common.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

public class SendLogApp
{
	private Context context = null;
	/**
	 * Static so getZipLogFileToBytes can use it without an instance; each constructor call
	 * overwrites it, e.g. a log path of /x gives /x/easlog/.
	 */
	private static String logDir = null;
	private final HProgressDialog progressDialog;

	/**
	 * Results of prepareZipFile: -1 when no archive exists under tmp/, 0 when starting the upload
	 * threw, 1 when it started; showSendResult chooses its toast from these.
	 */
	private final int STATUS_NO_FILE      = -1;
	private final int STATUS_WRITE_FAILED =  0;
	private final int STATUS_OK           =  1;

	public SendLogApp(final Context context)
	{
		this.context = context;
		String path = ILog.getLogPath(this.context);

		progressDialog = new HProgressDialog(this.context);

		logDir = path+"/easlog/";
	}

	private int prepareZipFile()
	{
		String fullZipPath = logDir + "tmp/";

		if (!new File(fullZipPath + LogFacade.EASUI_LOG_ZIP_FILE_NAME).exists())
			return STATUS_NO_FILE;

		Runtime runtime = Runtime.getRuntime();
		try {
			// Limits the archive to owner read/write; if the command cannot run, the error is only
			// logged and the send still goes ahead.
			runtime.exec("chmod 600 " + fullZipPath + LogFacade.EASUI_LOG_ZIP_FILE_NAME);
		} catch (IOException e) {
			ILog.push(ILog.GLOBAL_TAG, e.toString(), Log.WARN);
			e.printStackTrace();
		}

		if (trySendZip() == false) {
			ILog.push(ILog.GLOBAL_TAG, "fail writting", Log.WARN);
			return STATUS_WRITE_FAILED;
		}

		ILog.push(ILog.GLOBAL_TAG, "writing ok", Log.DEBUG);
		return STATUS_OK;
	}

	public static byte[] getZipLogFileToBytes()
	{
		String tmpLocalPath = logDir + "tmp/";

		File file = new File(tmpLocalPath + LogFacade.EASUI_LOG_ZIP_FILE_NAME);

		// A missing file has length 0, so opening it fails, the error is logged and an empty array
		// is returned rather than null.
		int size = (int)file.length();
		byte[] fileBytes = new byte[size];
		BufferedInputStream buf = null;
		try {
			buf = new BufferedInputStream(new FileInputStream(file));
			buf.read(fileBytes, 0, fileBytes.length);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ILog.push(ILog.GLOBAL_TAG, e.toString(), Log.WARN);
		} catch (IOException e) {
			e.printStackTrace();
			ILog.push(ILog.GLOBAL_TAG, e.toString(), Log.WARN);
		} finally {
			if (buf != null) {
				try {
					buf.close();
				} catch (IOException e) {
					ILog.push(ILog.GLOBAL_TAG, e.toString(), Log.WARN);
				}
			}
		}

		return fileBytes;
	}

	private void logStatus() {
		String log = "[" + "" + "] " + "";
		ILog.push(ILog.GLOBAL_TAG, log, Log.INFO);
	}

	private boolean trySendZip()
	{
		// Any exception or OutOfMemoryError becomes false; true only means sendZipToServer
		// returned without throwing.
		try {
			sendZipToServer();
			return true;
		} catch(OutOfMemoryError e) {
			ILog.push(ILog.GLOBAL_TAG, e, Log.WARN);
		} catch(Exception e) {
			ILog.push(ILog.GLOBAL_TAG, e, Log.WARN);
		}
		return false;
	}

	private void showSendResult()
	{
		// This runs on the background thread, so each toast is posted to the main looper instead
		// of being shown directly.
		final int writingResult = prepareZipFile();

		final Handler outsideHandler = new Handler(context.getMainLooper());
		if (writingResult == STATUS_NO_FILE) {
			outsideHandler.post(new Runnable() {
				public void run() {
					Toast.makeText(getContext(), R.string.setting_sendlog_fail_file, Toast.LENGTH_SHORT).show();
				}
			});
			ILog.push(ILog.GLOBAL_TAG, "ToastMSG : error. make zip log file", Log.WARN);
		} else {
			// The connectivity check comes after the send attempt; with a network, result 1 shows
			// the sending message and result 0 the file failure message.
			if (!Util.isConnectivityAvailable(context)) {
				outsideHandler.post(new Runnable() {
					public void run() {
						Toast.makeText(getContext(), R.string.error_not_connect_network, Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				outsideHandler.post(new Runnable() {
					public void run() {
						Toast.makeText(getContext(), writingResult == STATUS_OK ? R.string.setting_sendlog_sending : R.string.setting_sendlog_fail_file, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}


	private void sendZipToServer()
	{
		// The context is cast to Activity, so a non-Activity context throws ClassCastException,
		// which trySendZip turns into STATUS_WRITE_FAILED.
		Send2Server send2Server = new Send2Server(context, null, (Activity) context, SCDefine.HTTP_REST_CMD_SEND_LOG);
		send2Server.execute();
	}


	public class LogCompressTask extends AsyncTask<String, Integer, Integer>
	{
		protected Integer compressLogs(String ... countGenericType)
		{
			// Stays 0 if any step throws; it becomes 1 only after compression and showSendResult
			// both return.
			int result = 0;
			try {
				logStatus();

				String path = ILog.getLogPath(getContext());
				// Parents are created before children, and the last folder is the tmp/ path where
				// prepareZipFile looks for the archive.
				ILog.createFolderNaddPermission(path);
				ILog.createFolderNaddPermission(path + "/easlog/");
				ILog.createFolderNaddPermission(path + "/easlog/tmp/");
				ILog.compressAllLogFiles(getContext(), getLogDir());

				showSendResult();
				result = 1;
			} catch (MalformedURLException e) {
				ILog.push(ILog.GLOBAL_TAG, e, Log.WARN);
			} catch (SocketTimeoutException e) {
				ILog.push(ILog.GLOBAL_TAG, e, Log.WARN);
			} catch(OutOfMemoryError e) {
				ILog.push(ILog.GLOBAL_TAG, e, Log.WARN);
			} catch(Exception e) {
				ILog.push(ILog.GLOBAL_TAG, e, Log.WARN);
			}
			return result;
		}

		protected void onProgress(Integer ... progress) {
		}

		/**
		 * Runs on the main thread after the background step; the result is ignored, so the dialog
		 * closes on success and failure alike.
		 */
		protected void dismissProgress(Integer result) {
			if (getProgressDialog() != null) getProgressDialog().dismiss();
		}

		@Override
		protected Integer doInBackground(String ... xxx) {
			return compressLogs(xxx);
		}

		@Override
		protected void onProgressUpdate(Integer ... progress) {
			onProgress(progress);
		}

		@Override
		protected void onPostExecute(Integer result) {
			dismissProgress(result);
		}
	}


	// getters
	private static String getLogDir() { return logDir; }
	private Context getContext() { return context; }
	public HProgressDialog getProgressDialog() { return progressDialog; }


	// member function
	public void sendLog()
	{
		String sending_message = getContext().getString(R.string.setting_sendlog_sending);
		getProgressDialog().setMessage(sending_message);
		getProgressDialog().setIndeterminate(true);
		getProgressDialog().setCancelable(false);

		// When the LTS setting reads true in any case, nothing is shown or sent; otherwise the
		// dialog appears before the task starts.
		if (Util.getLTSUse(getContext()).equalsIgnoreCase("true") == false) {
			getProgressDialog().show();
			new LogCompressTask().execute("0");
		}

	}
}
