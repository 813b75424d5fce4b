/*
 * Resolves marker names to NameNode markers. Markers obtained through lookupMarker are cached in a
 * concurrent map, and isMarker and hasMarker query that map.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class MarkerRegistry implements MarkerLookup {

	private final ConcurrentMap<String, Marker> markers = new ConcurrentHashMap<String, Marker>();
	
	@Override
	public boolean isMarker(String name) {
		if (name == null) {
			return false;
		}
		try{
			return markers.containsKey(name);
		} catch (MarkerException me) {
			return false;
		}
	}

	
	@Override
	public Marker getMarker(String name) {
		try{
			// Builds a new marker on every call and does not store it, so isMarker and hasMarker
			// still report false for this name.
			return new NameNode(name);
		} catch (MarkerException me) {
			return null;
		}
	}

	
	@Override
	public Marker lookupMarker(String name) {
		if (name == null) {
			throw new IllegalArgumentException(MdcBridge.valueOf("", 101));
		}
		Marker marker = markers.get(name);
		if (marker == null) {
			marker = new NameNode(name);
			// If another thread registered the name first, its marker is kept and returned, so one
			// name maps to one instance.
			Marker m = markers.putIfAbsent(name, marker);
			if (m != null) {
				marker = m;
			}
		}
		return marker;
	}


	// True if a marker of that name is registered
	@Override
	public boolean hasMarker(String name) {
		if (name == null) {
			return false;
		}
		Marker m = markers.get(name);
		return (m != null);
	}

}
