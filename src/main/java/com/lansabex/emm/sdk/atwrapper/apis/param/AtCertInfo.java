/*
 * Abstract base for certificate parameters. It holds a server base URL, a tenant ID and a template
 * ID that each subclass passes up through its constructor. toString hands formatting to the
 * subclass's subToString, so each kind decides which fields appear.
 */
package com.lansabex.emm.sdk.atwrapper.apis.param;

public abstract class AtCertInfo {
    private String baseUrl;
    private int templateId;
    private String tenantId;

    public AtCertInfo(String baseUrl, String tenantId, int templateId) {
        this.baseUrl = baseUrl;
        this.tenantId = tenantId;
        this.templateId = templateId;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public int getTemplateId() {
        return this.templateId;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    @Override
    public String toString() {
        return subToString();
    }

    public abstract String subToString();
}
