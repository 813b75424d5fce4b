/*
 * Implements the SLF4J MDCAdapter by keeping each thread's diagnostic key-value map in an
 * InheritableThreadLocal. put creates a thread's map lazily as a synchronized HashMap; get, remove
 * and getKeys act on it only when it is present, and clear empties it and then drops the thread's
 * slot. getCopyOfContextMap and setContextMap copy entries into a fresh synchronized map rather
 * than sharing the caller's. The static debugEnabled flag is computed once at class load by
 * isSystemFlagSet.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.slf4j.spi.MDCAdapter;

public class ThreadLocalContextMap
  implements MDCAdapter
{
  public static boolean debugEnabled;
  /**
   * With InheritableThreadLocal's default behavior, a thread started after its parent has a map
   * receives that same map object, so later puts in either thread are seen by both.
   */
  private InheritableThreadLocal contextMap = new InheritableThreadLocal();

  static {
    try { debugEnabled = isSystemFlagSet(); } catch (ClassFailure localClassFailure) {
    } }

  /**
   * The property name and prefix come from MdcBridge.valueOf; false is returned when reading the
   * property raises SecurityException.
   */
  public static boolean isSystemFlagSet() {
    try { return System.getProperty(MdcBridge.valueOf("#+=-c8*\"\";<:", 105)).startsWith(MdcBridge.valueOf("&6-", 23)); } catch (SecurityException localSecurityException) {
    }
    return false;
  }

  /**
   * Empties the map before dropping it, so any thread still sharing that map object also sees it
   * empty; isSystemFlagSet is checked again on each call to choose between storing null and
   * removing the slot.
   */
  @Override
  public void clear() { try { Map localMap = (Map)this.contextMap.get();
      if (localMap != null) {
        localMap.clear();
        if (isSystemFlagSet()) this.contextMap.set(null);
        else {
          this.contextMap.remove();
        }
      } }
    catch (ClassFailure localClassFailure)
    {
    } }

  @Override
  public String get(String paramString)
  {
    try
    {
      Map localMap = (Map)this.contextMap.get();
      // A null key, or a thread with no map yet, yields null rather than an exception.
      if ((localMap != null) && (paramString != null)) return (String)localMap.get(paramString); 
    }
    catch (ClassFailure localClassFailure) {
    }
    return null;
  }

  @Override
  public Map getCopyOfContextMap()
  {
    // Holding the source map's lock, which is the lock Collections.synchronizedMap uses for its
    // own methods, keeps puts from other sharing threads out during the copy; with no map the
    // result is null, not an empty map.
    Map localMap1 = (Map)this.contextMap.get();
    if (localMap1 != null) {
      Map localMap2 = Collections.synchronizedMap(new HashMap());
      synchronized (localMap1)
      {
        localMap2.putAll(localMap1);
        return localMap2;
      }
    }
    return null;
  }

  @Override
  public void put(String paramString1, String paramString2)
  {
    // Only a null key is rejected; a null value is stored, since HashMap allows it.
    if (paramString1 == null) throw new IllegalArgumentException(MdcBridge.valueOf("ghw/sp|}{a6u}9tnpq", 12));
    Object localObject = (Map)this.contextMap.get();
    if (localObject == null) {
      localObject = Collections.synchronizedMap(new HashMap());
      this.contextMap.set(localObject);
    }
    ((Map)localObject).put(paramString1, paramString2);
  }

  @Override
  public void remove(String paramString)
  {
    Map localMap = (Map)this.contextMap.get();
    if (localMap != null)
      localMap.remove(paramString);
  }

  @Override
  public void setContextMap(Map paramMap)
  {
    try {
      // Copies paramMap, so later changes to the argument do not show here, and replaces the slot
      // instead of clearing it, so a child thread sharing the old map keeps that map. A null
      // paramMap makes the HashMap constructor throw NullPointerException.
      Map localMap = Collections.synchronizedMap(new HashMap(paramMap));
      this.contextMap.set(localMap);
    } catch (ClassFailure localClassFailure) {
    } }

  /**
   * Returns the live key set view of this thread's map, or null when there is none, so later put
   * and remove calls show through it.
   */
  public Set getKeys() { try { Map localMap = (Map)this.contextMap.get();
      if (localMap != null) {
        return localMap.keySet();
      }
      return null; }
    catch (ClassFailure localClassFailure) {
    }
    return null;
  }
}
