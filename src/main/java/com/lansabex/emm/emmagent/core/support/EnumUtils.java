/*
 * Converts enum constants to and from external names and values. Constants implementing EMMEnum
 * supply getName and getValue; for any other enum the cast throws ClassCastException, which is
 * logged and then selects a fallback to toString. Lookups scan the constants in declaration order
 * and return the first match, or null when the input is null or nothing matches.
 */
package com.lansabex.emm.emmagent.core.support;

import com.lansabex.emm.emmagent.core.actionentity.base.EMMEnum;
import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EnumUtils {

    private EnumUtils() {
    }

    /**
     * Returns null for a null or non-enum object.
     */
    public static String getName(Object enumType) {

        String name = null;
        if (enumType != null && enumType.getClass().isEnum()) {
            try {
                name = ((EMMEnum) enumType).getName();
            } catch (ClassCastException e) {
                ExceptionLog.conditional(e);

                name = enumType.toString();
            }
        }

        return name;
    }

    public static <T extends Enum<T>> T nameOf(Class<T> enumClass, String name) {

        T enumType = null;

        List<T> list = new ArrayList<T>(Arrays.asList(enumClass.getEnumConstants()));

        for (T v : list) {
            try {
                EMMEnum emmEnum = EMMEnum.class.cast(v);

                if (name != null && name.equals(emmEnum.getName())) {
                    enumType = v;
                    break;
                }
            } catch (ClassCastException e) {
                ExceptionLog.conditional(e);

                if (name != null && name.equals(v.toString())) {
                    enumType = v;
                    break;
                }
            }

        }

        return enumType;
    }

    /**
     * Matching uses value.equals, so the types must agree: Integer 1 does not match Long 1. In the
     * toString fallback only a String value can match.
     */
    public static <T extends Enum<T>, V> T valueOf(Class<T> enumClass, V value) {

        T enumType = null;

        List<T> list = new ArrayList<T>(Arrays.asList(enumClass.getEnumConstants()));
        for (T v : list) {
            try {
                EMMEnum emmEnum = EMMEnum.class.cast(v);

                if (value != null && value.equals(emmEnum.getValue())) {
                    enumType = v;
                    break;
                }
            } catch (ClassCastException e) {
                ExceptionLog.conditional(e);

                if (value != null && value.equals(v.toString())) {
                    enumType = v;
                    break;
                }
            }

        }

        return enumType;
    }
}
