package unnamed;

public class BindingFailure extends RuntimeException {
  public BindingFailure() {
  }
}
