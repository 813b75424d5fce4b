package com.lansabex.emm.emmagent.core.profile.general.policy;

import com.lansabex.emm.emmagent.core.actionentity.base.EMMEnum;

/**
 * The policy set a policy manager asks the agent for; the name is sent as the level argument.
 */
public enum PolicyLevel implements EMMEnum<String>
{
    CURRENT( "Current" ),
    INITIAL( "Initial" ),
    PROFILE( "Profile" );

    private String name;

    private PolicyLevel( String name )
    {
        this.name = name;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String getValue()
    {
        return name;
    }
}
