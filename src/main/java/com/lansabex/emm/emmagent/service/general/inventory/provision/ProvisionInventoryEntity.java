/*
 * Holds the device identifier and server public key that Gson reads from or writes to JSON under
 * the keys DeviceId and PublicKey; the getters and setters only store and return them.
 */
package com.lansabex.emm.emmagent.service.general.inventory.provision;

import com.google.gson.annotations.SerializedName;

public class ProvisionInventoryEntity
{
    @SerializedName("DeviceId")
    private String deviceId;
    
    @SerializedName("PublicKey")
    private String serverPublicKey;
    
    public String getDeviceId()
    {
        return deviceId;
    }
    
    public String getServerPublicKey()
    {
        return serverPublicKey;
    }
    
    public void setDeviceId(final String deviceId)
    {
        this.deviceId = deviceId;
    }
    
    public void setServerPublicKey(final String serverPublicKey)
    {
        this.serverPublicKey = serverPublicKey;
    }
}
