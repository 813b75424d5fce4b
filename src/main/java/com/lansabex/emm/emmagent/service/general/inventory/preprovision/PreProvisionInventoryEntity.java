/*
 * Carries the agent's provisioning settings as one Gson-mapped record. It covers EMM, log, TMS,
 * push and ATS endpoints, device certificate and key strings, tenant and user identity, licence
 * and installer data, and the provisioning outcome. Almost every member is a plain accessor. The
 * logic lives in getUrl and getCertificateUrl, which assemble URLs from the stored pieces, and in
 * an updateFlags bitmask that callers set, test and clear themselves, since no setter touches it.
 * Ports are kept as strings, and only the two URL builders parse them.
 */
package com.lansabex.emm.emmagent.service.general.inventory.preprovision;

import com.google.gson.annotations.SerializedName;
import com.lansabex.emm.emmagent.core.context.EMMAgentContext;
import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;

import java.net.MalformedURLException;
import java.net.URL;

public
class PreProvisionInventoryEntity {

    /**
     * Named values for the enroller field; setEnroller accepts any string, and nothing here checks
     * against these.
     */
    public static final String ENROLLER_EMM = "EMM";
    public static final String ENROLLER_KME = "KME";
    public static final String ENROLLER_UMC = "UMC";

    /**
     * Single-letter codes for the tenantType field, compared as plain strings wherever they are
     * used.
     */
    public static final String TENANT_TYPE_MULTI = "M";
    public static final String TENANT_TYPE_SINGLE = "S";

    /**
     * Each flag is a distinct power of two, so any set of them fits in one int without overlap.
     * For example, tenant type plus mobile id is 0x01 | 0x04 = 0x05, and all five together are
     * 0x1F.
     */
    public static final int UPDATE_FLAGS_TENANT_TYPE = 0x01;
    public static final int UPDATE_FLAGS_USER_ID = 0x02;
    public static final int UPDATE_FLAGS_MOBILE_ID = 0x04;
    public static final int UPDATE_FLAGS_TMS_SERVER_IP = 0x08;
    public static final int UPDATE_FLAGS_TMS_SERVER_PORT = 0x10;

    @SerializedName("AuditMaxFileSizeLimit")
    private String auditMaxFileSizeLimit;

    /**
     * Unlike its neighbours, this field is a whole EMMAgentContext rather than a string, so its
     * JSON form depends on that class.
     */
    @SerializedName("AgentContext")
    private EMMAgentContext context;

    @SerializedName("DeviceCertificateAlias")
    private String deviceCertificateAlias;

    /**
     * Context, IP, port and protocol are the four pieces getCertificateUrl combines. The port must
     * be a decimal integer string, and the context is appended after the port as given.
     */
    @SerializedName("DeviceCertificateServerContext")
    private String deviceCertificateServerContext;

    @SerializedName("DeviceCertificateServerIp")
    private String deviceCertificateServerIp;

    @SerializedName("DeviceCertificateServerPort")
    private String deviceCertificateServerPort;

    @SerializedName("DeviceCertificateServerProtocol")
    private String deviceCertificateServerProtocol;

    /**
     * The key material is held as plain strings and goes through Gson like every other field.
     */
    @SerializedName("DevicePrivateKey")
    private String devicePrivateKey;

    @SerializedName("DevicePublicKey")
    private String devicePublicKey;

    /**
     * Defaults to false, and Gson leaves it false when the DoNotApplyPolicyBeforeLogin key is
     * absent.
     */
    @SerializedName("DoNotApplyPolicyBeforeLogin")
    private boolean doNotApplyPolicyBeforeLogin = false;

    @SerializedName("EmmClientInstallUrl")
    private String emmClientInstallUrl;

    @SerializedName("EmmCompress")
    private String emmCompress;

    /**
     * getUrl uses this as the URL protocol, together with emmServerIp, emmServerPort and
     * emmContextUrl, so all four must be set before calling it.
     */
    @SerializedName("EmmConnectionType")
    private String emmConnectionType;

    @SerializedName("EmmContextUrl")
    private String emmContextUrl;

    @SerializedName("EmmDataType")
    private String emmDataType;

    @SerializedName("EmmEncryption")
    private String emmEncryption;

    @SerializedName("EmmServerIp")
    private String emmServerIp;

    @SerializedName("EmmServerPort")
    private String emmServerPort;

    @SerializedName("EmmTimeoutms")
    private String emmTimeoutms;

    @SerializedName("Enroller")
    private String enroller;

    @SerializedName("InstallerPackageName")
    private String installerPackageName;

    @SerializedName("InstallerSignature")
    private String installerSignature;

    @SerializedName("License")
    private String license;

    @SerializedName("LogConnectionType")
    private String logConnectionType;

    @SerializedName("LogContextUrl")
    private String logContextUrl;

    @SerializedName("LogMaxFileSizeLimit")
    private String logMaxFileSizeLimit;

    @SerializedName("LogMaxHistory")
    private String logMaxHistory;

    @SerializedName("LogServerIp")
    private String logServerIp;

    @SerializedName("LogServerPort")
    private String logServerPort;

    /**
     * The JSON key LogShowOnLogcat maps to showLog, which isLog reads and setLogShow writes. It
     * stays true when the key is absent.
     */
    @SerializedName("LogShowOnLogcat")
    private boolean showLog = true;

    @SerializedName("LogTimeoutms")
    private String logTimeoutms;

    @SerializedName("MobileId")
    private String mobileId;

    @SerializedName("ProvisionErrorCode")
    private String provisionErrorCode;

    @SerializedName("ProvisionErrorDetailMessage")
    private String provisionErrorDetailMessage;

    /**
     * A missing ProvisionSucceeded key leaves this at Java's default of false.
     */
    @SerializedName("ProvisionSucceeded")
    private boolean provisionSucceeded;

    @SerializedName("PushMpsHost")
    private String pushMpsHost;

    @SerializedName("PushMpsPort")
    private String pushMpsPort;

    @SerializedName("PushRegionId")
    private String pushRegionId;

    @SerializedName("PushSpsHost")
    private String pushSpsHost;

    @SerializedName("PushSpsPort")
    private String pushSpsPort;

    @SerializedName("TenantId")
    private String tenantId;

    @SerializedName("TenantType")
    private String tenantType;

    @SerializedName("TmsConnectionType")
    private String tmsConnectionType;

    @SerializedName("TmsServerIp")
    private String tmsServerIp;

    @SerializedName("TmsServerPort")
    private String tmsServerPort;

    @SerializedName("AtsHost")
    private String atsHost;

    @SerializedName("AtsPort")
    private String atsPort;

    /**
     * Bitmask of UPDATE_FLAGS_* values, starting at 0. It is serialized like the other fields, so
     * set bits travel with the record.
     */
    @SerializedName("UpdateFlags")
    private int updateFlags;


    @SerializedName("UserId")
    private String userId;


    /**
     * Bitwise OR adds bits without clearing any. From 0x01, adding 0x08 gives 0x09; adding 0x01
     * again leaves 0x09, so repeats change nothing.
     */
    public
    void addUpdateFlags(final int flag) {
        updateFlags |= flag;
    }


    /**
     * True only when every bit of flag is set. With updateFlags at 0x09, flag 0x08 gives true and
     * 0x0A gives false because 0x02 is missing. Flag 0 always gives true, since no bit is
     * required.
     */
    public
    boolean containsUpdateFlags(final int flag) {
        return (updateFlags & flag) == flag;
    }


    public
    String getAtsHost() {
        return atsHost;
    }


    public
    String getAtsPort() {
        return atsPort;
    }


    public
    String getAuditMaxFileSizeLimit() {
        return auditMaxFileSizeLimit;
    }


    public
    String getCertificateUrl() {
        try {
            // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric port.
            // That lands in the Throwable branch, is logged as unexpected, and the method returns
            // null.
            return new URL(getDeviceCertificateServerProtocol(),
                           getDeviceCertificateServerIp(),
                           Integer.parseInt(getDeviceCertificateServerPort()),
                           getDeviceCertificateServerContext()).toString();
        } catch (MalformedURLException e) {
            // URL rejects an unknown protocol or a port below -1 with MalformedURLException. This
            // branch logs it through neverOccur, and the method still falls through to null.
            ExceptionLog.neverOccur(e);
        } catch (Throwable t) {
            ExceptionLog.unexpected(t);
        }
        // Reached only after one of the catches, so callers must be ready for null.
        return null;
    }


    public
    EMMAgentContext getContext() {
        return context;
    }


    public
    String getDeviceCertificateAlias() {
        return deviceCertificateAlias;
    }


    public
    String getDeviceCertificateServerContext() {
        return deviceCertificateServerContext;
    }


    public
    String getDeviceCertificateServerIp() {
        return deviceCertificateServerIp;
    }


    public
    String getDeviceCertificateServerPort() {
        return deviceCertificateServerPort;
    }


    public
    String getDeviceCertificateServerProtocol() {
        return deviceCertificateServerProtocol;
    }


    public
    String getDevicePrivateKey() {
        return devicePrivateKey;
    }


    public
    String getDevicePublicKey() {
        return devicePublicKey;
    }


    public
    String getEmmClientInstallUrl() {
        return emmClientInstallUrl;
    }


    public
    String getEmmCompress() {
        return emmCompress;
    }


    public
    String getEmmConnectionType() {
        return emmConnectionType;
    }


    public
    String getEmmContextUrl() {
        return emmContextUrl;
    }


    public
    String getEmmDataType() {
        return emmDataType;
    }


    public
    String getEmmEncryption() {
        return emmEncryption;
    }


    public
    String getEmmServerIp() {
        return emmServerIp;
    }


    public
    String getEmmServerPort() {
        return emmServerPort;
    }


    public
    String getEmmTimeoutms() {
        return emmTimeoutms;
    }


    public
    String getEnroller() {
        return enroller;
    }


    public
    String getInstallerPackageName() {
        return installerPackageName;
    }


    public
    String getInstallerSignature() {
        return installerSignature;
    }


    public
    String getLicense() {
        return license;
    }


    public
    String getLogConnectionType() {
        return logConnectionType;
    }


    public
    String getLogContextUrl() {
        return logContextUrl;
    }


    public
    String getLogMaxFileSizeLimit() {
        return logMaxFileSizeLimit;
    }


    public
    String getLogMaxHistory() {
        return logMaxHistory;
    }


    public
    String getLogServerIp() {
        return logServerIp;
    }


    public
    String getLogServerPort() {
        return logServerPort;
    }


    public
    String getLogTimeoutms() {
        return logTimeoutms;
    }


    public
    String getMobileId() {
        return mobileId;
    }


    public
    String getProvisionErrorCode() {
        return provisionErrorCode;
    }


    public
    String getProvisionErrorDetailMessage() {
        return provisionErrorDetailMessage;
    }


    public
    String getPushMpsHost() {
        return pushMpsHost;
    }


    public
    String getPushMpsPort() {
        return pushMpsPort;
    }


    public
    String getPushRegionId() {
        return pushRegionId;
    }


    public
    String getPushSpsHost() {
        return pushSpsHost;
    }


    public
    String getPushSpsPort() {
        return pushSpsPort;
    }


    public
    String getTenantId() {
        return tenantId;
    }


    public
    String getTenantType() {
        return tenantType;
    }


    public
    String getTmsConnectionType() {
        return tmsConnectionType;
    }


    public
    String getTmsServerIp() {
        return tmsServerIp;
    }


    public
    String getTmsServerPort() {
        return tmsServerPort;
    }


    /**
     * Returns the raw int; test single bits with containsUpdateFlags rather than equality, since
     * other bits may be set too.
     */
    public
    int getUpdateFlags() {
        return updateFlags;
    }


    public
    String getUrl() {
        try {
            return new URL(getEmmConnectionType(),
                           getEmmServerIp(),
                           Integer.parseInt(getEmmServerPort()),
                           getEmmContextUrl()).toString();
        } catch (MalformedURLException e) {
            ExceptionLog.neverOccur(e);
        } catch (Throwable t) {
            ExceptionLog.unexpected(t);
        }
        // Null on any failure, including a missing or non-numeric emmServerPort, so nothing here
        // throws to the caller.
        return null;
    }


    public
    String getUserId() {
        return userId;
    }


    public
    boolean isDoNotApplyPolicyBeforeLogin() {
        return doNotApplyPolicyBeforeLogin;
    }


    public
    boolean isLog() {
        return showLog;
    }


    public
    boolean isProvisionSucceeded() {
        return provisionSucceeded;
    }


    /**
     * Clears all five bits at once. To drop a single flag, compute the remaining mask and pass it
     * to setUpdateFlags.
     */
    public
    void resetUpdateFlags() {
        updateFlags = 0;
    }


    public
    void setAtsHost(final String atsHost) {
        this.atsHost = atsHost;
    }


    public
    void setAtsPort(final String atsPort) {
        this.atsPort = atsPort;
    }


    public
    void setAuditMaxFileSizeLimit(String auditMaxFileSizeLimit) {
        this.auditMaxFileSizeLimit = auditMaxFileSizeLimit;
    }


    public
    void setContext(EMMAgentContext context) {
        this.context = context;
    }


    public
    void setDeviceCertificateAlias(String deviceCertificateAlias) {
        this.deviceCertificateAlias = deviceCertificateAlias;
    }


    public
    void setDeviceCertificateServerContext(String deviceCertificateServerContext) {
        this.deviceCertificateServerContext = deviceCertificateServerContext;
    }


    public
    void setDeviceCertificateServerIp(String deviceCertificateServerIp) {
        this.deviceCertificateServerIp = deviceCertificateServerIp;
    }


    public
    void setDeviceCertificateServerPort(String deviceCertificateServerPort) {
        this.deviceCertificateServerPort = deviceCertificateServerPort;
    }


    public
    void setDeviceCertificateServerProtocol(String deviceCertificateServerProtocol) {
        this.deviceCertificateServerProtocol = deviceCertificateServerProtocol;
    }


    public
    void setDevicePrivateKey(String devicePrivateKey) {
        this.devicePrivateKey = devicePrivateKey;
    }


    public
    void setDevicePublicKey(String devicePublicKey) {
        this.devicePublicKey = devicePublicKey;
    }


    public
    void setDoNotApplyPolicyBeforeLogin(boolean doNotApplyPolicyBeforeLogin) {
        this.doNotApplyPolicyBeforeLogin = doNotApplyPolicyBeforeLogin;
    }


    public
    void setEmmClientInstallUrl(String emmClientInstallUrl) {
        this.emmClientInstallUrl = emmClientInstallUrl;
    }


    public
    void setEmmCompress(String emmCompress) {
        this.emmCompress = emmCompress;
    }


    public
    void setEmmConnectionType(String emmConnectionType) {
        this.emmConnectionType = emmConnectionType;
    }


    public
    void setEmmContextUrl(String emmContextUrl) {
        this.emmContextUrl = emmContextUrl;
    }


    public
    void setEmmDataType(String emmDataType) {
        this.emmDataType = emmDataType;
    }


    public
    void setEmmEncryption(String emmEncryption) {
        this.emmEncryption = emmEncryption;
    }


    /**
     * No URL is cached, so a change here takes effect on the next getUrl call.
     */
    public
    void setEmmServerIp(String emmServerIp) {
        this.emmServerIp = emmServerIp;
    }


    public
    void setEmmServerPort(String emmServerPort) {
        this.emmServerPort = emmServerPort;
    }


    public
    void setEmmTimeoutms(String emmTimeoutms) {
        this.emmTimeoutms = emmTimeoutms;
    }


    public
    void setEnroller(String enroller) {
        this.enroller = enroller;
    }


    public
    void setInstallerPackageName(String installerPackageName) {
        this.installerPackageName = installerPackageName;
    }


    public
    void setInstallerSignature(String installerSignature) {
        this.installerSignature = installerSignature;
    }


    public
    void setLicense(String license) {
        this.license = license;
    }


    public
    void setLogConnectionType(String logConnectionType) {
        this.logConnectionType = logConnectionType;
    }


    public
    void setLogContextUrl(String logContextUrl) {
        this.logContextUrl = logContextUrl;
    }


    public
    void setLogMaxFileSizeLimit(String logMaxFileSizeLimit) {
        this.logMaxFileSizeLimit = logMaxFileSizeLimit;
    }


    public
    void setLogMaxHistory(String logMaxHistory) {
        this.logMaxHistory = logMaxHistory;
    }


    public
    void setLogServerIp(String logServerIp) {
        this.logServerIp = logServerIp;
    }


    public
    void setLogServerPort(String logServerPort) {
        this.logServerPort = logServerPort;
    }


    /**
     * Writes the LogShowOnLogcat value; the setter's name differs from both the field and the
     * getter isLog.
     */
    public
    void setLogShow(boolean showLog) {
        this.showLog = showLog;
    }


    public
    void setLogTimeoutms(String logTimeoutms) {
        this.logTimeoutms = logTimeoutms;
    }


    /**
     * Does not add UPDATE_FLAGS_MOBILE_ID; that flag has to be added separately with
     * addUpdateFlags.
     */
    public
    void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }


    public
    void setProvisionErrorCode(String provisionErrorCode) {
        this.provisionErrorCode = provisionErrorCode;
    }


    public
    void setProvisionErrorDetailMessage(String provisionErrorDetailMessage) {
        this.provisionErrorDetailMessage = provisionErrorDetailMessage;
    }


    /**
     * Independent of the error code and message fields, so marking success does not clear a
     * previously stored error.
     */
    public
    void setProvisionSucceeded(boolean provisionSucceeded) {
        this.provisionSucceeded = provisionSucceeded;
    }


    public
    void setPushMpsHost(String pushMpsHost) {
        this.pushMpsHost = pushMpsHost;
    }


    public
    void setPushMpsPort(String pushMpsPort) {
        this.pushMpsPort = pushMpsPort;
    }


    public
    void setPushRegionId(String pushRegionId) {
        this.pushRegionId = pushRegionId;
    }


    public
    void setPushSpsHost(String pushSpsHost) {
        this.pushSpsHost = pushSpsHost;
    }


    public
    void setPushSpsPort(String pushSpsPort) {
        this.pushSpsPort = pushSpsPort;
    }


    public
    void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }


    /**
     * Accepts any string, not only TENANT_TYPE_MULTI or TENANT_TYPE_SINGLE, and does not raise
     * UPDATE_FLAGS_TENANT_TYPE itself.
     */
    public
    void setTenantType(String tenantType) {
        this.tenantType = tenantType;
    }


    public
    void setTmsConnectionType(final String tmsConnectionType) {
        this.tmsConnectionType = tmsConnectionType;
    }


    /**
     * Like setMobileId, leaves UPDATE_FLAGS_TMS_SERVER_IP untouched; the same holds for the port
     * setter and UPDATE_FLAGS_TMS_SERVER_PORT.
     */
    public
    void setTmsServerIp(String tmsServerIp) {
        this.tmsServerIp = tmsServerIp;
    }


    public
    void setTmsServerPort(String tmsServerPort) {
        this.tmsServerPort = tmsServerPort;
    }


    /**
     * Replaces the whole bitmask; unlike addUpdateFlags, it drops any bit not present in the
     * argument.
     */
    public
    void setUpdateFlags(int updateFlags) {
        this.updateFlags = updateFlags;
    }


    /**
     * Stores the id only; UPDATE_FLAGS_USER_ID must still be added through addUpdateFlags when the
     * change is to be marked.
     */
    public
    void setUserId(String userId) {
        this.userId = userId;
    }

}
