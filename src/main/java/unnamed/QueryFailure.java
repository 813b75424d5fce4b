package unnamed;

public class QueryFailure extends RuntimeException {
  public QueryFailure() {
  }
}
