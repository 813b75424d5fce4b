/*
 * Builds a version 1 request message: makeMessage fills the header, command and result, makeBody
 * sets the result and data, and the nested Serializer writes them as JSON. The output nests
 * everything under an EMM object holding Header and Body, and Body gets Command, Result and Data
 * only when each is non-null. The constructor creates an empty header, so makeMessage and
 * getHeaderRequestId can call into it without a null check.
 */
package com.lansabex.emm.emmagent.core.message.remote.v1;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.lansabex.emm.emmagent.core.actionentity.base.Entity;
import com.lansabex.emm.emmagent.core.actionentity.base.EntityType;
import com.lansabex.emm.emmagent.core.message.remote.RemoteMessageType;
import com.lansabex.emm.emmagent.core.message.remote.RemoteMessageVersion;
import com.lansabex.emm.emmagent.core.message.remote.format.AbstractRequestRemoteMessage;
import com.lansabex.emm.emmagent.core.remotecommand.RemoteCommandEntity;
import com.lansabex.emm.emmagent.core.support.DateTime;
import com.lansabex.emm.emmagent.core.support.DateTimeUtils;

import java.lang.reflect.Type;
import java.util.UUID;

/**
 * The class must carry RemoteMessageType, because the AbstractRemoteMessage constructor throws
 * without it.
 */
@EntityType( code = "RequestRemoteMessageVersion1" )
@RemoteMessageType( version = RemoteMessageVersion.VERSION_1 )
public class RequestRemoteMessageVersion1 extends AbstractRequestRemoteMessage
{
    /**
     * The number of seconds passed to plusSeconds when the expiration time is derived.
     */
    private static final int DEFAULT_EXPIRATION_S = 10;
    /**
     * Appended to the command's code in the serialized Command element, so a command whose code is
     * Wipe is written as WipeRequest.
     */
    private static final String POSTFIX = "Request";

    @SerializedName( "Data" )
    private Entity data;

    @SerializedName( "Header" )
    private RequestRemoteMessageHeaderVersion1Entity header;

    @SerializedName( "Result" )
    private String result;

    public RequestRemoteMessageVersion1()
    {
        setHeader( new RequestRemoteMessageHeaderVersion1Entity() );
    }

    private void setResult( String result )
    {
        this.result = result;
    }

    @Override
    public Entity getData()
    {
        return data;
    }

    public RequestRemoteMessageHeaderVersion1Entity getHeader()
    {
        return header;
    }

    @Override
    public String getHeaderRequestId()
    {
        return header.getRequestId();
    }

    @Override
    public String getReceiverSpecifier()
    {
        return getHeader().getReceiverSpecifier();
    }

    @Override
    public String getResult()
    {
        return result;
    }

    /**
     * Replaces any result set by makeMessage and sets data, which makeMessage never sets, while
     * the header and command stay as they were.
     */
    @Override
    public void makeBody( String result, Entity data )
    {
        this.result = result;
        this.data = data;
    }

    @Override
    public void makeMessage( RemoteCommandEntity command, String result, RemoteMessageVersion version, String tenantId,
            String deviceId, String senderSpecifier, String senderContainerId, String senderPackageName,
            String receiverSpecifier, String receiverContainerId, String receiverPackageName )
    {
        getHeader().setVersion( version );
        getHeader().setTenantId( tenantId );
        getHeader().setDeviceId( deviceId );
        // Each call makes a fresh request id, 32 hex characters once the four dashes of the UUID
        // text are removed.
        getHeader().setRequestId( UUID.randomUUID().toString().replace( "-", "" ) );
        String sendTime = DateTimeUtils.currentUTCString();
        getHeader().setSendTime( sendTime );

        // The send time is formatted first and then parsed back, so the expiration is derived from
        // the same instant written to SendTime.
        DateTime time = DateTimeUtils.parseUTC( sendTime );
        time.plusSeconds( DEFAULT_EXPIRATION_S );
        getHeader().setExpirationTime( time.toString() );

        getHeader().setSenderSpecifier( senderSpecifier );
        getHeader().setSenderContainerId( senderContainerId );
        getHeader().setSenderPackageName( senderPackageName );
        getHeader().setReceiverSpecifier( receiverSpecifier );
        getHeader().setReceiverContainerId( receiverContainerId );
        getHeader().setReceiverPackageName( receiverPackageName );

        // The command and result are stored on the message, not the header, and the Serializer
        // writes them under Body.
        setCommand( command );
        setResult( result );
    }

    public void setHeader( RequestRemoteMessageHeaderVersion1Entity header )
    {
        this.header = header;
    }

    public static class Serializer implements JsonSerializer<RequestRemoteMessageVersion1>
    {
        @Override
        public JsonElement serialize( RequestRemoteMessageVersion1 src, Type typeOfSrc, JsonSerializationContext context )
        {
            // The returned object has the single key EMM, and all content lives inside it.
            JsonObject retObject = new JsonObject();

            // EMM
            JsonObject emmElement = new JsonObject();
            retObject.add( ROOT_ELEMENT, emmElement );

            // Header
            emmElement.add( FIELD_HEADER, context.serialize( src.getHeader() ) );

            // Body
            JsonObject bodyElement = new JsonObject();
            // Body is added even when command, result and data are all null, in which case it is
            // an empty object.
            emmElement.add( FIELD_BODY, bodyElement );

            // BODY - Command
            if ( src.getCommand() != null )
            {
                JsonObject commandElement = new JsonObject();
                // Code is the command's getCode plus POSTFIX, while Parameters is the whole
                // command object serialized through the context.
                commandElement.addProperty( FIELD_BODY_COMMAND_CODE, src.getCommand().getCode() + POSTFIX );
                commandElement.add( FIELD_BODY_COMMAND_PARAMETERS, context.serialize( src.getCommand() ) );
                bodyElement.add( FIELD_BODY_COMMAND, commandElement );
            }

            // BODY - Result
            if ( src.getResult() != null )
            {
                JsonObject resultElement = new JsonObject();
                // Result becomes an object holding only a Code string taken from the result.
                resultElement.addProperty( FIELD_BODY_RESULT_CODE, src.getResult() );
                bodyElement.add( FIELD_BODY_RESULT, resultElement );
            }

            // BODY - Data
            if ( src.getData() != null )
            {
                // Unlike Command and Result, Data is serialized directly without a wrapping
                // object.
                bodyElement.add( FIELD_BODY_DATA, context.serialize( src.getData() ) );
            }
            return retObject;
        }
    }
}
