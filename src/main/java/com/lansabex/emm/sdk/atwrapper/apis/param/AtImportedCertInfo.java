/*
 * Certificate parameters for a PKCS#12 bundle supplied as a stream, together with its alias and
 * password, on top of the shared URL, tenant and template values from AtCertInfo.
 */
package com.lansabex.emm.sdk.atwrapper.apis.param;

import android.text.TextUtils;

import java.io.InputStream;

public class AtImportedCertInfo extends AtCertInfo {
    private String pkcs12Alias;
    private String pkcs12Pwd;
    /**
     * Only the stream reference passed to the constructor is kept; this class never reads, resets
     * or closes it, so that stays with the caller.
     */
    private InputStream pkcs12Stream;

    public AtImportedCertInfo(InputStream pkcs12Stream, String pkcs12Alias, String pkcs12Pwd, String baseUrl, String tenantId, int template) {
        super(baseUrl, tenantId, template);
        this.pkcs12Stream = pkcs12Stream;
        this.pkcs12Alias = pkcs12Alias;
        this.pkcs12Pwd = pkcs12Pwd;
    }

    public String getPkcs12Alias() {
        return this.pkcs12Alias;
    }

    public String getPkcs12Pwd() {
        return this.pkcs12Pwd;
    }

    public InputStream getPkcs12Stream() {
        return this.pkcs12Stream;
    }

    @Override
    public String subToString() {
        String subToString = "";
        if (!TextUtils.isEmpty(getBaseUrl())) {
            subToString = subToString + "baseUrl=" + getBaseUrl();
        }
        if (getTemplateId() > 0) {
            subToString = subToString + ", templateId=" + getTemplateId();
        }
        if (!TextUtils.isEmpty(getTenantId())) {
            subToString = subToString + ", tenantId=" + getTenantId();
        }
        if (!TextUtils.isEmpty(getPkcs12Alias())) {
            subToString = subToString + "" + getPkcs12Alias();
        }
        if (!TextUtils.isEmpty(getPkcs12Pwd())) {
            subToString = subToString + "" + getPkcs12Pwd().length();
        }
        if (this.pkcs12Stream != null) {
            subToString = subToString + ", pkcs12Stream exist";
        }
        return "AtImportedCertInfo [" + subToString + "]";
    }
}
