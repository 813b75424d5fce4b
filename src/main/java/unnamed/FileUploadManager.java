package unnamed;

import com.lansabex.emm.sdk.servicebroker.apis.FileUploadResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 파일 업로드 요청(FileUploadLib)을 Request ID 별로 관리하는 클래스<br>
 */
public class FileUploadManager
{
	/** The event notifyEvent hands on to cancel an upload (EMMFileUploadRequest sends 0). */
	public static final int CANCEL_EVENT = 0;

	private static FileUploadManager instance = null;

	/** Uploads that are running, by request id. */
	private final Map<String, FileUploadLib> uploads = new HashMap<String, FileUploadLib>();
	private boolean requestIdUnique = false;

	public static synchronized FileUploadManager getInstance()
	{
		if(instance == null)
		{
			instance = new FileUploadManager();
		}
		return instance;
	}

	public synchronized FileUploadLib createFileUploadLib(String requestId, FileUploadResponseListener responseListener)
	{
		requestIdUnique = requestId != null && !uploads.containsKey(requestId);
		return new FileUploadLib(this, requestId, responseListener);
	}

	/**
	 * Whether the request id of the last created upload is set and not used by a running upload.
	 */
	public synchronized boolean isCompareRequestId()
	{
		return requestIdUnique;
	}

	public void notifyEvent(String requestId, int event)
	{
		FileUploadLib upload;
		synchronized(this)
		{
			upload = uploads.get(requestId);
		}
		if(upload != null && event == CANCEL_EVENT)
		{
			upload.cancel();
		}
	}

	synchronized boolean register(String requestId, FileUploadLib upload)
	{
		if(uploads.containsKey(requestId))
		{
			return false;
		}
		uploads.put(requestId, upload);
		return true;
	}

	synchronized void unregister(String requestId, FileUploadLib upload)
	{
		if(uploads.get(requestId) == upload)
		{
			uploads.remove(requestId);
		}
	}
}
