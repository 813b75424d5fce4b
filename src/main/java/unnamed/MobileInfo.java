/*
 * Reads device and app facts through an Android Context: secure Android ID, data directory, IMEI,
 * Wi-Fi MAC, line number, package name and version name. It also keeps a debug flag that starts
 * from the manifest's debuggable bit and can be changed later. Telephony reads turn a missing
 * permission into null, and the MAC and version getters also return null when their source is
 * absent, so callers must handle null from those getters.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lansabex.emm.sdk.servicebroker.apis.ResponseEvent;

import java.io.File;

/**
 * 단말 및 App 정보를 수집하는 클래스 (MobileInfoApis가 사용)<br>
 */
public class MobileInfo
{
	private final Context context;
	private boolean debugMode;

	public MobileInfo(Context context)
	{
		// Prefers the application context so that holding it does not keep an Activity alive, and
		// falls back to the given context when none is returned.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// Starts true only when the manifest marks the app debuggable; setDebugMode can override
		// it later.
		debugMode = (this.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public String getAndroidId()
	{
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public File getApplicationPath()
	{
		return new File(context.getApplicationInfo().dataDir);
	}

	/** Without the phone-state permission the phone gives no IMEI: null. */
	public String getImeiNumber()
	{
		try
		{
			return getTelephonyManager().getImei();
		}
		catch(SecurityException e)
		{
			return null;
		}
	}

	public String getMacAddress()
	{
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Either the Wi-Fi service or its connection info may be missing, and each case yields
		// null instead of a NullPointerException.
		WifiInfo wifiInfo = (wifiManager != null) ? wifiManager.getConnectionInfo() : null;
		return (wifiInfo != null) ? wifiInfo.getMacAddress() : null;
	}

	/** Without the phone-number permission the phone gives no number: null. */
	public String getMobileNumber()
	{
		try
		{
			return getTelephonyManager().getLine1Number();
		}
		catch(SecurityException e)
		{
			return null;
		}
	}

	public String getPackageName()
	{
		return context.getPackageName();
	}

	public String getVersion()
	{
		try
		{
			// Flags 0 asks only for the basic PackageInfo; the version name can still be null when
			// the manifest sets none.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}

	public boolean isDebugMode()
	{
		return debugMode;
	}

	public void setDebugMode(boolean debugMode)
	{
		this.debugMode = debugMode;
	}

	/**
	 * Deletes the service broker's key file, the one EmmRequestClient keeps under the application path.
	 */
	public boolean resetKeyStore()
	{
		// The suffix from ResponseEvent.subSequence is appended to the path text exactly as
		// returned, and this line adds no separator.
		File keyStore = new File(getApplicationPath() + ResponseEvent.subSequence("", 35));
		// Deletes only a regular file; a missing path, a directory or a failed delete all return
		// false.
		return keyStore.isFile() && keyStore.delete();
	}

	private TelephonyManager getTelephonyManager()
	{
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
