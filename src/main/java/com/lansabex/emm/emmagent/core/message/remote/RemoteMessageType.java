/*
 * Class-level annotation that gives a remote message type its RemoteMessageVersion, kept at run
 * time so the version can be looked up reflectively.
 */
package com.lansabex.emm.emmagent.core.message.remote;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read at run time by AbstractRemoteMessage.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.TYPE )
public @interface RemoteMessageType
{
    RemoteMessageVersion version();
}
