/*
 * A Logback converter that turns a logging event into text for a pattern layout. It starts with
 * the event's formatted message, and when the last logging argument is a JSONObject it appends a
 * series of labelled fields read from that object, each followed by a system-property value. Every
 * field sits in its own try block, so a missing key drops only that field and the later ones are
 * still written.
 */
package com.lansabex.emm.sdk.log.apis;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MdcBridge;

public class EMMLogParamConverter extends ClassicConverter {
    /**
     * Logback calls this for each event rendered with this converter, and the returned string
     * replaces the converter's place in the pattern.
     */
    public String convert(ILoggingEvent event) {
        StringBuffer sb = new StringBuffer();
        JSONObject logParam = new JSONObject();

        sb.append(event.getFormattedMessage());
        // With no arguments, the result is just the formatted message.
        if (null != event.getArgumentArray()) {
            int index = event.getArgumentArray().length - 1;

            // Only the last argument is inspected; a JSONObject in any earlier position is ignored
            // and adds nothing to the output.
            if (event.getArgumentArray()[index] instanceof JSONObject) {
                logParam = (JSONObject) event.getArgumentArray()[index];

                sb.append(System.getProperty(MdcBridge.valueOf("", 38)));

                // JSONObject.get throws JSONException for an absent key, but the two label pieces
                // appended just before it stay in the buffer, so a missing key leaves a label with
                // no value and no trailing property.
                try {
                    sb.append(MdcBridge.valueOf("", 1));
                    sb.append(MdcBridge.valueOf("", 78));
                    sb.append(logParam.get(MdcBridge.valueOf("", 27)));
                    sb.append(System.getProperty(MdcBridge.valueOf("", 23)));
                } catch (JSONException exception) {
                }

                try {
                    sb.append(MdcBridge.valueOf("", 44));
                    sb.append(MdcBridge.valueOf("", 101));
                    sb.append(logParam.get(MdcBridge.valueOf("", 87)));
                    sb.append(System.getProperty(MdcBridge.valueOf("", 69)));
                } catch (JSONException exception2) {
                }

                try {
                    sb.append(MdcBridge.valueOf("", 109));
                    sb.append(MdcBridge.valueOf("", 111));
                    sb.append(logParam.get(MdcBridge.valueOf("", 51)));
                    sb.append(System.getProperty(MdcBridge.valueOf("", 43)));
                } catch (JSONException exception3) {
                }

                try {
                    sb.append(MdcBridge.valueOf("", 79));
                    sb.append(MdcBridge.valueOf("", 95));
                    sb.append(logParam.get(MdcBridge.valueOf("", 51)));
                    sb.append(System.getProperty(MdcBridge.valueOf("", 75)));
                } catch (JSONException exception4) {
                }

                try {
                    sb.append(MdcBridge.valueOf("", 93));
                    sb.append(MdcBridge.valueOf("", 65));
                    sb.append(logParam.get(MdcBridge.valueOf("", 34)));
                    sb.append(System.getProperty(MdcBridge.valueOf("", 22)));
                } catch (JSONException exception5) {
                }

                try {
                    sb.append(MdcBridge.valueOf("", 103));
                    sb.append(MdcBridge.valueOf("", 105));
                    sb.append(logParam.get(MdcBridge.valueOf("", 106)));
                    sb.append(System.getProperty(MdcBridge.valueOf("", 24)));
                } catch (JSONException exception6) {
                }

                try {
                    sb.append(MdcBridge.valueOf("", 95));
                    sb.append(MdcBridge.valueOf("", 29));
                    sb.append(logParam.get(MdcBridge.valueOf("", 45)));
                    sb.append(System.getProperty(MdcBridge.valueOf("", 40)));
                } catch (JSONException exception7) {
                }

                // The final field gets no trailing system-property value, so the output ends with
                // this field's value.
                try {
                    sb.append(MdcBridge.valueOf("", 88));
                    sb.append(MdcBridge.valueOf("", 39));
                    sb.append(logParam.get(MdcBridge.valueOf("", 67)));
                } catch (JSONException e) {
                }
            }
        }

        // StringBuffer is synchronized, but the buffer is local to this call, so nothing is shared
        // between events.
        return sb.toString();
    }
}
