/*
 * Mutable holder of session and upload settings, all strings except one boolean flag. Many setters
 * with different names write the same field, so whichever alias a caller uses last decides the
 * stored value. clone builds an independent holder that carries every field. Fields hold immutable
 * strings or a primitive, so the copy shares no mutable state with its source.
 */
package unnamed;

public class SessionState {
    private String id;
    /**
     * Also written by setDeviceID and read by getDeviceID.
     */
    private String deviceId;
    private String locale;
    private String appId;
    private String appName;
    private String region;
    /**
     * setSessionId also writes this field, so a session id passed there comes back from getHost.
     */
    private String host;
    private String accountId;
    private String sessionToken;
    private String language;
    private String timezone;
    /**
     * The only non-string field; setSendEnabled and setLogEnableStatus also write it.
     */
    private boolean active;
    private String secret;
    private String nonce;
    private String userName;
    // upload settings: LogConfig.intentToVO and AuditConfig.intentToVO fill them in the same order,
    // each under its own setter names; EmmUploader reads them through the one-letter getters
    private String port;
    private String contextUrl;
    private String module;
    private String userId;
    private String timeout;
    private String tenantId;
    private String contextType;
    private String maxFileSize;
    private String filesDir;
    private String fileName;
    private String mode;
    private String logType;

    public String getSecret() {
        return this.secret;
    }

    /**
     * All 27 fields are copied, the first 15 through their setters and the upload fields by direct
     * assignment. A field added later must also be added here, or the copy leaves it null or
     * false. The copy is built with new instead of super.clone, so the class does not need to
     * implement Cloneable.
     */
    @Override
    public SessionState clone() {
        SessionState copy;
        try {
            copy = new SessionState();
            copy.setAccountId(this.accountId);
            copy.setDeviceId(this.deviceId);
            copy.setAppId(this.appId);
            copy.setId(this.id);
            copy.setLanguage(this.language);
            copy.setHost(this.host);
            copy.setLocale(this.locale);
            copy.setUserName(this.userName);
            copy.setAppName(this.appName);
            copy.setTimezone(this.timezone);
            copy.setSecret(this.secret);
            copy.setNonce(this.nonce);
            copy.setRegion(this.region);
            copy.setSessionToken(this.sessionToken);
            copy.setActive(this.active);
            // These fields are assigned directly, which keeps the copy independent of which alias
            // setter names each field.
            copy.port = this.port;
            copy.contextUrl = this.contextUrl;
            copy.module = this.module;
            copy.userId = this.userId;
            copy.timeout = this.timeout;
            copy.tenantId = this.tenantId;
            copy.contextType = this.contextType;
            copy.maxFileSize = this.maxFileSize;
            copy.filesDir = this.filesDir;
            copy.fileName = this.fileName;
            copy.mode = this.mode;
            copy.logType = this.logType;
            return copy;
        }
        catch(EMMSDK2_SessionStateException ignored) {
            return null;
        }
    }

    public String getNonce() {
        return this.nonce;
    }

    public String getHost() {
        return this.host;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }

    public void setAppName(String appName) {
        try {
            this.appName = appName;
        }
        catch(EMMSDK2_SessionStateException ignored) {
        }
    }

    public String getTimezone() {
        return this.timezone;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setLanguage(String language) {
        try {
            this.language = language;
        }
        catch(EMMSDK2_SessionStateException ignored) {
        }
    }

    public void setRegion(String region) {
        try {
            this.region = region;
        }
        catch(EMMSDK2_SessionStateException ignored) {
        }
    }

    public void setAccountId(String accountId) {
        try {
            this.accountId = accountId;
        }
        catch(EMMSDK2_SessionStateException ignored) {
        }
    }

    public void setSessionToken(String sessionToken) {
        try {
            this.sessionToken = sessionToken;
        }
        catch(EMMSDK2_SessionStateException ignored) {
        }
    }

    public void setUserName(String userName) {
        try {
            this.userName = userName;
        }
        catch(EMMSDK2_SessionStateException ignored) {
        }
    }

    public boolean isActive() {
        return this.active;
    }

    public void setLocale(String locale) {
        try {
            this.locale = locale;
        }
        catch(EMMSDK2_SessionStateException ignored) {
        }
    }

    public void setActive(boolean active) {
        try {
            this.active = active;
        }
        catch(EMMSDK2_SessionStateException ignored) {
        }
    }

    public void setSecret(String secret) {
        try {
            this.secret = secret;
        }
        catch(EMMSDK2_SessionStateException ignored) {
        }
    }

    public void setNonce(String nonce) {
        try {
            this.nonce = nonce;
        }
        catch(EMMSDK2_SessionStateException ignored) {
        }
    }

    public void setHost(String host) {
        try {
            this.host = host;
        }
        catch(EMMSDK2_SessionStateException ignored) {
        }
    }

    public String getRegion() {
        return this.region;
    }

    public String getLocale() {
        return this.locale;
    }

    public void setId(String id) {
        try {
            this.id = id;
        }
        catch(EMMSDK2_SessionStateException ignored) {
        }
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        try {
            this.appId = appId;
        }
        catch(EMMSDK2_SessionStateException ignored) {
        }
    }

    public void setTimezone(String timezone) {
        try {
            this.timezone = timezone;
        }
        catch(EMMSDK2_SessionStateException ignored) {
        }
    }

    public void setDeviceId(String deviceId) {
        try {
            this.deviceId = deviceId;
        }
        catch(EMMSDK2_SessionStateException ignored) {
        }
    }

    public String getAppName() {
        return this.appName;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getId() {
        return this.id;
    }

    public String getLanguage() {
        return this.language;
    }

    /**
     * This delegates to setHost and not setId, so getId does not see the value.
     */
    public void setSessionId(String host) { setHost(host); }

    /**
     * setJob and setEventId share port, so with setJob("a") followed by setEventId("b"), getPort
     * returns "b".
     */
    public void setJob(String port) { this.port = port; }
    public void setEventId(String port) { this.port = port; }
    public String getPort() { return this.port; }

    /**
     * setScriptName and setAuditType both store into contextUrl, which getContextUrl returns.
     */
    public void setScriptName(String contextUrl) { this.contextUrl = contextUrl; }
    public void setAuditType(String contextUrl) { this.contextUrl = contextUrl; }
    public String getContextUrl() { return this.contextUrl; }

    /**
     * setUserLabel and setFilterOp both store into module.
     */
    public void setUserLabel(String module) { this.module = module; }
    public void setFilterOp(String module) { this.module = module; }
    public String getModule() { return this.module; }

    /**
     * Both setters write userId, which getUserID and getUserId both return. This is separate from
     * deviceId and from the accountId field.
     */
    public void setUserID(String userId) { this.userId = userId; }
    public void setConnectCount(String userId) { this.userId = userId; }
    public String getUserID() { return this.userId; }
    public String getUserId() { return this.userId; }

    /**
     * setUser and setFrom both store into timeout, which getTimeout returns.
     */
    public void setUser(String timeout) { this.timeout = timeout; }
    public void setFrom(String timeout) { this.timeout = timeout; }
    public String getTimeout() { return this.timeout; }

    /**
     * setPhone and setTo both store into contextType.
     */
    public void setPhone(String contextType) { this.contextType = contextType; }
    public void setTo(String contextType) { this.contextType = contextType; }
    public String getContextType() { return this.contextType; }

    /**
     * setEmail, setCompanyId and setTenantId all write tenantId; the last of the three called
     * wins.
     */
    public void setEmail(String tenantId) { this.tenantId = tenantId; }
    public void setCompanyId(String tenantId) { this.tenantId = tenantId; }
    public void setTenantId(String tenantId) { this.tenantId = tenantId; }
    public String getTenantId() { return this.tenantId; }

    /**
     * Both setters store into maxFileSize, which clone copies.
     */
    public void setFileSize(String maxFileSize) { this.maxFileSize = maxFileSize; }
    public void setMaxFileSize(String maxFileSize) { this.maxFileSize = maxFileSize; }

    /**
     * This goes through setDeviceId, so both spellings write the same deviceId field.
     */
    public void setDeviceID(String deviceId) { setDeviceId(deviceId); }
    public String getDeviceID() { return this.deviceId; }

    /**
     * Both setters route through setActive, so isActive reflects whichever was called last.
     */
    public void setSendEnabled(boolean active) { setActive(active); }
    public void setLogEnableStatus(boolean active) { setActive(active); }

    public void setFilesDir(String filesDir) { this.filesDir = filesDir; }
    public String getFilesDir() { return this.filesDir; }

    /**
     * setSendType, setLogFileName and setTargetName all write fileName. For example,
     * setLogFileName("x") followed by setTargetName("y") makes getFileName return "y".
     */
    public void setSendType(String fileName) { this.fileName = fileName; }
    public void setLogFileName(String fileName) { this.fileName = fileName; }
    public void setTargetName(String fileName) { this.fileName = fileName; }
    public String getFileName() { return this.fileName; }

    /**
     * setSendMode and setZipFileName both store into mode, which getMode returns.
     */
    public void setSendMode(String mode) { this.mode = mode; }
    public void setZipFileName(String mode) { this.mode = mode; }
    public String getMode() { return this.mode; }

    /**
     * getLogType and getAuditCategory both return this one logType field.
     */
    public void setLogType(String logType) { this.logType = logType; }
    public String getLogType() { return this.logType; }
    public String getAuditCategory() { return this.logType; }
}
