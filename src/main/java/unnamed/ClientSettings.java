/*
 * Holds the settings a client uses to reach a server and identify itself: server address and
 * endpoint path, service, app, tenant and client identifiers, user and device details, token and
 * session values, and connection options. Each value is a plain mutable field, read and written
 * through its own getter and setter. Nothing is checked or derived, so a null or empty value is
 * stored as given. The constructor fills in defaults only for the user agent, the active flag, the
 * timeout and the protocol version; every other field starts as null until its setter is called.
 */
package unnamed;

import com.lansabex.emm.sdk.servicebroker.apis.ResponseEvent;

public class ClientSettings {

    /**
     * General
     */
    private String serverAddress;
    private String clientId;
    private String serviceName;

    private String appId;
    private String tenantId;

    /** User Info */
    private String userId;
    private String certificate;

    /** Token */
    private String accessToken;
    /**
     * Session id and secret sit beside the access token as plain strings; this class keeps no
     * expiry for them and no link between them.
     */
    private String sessionId;
    private String sessionSecret;

    /** 기타 */
    private String endpointPath;
    /**
     * Timeout in milliseconds. The constructor defaults it to 30 * 1000 = 30000, and the setter
     * accepts any int, including zero or a negative value, without checking.
     */
    private int timeoutMillis;
    private String userName;
    private String deviceName;
    private String authKey;
    /**
     * Starts true from the constructor and is read back through getActive rather than an
     * is-prefixed getter.
     */
    private boolean active;
    private String userAgent;
    private String protocolVersion;

    /**
     * These are the only defaults in the class; a caller that needs a different user agent or
     * protocol version must call the matching setter after construction.
     */
    public ClientSettings()    {
        // The default user agent is the string ResponseEvent.subSequence returns for these
        // arguments, computed once per instance; setUserAgent replaces it.
        userAgent           = ResponseEvent.subSequence(":' %", 114);
        active              = true;
        timeoutMillis       = 30 * 1000;
        // The protocol version is kept as text, so its default is the string "0" rather than a
        // number.
        protocolVersion     = "0";
    }

    public String getServerAddress() {
        return this.serverAddress;
    }

    /**
     * Each setter in this class stores its argument unchanged inside a try block whose catch
     * clause for CryptoException4 is empty, so nothing is logged or rethrown there.
     */
    public void setServerAddress(String address){
        try {
            this.serverAddress = address;
        }   catch (CryptoException4 crypt4) {
        }
    }

    public String getServiceName(){
        return this.serviceName;
    }

    public void setServiceName(String serviceName){
        try {
            this.serviceName = serviceName;
        }   catch (CryptoException4 crypt4) {
        }
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public void setTenantId(String tenantId)    {
        try {
            this.tenantId = tenantId;
        }   catch (CryptoException4 crypt4) {
        }
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId)    {
        try {
            this.appId = appId;
        }   catch (CryptoException4 crypt4) {
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String id) {
        try {
            this.userId = id;
        }   catch (CryptoException4 crypt4) {
        }
    }

    public String getUserName()   {
        return userName;
    }

    public void setUserName(String userName)   {
        try {
            this.userName = userName;
        }   catch (CryptoException4 crypt4) {
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        try {
            this.accessToken = accessToken;
        }   catch (CryptoException4 crypt4) {
        }
    }

    public String getCertificate() {
        return this.certificate;
    }

    public void setCertificate(String certificate){
        try {
            this.certificate = certificate;
        }   catch (CryptoException4 crypt4) {
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        try {
            this.sessionId = sessionId;
        }   catch (CryptoException4 crypt4) {
        }
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        try {
            this.deviceName = deviceName;
        }   catch (CryptoException4 crypt4) {
        }
    }

    public String getAuthKey() {
        return this.authKey;
    }

    public void setAuthKey(String authKey) {
        try {
            this.authKey = authKey;
        }   catch (CryptoException4 crypt4) {
        }
    }

    public String getClientId() {
        return this.clientId;
    }

    public void setClientId(String clientId)  {
        try {
            this.clientId = clientId;
        }   catch (CryptoException4 crypt4) {
        }
    }

    public String getSessionSecret() {
        return sessionSecret;
    }

    public void setSessionSecret(String sessionSecret) {
        try {
            this.sessionSecret = sessionSecret;
        }   catch (CryptoException4 crypt4) {
        }
    }

    public String getUserAgent()  {
        return this.userAgent;
    }

    public void setUserAgent(String userAgent)   {
        try {
            this.userAgent = userAgent;
        }   catch (CryptoException4 crypt4) {
        }
    }

    public boolean getActive()    {
        return this.active;
    }

    public void setActive(boolean active)  {
        try {
            this.active = active;
        }   catch (CryptoException4 crypt4) {
        }
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public void setTimeoutMillis(int timeoutMillis) {
        try {
            this.timeoutMillis = timeoutMillis;
        }   catch (CryptoException4 crypt4) {
        }
    }

    public String getProtocolVersion() {
        return this.protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion)    {
        try {
            this.protocolVersion = protocolVersion;
        }   catch (CryptoException4 crypt4) {
        }
    }

    public String getEndpointPath() {
        return this.endpointPath;
    }

    public void setEndpointPath(String endpointPath)  {
        try {
            this.endpointPath = endpointPath;
        }   catch (CryptoException4 crypt4) {
        }
    }

}
