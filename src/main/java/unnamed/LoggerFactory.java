package unnamed;

public interface LoggerFactory {

    public Logger2 getLogger(String name);
}
