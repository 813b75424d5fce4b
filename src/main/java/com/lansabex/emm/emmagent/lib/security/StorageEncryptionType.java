/*
 * Maps each storage target to the fixed string name that SecurityManager passes to the agent
 * bridge.
 */
package com.lansabex.emm.emmagent.lib.security;

public
enum StorageEncryptionType {

    DEVICE_MEMORY("DeviceMemory"),
    EXTERNAL_SD_CARD("ExternalSdCard");

    private String name;


    StorageEncryptionType(final String str) {
        name = str;
    }


    public
    String getName() {
        return name;
    }
}
