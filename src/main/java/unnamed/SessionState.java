package unnamed;

public class SessionState {
    private String id;
    private String deviceId;
    private String locale;
    private String appId;
    private String appName;
    private String region;
    private String host;
    private String accountId;
    private String sessionToken;
    private String language;
    private String timezone;
    private boolean active;
    private String secret;
    private String nonce;
    private String userName;

    public String getSecret() {
        return this.secret;
    }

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
}
