/*
 * Holds the header fields of a version 1 request as strings plus the protocol version, each mapped
 * to a capitalized JSON key by SerializedName. It has no logic of its own:
 * RequestRemoteMessageVersion1.makeMessage fills it through the setters, and that message's
 * serializer writes it as the Header object. Times are kept as the strings DateTimeUtils produces
 * and are not parsed here.
 */
package com.lansabex.emm.emmagent.core.message.remote.v1;

import com.google.gson.annotations.SerializedName;
import com.lansabex.emm.emmagent.core.actionentity.base.AbstractEntity;
import com.lansabex.emm.emmagent.core.actionentity.base.EntityType;
import com.lansabex.emm.emmagent.core.message.remote.RemoteMessageVersion;

/**
 * getCode, inherited from AbstractEntity, returns this code for the class.
 */
@EntityType( code = "RequestRemoteMessageHeaderVersion1" )
public class RequestRemoteMessageHeaderVersion1Entity extends AbstractEntity
{

    @SerializedName( "DeviceId" )
    private String deviceId;

    /**
     * makeMessage never sets this field, so it stays null unless setErrorCode is called directly.
     */
    @SerializedName( "ErrorCode" )
    private String errorCode;

    @SerializedName( "ExpirationTime" )
    private String expirationTime;

    /**
     * The JSON key comes from the annotation, so the field's Java name does not affect the wire
     * format.
     */
    @SerializedName( "ReceiverContainerId" )
    private String ReceiverContainerId;

    @SerializedName( "ReceiverPackageName" )
    private String receiverPackageName;

    /**
     * The message's getReceiverSpecifier reads this value back.
     */
    @SerializedName( "ReceiverSpecifier" )
    private String receiverSpecifier;

    /**
     * makeMessage fills this with a new random UUID whose dashes are removed, leaving 32 hex
     * characters, and the message's getHeaderRequestId returns it.
     */
    @SerializedName( "RequestId" )
    private String requestId;

    /**
     * makeMessage sets this from DateTimeUtils.currentUTCString when the message is built.
     */
    @SerializedName( "SendTime" )
    private String sendTime;

    @SerializedName( "SenderContainerId" )
    private String senderContainerId;

    @SerializedName( "SenderPackageName" )
    private String senderPackageName;

    @SerializedName( "SenderSpecifier" )
    private String senderSpecifier;

    @SerializedName( "ServerId" )
    private String serverId;

    @SerializedName( "TenantId" )
    private String tenantId;

    /**
     * Copied from the version argument of makeMessage, which is separate from the version the
     * message class declares in its RemoteMessageType annotation.
     */
    @SerializedName( "Version" )
    private RemoteMessageVersion version;

    public String getDeviceId()
    {
        return deviceId;
    }

    public String getErrorCode()
    {
        return errorCode;
    }

    public String getExpirationTime()
    {
        return expirationTime;
    }

    public String getReceiverContainerId()
    {
        return ReceiverContainerId;
    }

    public String getReceiverPackageName()
    {
        return receiverPackageName;
    }

    public String getReceiverSpecifier()
    {
        return receiverSpecifier;
    }

    public String getRequestId()
    {
        return requestId;
    }

    public String getSendTime()
    {
        return sendTime;
    }

    public String getSenderContainerId()
    {
        return senderContainerId;
    }

    public String getSenderPackageName()
    {
        return senderPackageName;
    }

    public String getSenderSpecifier()
    {
        return senderSpecifier;
    }

    public String getServerId()
    {
        return serverId;
    }

    public String getTenantId()
    {
        return tenantId;
    }

    public RemoteMessageVersion getVersion()
    {
        return version;
    }

    public void setDeviceId( String deviceId )
    {
        this.deviceId = deviceId;
    }

    public void setErrorCode( String errorCode )
    {
        this.errorCode = errorCode;
    }

    public void setExpirationTime( String expirationTime )
    {
        this.expirationTime = expirationTime;
    }

    public void setReceiverContainerId( String receiverContainerId )
    {
        // The parameter is lower case and the field is capitalized, so the assignment needs no
        // this qualifier.
        ReceiverContainerId = receiverContainerId;
    }

    public void setReceiverPackageName( String receiverPackageName )
    {
        this.receiverPackageName = receiverPackageName;
    }

    public void setReceiverSpecifier( String receiverSpecifier )
    {
        this.receiverSpecifier = receiverSpecifier;
    }

    public void setRequestId( String requestId )
    {
        this.requestId = requestId;
    }

    public void setSendTime( String sendTime )
    {
        this.sendTime = sendTime;
    }

    public void setSenderContainerId( String senderContainerId )
    {
        this.senderContainerId = senderContainerId;
    }

    public void setSenderPackageName( String senderPackageName )
    {
        this.senderPackageName = senderPackageName;
    }

    public void setSenderSpecifier( String senderSpecifier )
    {
        this.senderSpecifier = senderSpecifier;
    }

    public void setServerId( String serverId )
    {
        this.serverId = serverId;
    }

    public void setTenantId( String tenantId )
    {
        this.tenantId = tenantId;
    }

    public void setVersion( RemoteMessageVersion version )
    {
        this.version = version;
    }
}
