package unnamed;

public class EventFailure extends RuntimeException {
  public EventFailure() {
  }
}
