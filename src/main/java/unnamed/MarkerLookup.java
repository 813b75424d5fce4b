package unnamed;

public interface MarkerLookup {

  /**
   * Tests the marker with the given name.
   * @param handle marker name
   * @return boolean result of the test
   */
  boolean hasMarker(String handle);

  /**
   * Returns a marker for the given name.
   * @param handle marker name
   * @return Marker object
   */
  Marker getMarker(String handle);

  /**
   * Returns a marker for the given name.
   * @param handle marker name
   * @return Marker object
   */
  Marker lookupMarker(String handle);

  /**
   * Tests the marker with the given name.
   * @param handle marker name
   * @return boolean result of the test
   */
  boolean isMarker(String handle);

}
