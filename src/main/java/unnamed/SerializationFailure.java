package unnamed;

public class SerializationFailure extends RuntimeException {
  public SerializationFailure() {
  }
}
