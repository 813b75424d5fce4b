/*
 * Fixed names shared by the audit code: the audit and diagnosis log files and their zip archives,
 * the preference file, the whitelist keys and two event IDs. The nested Type class holds the two
 * audit type labels.
 */
package com.lansabex.emm.sdk.audit.local;

public class AuditConst {
    public static final String AUDIT_FILE_NAME = "audit.log";
    public static final String AUDIT_PREFERENCE = "auditSettingValue";
    public static final String AUDIT_ZIP_FILE_NAME = "audit.zip";
    public static final String DIAGNOSIS_FILE_NAME = "diagnosis.log";
    public static final String DIAGNOSIS_ZIP_FILE_NAME = "diagnosis.zip";
    public static final String EVENT_ID_WHITELIST_CHANGE = "CADT0017";
    public static final String EVENT_ID_WHITELIST_RECEIVE = "CADT0018";
    public static final String EVENT_WHITELIST = "whiteList";
    public static final String EVENT_WHITELSIT_KEY = "auditEvents";

    public class Type {
        public static final String AUDIT = "AUDIT";
        public static final String DIAGNOSIS = "DIAGNOSIS";
    }

}
