/*
 * Declares an empty public class that has no fields or methods, only Java's implicit no-argument
 * constructor.
 */
package com.lansabex.emm.sdk.servicebroker.local;

public class MobileInfoLocal
{
}
