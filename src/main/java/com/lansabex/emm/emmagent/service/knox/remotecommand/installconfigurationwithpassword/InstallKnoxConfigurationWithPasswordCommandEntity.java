/*
 * Carries the parameters of the InstallKnoxConfigurationWithPassword remote command: the three
 * Knox identifiers of the plain install command plus a user certificate password, all read by Gson
 * from JSON. The class extends AbstractRemoteCommandEntity and adds no logic, so each accessor
 * stores or returns its field unchanged and missing keys leave null.
 */
package com.lansabex.emm.emmagent.service.knox.remotecommand.installconfigurationwithpassword;

import com.google.gson.annotations.SerializedName;
import com.lansabex.emm.emmagent.core.remotecommand.AbstractRemoteCommandEntity;
import com.lansabex.emm.emmagent.core.remotecommand.RemoteCommandEntityType;

@RemoteCommandEntityType(code = "InstallKnoxConfigurationWithPassword")
public class InstallKnoxConfigurationWithPasswordCommandEntity extends AbstractRemoteCommandEntity
{
    @SerializedName("KnoxConfigurationId")
    private String knoxConfigurationId;
    
    @SerializedName("KnoxConfigurationType")
    private String knoxConfigurationType;
    
    @SerializedName("KnoxContainerId")
    private String knoxContainerId;
    
    /**
     * Held as a plain String for the object's lifetime and returned as is by the getter; if the
     * object is serialised, Gson writes it under UserCertPassword whenever it is not null.
     */
    @SerializedName("UserCertPassword")
    private String userCertPassword;
    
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
    
    public String getUserCertPassword()
    {
        return userCertPassword;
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
    
    public void setUserCertPassword(final String userCertPassword)
    {
        this.userCertPassword = userCertPassword;
    }
}
