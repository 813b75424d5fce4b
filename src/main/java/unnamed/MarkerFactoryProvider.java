/*
 * Declares a source that reports its provider name and supplies a MarkerLookup.
 */
package unnamed;

public interface MarkerFactoryProvider {
	

    public String getProviderName();
    
    public MarkerLookup getMarkerFactory();
}
