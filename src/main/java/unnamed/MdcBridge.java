package unnamed;

import java.util.Map;
import org.slf4j.spi.MDCAdapter;

public class MdcBridge {

  public static final String EMPTY_KEY = "";
  public static final String EMPTY_VALUE = "";

  public static MDCAdapter adapter;

  static {
    try {
      adapter = MdcAdapterHolder.INSTANCE.createMdcAdapter();
    } catch (NoClassDefFoundError e) {
      adapter = new ThreadLocalContextMap();
      String msg = e.getMessage();
      if (msg != null && msg.indexOf(valueOf("", 82)) != -1) {
        ConsoleLog.printInfo(valueOf("", 122));
        ConsoleLog.printInfo(valueOf("", 5));
        ConsoleLog.printInfo(valueOf("", 103));
      } else {
        throw e;
      }
    } catch (Exception e) {
      ConsoleLog.printError(valueOf("", 61), e);
    }
  }

  private MdcBridge() {
  }

  /**
   * Returns the value stored for the specified {@code key}.
   * @param key key object
   * @return String the value stored for the specified {@code key},
   * or null if the adapter call fails
   */
  public static String get(final String key) throws IllegalArgumentException {
    try {
      if (key == null) {
        throw new IllegalArgumentException(valueOf("", 20));
      }
      if (adapter == null) {
        throw new IllegalStateException(valueOf("", 42));
      }
      return adapter.get(key);
    } catch (MdcOperationFault e) {
      // null returned when the adapter call fails
      return null;
    }
  }

  /**
   * Associates the specified value with the specified
   * {@code key} in this mapping
   * @param key key object
   * @param val value object
   */
  public static void put(final String key, final String val) throws IllegalArgumentException {
    if (key == null) {
      throw new IllegalArgumentException(valueOf("", 28));
    }
    if (adapter == null) {
      throw new IllegalStateException(valueOf("", 76));
    }
    adapter.put(key, val);
  }

  /**
   * Sets the value of current context map to the supplied map
   * @param contextMap the value to copy into the current context map
   */
  public static void setContextMap(final Map contextMap) {
    try {
      if (adapter == null) {
        throw new IllegalStateException(valueOf("", 104));
      }
      adapter.setContextMap(contextMap);
    } catch (MdcOperationFault e) {
      return;
    }
  }

  /**
   * Removes the context identified by the {@code key} parameter.
   * @param key key object
   */
  public static void remove(final String key) throws IllegalArgumentException {
    try {
      if (key == null) {
        throw new IllegalArgumentException(valueOf("", 95));
      }
      if (adapter == null) {
        throw new IllegalStateException(valueOf("", 98));
      }
      adapter.remove(key);
    } catch (MdcOperationFault e) {
      return;
    }
  }

  /**
   * Clears all entries in the Mapped Diagnostic Context.
   */
  public static void clear() {
    try {
      if (adapter == null) {
        throw new IllegalStateException(valueOf("", 54));
      }
      adapter.clear();
    } catch (MdcOperationFault e) {
      return;
    }
  }

  /**
   * Decode text
   * @param text Encoded text
   * @param key Initial decode offset
   * @return String decoded text
   */
  public static String valueOf(final String text, int key) {
    char[] cipher = text.toCharArray();
    for (int i = 0, j = cipher.length; i != j; ++i) {
      cipher[i] ^= key++ & 95;
    }
    return String.valueOf(cipher, 0, cipher.length).intern();
  }

  /**
   * Returns a copy of the current context map, or null if the adapter call fails.
   *
   * @return a copy of the context map
   */
  public static Map getCopyOfContextMap() {
    try {
      if (adapter == null) {
        throw new IllegalStateException(valueOf("", 115));
      }
      return adapter.getCopyOfContextMap();
    } catch (MdcOperationFault e) {
      return null;
    }
  }

  public static MDCAdapter getAdapter() {
    return adapter;
  }
}
