/*
 * Logback turbo filter that sees every logging call before level checks and writes context values
 * into the MDC through MdcBridge. The order of use is setEndpoint, then start, which turns
 * endpoint into the owner marker. After that, decide sends events whose marker equals owner down
 * an accept path and every other event down a neutral path. Both paths fill missing device, app
 * and user context from LogConfig and stamp time, level and logger name.
 */
package unnamed;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.turbo.TurboFilter;
import ch.qos.logback.core.spi.FilterReply;

import com.lansabex.emm.sdk.log.apis.LogConfig;
import com.lansabex.emm.sdk.log.apis.LogLevel;
import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

/* Turbo filter that denies everything when logging is off and accepts events matching the configured marker. */
public class LogEventFilter extends TurboFilter {
    /**
     * Set only by start, just before super.start, so it is non-null whenever isStarted is true.
     */
    public Marker owner;
    public String endpoint = MdcBridge.valueOf("", 63);

    @Override
    public FilterReply decide(Marker marker, Logger logger, Level level, String msg, Object[] params, Throwable throwable) {
        try {
            LogConfig config = LogConfig.getInstance();
            // This check must stay first, because owner is only assigned on a successful start.
            if (!this.isStarted()) {
                return FilterReply.NEUTRAL;
            }
            // Checked before any MDC write, so with logging off no context is stamped for denied
            // events.
            if (LogLevel.off.getLevelString().equals(config.getRootLevel())) {
                return FilterReply.DENY;
            }
            if (this.owner.equals(marker)) {
                String deviceId = MdcBridge.get(MdcBridge.valueOf("", 4));
                if (deviceId == null) {
                    ConfigValues.setDeviceId(config.getDeviceID());
                }

                String appName = MdcBridge.get(MdcBridge.valueOf("", 3));
                if (appName == null) {
                    ConfigValues.setAppName(config.getAppName());
                }

                String userId = MdcBridge.get(MdcBridge.valueOf("", 18));
                if (userId == null) {
                    ConfigValues.setUserId(config.getUserID());
                }

                // This stamps the fatal level string whatever the event's real level is. ACCEPT
                // then makes logback log the event even below the logger's effective level.
                MdcBridge.put(MdcBridge.valueOf("", 122), DeviceUtils.formatDate(System.currentTimeMillis()));
                MdcBridge.put(MdcBridge.valueOf("", 52), LogLevel.fatal.getLevelString());
                MdcBridge.put(MdcBridge.valueOf("", 54), logger.getName());
                return FilterReply.ACCEPT;
            }

            if (MdcBridge.get(MdcBridge.valueOf("", 69)) == null) {
                ConfigValues.setDeviceId(config.getDeviceID());
            }

            if (MdcBridge.get(MdcBridge.valueOf("", 85)) == null) {
                ConfigValues.setAppName(config.getAppName());
            }

            if (MdcBridge.get(MdcBridge.valueOf("", 126)) == null) {
                ConfigValues.setUserId(config.getUserID());
            }

            // This stamps the event's real level string. NEUTRAL leaves the normal level threshold
            // and any later filters to decide.
            MdcBridge.put(MdcBridge.valueOf("", 74), DeviceUtils.formatDate(System.currentTimeMillis()));
            MdcBridge.put(MdcBridge.valueOf("", 60), level.levelStr);
            MdcBridge.put(MdcBridge.valueOf("", 2), logger.getName());
            return FilterReply.NEUTRAL;
        }
        catch(EMMSDK2_LogFilterException ignored) {
            return null;
        }
    }

    /**
     * A new value has no effect on owner until start runs again.
     */
    public void setEndpoint(String endpoint) {
        try {
            this.endpoint = endpoint;
        }
        catch(EMMSDK2_LogFilterException ignored) {
        }
    }

    @Override
    public void start() {
        // A null or blank endpoint leaves the filter unstarted, so decide returns NEUTRAL for
        // every event.
        if(this.endpoint != null && this.endpoint.trim().length() > 0) {
            this.owner = MarkerFactory.getMarker(this.endpoint);
            super.start();
        }
    }

    public String getEndpoint() {
        return this.endpoint;
    }
}
