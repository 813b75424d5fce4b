/*
 * Named marker that holds references to other markers and answers containment by searching
 * recursively through them. Equality and hashing use the name only, so two markers with the same
 * name count as the same one for contains, containsName and remove. The reference list is
 * copy-on-write, so a loop over it sees a fixed snapshot even while another thread adds or removes
 * references.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The named Marker that MarkerRegistry hands out.
 */
public class NameNode implements Marker {

  private static final long serialVersionUID = 1L;
  private final String name;
  private final List<Marker> references = new CopyOnWriteArrayList<Marker>();

  public NameNode(String name) {
    if (name == null) {
      throw new IllegalArgumentException();
    }
    this.name = name;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void add(Marker reference) {
    if (reference == null) {
      throw new IllegalArgumentException();
    }
    // Skips a reference already reachable from here and one that already reaches this node, which
    // keeps the graph free of cycles so the recursive searches end; for example, after a.add(b), a
    // call to b.add(a) returns unchanged because a.contains(b) is true.
    if (this.contains(reference) || reference.contains(this)) {
      return;
    }
    references.add(reference);
  }

  @Override
  public boolean hasReferences() {
    return !references.isEmpty();
  }

  @Override
  public boolean hasChildren() {
    return hasReferences();
  }

  @Override
  public Iterator iterator() {
    return references.iterator();
  }

  @Override
  public boolean remove(Marker reference) {
    return references.remove(reference);
  }

  @Override
  public boolean contains(Marker other) {
    if (other == null) {
      throw new IllegalArgumentException();
    }
    // Matches by name through equals, not by identity.
    if (this.equals(other)) {
      return true;
    }
    for (Marker ref : references) {
      if (ref.contains(other)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean containsName(String cuid) {
    if (cuid == null) {
      throw new IllegalArgumentException();
    }
    if (name.equals(cuid)) {
      return true;
    }
    for (Marker ref : references) {
      if (ref.containsName(cuid)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean equals(Object other) {
    // Any Marker implementation with the same name is equal; because hashCode also uses the name,
    // equal markers share a hash.
    return other instanceof Marker && name.equals(((Marker) other).getName());
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }

  @Override
  public String toString() {
    return name;
  }
}
