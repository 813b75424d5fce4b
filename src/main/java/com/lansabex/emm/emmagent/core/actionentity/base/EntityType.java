/*
 * Marks an entity class with its code string; runtime retention and the TYPE target let that code
 * be read reflectively from the class.
 */
package com.lansabex.emm.emmagent.core.actionentity.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read at run time by AbstractEntity.getCode.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.TYPE )
public @interface EntityType
{
    String code();
}
