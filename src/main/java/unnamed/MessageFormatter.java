/*
 * Builds log messages by filling placeholders in a pattern with arguments in order, and wraps the
 * outcome in a FormattingResult. format scans left to right, copying literal text and passing each
 * argument to appendObject, which renders null, plain objects and each primitive array type, and
 * recurses into object arrays using a per-argument map that stops self-references. A backslash
 * before a placeholder keeps it literal, and a doubled backslash keeps it live. A trailing
 * Throwable argument becomes the result's throwable only when placeholders run out before
 * arguments do.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class MessageFormatter {

    private static final char ESCAPE_CHAR = '\\';
    public static final String EMPTY = "";

    public static final FormattingResult format(String messagePattern, Object[] argArray) {
        StringBuilder sbuf;
        int i;
        try {
            Throwable throwable = findThrowable(argArray);
            // A null pattern still reports a trailing throwable, while a null argArray returns the
            // pattern untouched with no throwable.
            if (messagePattern == null) {
                return new FormattingResult((String) null, argArray, throwable);
            } else if (argArray == null) {
                return new FormattingResult(messagePattern);
            } else {
                int j = 0;
                sbuf = new StringBuilder(messagePattern.length() + 50);

                int i2 = 0;
                while (i2 < argArray.length) {
                    // j marks where copying resumes and i2 the next argument; searching from j
                    // skips text already emitted.
                    i = messagePattern.indexOf(MdcBridge.valueOf("", 52), j);
                    if (i == -1) {
                        // no more placeholders: the rest of the pattern is copied as is
                        if (j == 0) {
                            // No placeholder at all: the pattern is returned as is, and the
                            // FormattingResult constructor drops the last argument when it is the
                            // throwable.
                            return new FormattingResult(messagePattern, argArray, throwable);
                        }
                        sbuf.append(messagePattern.substring(j, messagePattern.length()));
                        return new FormattingResult(sbuf.toString(), argArray, throwable);
                    }
                    int i3;
                    Object argument;
                    HashMap seenMap;
                    // isDoubleEscaped is consulted only after isEscaped, so it means two
                    // backslashes directly before the placeholder.
                    if (isEscaped(messagePattern, i)) {
                        if (!isDoubleEscaped(messagePattern, i)) {
                            // escaped placeholder: emit it literally and keep the argument for the next one
                            i3 = i - 1;
                            i2--;
                            // Copies up to but not including the backslash, then resumes at i + 1,
                            // so the placeholder's remaining character is later copied as plain
                            // text. Example: j = 0 and placeholder at 4 copies characters 0 to 2,
                            // then the brace, and scanning restarts at 5.
                            sbuf.append(messagePattern.substring(j, i3));
                            sbuf.append('{');
                            i3 = i + 1;
                        } else {
                            // the escape character itself is escaped, so the placeholder is real
                            sbuf.append(messagePattern.substring(j, i - 1));
                            // The copy just above stops at i - 1, dropping the second backslash,
                            // so one literal backslash precedes this argument.
                            argument = argArray[i2];
                            // A fresh map per argument means cycle tracking never carries over
                            // from one argument to the next.
                            seenMap = new HashMap();
                            appendObject(sbuf, argument, seenMap);
                            i3 = i + 2;
                        }
                    } else {
                        sbuf.append(messagePattern.substring(j, i));
                        argument = argArray[i2];
                        seenMap = new HashMap();
                        appendObject(sbuf, argument, seenMap);
                        // Skips two characters past i, the width this code gives a placeholder.
                        // Example: j = 0 and placeholder at 6 copies characters 0 to 5, appends
                        // the argument, and sets j to 8.
                        i3 = i + 2;
                    }
                    j = i3;
                    i2++;
                }

                // Reached once every argument has filled a placeholder; the text after the last
                // one is appended.
                sbuf.append(messagePattern.substring(j, messagePattern.length()));
                if (i2 < argArray.length - 1) {
                    return new FormattingResult(sbuf.toString(), argArray, throwable);
                }
                // The last argument was printed into the message, so no throwable is attached and
                // all arguments stay in the result.
                return new FormattingResult(sbuf.toString(), argArray, null);
            }
        } catch (SdkCertError e) {
            return null;
        }
    }

    /**
     * seenMap holds only the arrays on the current recursion path: each array is added before its
     * elements and removed after, so one array appearing twice side by side prints fully both
     * times, while an array containing itself prints a fixed marker in its own place. Arrays
     * compare by identity, so distinct arrays with equal contents are tracked separately. Example:
     * a = {1, a} renders the bracket, 1, the separator, the marker, then the closing bracket.
     */
    private static void appendObjectArray(StringBuilder stringbuilder, Object obj[], Map seenMap) {
        stringbuilder.append('[');
        // guards against arrays that contain themselves
        if (!seenMap.containsKey(obj)) {
            seenMap.put(obj, null);
            int i = 0;
            for (int j = obj.length; i < j; i++) {
                appendObject(stringbuilder, obj[i], seenMap);
                if (i != j - 1)
                    stringbuilder.append(MdcBridge.valueOf("", 85));
            }

            seenMap.remove(obj);
        } else {
            stringbuilder.append(MdcBridge.valueOf("", 99));
        }
        stringbuilder.append(']');
    }

    /**
     * Every primitive-array appender wraps elements in brackets and writes a fixed separator
     * between neighbours but not after the last, since i != j - 1 fails only at the final index;
     * an empty array renders as the two brackets alone.
     */
    private static void appendShortArray(StringBuilder stringbuilder, short ashort[]) {
        try {
            stringbuilder.append('[');
            int i = 0;
            for (int j = ashort.length; i < j; i++) {
                stringbuilder.append(ashort[i]);
                if (i != j - 1)
                    stringbuilder.append(MdcBridge.valueOf("", 77));
            }
            stringbuilder.append(']');
        } catch (SdkCertError e) {
        }
    }

    /**
     * Example: with two placeholders and arg2 a Throwable, both are printed and no throwable is
     * attached; with one placeholder, arg1 is printed and arg2 is returned as the throwable.
     */
    public static final FormattingResult formatPair(String messagePattern, Object arg1, Object arg2) {
        try {
            return format(messagePattern, new Object[]{arg1, arg2});
        } catch (SdkCertError e) {
            return null;
        }
    }

    /**
     * Checks only the character two places before i, so callers first confirm with isEscaped that
     * i - 1 is a backslash; i below 2 leaves no room and returns false.
     */
    public static final boolean isDoubleEscaped(String messagePattern, int i) {
        if (i >= 2 && messagePattern.charAt(i - 2) == ESCAPE_CHAR) {
            return true;
        }
        return false;
    }

    private static void appendLongArray(StringBuilder stringbuilder, long al[]) {
        stringbuilder.append('[');
        int i = 0;
        for (int j = al.length; i < j; i++) {
            stringbuilder.append(al[i]);
            if (i != j - 1)
                stringbuilder.append(MdcBridge.valueOf("", 5));
        }

        stringbuilder.append(']');
    }

    private static void appendBooleanArray(StringBuilder stringbuilder, boolean aflag[]) {
        try {
            stringbuilder.append('[');
            int i = 0;
            for (int j = aflag.length; i < j; i++) {
                stringbuilder.append(aflag[i]);
                if (i != j - 1)
                    stringbuilder.append(MdcBridge.valueOf("", 46));
            }
            stringbuilder.append(']');
        } catch (SdkCertError e) {
        }
    }

    private static void appendByteArray(StringBuilder stringbuilder, byte abyte0[]) {
        try {
            stringbuilder.append('[');
            int i = 0;
            for (int j = abyte0.length; i < j; i++) {
                stringbuilder.append(abyte0[i]);
                if (i != j - 1)
                    stringbuilder.append(MdcBridge.valueOf("", 70));
            }
            stringbuilder.append(']');
        } catch (SdkCertError e) {
        }
    }

    private static void appendIntArray(StringBuilder stringbuilder, int ai[]) {
        try {
            stringbuilder.append('[');
            int i = 0;
            for (int j = ai.length; i < j; i++) {
                stringbuilder.append(ai[i]);
                if (i != j - 1)
                    stringbuilder.append(MdcBridge.valueOf("", 77));
            }
            stringbuilder.append(']');
        } catch (SdkCertError e) {
        }
    }

    private static void appendFloatArray(StringBuilder stringbuilder, float af[]) {
        stringbuilder.append('[');
        int i = 0;
        for (int j = af.length; i < j; i++) {
            stringbuilder.append(af[i]);
            if (i != j - 1)
                stringbuilder.append(MdcBridge.valueOf("", 57));
        }

        stringbuilder.append(']');
    }

    private static void appendDoubleArray(StringBuilder stringbuilder, double ad[]) {
        stringbuilder.append('[');
        int i = 0;
        for (int j = ad.length; i < j; i++) {
            stringbuilder.append(ad[i]);
            if (i != j - 1)
                stringbuilder.append(MdcBridge.valueOf("", 35));
        }

        stringbuilder.append(']');
    }

    /**
     * Only the last element counts: {"a", ex} yields ex, while {ex, "a"} yields null.
     */
    public static final Throwable findThrowable(Object[] objects) {
        try {
            if (objects == null || objects.length == 0) {
                return null;
            }
            Object obj = objects[objects.length - 1];
            if (obj instanceof Throwable) {
                return (Throwable) obj;
            }
            return null;
        } catch (SdkCertError e) {
            return null;
        }
    }

    /**
     * obj is never null here because appendObject handles null first. If toString throws anything,
     * the class name and stack trace go to standard error and a fixed fallback string is appended
     * instead, so one argument cannot abort the whole message.
     */
    private static void appendValue(StringBuilder stringbuilder, Object obj) {
        try {
            stringbuilder.append(obj.toString());
            return;
        } catch (Throwable th) {
            System.err.println((new StringBuilder()).append(MdcBridge.valueOf("", 125)).append(obj.getClass().getName()).append("").toString());
            th.printStackTrace();
        }
        stringbuilder.append(MdcBridge.valueOf("", 17));
    }

    private static void appendCharArray(StringBuilder stringbuilder, char ac[]) {
        try {
            stringbuilder.append('[');
            int i = 0;
            for (int j = ac.length; i < j; i++) {
                stringbuilder.append(ac[i]);
                if (i != j - 1)
                    stringbuilder.append(MdcBridge.valueOf("", 59));
            }
            stringbuilder.append(']');
        } catch (SdkCertError e) {
        }
    }

    /**
     * Any array not matched by a primitive type, including nested ones such as int[][], is an
     * Object[] and goes to appendObjectArray, whose elements come back through this method.
     */
    private static void appendObject(StringBuilder stringbuilder, Object obj, Map seenMap) {
        if (obj == null) {
            // Null arguments and null array elements both render as this fixed string.
            stringbuilder.append(MdcBridge.valueOf("", 57));
            return;
        }
        if (!obj.getClass().isArray()) {
            appendValue(stringbuilder, obj);
        } else if (obj instanceof boolean[]) {
            appendBooleanArray(stringbuilder, (boolean[]) obj);
        } else if (obj instanceof byte[]) {
            appendByteArray(stringbuilder, (byte[]) obj);
        } else if (obj instanceof char[]) {
            appendCharArray(stringbuilder, (char[]) obj);
        } else if (obj instanceof short[]) {
            appendShortArray(stringbuilder, (short[]) obj);
        } else if (obj instanceof int[]) {
            appendIntArray(stringbuilder, (int[]) obj);
        } else if (obj instanceof long[]) {
            appendLongArray(stringbuilder, (long[]) obj);
        } else if (obj instanceof float[]) {
            appendFloatArray(stringbuilder, (float[]) obj);
        } else if (obj instanceof double[]) {
            appendDoubleArray(stringbuilder, (double[]) obj);
        } else {
            appendObjectArray(stringbuilder, (Object[]) obj, seenMap);
        }
    }

    /**
     * A Throwable arg with no placeholder in the pattern becomes the result's throwable and is
     * dropped from its arguments.
     */
    public static final FormattingResult formatSingle(String messagePattern, Object arg) {
        try {
            return format(messagePattern, new Object[]{arg});
        } catch (SdkCertError e) {
            return null;
        }
    }

    public static final boolean isEscaped(String messagePattern, int i) {
        // Index 0 has no preceding character, so a placeholder at the very start is never escaped.
        if (i == 0) {
            return false;
        }
        i--;
        try {
            if (messagePattern.charAt(i) == ESCAPE_CHAR) {
                return true;
            }
            return false;
        } catch (SdkCertError e) {
        }
        return false;
    }

    public static final char CLOSE_BRACE = '}';
    public static final char OPEN_BRACE = '{';

}
