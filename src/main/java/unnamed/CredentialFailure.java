package unnamed;

public class CredentialFailure extends RuntimeException {
  public CredentialFailure() {
  }
}
