/*
 * Gives client code a single instance that lists content by category and asks the agent to refresh
 * its contents through agentBridge. Unlike the other managers, both methods log a RemoteException
 * and do not rethrow it.
 */
package com.lansabex.emm.emmagent.lib.content;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ContentManager extends AbstractManager {
    public static final String CATEGORY_INI = "INI";
    public static final String CATEGORY_KIOSK = "KioskScreenSaver";
    public static final String RESOURCE_TYPE_IMAGE = "Image";
    public static final String RESOURCE_TYPE_VIDEO = "Video";

    private ContentManager() {
    }

    public static ContentManager getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Returns the array value extracted by checkAPIResult. If the remote call fails, the caller
     * gets the empty list created before the try, not an exception.
     */
    public List<Map<String, Object>> getContentList(String category) throws EMMAgentLibException {
        List<Map<String, Object>> contentList = new ArrayList<>();
        try {
            contentList = (List<Map<String, Object>>) checkAPIResult(
                    agentBridge.getContentList(category), KEY_ARRAY_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
        }
        return contentList;
    }

    /**
     * The extracted value is discarded. Only an EMMAgentLibException from checkAPIResult reaches
     * the caller, and a RemoteException is only logged.
     */
    public void requestUpdateContents() throws EMMAgentLibException {
        try {
            checkAPIResult(agentBridge.requestUpdateContents(), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
        }
    }

    public static final class Singleton {
        private static ContentManager INSTANCE = new ContentManager();

        private Singleton() {
        }
    }
}
