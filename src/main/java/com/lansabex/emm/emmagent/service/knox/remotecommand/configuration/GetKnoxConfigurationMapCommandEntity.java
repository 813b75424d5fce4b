/*
 * Carries the parameters of the GetKnoxConfigurationMap remote command, extending
 * AbstractRemoteCommandEntity with a configuration id, a container id and a list of configuration
 * types that Gson reads from JSON. Values pass through the accessors unchanged, so absent keys
 * stay null.
 */
package com.lansabex.emm.emmagent.service.knox.remotecommand.configuration;

import com.google.gson.annotations.SerializedName;
import com.lansabex.emm.emmagent.core.remotecommand.AbstractRemoteCommandEntity;
import com.lansabex.emm.emmagent.core.remotecommand.RemoteCommandEntityType;

@RemoteCommandEntityType(code = "GetKnoxConfigurationMap")
public class GetKnoxConfigurationMapCommandEntity extends AbstractRemoteCommandEntity
{
    @SerializedName("KnoxConfigurationId")
    private String knoxConfigurationId;
    
    /**
     * A JSON array under KnoxConfigurationTypes becomes this array; the getter and setter hand
     * over the same array reference, so a caller that changes its elements changes this entity
     * too.
     */
    @SerializedName("KnoxConfigurationTypes")
    private String[] knoxConfigurationTypes;
    
    @SerializedName("KnoxContainerId")
    private String knoxContainerId;
    
    public String getKnoxConfigurationId()
    {
        return knoxConfigurationId;
    }
    
    public String[] getKnoxConfigurationTypes()
    {
        return knoxConfigurationTypes;
    }
    
    public String getKnoxContainerId()
    {
        return knoxContainerId;
    }
    
    public void setKnoxConfigurationId(final String knoxConfigurationId)
    {
        this.knoxConfigurationId = knoxConfigurationId;
    }
    
    public void setKnoxConfigurationTypes(final String[] knoxConfigurationTypes)
    {
        this.knoxConfigurationTypes = knoxConfigurationTypes;
    }
    
    public void setKnoxContainerId(final String knoxContainerId)
    {
        this.knoxContainerId = knoxContainerId;
    }
}
