/*
 * Contract for a request-shaped remote message: accessors expose its body data, header request id,
 * receiver specifier and result, while makeBody fills only the body and makeMessage builds the
 * whole message, headers included.
 */
package com.lansabex.emm.emmagent.core.message.remote.format;

import com.lansabex.emm.emmagent.core.actionentity.base.Entity;
import com.lansabex.emm.emmagent.core.message.remote.RemoteMessageVersion;
import com.lansabex.emm.emmagent.core.remotecommand.RemoteCommandEntity;

public abstract class AbstractRequestRemoteMessage extends AbstractRemoteMessage
{
    public abstract Entity getData();

    public abstract String getHeaderRequestId();

    public abstract String getReceiverSpecifier();

    public abstract String getResult();

    public abstract void makeBody( String result, Entity data );

    /**
     * Sender and receiver are each identified by a specifier, a container id and a package name,
     * alongside the tenant and device ids.
     */
    public abstract void makeMessage( RemoteCommandEntity command, String result, RemoteMessageVersion version, String tenantId,
            String deviceId, String senderSpecifier, String senderContainerId, String senderPackageName,
            String receiverSpecifier, String receiverContainerId, String receiverPackageName );
}
