/*
 * Process-wide holder for audit settings. One shared instance keeps the Android context, an event
 * whitelist persisted as a JSON array in private SharedPreferences, a filter flag, a logging
 * switch, a byte limit for log files and a SessionState describing the session to send.
 * getInstance(Context) must run before the no-argument getInstance returns anything but null.
 * setConfig and intentToVO copy Intent extras into that single SessionState and recompute the size
 * limit, so repeated calls update the same object instead of building a new one.
 */
package com.lansabex.emm.sdk.audit.local;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.lansabex.emm.sdk.core.local.policy.EMMPolicyPrivate;
import com.lansabex.emm.sdk.log.apis.LogConst;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.MdcBridge;
import unnamed.SdkRuntimeException;
import unnamed.SessionState;

public final class AuditConfig {
    private static final String TAG = "";

    public static final String CONTEXT_URL_TEXT = "";

    private static AuditConfig instance = null;

    private Context context;
    private boolean disableLogging;
    private List<String> eventWhiteList;
    /**
     * Limit in bytes, computed by toLongValue and capped at 1073741824; it stays 0 until
     * intentToVO first runs.
     */
    private long maxFileSize;
    /**
     * Raw size text from the last Intent, or an MdcBridge default when that extra was absent.
     */
    private String maxFileSizeString;
    private SessionState sendFileVO;

    /**
     * Turned on when a stored whitelist value exists at construction, or later through
     * setUseEventFilter.
     */
    private boolean useEventFilter;

    /**
     * Returns null until getInstance(Context) has created the instance.
     */
    public static AuditConfig getInstance() {
        return instance;
    }

    /**
     * Creates the instance lazily and, on every call, swaps in the given context, so preference
     * and file access use the latest caller's context.
     */
    public static AuditConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AuditConfig(context);
        }
        instance.setContext(context);
        return instance;
    }

    private AuditConfig(Context context) {
        this.sendFileVO = new SessionState();
        this.disableLogging = false;
        this.useEventFilter = false;
        this.context = context;
        instance = this;
        // Fills LogConst's pattern list only when it is still empty, so repeated construction does
        // not fill it twice.
        if (LogConst.RegEx.size() == 0) {
            LogConst.setRegEx();
        }
        // Loads the persisted whitelist and sorts it, so the in-memory list starts in natural
        // String order.
        this.eventWhiteList = getStringArrayPref(MdcBridge.valueOf("", 73));
        Collections.sort(this.eventWhiteList);
    }

    /**
     * Reads a JSON array string from private SharedPreferences and returns its elements as
     * strings. A missing value gives an empty list and leaves the filter flag alone. A stored but
     * malformed value also gives an empty list, because the JSONArray constructor throws before
     * the loop, yet it still turns the filter on.
     */
    private ArrayList<String> getStringArrayPref(String key) {
        String json = this.context.getSharedPreferences(MdcBridge.valueOf("", 14), Context.MODE_PRIVATE).getString(key, null);
        ArrayList<String> urls = new ArrayList<>();
        if (json != null) {
            try {
                JSONArray a = new JSONArray(json);
                for (int i = 0; i < a.length(); i++) {
                    String url = a.optString(i);
                    urls.add(url);
                }
            } catch (JSONException e) {
                Log.d(MdcBridge.valueOf("", 39), e.getMessage());
            }
            this.useEventFilter = true;
        }
        return urls;
    }

    private void setContext(Context context) {
        try {
            this.context = context;
        } catch (SdkRuntimeException ignored) {
        }
    }

    /**
     * Keeps the raw text, or a default when null, but converts only the text passed in, so a null
     * size converts to 10240 bytes.
     */
    private void setMaxFileSize(String sizeString) {
        String str;
        if (sizeString != null) {
            str = sizeString;
        } else {
            str = MdcBridge.valueOf("", 105);
        }
        this.maxFileSizeString = str;
        this.maxFileSize = toLongValue(sizeString);
    }

    private void setStringArrayPref(String key, List<String> values) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(MdcBridge.valueOf("", 40), Context.MODE_PRIVATE).edit();
        JSONArray a = new JSONArray();
        for (int i = 0; i < values.size(); i++) {
            a.put(values.get(i));
        }
        String aStr;
        if (a.toString() != null) {
            aStr = a.toString();
        } else {
            aStr = null;
        }
        editor.putString(key, aStr);
        editor.apply();
    }

    /**
     * Converts size text to bytes. Null or empty gives 10240. Otherwise the text is uppercased,
     * and when one of three MdcBridge markers occurs after position 0, the leading piece of a
     * split is parsed and multiplied by 1024, 1048576 or 1073741824 depending on the marker. Text
     * with none of these markers uses a multiplier of 1.
     */
    private long toLongValue(String toVal) {
        if (toVal == null || "".equals(toVal)) {
            return 10240;
        }
        long dimens = 1024;
        long size = 10;
        try {
            toVal = toVal.toUpperCase(Locale.ENGLISH);
            if (toVal.indexOf(MdcBridge.valueOf("", 68)) > 0) {
                toVal = toVal.split(MdcBridge.valueOf("", 21))[0];
            } else if (toVal.indexOf(MdcBridge.valueOf("", 106)) > 0) {
                toVal = toVal.split(MdcBridge.valueOf("", 22))[0];
                dimens = 1048576;
            } else if (toVal.indexOf(MdcBridge.valueOf("", 29)) > 0) {
                toVal = toVal.split(MdcBridge.valueOf("", 36))[0];
                dimens = 1073741824;
            } else {
                if (toVal.indexOf("") > 0) {
                    toVal = toVal.split("")[0];
                }
                dimens = 1;
            }
            // If parsing throws, size keeps its starting value of 10 and the catch puts the
            // multiplier back to 1024, giving 10240 bytes.
            size = Long.valueOf((long) Long.parseLong(toVal));
        } catch (Exception localException) {
            // unparsable sizes fall back to the default unit
            dimens = 1024;
        }
        size *= dimens;
        // Caps the result; for example, a parsed 2 with the 1073741824 multiplier gives
        // 2147483648, which is cut back to 1073741824.
        if (size > 1073741824) {
            size = 1073741824;
        }
        return size;
    }

    /**
     * Writing null for the key removes the stored value. The in-memory list and the filter flag
     * are left unchanged, and SdkRuntimeException is swallowed.
     */
    public void deleteEventWhiteList() {
        try {
            SharedPreferences.Editor editor = this.context.getSharedPreferences(MdcBridge.valueOf("", 109), Context.MODE_PRIVATE).edit();
            editor.putString(MdcBridge.valueOf("", 13), null);
            editor.apply();
        } catch (SdkRuntimeException ignored) {
        }
    }

    public Context getContext() {
        return this.context;
    }

    public List<String> getEventWhiteList() {
        return this.eventWhiteList;
    }

    public long getMaxFileSize() {
        return this.maxFileSize;
    }

    public String getMaxFileSizeString() {
        return this.maxFileSizeString;
    }

    public SessionState getSendFileVO() {
        return this.sendFileVO;
    }

    /**
     * Copies Intent extras into the shared SessionState. Each string extra overwrites its field
     * only when present, so values from earlier calls survive when an extra is missing.
     */
    public SessionState intentToVO(Intent intent) {
        String sessionID = intent.getStringExtra(MdcBridge.valueOf("", 35));
        String eventId = intent.getStringExtra(MdcBridge.valueOf("", 68));
        String auditType = intent.getStringExtra(MdcBridge.valueOf("", 22));
        String filterOp = intent.getStringExtra(MdcBridge.valueOf("", 78));
        String connectCount = intent.getStringExtra(MdcBridge.valueOf("", 81));
        String companyID = intent.getStringExtra(MdcBridge.valueOf("", 99));
        String from = intent.getStringExtra(MdcBridge.valueOf("", 111));
        String to = intent.getStringExtra(MdcBridge.valueOf("", 42));
        String tenantID = intent.getStringExtra(MdcBridge.valueOf("", 118));
        String maxFileSize = intent.getStringExtra(MdcBridge.valueOf("", 20));
        String deviceID = intent.getStringExtra(MdcBridge.valueOf("", 3));
        boolean isLogEnableStatus = intent.getBooleanExtra(MdcBridge.valueOf("", 12), true);
        // Runs first, so the size limit is recomputed on every call, even when the size extra is
        // absent.
        setMaxFileSize(maxFileSize);
        if (getSendFileVO() == null) {
            this.sendFileVO = new SessionState();
        }
        // Without a company ID extra, falls back to a policy header value. Any exception there
        // leaves companyID as it was, null or empty; an empty string is still stored by the null
        // check below.
        if (companyID == null || companyID.isEmpty()) {
            try {
                companyID = EMMPolicyPrivate.getPolicyHeaderVal(MdcBridge.valueOf("", 107), "");
            } catch (Exception e) {
            }
        }
        if (sessionID != null) {
            getSendFileVO().setSessionId(sessionID);
        }
        if (eventId != null) {
            getSendFileVO().setEventId(eventId);
        }
        if (auditType != null) {
            getSendFileVO().setAuditType(auditType);
        }
        if (filterOp != null) {
            // The filter operator is stored with a fixed MdcBridge suffix appended.
            getSendFileVO().setFilterOp("" + filterOp + MdcBridge.valueOf("", 14));
        }
        if (connectCount != null) {
            getSendFileVO().setConnectCount(connectCount);
        }
        if (from != null) {
            getSendFileVO().setFrom(from);
        }
        if (companyID != null) {
            getSendFileVO().setCompanyId(companyID);
        }
        if (to != null) {
            getSendFileVO().setTo(to);
        }
        if (tenantID != null) {
            getSendFileVO().setTenantId(tenantID);
        }
        if (maxFileSize != null) {
            getSendFileVO().setMaxFileSize(maxFileSize);
        }
        if (deviceID != null) {
            getSendFileVO().setDeviceId(deviceID);
        }
        // Set on every call because getBooleanExtra already supplies true when the extra is
        // missing; the files directory and the log and zip names that follow are also reset each
        // time.
        getSendFileVO().setLogEnableStatus(isLogEnableStatus);
        getSendFileVO().setFilesDir(this.context.getFilesDir().toString());
        getSendFileVO().setLogFileName(MdcBridge.valueOf("", 53));
        getSendFileVO().setZipFileName(MdcBridge.valueOf("", 4));
        // Returns the same object held in sendFileVO, not a copy, so callers see later updates.
        return getSendFileVO();
    }

    public boolean isDisableLogging() {
        return this.disableLogging;
    }

    public boolean isUseEventFilter() {
        return this.useEventFilter;
    }

    /**
     * Same as intentToVO, but the result is discarded and SdkRuntimeException is swallowed.
     */
    public void setConfig(Intent intent) {
        try {
            intentToVO(intent);
        } catch (SdkRuntimeException ignored) {
        }
    }

    public void setDisableLogging(boolean disableLogging) {
        try {
            this.disableLogging = disableLogging;
        } catch (SdkRuntimeException ignored) {
        }
    }

    /**
     * Persists the list first, then keeps the caller's list object as given, without the sorting
     * the constructor applies; the filter flag is not changed here.
     */
    public void setEventWhiteList(List<String> eventWhiteList) {
        try {
            setStringArrayPref(MdcBridge.valueOf("", 22), eventWhiteList);
            this.eventWhiteList = eventWhiteList;
        } catch (SdkRuntimeException ignored) {
        }
    }

    public void setUseEventFilter(boolean useEventFilter) {
        try {
            this.useEventFilter = useEventFilter;
        } catch (SdkRuntimeException ignored) {
        }
    }
}
