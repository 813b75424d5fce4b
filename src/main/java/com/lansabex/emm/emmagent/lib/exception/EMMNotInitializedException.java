package com.lansabex.emm.emmagent.lib.exception;

/**
 * Thrown when a remote message is asked for before EMMAgentManager has its remote context.
 */
public class EMMNotInitializedException extends EMMAgentLibException {
    public EMMNotInitializedException() {
        super("NotInitialized");
    }
}
