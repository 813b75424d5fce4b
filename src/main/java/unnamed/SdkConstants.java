/*
 * Shared compile-time constants: small integers written in hex, reserved names and string keys.
 * Each is a static final primitive or String with a literal value, so Java copies the value into
 * every class that reads it. Changing one therefore requires recompiling those classes.
 */
package unnamed;

public class SdkConstants {
    public static final int CONST_INT_FIVE = 0x5;

	/**
	 * Reserved
	 */
	public static final String RESERVED_NAME_ONE="reserved1";
	
	/**
	 * Reserved
	 */
	public static final String RESERVED_NAME_TWO="reserved2";	

	public static final int CONST_INT_TWO = 0x02;

	public static final int CONST_INT_THREE = 0x03;

	public static final int CONST_INT_FOUR = 0x04;

	public static final String EMPTY_STRING_ONE="";

	public static final String EMPTY_STRING_TWO="";

	/**
	 * Reserved. 
	 */
	public static final String RESERVED_NAME_THREE="reserved3";

	public static final String SEED_KEY= "seed";

    public static final int CONST_INT_128 = 0x80;

    public static final int CONST_INT_32 = 0x20;

    public static final int CONST_INT_6 = 0x6;

    /**
     * While this is false, code guarded by if (DEBUG_FLAG) is dropped at compile time in the
     * classes that test it.
     */
    public static final boolean DEBUG_FLAG = false;

   public static final int CONST_INT_ONE = 0x01;

   public static final int CONST_INT_ZERO = 0x00;

   public static final String SECURITY_DB_NAME = "securityDB";

   public static final String APP_NAME_KEY= "app_name";

    /**
     * Key for the time stamp
     */
    public static final String TIME_STAMP_KEY = "time_stamp";

   public static final String SECURITY_NAME = "security";

   public static final int CONST_INT_161=0xA1;
}
