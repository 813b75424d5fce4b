/*
 * Uploads one file as a multipart POST and reports the outcome as a FileUploadResponseEvent.
 * request first registers the request id with FileUploadManager and then starts an UploadTask on
 * the pool executor. The task checks the intent extras, builds a body whose length is known in
 * advance, streams the file while publishing percentages to the progress listener, and maps the
 * HTTP status or the exception into an event code. onPostExecute unregisters the id and hands the
 * event to the response listener on the main thread. cancel only sets a flag, which the worker
 * checks between steps.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import com.lansabex.emm.sdk.atwrapper.apis.HttpConnWrapper;
import com.lansabex.emm.sdk.log.apis.SendFile.parameters;
import com.lansabex.emm.sdk.servicebroker.apis.FileUploadResponseEvent;
import com.lansabex.emm.sdk.servicebroker.apis.FileUploadResponseListener;
import com.lansabex.emm.sdk.servicebroker.apis.ProgressEvent;
import com.lansabex.emm.sdk.servicebroker.apis.ProgressListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import ch.qos.logback.core.util.FileSize;

/**
 * 파일 한 개를 multipart/form-data POST로 서버에 올리는 클래스<br>
 * URL: {connectionType}://{ipAddress}:{portNumber}/{contextUrl}/upload
 */
public class FileUploadLib
{
	// Intent extras besides SendFile.parameters (the names RequestBroker sends)
	public static final String CONNECTION_TYPE = "connectionType";
	/**
	 * Names the local file to upload. The task fails with _fileNull unless the path is an existing
	 * regular file.
	 */
	public static final String FILE_PATH = "filePath";
	/**
	 * Appended after the optional "/contextUrl" segment to form the URL path.
	 */
	public static final String UPLOAD_PATH = "/upload";

	/**
	 * Chunk size used both for streaming the file and for reading the response, so progress is
	 * published at most once per chunk.
	 */
	private static final int BUFFER_SIZE = 8192;

	private final FileUploadManager manager;
	private final String requestId;
	private final FileUploadResponseListener responseListener;
	/**
	 * Both fields are volatile, because they are written on the caller's thread and read on the
	 * worker thread and the main thread.
	 */
	private volatile ProgressListener progressListener = null;
	private volatile boolean cancelled = false;

	/**
	 * The manager is what enforces request-id uniqueness; each instance registers under exactly
	 * one id.
	 */
	FileUploadLib(FileUploadManager manager, String requestId, FileUploadResponseListener responseListener)
	{
		this.manager = manager;
		this.requestId = requestId;
		this.responseListener = responseListener;
	}

	public void setUpdateProgress(ProgressListener progressListener)
	{
		this.progressListener = progressListener;
	}

	/**
	 * Only raises the flag. The worker notices it before the next file chunk, after the response
	 * has been read, or in the catch block, and then reports _cancel; a blocking read already
	 * under way is not interrupted.
	 */
	void cancel()
	{
		cancelled = true;
	}

	public void request(Intent intent)
	{
		// A null id or a duplicate id is reported to the listener synchronously on the caller's
		// thread, and no task starts. A duplicate leaves the existing registration untouched.
		FileUploadResponseEvent error = null;
		if(requestId == null)
		{
			error = new FileUploadResponseEvent(FileUploadResponseEvent._requestIdNull, "", null);
		}
		else if(!manager.register(requestId, this))
		{
			error = new FileUploadResponseEvent(FileUploadResponseEvent._requestIdnotUnique, "", requestId);
		}
		if(error != null)
		{
			if(responseListener != null) responseListener.receive(error);
			return;
		}
		// THREAD_POOL_EXECUTOR lets several uploads run in parallel instead of queueing behind
		// AsyncTask's serial default.
		new UploadTask(intent).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private class UploadTask extends AsyncTask<Void, Integer, FileUploadResponseEvent>
	{
		private final Intent intent;

		UploadTask(Intent intent)
		{
			this.intent = intent;
		}

		@Override
		protected FileUploadResponseEvent doInBackground(Void... params)
		{
			// Checked in this order; the first missing value decides which error code is returned.
			String userId = intent.getStringExtra(parameters.USER_ID);
			String ipAddress = intent.getStringExtra(parameters.IP);
			String tenantId = intent.getStringExtra(parameters.TENANT_ID);
			String filePath = intent.getStringExtra(FILE_PATH);
			String limit = intent.getStringExtra(parameters.FILE_SIZE_LIMIT);
			if(userId == null) return event(FileUploadResponseEvent._userIdNull, "");
			if(ipAddress == null) return event(FileUploadResponseEvent._ipNull, "");
			if(tenantId == null) return event(FileUploadResponseEvent._tenantIdNull, "");
			if(filePath == null || !new File(filePath).isFile()) return event(FileUploadResponseEvent._fileNull, "");
			File file = new File(filePath);

			HttpURLConnection connection = null;
			try
			{
				// The limit is parsed by logback's FileSize, whose units are powers of 1024, so
				// "10 MB" means 10485760 bytes. A malformed limit throws and ends up as
				// _unknownError.
				if(limit != null && file.length() > FileSize.valueOf(limit).getSize()) return event(FileUploadResponseEvent._exceedFileSize, "");
				String type = intent.getStringExtra(CONNECTION_TYPE);
				String port = intent.getStringExtra(parameters.PORT);
				String contextUrl = intent.getStringExtra(parameters.CONTEXT_URL);
				// Missing extras fall back to https, port -1 (the protocol's default port) and no
				// context segment. For example, contextUrl "svc" gives the path "/svc/upload".
				URL url = new URL((type == null ? "https" : type), ipAddress, (port == null ? -1 : Integer.parseInt(port)),
						(contextUrl == null ? "" : "/" + contextUrl) + UPLOAD_PATH);
				String timeout = intent.getStringExtra(parameters.TIMEOUT);
				// The timeout extra is in milliseconds and defaults to 30000; a value that is not
				// a number throws and becomes _unknownError.
				int timeoutMillis = (timeout == null) ? 30 * 1000 : Integer.parseInt(timeout);

				// A random UUID makes it very unlikely that the boundary text appears inside the
				// file's bytes.
				String boundary = UUID.randomUUID().toString();
				// Three text parts and then the file part's header; the closing boundary that ends
				// the file part is in tail.
				String fields = part(boundary, "requestId", null) + requestId + "\r\n"
						+ part(boundary, parameters.USER_ID, null) + userId + "\r\n"
						+ part(boundary, parameters.TENANT_ID, null) + tenantId + "\r\n"
						+ part(boundary, "file", file.getName());
				byte[] head = fields.getBytes(StandardCharsets.UTF_8);
				byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);

				connection = HttpConnWrapper.getInstance().open(url);
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setUseCaches(false);
				connection.setRequestMethod("POST");
				connection.setConnectTimeout(timeoutMillis);
				connection.setReadTimeout(timeoutMillis);
				connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				// The declared length is head plus file plus tail, so exactly those bytes have to
				// be written for the request to be complete.
				connection.setFixedLengthStreamingMode(head.length + file.length() + tail.length);

				OutputStream out = connection.getOutputStream();
				out.write(head);
				InputStream in = new FileInputStream(file);
				try
				{
					byte[] buf = new byte[BUFFER_SIZE];
					long sent = 0;
					int percent = -1;
					int n;
					// The cancel flag is checked before each read, so cancelling stops the upload
					// within at most one chunk.
					while(!cancelled && (n = in.read(buf)) != -1)
					{
						out.write(buf, 0, n);
						sent += n;
						// Integer percentage of the file's length. For a 20000-byte file, 8192
						// bytes sent gives 40, 16384 gives 81, and the end gives 100. Math.max
						// guards against dividing by zero for an empty file.
						int now = (int)(sent * 100 / Math.max(1, file.length()));
						if(now != percent)
						{
							percent = now;
							publishProgress(percent);
						}
					}
				}
				finally
				{
					in.close();
				}
				// A cancelled upload never writes the tail, and the finally block then
				// disconnects.
				if(cancelled) return event(FileUploadResponseEvent._cancel, "");
				out.write(tail);
				out.close();

				int responseCode = connection.getResponseCode();
				// For statuses of 400 or more the body comes from the error stream, which can be
				// null; readAll then returns an empty array.
				InputStream response = (responseCode < 400) ? connection.getInputStream() : connection.getErrorStream();
				byte[] bytes = readAll(response);
				if(cancelled) return event(FileUploadResponseEvent._cancel, "");
				// Only 200 becomes _success. Any other status, such as 201 or 404, is used as the
				// event code itself, and the body text and raw bytes are attached either way.
				FileUploadResponseEvent result = event(responseCode == HttpURLConnection.HTTP_OK ? FileUploadResponseEvent._success : responseCode,
						new String(bytes, StandardCharsets.UTF_8));
				result.setResultBytes(bytes);
				return result;
			}
			catch(Exception e)
			{
				// A cancel takes precedence over the exception's type, since aborting a connection
				// can itself throw.
				if(cancelled) return event(FileUploadResponseEvent._cancel, "");
				if(e instanceof UnknownHostException) return event(FileUploadResponseEvent._serverNotFound, e.toString());
				if(e instanceof ConnectException) return event(FileUploadResponseEvent._notConnected, e.toString());
				if(e instanceof SocketTimeoutException) return event(FileUploadResponseEvent._connectionTimeout, e.toString());
				return event(FileUploadResponseEvent._unknownError, e.toString());
			}
			finally
			{
				// Disconnects on every return path, including the early returns inside try.
				if(connection != null) connection.disconnect();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
			// Takes a local copy of the volatile field, so the null check and the call use the
			// same listener.
			ProgressListener listener = progressListener;
			if(listener != null) listener.setUpdate(new ProgressEvent(values[0]));
		}

		@Override
		protected void onPostExecute(FileUploadResponseEvent result)
		{
			// Unregistering before notifying frees the id, so the response listener can reuse it
			// right away.
			manager.unregister(requestId, FileUploadLib.this);
			if(responseListener != null) responseListener.receive(result);
		}
	}

	private FileUploadResponseEvent event(int code, String data)
	{
		return new FileUploadResponseEvent(code, data, requestId);
	}

	/**
	 * Writes a part header. With a file name it adds the filename attribute and an octet-stream
	 * content type; without one it ends the header right after the part name.
	 */
	private static String part(String boundary, String name, String fileName)
	{
		return "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\""
				+ (fileName == null ? "\r\n\r\n" : "; filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// A null stream yields an empty array rather than an error.
		if(in == null) return bytes.toByteArray();
		try
		{
			byte[] buf = new byte[BUFFER_SIZE];
			int n;
			while((n = in.read(buf)) != -1) bytes.write(buf, 0, n);
		}
		finally
		{
			in.close();
		}
		return bytes.toByteArray();
	}
}
