/*
 * Enrollment operations forwarded to the bound agent. Each remote method calls through
 * AbstractManager.agentBridge and passes the returned JSON to checkAPIResult with the key of the
 * expected value. A RemoteException is logged and rethrown as EMMAgentLibException, and a
 * non-success result surfaces as EMMAgentLibException from checkAPIResult. The only local state is
 * the last server info given to setServerInfo. BindManager must have connected first, or
 * agentBridge is null.
 */
package com.lansabex.emm.emmagent.lib;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.context.EMMAgentContext;
import com.lansabex.emm.emmagent.core.support.EnumUtils;
import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.emmagent.service.general.inventory.preprovision.PreProvisionInventoryEntity;

import java.util.Map;

public final class EnrollmentManager extends AbstractManager {
	/**
	 * Starts as an empty entity and is replaced by setServerInfo; getServerInfo reads only this
	 * field and never asks the agent.
	 */
	private PreProvisionInventoryEntity enrollServerinfo = new PreProvisionInventoryEntity();

	public static EnrollmentManager getInstance() {
		return Singleton.INSTANCE;
	}

	public String isEnrolled() throws EMMAgentLibException {
		try {
			// The ObjectData value is a Map whose "Enrolled" entry is returned; if the response
			// lacks ObjectData, checkAPIResult returns null and the get call throws
			// NullPointerException.
			return (String) ((Map) checkAPIResult(agentBridge.isEnrolled(), KEY_OBJECT_VALUE)).get("Enrolled");
		} catch (RemoteException e) {
			ExceptionLog.unexpected(e);

			throw new EMMAgentLibException(e);
		}
	}

	@Deprecated
	public String isEnrolled(EMMAgentContext context) throws EMMAgentLibException {
		try {
			// context.getName() is sent to the agent, so a null context throws
			// NullPointerException before any remote call.
			return (String) ((Map) checkAPIResult(agentBridge.isEnrolledContext(context.getName()), KEY_OBJECT_VALUE)).get("Enrolled");
		} catch (RemoteException e) {
			ExceptionLog.unexpected(e);

			throw new EMMAgentLibException(e);
		}
	}

	public String enroll() throws EMMAgentLibException {
		try {
			return (String) checkAPIResult(agentBridge.enroll(), KEY_PRIMITIVE_VALUE);
		} catch (RemoteException e) {
			ExceptionLog.unexpected(e);

			throw new EMMAgentLibException(e);
		}
	}

	@Deprecated
	public EMMAgentContext getCurrentContext() throws EMMAgentLibException {
		try {
			return EnumUtils.nameOf(EMMAgentContext.class, (String)checkAPIResult(agentBridge.getCurrentContext(),KEY_PRIMITIVE_VALUE));
		} catch (RemoteException e) {
			ExceptionLog.unexpected(e);

			throw new EMMAgentLibException(e);
		}
	}

	public String getDeviceId() throws EMMAgentLibException {
		try {
			return (String) checkAPIResult(agentBridge.getDeviceId(), KEY_PRIMITIVE_VALUE);
		} catch (RemoteException e) {
			ExceptionLog.unexpected(e);

			throw new EMMAgentLibException(e);
		}
	}

	public PreProvisionInventoryEntity getServerInfo() {
		return enrollServerinfo;
	}

	public boolean isRequestUnenrollSupport() throws EMMAgentLibException {
		try {
			// parseBoolean gives true only for "true" in any letter case; null, "false" or any
			// other text gives false, so a missing PrimitiveData reads as false.
			return Boolean.parseBoolean((String) checkAPIResult(agentBridge.isRequestUnenrollSupported(),KEY_PRIMITIVE_VALUE));
		} catch (RemoteException ex) {
			ExceptionLog.unexpected(ex);

			throw new EMMAgentLibException(ex);
		}
	}

	/**
	 * reset is passed through as given; the PrimitiveData string is returned unparsed, or null if
	 * it is absent.
	 */
	public String requestUnenroll(String reset) throws EMMAgentLibException {
		try {
			return (String) checkAPIResult(agentBridge.requestUnenroll(reset),KEY_PRIMITIVE_VALUE);
		} catch (RemoteException ex) {
			ExceptionLog.unexpected(ex);

			throw new EMMAgentLibException(ex);
		}
	}
	public boolean setKnoxScreenLockPasswordComplete(boolean isComplete) throws EMMAgentLibException {
		try {
			return Boolean.parseBoolean((String) checkAPIResult(agentBridge.setKnoxScreenLockPasswordCompleted(isComplete), KEY_PRIMITIVE_VALUE));
		} catch (RemoteException ex) {
			ExceptionLog.unexpected(ex);

			throw new EMMAgentLibException(ex);
		}
	}

	public boolean setLoginComplete(boolean isComplete) throws EMMAgentLibException {
		try {
			return Boolean.parseBoolean((String) checkAPIResult(agentBridge.setLoginCompleted(isComplete), KEY_PRIMITIVE_VALUE));
		} catch (RemoteException ex) {
			ExceptionLog.unexpected(ex);

			throw new EMMAgentLibException(ex);
		}
	}

	public boolean setScreenLockPasswordComplete(boolean isComplete) throws EMMAgentLibException {
		try {
			return Boolean
					.parseBoolean((String) checkAPIResult(agentBridge.setScreenLockPasswordCompleted(isComplete), KEY_PRIMITIVE_VALUE));
		} catch (RemoteException ex) {
			ExceptionLog.unexpected(ex);

			throw new EMMAgentLibException(ex);
		}
	}

	public boolean setServerInfo(PreProvisionInventoryEntity serverinfo) throws EMMAgentLibException {
		// Stored before the remote call, so getServerInfo returns the new value even when the call
		// throws; Gson serializes the entity to JSON for the agent.
		enrollServerinfo = serverinfo;

		try {
			return Boolean
					.parseBoolean((String) checkAPIResult(agentBridge.setPreprovisionInfo(gson.toJson(serverinfo)), KEY_PRIMITIVE_VALUE));
		} catch (RemoteException e) {
			ExceptionLog.unexpected(e);

			throw new EMMAgentLibException(e);
		}
	}

	@Deprecated
	public boolean switchContext(EMMAgentContext context) throws EMMAgentLibException {
		try {
			return Boolean.parseBoolean((String) checkAPIResult(agentBridge.switchContext(context.getName()),KEY_PRIMITIVE_VALUE));
		} catch (RemoteException ex) {
			ExceptionLog.unexpected(ex);

			throw new EMMAgentLibException(ex);
		}
	}

	private EnrollmentManager() {
		// Singleton class.
	}

	/**
	 * Holder idiom: INSTANCE is created when Singleton is initialized, which getInstance triggers
	 * on first access. JVM class initialization ensures this happens once, even under concurrent
	 * calls.
	 */
	public static final class Singleton {
		private static final EnrollmentManager INSTANCE = new EnrollmentManager();

		private Singleton() {
			// Utility class.
		}
	}

}
