/*
 * Certificate parameters that refer to a certificate already held in a store, named by its own
 * alias, with an optional password and root alias, plus the shared URL, tenant and template values
 * from AtCertInfo.
 */
package com.lansabex.emm.sdk.atwrapper.apis.param;

import android.text.TextUtils;

public class AtStoredCertInfo extends AtCertInfo {
    private String myAlias;
    private String myPwd;
    private String rootAlias;

    /**
     * Sets every other field to an empty string and the template to 0, so subToString shows only
     * the alias; for example, new AtStoredCertInfo("a") prints as AtStoredCertInfo [myAlias=a].
     */
    public AtStoredCertInfo(String myAlias) {
        super("", "", 0);
        this.myAlias = myAlias;
        this.myPwd = "";
        this.rootAlias = "";
    }

    public AtStoredCertInfo(String myAlias, String myPwd, String rootAlias, String baseUrl, String tenantId, int template) {
        super(baseUrl, tenantId, template);
        this.myAlias = myAlias;
        this.myPwd = myPwd;
        this.rootAlias = rootAlias;
    }

    public String getMyAlias() {
        return this.myAlias;
    }

    public String getMyPwd() {
        return this.myPwd;
    }

    public String getRootAlias() {
        return this.rootAlias;
    }

    @Override
    public String subToString() {
        String subToString = "";
        if (!TextUtils.isEmpty(getMyAlias())) {
            subToString = subToString + "myAlias=" + getMyAlias();
        }
        if (!TextUtils.isEmpty(getBaseUrl())) {
            subToString = subToString + ", baseUrl=" + getBaseUrl();
        }
        if (getTemplateId() > 0) {
            subToString = subToString + ", templateId=" + getTemplateId();
        }
        if (!TextUtils.isEmpty(getTenantId())) {
            subToString = subToString + ", tenantId=" + getTenantId();
        }
        if (!TextUtils.isEmpty(getMyPwd())) {
            subToString = subToString + "" + getMyPwd().length();
        }
        if (!TextUtils.isEmpty(getRootAlias())) {
            subToString = subToString + ", rootAlias=" + getRootAlias();
        }
        return "AtStoredCertInfo [" + subToString + "]";
    }
}
