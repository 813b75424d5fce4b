/*
 * Pairs a display name with a typed value for an enum constant.
 */
package com.lansabex.emm.emmagent.core.actionentity.base;

public interface EMMEnum<T>
{
    String getName();

    T getValue();
}
