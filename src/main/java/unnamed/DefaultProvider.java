/*
 * Singleton MarkerFactoryProvider built in a static initializer: its private constructor creates
 * one MarkerRegistry, which getMarkerFactory returns on every call, and getProviderName reports
 * that registry's fully qualified class name.
 */
package unnamed;

public class DefaultProvider implements MarkerFactoryProvider {

    public final MarkerLookup delegate;

    public static final DefaultProvider INSTANCE;

    static {
        DefaultProvider instance = null;
        try {
            instance = new DefaultProvider();
        } catch (ProviderFailure e) {
        }
        INSTANCE = instance;
    }

    private DefaultProvider() {
        delegate = new MarkerRegistry();
    }

    @Override
    public MarkerLookup getMarkerFactory() {
        return delegate;
    }

    @Override
    public String getProviderName() {
        try {
            return MarkerRegistry.class.getName();
        } catch (ProviderFailure e) {
            return null;
        }
    }
}
