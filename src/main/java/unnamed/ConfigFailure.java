package unnamed;

public class ConfigFailure extends RuntimeException {
  public ConfigFailure() {
  }
}
