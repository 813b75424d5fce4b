/*
 * Option codes passed to the storage size queries to pick total or available space.
 */
package com.lansabex.emm.securecamera_v2.device;

public class DeviceConstants {
    public static final int TOTAL_STORAGE = 0;
    public static final int AVAIL_STORAGE = 1;
}
