/*
 * Carries the parameters of the InstallKnoxConfiguration remote command: Gson fills the
 * configuration id, configuration type and container id from JSON keys of the same names, on top
 * of what AbstractRemoteCommandEntity holds. Each accessor only stores or returns one field, so
 * keys absent from the JSON leave fields null.
 */
package com.lansabex.emm.emmagent.service.knox.remotecommand.installconfiguration;

import com.google.gson.annotations.SerializedName;
import com.lansabex.emm.emmagent.core.remotecommand.AbstractRemoteCommandEntity;
import com.lansabex.emm.emmagent.core.remotecommand.RemoteCommandEntityType;

@RemoteCommandEntityType(code = "InstallKnoxConfiguration")
public class InstallKnoxConfigurationCommandEntity extends AbstractRemoteCommandEntity
{
    @SerializedName("KnoxConfigurationId")
    private String knoxConfigurationId;
    
    @SerializedName("KnoxConfigurationType")
    private String knoxConfigurationType;
    
    /**
     * The same three keys appear in the get and remove commands, so these fields take the same
     * JSON form in all three.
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
