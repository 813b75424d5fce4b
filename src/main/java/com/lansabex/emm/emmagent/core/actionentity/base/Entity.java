/*
 * Anything that can report a string code identifying it.
 */
package com.lansabex.emm.emmagent.core.actionentity.base;

public interface Entity
{
    String getCode();
}
