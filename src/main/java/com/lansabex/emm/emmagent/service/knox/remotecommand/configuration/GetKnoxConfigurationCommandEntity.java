/*
 * Describes the GetKnoxConfiguration remote command by extending AbstractRemoteCommandEntity with
 * three string fields that Gson maps to the KnoxConfigurationId, KnoxConfigurationType and
 * KnoxContainerId keys. Accessors only store and return values, so a key missing from the JSON
 * leaves its field null.
 */
package com.lansabex.emm.emmagent.service.knox.remotecommand.configuration;

import com.google.gson.annotations.SerializedName;
import com.lansabex.emm.emmagent.core.remotecommand.AbstractRemoteCommandEntity;
import com.lansabex.emm.emmagent.core.remotecommand.RemoteCommandEntityType;

@RemoteCommandEntityType(code = "GetKnoxConfiguration")
public class GetKnoxConfigurationCommandEntity extends AbstractRemoteCommandEntity
{
    @SerializedName("KnoxConfigurationId")
    private String knoxConfigurationId;
    
    /**
     * The type is a single string here, whereas the map command carries an array of types under a
     * plural key.
     */
    @SerializedName("KnoxConfigurationType")
    private String knoxConfigurationType;
    
    @SerializedName("KnoxContainerId")
    private String knoxContainerId;
    
    public String getKnoxConfigurationId()
    {
        return knoxConfigurationId;
    }
    
    public String getKnoxConfigurationType()
    {
        return knoxConfigurationType;
    }
    
    public String getKnoxContainerId()
    {
        return knoxContainerId;
    }
    
    public void setKnoxConfigurationId(final String knoxConfigurationId)
    {
        this.knoxConfigurationId = knoxConfigurationId;
    }
    
    public void setKnoxConfigurationType(final String knoxConfigurationType)
    {
        this.knoxConfigurationType = knoxConfigurationType;
    }
    
    public void setKnoxContainerId(final String knoxContainerId)
    {
        this.knoxContainerId = knoxContainerId;
    }
    
}
