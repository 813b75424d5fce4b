/*
 * Message versions as EMMEnum constants; VERSION_1 is the only one, with the name "Version1"
 * returned by getName and the value "1" returned by getValue.
 */
package com.lansabex.emm.emmagent.core.message.remote;

import com.lansabex.emm.emmagent.core.actionentity.base.EMMEnum;

public enum RemoteMessageVersion implements EMMEnum<String>
{
    VERSION_1( "Version1", "1" );

    private String name;
    private String value;

    private RemoteMessageVersion( String name, String value )
    {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String getValue()
    {
        return value;
    }
}
