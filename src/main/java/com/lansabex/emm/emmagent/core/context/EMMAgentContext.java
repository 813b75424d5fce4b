/*
 * Lists the two agent contexts, each pairing a display name with a storage root; getValue returns
 * the storage root, which is empty for EMPLOYEE.
 */
package com.lansabex.emm.emmagent.core.context;

import com.lansabex.emm.emmagent.core.actionentity.base.EMMEnum;

public enum EMMAgentContext implements EMMEnum<String>
{
    EMPLOYEE( "Employee", "" ),
    VISITOR( "Visitor", "Visitor" );

    private String name;
    private String storageRoot;

    @Override
    public String getValue()
    {
        return storageRoot;
    }

    private EMMAgentContext( String name, String storageRoot )
    {
        this.name = name;
        this.storageRoot = storageRoot;
    }

    @Override
    public String getName()
    {
        return name;
    }

}
