/*
 * Stand-in for the hybrid web-app framework's plug-in base class (com.lansabex.mobiledesk.mdhybrid.MDHPlugin.MDHPlugin),
 * which the host app ships and which can't be had: only what com.QuateVo.EMMConnector uses, plus the host's side of it
 * (the callback id of the call being dispatched, and the page that receives the results the plug-in sends back).
 */
package com.lansabex.mobiledesk.mdhybrid.MDHPlugin;

import android.content.Context;
import android.webkit.WebView;

public abstract class MDHPlugin {

    /** The host's page: the framework hands each result to the web page's callback. */
    public interface Page {
        void result(String callbackId, MDHPluginResult result, boolean evaluateJavascript);
    }

    private Context context;
    private String currentCallbackId;
    private Page page;

    public void init(Context context, WebView webView) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Host side: set before each call the page makes. */
    public void setCurrentCallbackId(String callbackId) {
        currentCallbackId = callbackId;
    }

    public String getCurrentCallbackId() {
        return currentCallbackId;
    }

    /** Host side. */
    public void setPage(Page page) {
        this.page = page;
    }

    public void sendAsyncResult(String callbackId, MDHPluginResult result) {
        if (page != null) {
            page.result(callbackId, result, false);
        }
    }

    public void sendAsyncResultEvaluateJavascript(String callbackId, MDHPluginResult result) {
        if (page != null) {
            page.result(callbackId, result, true);
        }
    }
}
