/*
 * Class-level annotation giving a remote command its code and its body classes, retained at run
 * time for reflective reading.
 */
package com.lansabex.emm.emmagent.core.remotecommand;

import com.lansabex.emm.emmagent.core.actionentity.base.Entity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read at run time by AbstractRemoteCommandEntity.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.TYPE )
public @interface RemoteCommandEntityType
{
    String code();

    /**
     * Entity.class is the default for a command that declares no request body class or no response
     * body class.
     */
    Class<? extends Entity> requestBodyCls() default Entity.class;

    Class<? extends Entity> responseBodyCls() default Entity.class;
}
