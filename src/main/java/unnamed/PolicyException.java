package unnamed;

public class PolicyException extends RuntimeException {

}
