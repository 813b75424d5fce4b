/*
 * Contract for a string-to-string context map with put, get, remove, clear, copy and bulk replace.
 */
package unnamed;

import java.util.Map;

public interface ContextMapAdapter {

    public void clear();

    public String get(String s);

    public Map getCopyOfContextMap();

    public void put(String s, String s1);

    public void remove(String s);

    public void setContextMap(Map map);
}
