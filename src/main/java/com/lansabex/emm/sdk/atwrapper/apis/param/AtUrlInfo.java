/*
 * Holds a host and port pair, set once at construction and exposed only through getters.
 */
package com.lansabex.emm.sdk.atwrapper.apis.param;

public class AtUrlInfo {
    private String atsHost;
    private int atsPort;

    public AtUrlInfo(String atsHost, int atsPort) {
        this.atsHost = atsHost;
        this.atsPort = atsPort;
    }

    public String getAtsHost() {
        return this.atsHost;
    }

    public int getAtsPort() {
        return this.atsPort;
    }
}
