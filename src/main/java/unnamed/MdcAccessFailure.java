package unnamed;

public class MdcAccessFailure extends RuntimeException {
  public MdcAccessFailure() {
  }
}
