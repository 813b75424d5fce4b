package unnamed;

public class LookupFailure extends RuntimeException {

}
