/*
 * Result holding a local proxy host and its HTTP and HTTPS ports. The values are fixed at
 * construction; getLocalProxyHttpPort and getLocalProxyHttpsPort return the httpPort and httpsPort
 * fields.
 */
package com.lansabex.emm.sdk.atwrapper.apis.result;

public class GetInfoResult {
    private int httpPort;
    private int httpsPort;
    private String localProxyHost;

    public GetInfoResult(String localProxyHost, int httpPort, int httpsPort) {
        this.localProxyHost = localProxyHost;
        this.httpPort = httpPort;
        this.httpsPort = httpsPort;
    }

    public String getLocalProxyHost() {
        return this.localProxyHost;
    }

    public int getLocalProxyHttpPort() {
        return this.httpPort;
    }

    public int getLocalProxyHttpsPort() {
        return this.httpsPort;
    }

    /**
     * Prints all three values as they are, so a null host appears as the text null.
     */
    public String toString() {
        return "GetInfoResult [localProxyHost=" + this.localProxyHost + ", httpPort=" + this.httpPort + ", httpsPort=" + this.httpsPort + "]";
    }
}
