package unnamed;

public class MarkerFailure extends RuntimeException {
  public MarkerFailure() {
  }
}
