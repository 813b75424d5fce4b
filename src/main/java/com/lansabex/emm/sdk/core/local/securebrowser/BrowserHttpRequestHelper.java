/*
 * Forwards a browser HTTP request's outcome (request id, status code, reason and body) to
 * EMMSDK4ClientBridge.
 */
package com.lansabex.emm.sdk.core.local.securebrowser;

import android.os.RemoteException;

import com.lansabex.emm.sdk.core.apis.common.EMMException;

import unnamed.SdkRuntimeException2;
import unnamed.EMMSDK4ClientBridge;

public abstract class BrowserHttpRequestHelper
{
    public static void performHttpRequest( String requestId, int statusCode, String reason, String body )
        throws EMMException, RemoteException
    {
        try {
            // An SdkRuntimeException2 from the bridge is swallowed, so the caller sees no result
            // either way.
            EMMSDK4ClientBridge.performHttpRequest( requestId, statusCode, reason, body );
        } catch (SdkRuntimeException2 e) {
        }
    }
}
