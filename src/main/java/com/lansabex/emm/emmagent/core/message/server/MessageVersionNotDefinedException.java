package com.lansabex.emm.emmagent.core.message.server;

/**
 * Thrown when a remote message class carries no @RemoteMessageType.
 */
public class MessageVersionNotDefinedException extends RuntimeException
{
}
