/*
 * Carries the parameters of the RemoveKnoxConfiguration remote command, extending
 * AbstractRemoteCommandEntity with a configuration id, configuration type and container id that
 * Gson maps from JSON keys of the same names. This class performs no checks, and keys absent from
 * the JSON leave fields null.
 */
package com.lansabex.emm.emmagent.service.knox.remotecommand.removeconfiguration;

import com.google.gson.annotations.SerializedName;
import com.lansabex.emm.emmagent.core.remotecommand.AbstractRemoteCommandEntity;
import com.lansabex.emm.emmagent.core.remotecommand.RemoteCommandEntityType;

@RemoteCommandEntityType(code = "RemoveKnoxConfiguration")
public class RemoveKnoxConfigurationCommandEntity extends AbstractRemoteCommandEntity
{
    @SerializedName("KnoxConfigurationId")
    private String knoxConfigurationId;
    
    @SerializedName("KnoxConfigurationType")
    private String knoxConfigurationType;
    
    /**
     * The field layout matches the install and get commands exactly; only the command code in the
     * annotation differs.
     */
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
