/*
 * A final class with no members, so it defines no constants.
 */
package com.lansabex.emm.sdk.core.local.policy;

public final class MDMPolicyPriavteKeys
{
}
