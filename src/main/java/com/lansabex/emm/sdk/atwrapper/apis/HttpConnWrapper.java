/*
 * Hands out HttpURLConnection objects through one eagerly created instance. open rejects a null
 * URL and delegates to openWithoutProxy, which calls URL.openConnection directly; openWithProxy
 * instead routes http or https through a local HTTP proxy built from the stored host and ports.
 * getInfo reports those proxy fields, shutdown resets them, and init only logs the current state
 * and returns a fixed result.
 */
package com.lansabex.emm.sdk.atwrapper.apis;

import android.content.Context;

import com.lansabex.emm.sdk.atwrapper.apis.param.AtCertInfo;
import com.lansabex.emm.sdk.atwrapper.apis.param.AtUrlInfo;
import com.lansabex.emm.sdk.atwrapper.apis.result.GetInfoResult;
import com.lansabex.emm.sdk.atwrapper.apis.result.InitResult;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

public class HttpConnWrapper
{
    private static final String HTTP = "http";
    private static final String HTTPS = "https";
    /**
     * Created when the class loads, and the constructor is private, so every caller shares the
     * same field values.
     */
    private static HttpConnWrapper instance = new HttpConnWrapper();
    private String atsHost = "";
    private int atsPort = -1;
    private String localProxyHost = "";
    /**
     * -1 marks an unset proxy port; initProxyInfo puts both ports back to this value and the host
     * back to empty.
     */
    private int httpPort = -1;
    private int httpsPort = -1;
    private boolean isInited = false;
    private String packageName = "";

    public static HttpConnWrapper getInstance()
    {
        return instance;
    }
    
    private HttpConnWrapper()
    {
    }
    
    private void initProxyInfo()
    {
        localProxyHost = "";
        httpPort = -1;
        httpsPort = -1;
    }
    
    private HttpURLConnection openWithProxy(URL url)
    {
        HttpURLConnection connection;
        if (url == null) {
            return null;
        }
        String proto = url.getProtocol();
        int port;
        Proxy proxy;
        // Only http and https are accepted, compared case-insensitively; a URL whose protocol is
        // ftp returns null before any proxy is built.
        if ((!("http".equalsIgnoreCase(proto))) && (!("https".equalsIgnoreCase(proto))))
        {
            return null;
        }
        try
        {
            // Picks the port by protocol: with httpPort 8080 and httpsPort 8443, an https URL goes
            // through localProxyHost on port 8443.
            if ("http".equalsIgnoreCase(proto)) {
                port = httpPort;
            } else {
                port = httpsPort;
            }
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(localProxyHost, port));
            connection = (HttpURLConnection) url.openConnection(proxy);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        if (connection != null)
        {
            return connection;
        }
        return null;
    }

    private HttpURLConnection openWithoutProxy(URL url)
    {
        HttpURLConnection connection;
        if (url == null)
        {
            return null;
        }
        // Any failure, including a cast error when the URL's handler does not return an HTTP
        // connection, is printed and turned into a null return, so callers must check for null.
        try
        {
            connection = (HttpURLConnection) url.openConnection();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        if (connection != null)
        {
            return connection;
        }
        return null;
    }
    
    public GetInfoResult getInfo()
    {
        return new GetInfoResult(localProxyHost, httpPort, httpsPort);
    }
    
    public InitResult init(Context context, AtUrlInfo atUrlInfo, AtCertInfo atCertInfo)
    {
        System.out.println("ATC init:: isInited=" + isInited + " (" + atsHost + ":" + atsPort + ") " + packageName);
        return new InitResult(false, -999, "");
    }

    public HttpURLConnection open(URL url)
    {
        if (url == null)
        {
            return null;
        }
        System.out.println("ATC NON open:: isInited=" + isInited);
        return openWithoutProxy(url);
    }
    
    public void shutdown()
    {
        initProxyInfo();
    }
}
