package unnamed;

public class TimeoutFailure extends RuntimeException {
  public TimeoutFailure() {
  }
}
