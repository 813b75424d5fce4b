package unnamed;

import java.io.Serializable;
import java.util.Iterator;

/**
 * A named marker which can hold references to other markers.
 */
public interface Marker extends Serializable {

  public static final String OR_OPERATOR = "+";
  public static final String AND_OPERATOR = "*";

  /**
   * Indicates whether this marker has references.
   * @return true if this marker has one or more references
   */
  boolean hasReferences();

  /**
   * Indicates whether this marker has children markers
   * @return boolean indicating whether this marker has children markers
   */
  boolean hasChildren();

  /**
   * Tests whether this marker contains the given name.
   * @param cuid The search entry
   * @return boolean result of the test
   */
  boolean containsName(String cuid);

  /**
   * Compares this marker with the given object.
   * @param other the object to compare against this marker
   * @return boolean indicating whether the given object equals this marker
   */
  @Override
  boolean equals(Object other);

  /**
   * Adds a marker to this marker.
   *
   * @param detached Marker to add to this marker.
   */
  void add(Marker detached);

  /**
   * Computes the hash value of this marker.
   *
   * @return The hash code value of this object.
   */
  @Override
  int hashCode();

  /**
   * Gets the name of this marker.
   *
   * @return The name of this marker.
   */
  String getName();

  /**
   * Returns an Iterator over the references of this marker.
   *
   * @return An Iterator over the references of this marker
   */
  Iterator iterator();

  /**
   * Tests the given marker against this marker's references.
   *
   * @param marker Marker to test
   * @return boolean result of the test
   */
  boolean contains(Marker marker);

  /**
   * Removes a marker reference.
   *
   * @param detached Marker to be removed from the list of references
   * @return boolean result of the removal
   */
  boolean remove(Marker detached);

}
