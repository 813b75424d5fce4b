package unnamed;

public class BinderFailure extends RuntimeException {
  public BinderFailure() {
  }
}
