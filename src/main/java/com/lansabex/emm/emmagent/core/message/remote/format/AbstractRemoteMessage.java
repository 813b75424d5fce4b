/*
 * Base for remote messages that holds the command, serialized under the Body key, and reads the
 * message version from the RemoteMessageType annotation on the concrete class. The constructor
 * looks the annotation up eagerly, so a subclass without it fails at construction with
 * MessageVersionNotDefinedException rather than when the version is first read. The constants name
 * JSON keys shared with subclass serializers.
 */
package com.lansabex.emm.emmagent.core.message.remote.format;

import com.google.gson.annotations.SerializedName;
import com.lansabex.emm.emmagent.core.actionentity.base.AbstractEntity;
import com.lansabex.emm.emmagent.core.message.remote.RemoteMessage;
import com.lansabex.emm.emmagent.core.message.remote.RemoteMessageType;
import com.lansabex.emm.emmagent.core.message.remote.RemoteMessageVersion;
import com.lansabex.emm.emmagent.core.message.server.MessageVersionNotDefinedException;
import com.lansabex.emm.emmagent.core.remotecommand.RemoteCommandEntity;

public abstract class AbstractRemoteMessage extends AbstractEntity implements RemoteMessage
{

    /**
     * Some constants share a value, such as the two Code and the two Parameters keys, because the
     * command and result objects each nest their own keys of those names.
     */
    protected static final String FIELD_BODY = "Body";
    protected static final String FIELD_BODY_COMMAND_CODE = "Code";
    protected static final String FIELD_BODY_COMMAND_PARAMETERS = "Parameters";
    protected static final String FIELD_BODY_COMMAND = "Command";
    protected static final String FIELD_BODY_RESULT = "Result";
    protected static final String FIELD_BODY_RESULT_PARAMETERS = "Parameters";
    protected static final String FIELD_BODY_RESULT_CODE = "Code";
    protected static final String ROOT_ELEMENT = "EMM";
    protected static final String FIELD_HEADER = "Header";
    protected static final String FIELD_BODY_DATA = "Data";

    @SerializedName( FIELD_BODY )
    protected RemoteCommandEntity command;
    /**
     * Transient keeps it out of Gson output; getMessageAnnotation fills it on first use.
     */
    protected transient RemoteMessageType messageAnnotation;

    private RemoteMessageType getMessageAnnotation()
    {
        if ( messageAnnotation == null )
        {
            messageAnnotation = getClass().getAnnotation( RemoteMessageType.class );
            if ( messageAnnotation == null )
            {
                throw new MessageVersionNotDefinedException();
            }
        }

        return messageAnnotation;
    }

    public AbstractRemoteMessage()
    {
        // Called only for its check, so the returned value is discarded.
        getMessageAnnotation();
    }

    @Override
    public RemoteCommandEntity getCommand()
    {
        return command;
    }

    @Override
    public RemoteMessageVersion getMessageVersion()
    {
        return getMessageAnnotation().version();
    }

    public void setCommand( RemoteCommandEntity command )
    {
        this.command = command;
    }

}
