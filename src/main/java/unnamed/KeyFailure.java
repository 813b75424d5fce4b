package unnamed;

public class KeyFailure extends RuntimeException {
  public KeyFailure() {
  }
}
