/*
 * Maps log level names to logback levels; fatal has no logback level of its own and shares ERROR.
 */
package com.lansabex.emm.sdk.log.apis;

import ch.qos.logback.classic.Level;

import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

public enum LogLevel {
    trace(Level.TRACE), debug(Level.DEBUG), info(Level.INFO), warn(Level.WARN), error(Level.ERROR),
    fatal(Level.ERROR), off(Level.OFF);

    // fatal is written at error level and told apart by this marker
    public static final Marker FATAL_MARKER = MarkerFactory.getMarker("FATAL");

    private final Level level;

    LogLevel(Level level) {
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }

    public String getLevelString() {
        // Locale.ENGLISH gives the same result under any default locale, so "info" always becomes
        // "INFO".
        return name().toUpperCase(java.util.Locale.ENGLISH);
    }
}
