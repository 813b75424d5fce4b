/*
 * Object handed out after binding that gives access to each feature manager and holds a
 * process-wide remote context. Each getter delegates to that manager class's static getInstance
 * and keeps no reference itself. The three policy getters differ only in the level name they pass.
 * EMMRemoteContext is a mutable holder of device, tenant, sender and receiver identifiers; it is
 * filled through chained setters and stored statically by initialize or setEmmContext.
 */
package com.lansabex.emm.emmagent.lib;

import android.content.Context;

import com.lansabex.emm.emmagent.core.profile.general.policy.PolicyLevel;
import com.lansabex.emm.emmagent.lib.afw.WorkProfileManager;
import com.lansabex.emm.emmagent.lib.app.AppManager;
import com.lansabex.emm.emmagent.lib.client.ClientManager;
import com.lansabex.emm.emmagent.lib.configuration.ConfigurationManager;
import com.lansabex.emm.emmagent.lib.content.ContentManager;
import com.lansabex.emm.emmagent.lib.devicecert.DeviceCertificateManager;
import com.lansabex.emm.emmagent.lib.inventory.InventoryManager;
import com.lansabex.emm.emmagent.lib.kiosk.KioskManager;
import com.lansabex.emm.emmagent.lib.knox.KnoxManager;
import com.lansabex.emm.emmagent.lib.log.LogManager;
import com.lansabex.emm.emmagent.lib.permission.PermissionManager;
import com.lansabex.emm.emmagent.lib.policy.PolicyManager;
import com.lansabex.emm.emmagent.lib.profile.ProfileManager;
import com.lansabex.emm.emmagent.lib.provision.ProvisionManager;
import com.lansabex.emm.emmagent.lib.push.PushManager;
import com.lansabex.emm.emmagent.lib.telephony.TelephonyManager;
import com.lansabex.emm.emmagent.lib.trigger.TriggerManager;

public final class EMMAgentManager extends AbstractManager {
	/**
	 * Static, so one context is shared by every instance and read through getEmmContext; it stays
	 * null until one of the two setters runs.
	 */
	private static EMMRemoteContext emmContext;
	private Object contentManager;

	/**
	 * Returns null before initialize or setEmmContext has run, and the same object that was passed
	 * in afterwards.
	 */
	public static EMMRemoteContext getEmmContext() {
		return emmContext;
	}

	/**
	 * Only the remote context is stored here, through setEmmContext.
	 */
	public static void initialize(Context androidContext, EMMRemoteContext remoteContext) {
		setEmmContext(remoteContext);
	}

	public static void setEmmContext(EMMRemoteContext remoteContext) {
		emmContext = remoteContext;
	}

	/**
	 * Each call asks the manager class for its instance again; nothing is cached in this object.
	 */
	public AgentUpdateManager getAgentUpdateManager() {
		return AgentUpdateManager.getInstance();
	}

	public AppManager getAppManager() {
		return AppManager.getInstance();
	}

	public ClientManager getClientManager() {
		return ClientManager.getInstance();
	}

	public ConfigurationManager getConfigurationManager() {
		return ConfigurationManager.getInstance();
	}

	public ContentManager getContentManager() {
		return ContentManager.getInstance();
	}

	/**
	 * The current, general and initial policy managers are obtained with the PolicyLevel names
	 * CURRENT, PROFILE and INITIAL, each with null as the second argument.
	 */
	public PolicyManager getCurrentPolicyManager() {
		return PolicyManager.getInstance(PolicyLevel.CURRENT.getName(), null);
	}

	public DeviceCertificateManager getDeviceCertificateManager() {
		return DeviceCertificateManager.getInstance();
	}

	public EnrollmentManager getEnrollmentManager() {
		return EnrollmentManager.getInstance();
	}

	/**
	 * The general policy manager uses the PROFILE level name.
	 */
	public PolicyManager getGeneralPolicyManager() {
		return PolicyManager.getInstance(PolicyLevel.PROFILE.getName(), null);
	}

	public PolicyManager getInitialPolicyManager() {
		return PolicyManager.getInstance(PolicyLevel.INITIAL.getName(), null);
	}

	public InventoryManager getInventoryManager() {
		return InventoryManager.getInstance();
	}

	public KioskManager getKioskManager() {
		return KioskManager.getInstance();
	}

	public KnoxManager getKnoxManager() {
		return KnoxManager.getInstance();
	}

	public LogManager getLogManager() {
		return LogManager.getInstance();
	}

	public PermissionManager getPermissionManager() {
		return PermissionManager.getInstance();
	}

	public ProfileManager getProfileManager() {
		return ProfileManager.getInstance();
	}

	public ProvisionManager getProvisionManager() {
		return ProvisionManager.getInstance();
	}

	public PushManager getPushManager() {
		return PushManager.getInstance();
	}

	/**
	 * Written fully qualified because java.lang.SecurityManager is visible in every file without
	 * an import.
	 */
	public com.lansabex.emm.emmagent.lib.security.SecurityManager getSecurityManager() {
		return com.lansabex.emm.emmagent.lib.security.SecurityManager.getInstance();
	}

	public TelephonyManager getTelephonyManager() {
		return TelephonyManager.getInstance();
	}

	public TriggerManager getTriggerManager() {
		return TriggerManager.getInstance();
	}

	public WorkProfileManager getWorkProfileManager() {
		return WorkProfileManager.getInstance();
	}

	/**
	 * Fields start null and each setter returns this, so a context can be built in one chain, e.g.
	 * new EMMRemoteContext().setDeviceId(id).setTenantId(t), which leaves the other six fields
	 * null.
	 */
	public static final class EMMRemoteContext {
		private String deviceId;
		/**
		 * The receiver side has receiverContainer, while the sender side has senderContainerId;
		 * the getter and setter names follow the field names.
		 */
		private String receiverContainer;
		private String receiverPackageName;
		private String receiverSpecifier;
		private String senderContainerId;
		private String senderPackageName;
		private String senderSpecifier;
		private String tenantId;

		/**
		 * Getters return whatever was last set, or null if nothing was.
		 */
		public String getDeviceId() {
			return deviceId;
		}

		public String getReceiverContainer() {
			return receiverContainer;
		}

		public String getReceiverPackageName() {
			return receiverPackageName;
		}

		public String getReceiverSpecifier() {
			return receiverSpecifier;
		}

		public String getSenderContainerId() {
			return senderContainerId;
		}

		public String getSenderPackageName() {
			return senderPackageName;
		}

		public String getSenderSpecifier() {
			return senderSpecifier;
		}

		public String getTenantId() {
			return tenantId;
		}

		/**
		 * Setters accept null and overwrite the previous value without any check.
		 */
		public EMMRemoteContext setDeviceId(String deviceId) {
			this.deviceId = deviceId;

			return this;
		}

		public EMMRemoteContext setReceiverContainer(String receiverContainer) {
			this.receiverContainer = receiverContainer;

			return this;
		}

		public EMMRemoteContext setReceiverPackageName(String receiverPackageName) {
			this.receiverPackageName = receiverPackageName;

			return this;
		}

		public EMMRemoteContext setReceiverSpecifier(String receiverSpecifier) {
			this.receiverSpecifier = receiverSpecifier;

			return this;
		}

		public EMMRemoteContext setSenderContainerId(String senderContainerId) {
			this.senderContainerId = senderContainerId;

			return this;
		}

		public EMMRemoteContext setSenderPackageName(String senderPackageName) {
			this.senderPackageName = senderPackageName;

			return this;
		}

		public EMMRemoteContext setSenderSpecifier(String senderSpecifier) {
			this.senderSpecifier = senderSpecifier;

			return this;
		}

		public EMMRemoteContext setTenantId(String tenantId) {
			this.tenantId = tenantId;

			return this;
		}
	}
}
