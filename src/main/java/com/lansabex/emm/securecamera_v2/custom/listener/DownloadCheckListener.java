/*
 * Callback contract for a download: success with a file path, failure with response codes and a
 * message, and progress percentages.
 */
package com.lansabex.emm.securecamera_v2.custom.listener;

public interface DownloadCheckListener {
	void downloadSuccess(String filePath);
	void downloadFailed(int responseCode, String responseStatusCode, String responseMessage);

    /**
     * 진행률 Callback.
     * @param percentage 진행률 백분율
     */
    void downloadingProgress(int percentage);
}
