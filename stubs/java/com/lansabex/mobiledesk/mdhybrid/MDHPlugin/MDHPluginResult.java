/*
 * Stand-in for the hybrid web-app framework's plug-in result (com.lansabex.mobiledesk.mdhybrid.MDHPlugin.MDHPluginResult):
 * a status code and a message (text, JSON object or JSON array) for the page.
 */
package com.lansabex.mobiledesk.mdhybrid.MDHPlugin;

import org.json.JSONArray;
import org.json.JSONObject;

public class MDHPluginResult {
    private final int status;
    private final Object message;

    public MDHPluginResult(int status) {
        this(status, (Object) null);
    }

    public MDHPluginResult(int status, String message) {
        this(status, (Object) message);
    }

    public MDHPluginResult(int status, JSONObject message) {
        this(status, (Object) message);
    }

    public MDHPluginResult(int status, JSONArray message) {
        this(status, (Object) message);
    }

    private MDHPluginResult(int status, Object message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    /** A String, JSONObject, JSONArray or null. */
    public Object getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return status + " " + message;
    }
}
