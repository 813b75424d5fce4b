/*
 * Defines integer result codes as static constants that callers compare by value.
 */
package com.lansabex.emm.securecamera_v2.common;

/**
 * Result codes: 0 is success, -1 is unknown, and specific failures use positive values from 101 to
 * 112.
 */
public class SCError {

    public static final int SUCCESS = 0;
    public static final int UNNKOWN = -1;

    public static final int NOT_CONNECT_NETWORK = 101;
    public static final int DONT_HAVE_LICENSE = 102;
    public static final int LICENSE_EXPIRED = 103;
    public static final int EMM_ISNOT_AVAIL = 104;
    public static final int EMM_ISNOT_INSTALL = 105;
    public static final int EMM_ISNOT_ACTIVE = 106;
    public static final int IS_NOTSUPPORT_VER = 107;
    public static final int IS_NOTSUPPORT_HW = 108;
    /**
     * Declared out of numeric order: 112 comes before 109, 110 and 111, so the list does not read
     * in ascending order.
     */
    public static final int IS_NOTCHECK_AGREE = 112;
    public static final int IS_NOTCHECK_PERMISSION = 109;
    public static final int SEND_FAIL_SERVER = 110;
    public static final int IS_NOTSUPPORT_EMM = 111;
}
