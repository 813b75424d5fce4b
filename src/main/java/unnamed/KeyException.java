package unnamed;

public class KeyException extends RuntimeException {

}
