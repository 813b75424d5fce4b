package unnamed;

import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

public class ProviderRegistry {

    public static Marker findByName(String name) {
        return MarkerFactory.getMarker(name);
    }
}
