/*
 * Unchecked exception with no message or cause, so callers need not declare it.
 */
package com.lansabex.emm.emmagent.lib.exception.network;

public class RemoteTimeOutException extends RuntimeException {
  public RemoteTimeOutException() {
  }
}
