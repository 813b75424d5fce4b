/*
 * An Entity message that carries the remote command it is for and its message version.
 */
package com.lansabex.emm.emmagent.core.message.remote;

import com.lansabex.emm.emmagent.core.actionentity.base.Entity;
import com.lansabex.emm.emmagent.core.remotecommand.RemoteCommandEntity;

public interface RemoteMessage extends Entity
{
    RemoteCommandEntity getCommand();

    RemoteMessageVersion getMessageVersion();
}
