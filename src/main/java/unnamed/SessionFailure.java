package unnamed;

public class SessionFailure extends RuntimeException {
  public SessionFailure() {
  }
}
