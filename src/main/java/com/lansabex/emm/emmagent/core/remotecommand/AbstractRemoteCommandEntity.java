/*
 * Reads a command's code and its request and response body classes from the
 * RemoteCommandEntityType annotation on the concrete class, caching the annotation in a transient
 * field. Because it overrides AbstractEntity.getCode, commands report this annotation's code
 * instead of the one from EntityType.
 */
package com.lansabex.emm.emmagent.core.remotecommand;

import com.lansabex.emm.emmagent.core.actionentity.base.AbstractEntity;
import com.lansabex.emm.emmagent.core.actionentity.base.Entity;

public abstract class AbstractRemoteCommandEntity extends AbstractEntity implements RemoteCommandEntity
{
    /**
     * Transient keeps it out of Gson output, and the first getter call fills it.
     */
    private transient RemoteCommandEntityType commandEntityAnnotation;

    private RemoteCommandEntityType getCommandEntityAnnotation()
    {
        if ( commandEntityAnnotation == null )
        {
            commandEntityAnnotation = this.getClass().getAnnotation( RemoteCommandEntityType.class );
        }
        return commandEntityAnnotation;
    }

    @Override
    public String getCode()
    {
        return getCommandEntityAnnotation().code();
    }

    @Override
    public Class<? extends Entity> getRequestBodyCls()
    {
        return getCommandEntityAnnotation().requestBodyCls();
    }

    @Override
    public Class<? extends Entity> getResponesBodyCls()
    {
        return getCommandEntityAnnotation().responseBodyCls();
    }
}
