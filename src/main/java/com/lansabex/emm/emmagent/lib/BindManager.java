/*
 * Binds the calling app to an installed agent's service and hands out the resulting
 * EMMAgentManager. bind picks the agent package, stores the caller's callback and starts the
 * binding. When the connection arrives, the callback creates the manager, gives the remote
 * interface to every AbstractManager through the static bridge, reports the library version, then
 * notifies the caller. obtainManager works only between that connection and a disconnect or
 * unbind; unbind clears the stored state. All state is static, so one binding is shared across the
 * process.
 */
package com.lansabex.emm.emmagent.lib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.api.IEMMAgentAPI;
import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;

public final class BindManager extends AbstractManager {
	public static final String PACKAGE_AE_AGENT = "com.lansabex.emm.emmagent.enterprise";
	public static final String PACKAGE_FULL_CLIENT = "com.lansabex.emm.client";
	public static final String PACKAGE_LITE_CLIENT = "com.lansabex.emm.client.lite";
	public static final String PACKAGE_LITE_ANDROID_AGENT = "com.lansabex.emm.emmagent.lite.android";
	public static final String PACKAGE_LITE_LG_AGENT = "com.lansabex.emm.emmagent.lite.lg";
	public static final String PACKAGE_LITE_SAMSUNG_AGENT = "com.lansabex.emm.emmagent.lite.samsung";
	public static final String PACKAGE_STANDARD_AGENT = "com.lansabex.emm.emmagent";
	public static final String PACKAGE_STANDARD_AGENT_LG = "com.lansabex.emm.emmagent.lg";
	public static final String PACKAGE_VISITOR_CLIENT = "com.lansabex.emm.client.visitor";
	private static final String AGENT_SERVICE_COMPONENT = "com.lansabex.emm.emmagent.core.entrypoint.service.EmmAgentService";
	private static final String CLIENT_SERVICE_COMPONENT = "com.lansabex.emm.client.ui.service.ClientServiceProvider";
	private static final int REVISION = 3;
	private static final String RELEASE_DATE = "2021-05-25";
	private static final String VERSION_NAME = "EMMAgentLib-2.3.5";
	/**
	 * Set on connection and cleared on disconnect or unbind; obtainManager throws
	 * NOT_READY_BIND_FIRST while it is null.
	 */
	private static EMMAgentManager agentManager;
	/**
	 * Holds the first validated explicit package; while it is set, later explicit requests are
	 * ignored and discovery runs instead, until unbind resets it.
	 */
	private static String explicitTargetPackageName;
	private static EMMServiceConnection sCallback;
	/**
	 * True once bindService has been called without throwing, so unbind knows whether there is a
	 * connection to release.
	 */
	private static boolean sBound;

	final static ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			IEMMAgentAPI iemmAgentAPI = IEMMAgentAPI.Stub.asInterface(service);

			agentManager = new EMMAgentManager();

			// The bridge is set before the caller is notified, so manager calls made from the
			// caller's onServiceConnected already reach the agent.
			AbstractManager.setAgentBridge(iemmAgentAPI);

			try {
				// Reports "EMMAgentLib-2.3.5.rev.3" with the release date; a failure here is only
				// logged and does not stop the callback below.
				iemmAgentAPI.setLibraryVersion(VERSION_NAME + ".rev." + REVISION, RELEASE_DATE);
			} catch (RemoteException e) {
				ExceptionLog.unexpected(e);
			}

			if (sCallback != null) {
				sCallback.onServiceConnected();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Only the manager is cleared; the static bridge keeps the old remote interface until
			// the next connection.
			agentManager = null;

			if (sCallback != null) {
				sCallback.onServiceDisconnected();
			}
		}
	};

	public static void bind(Context context, EMMServiceConnection callback) throws EMMAgentLibException {
		bind(context, null, callback);
	}

	/**
	 * An explicit package is used only if it is one of the six agent packages and none was stored
	 * before; otherwise checkTargetAgent picks one. For example, a first call with
	 * PACKAGE_LITE_LG_AGENT is accepted and stored, while a client package falls back to
	 * discovery.
	 */
	public static void bind(Context context, String explicitTargetPackage, EMMServiceConnection callback) throws EMMAgentLibException {
		if ((explicitTargetPackage != null) && (explicitTargetPackageName == null)) {
			String[] packageNameList = { PACKAGE_STANDARD_AGENT, PACKAGE_LITE_SAMSUNG_AGENT, PACKAGE_LITE_ANDROID_AGENT, PACKAGE_AE_AGENT, PACKAGE_STANDARD_AGENT_LG,
					PACKAGE_LITE_LG_AGENT };
			boolean validated = false;

			for (int i = 0; i < packageNameList.length; i++) {
				if (packageNameList[i].equals(explicitTargetPackage)) {
					validated = true;

					break;
				}
			}

			if (validated) {
				explicitTargetPackageName = explicitTargetPackage;
			} else {
				explicitTargetPackage = null;
			}
		} else {
			explicitTargetPackage = null;
		}

		if (explicitTargetPackage == null) {
			explicitTargetPackage = checkTargetAgent(context);
		}

		// The callback is replaced before binding, so it receives the connection events of this
		// bind.
		sCallback = callback;

		try {
			ComponentName serviceName = new ComponentName(explicitTargetPackage, AGENT_SERVICE_COMPONENT);
			Intent agentIntent = new Intent();

			context.bindService(agentIntent.setComponent(serviceName), connection, Context.BIND_AUTO_CREATE);
			sBound = true;
		} catch (SecurityException e0) {
			ExceptionLog.unexpected(e0);

			throw new EMMAgentLibException(e0);
		} catch (Exception e1) {
			ExceptionLog.unexpected(e1);

			throw new EMMAgentLibException(e1);
		}
	}

	/**
	 * The candidate list depends on the caller: the full and visitor clients look only for the two
	 * standard agents, the lite client only for the three lite agents, and any other app for all
	 * six. Exactly one candidate must be installed. For example, a lite client with both the lite
	 * Samsung and lite Android agents gets MULTIPLE_AGENT on the second match.
	 */
	private static String checkTargetAgent(Context context) throws EMMAgentLibException {
		String myPackageName = context.getPackageName();
		String[] targetPackageNameList = null;

		if ((PACKAGE_FULL_CLIENT.equals(myPackageName)) || (PACKAGE_VISITOR_CLIENT.equals(myPackageName))) {
			targetPackageNameList = new String[] { PACKAGE_STANDARD_AGENT, PACKAGE_STANDARD_AGENT_LG };
		} else if (PACKAGE_LITE_CLIENT.equals(myPackageName)) {
			targetPackageNameList = new String[] { PACKAGE_LITE_SAMSUNG_AGENT, PACKAGE_LITE_ANDROID_AGENT, PACKAGE_LITE_LG_AGENT };
		} else {
			targetPackageNameList = new String[] { PACKAGE_STANDARD_AGENT, PACKAGE_LITE_SAMSUNG_AGENT, PACKAGE_LITE_ANDROID_AGENT, PACKAGE_AE_AGENT, PACKAGE_STANDARD_AGENT_LG,
					PACKAGE_LITE_LG_AGENT };
		}

		String targetPackage = null;

		for (String packageName : targetPackageNameList) {
			try {
				context.getPackageManager().getPackageInfo(packageName, 0);

				if (targetPackage != null) {
					throw new EMMAgentLibException(EMMAgentLibException.MULTIPLE_AGENT, "Multiple EMMAgent packages found.");
				}

				targetPackage = packageName;
			} catch (PackageManager.NameNotFoundException e) {
				ExceptionLog.conditional(e);
			}
		}

		if (targetPackage == null) {
			throw new EMMAgentLibException(EMMAgentLibException.AGENT_NOT_INSTALLED, "No EMMAgent package found.");
		}

		return targetPackage;
	}

	@Deprecated
	public static EMMAgentManager obtainAgentManager() throws EMMAgentLibException {
		if (agentManager == null) {
			throw new EMMAgentLibException(EMMAgentLibException.NOT_READY_BIND_FIRST);
		}

		return agentManager;
	}

	/**
	 * Same check as the deprecated obtainAgentManager; the returned object is the one created on
	 * the latest connection.
	 */
	public static EMMAgentManager obtainManager() throws EMMAgentLibException {
		if (agentManager == null) {
			throw new EMMAgentLibException(EMMAgentLibException.NOT_READY_BIND_FIRST);
		}

		return agentManager;
	}

	/**
	 * Replaces the callback without rebinding; passing null silences later connection events.
	 */
	public static void setCallback(EMMServiceConnection callback) {
		sCallback = callback;
	}

	/**
	 * Does nothing while no binding exists, and the stored explicit package is kept in that
	 * case. State is cleared before unbindService, so it is reset even if that call throws.
	 */
	public static void unbind(Context context) throws EMMAgentLibException {
		try {
			if (sBound) {
				sBound = false;
				explicitTargetPackageName = null;
				agentManager = null;

				context.unbindService(connection);
			}
		} catch (IllegalArgumentException e1) {
			ExceptionLog.unexpected(e1);

			throw new EMMAgentLibException(e1);
		} catch (SecurityException e2) {
			ExceptionLog.unexpected(e2);

			throw new EMMAgentLibException(e2);
		} catch (Exception e3) {
			ExceptionLog.unexpected(e3);

			throw new EMMAgentLibException(e3);
		}
	}

	private BindManager() {}
}
