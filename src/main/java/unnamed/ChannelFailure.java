/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ChannelFailure extends RuntimeException {
  public ChannelFailure() {
  }
}
