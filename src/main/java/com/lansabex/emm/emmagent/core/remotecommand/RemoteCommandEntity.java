/*
 * A command entity that names the entity classes of its request and response bodies.
 */
package com.lansabex.emm.emmagent.core.remotecommand;

import com.lansabex.emm.emmagent.core.actionentity.base.Entity;

public interface RemoteCommandEntity extends Entity
{
    Class<? extends Entity> getRequestBodyCls();

    Class<? extends Entity> getResponesBodyCls();
}
