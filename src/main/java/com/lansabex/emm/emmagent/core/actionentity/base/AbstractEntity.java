/*
 * Reads each entity's code from the EntityType annotation on its runtime class, caching the
 * annotation in a transient field so the lookup runs once per instance.
 */
package com.lansabex.emm.emmagent.core.actionentity.base;

public abstract class AbstractEntity implements Entity
{

    private transient EntityType entityAnnotation;

    private EntityType getEntityAnnotation()
    {

        if ( entityAnnotation == null )
        {
            entityAnnotation = this.getClass().getAnnotation( EntityType.class );
        }

        return entityAnnotation;
    }

    @Override
    public String getCode()
    {
        return getEntityAnnotation().code();
    }

}
