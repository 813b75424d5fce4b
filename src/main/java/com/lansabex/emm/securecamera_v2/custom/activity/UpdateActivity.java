/*
 * Downloads an APK from the configured server and hands it to the system package installer,
 * showing status text and a percent progress bar while it works. A tap on the update button
 * disables it and, after a short delay on the main thread, starts downloadFile on a daemon
 * background thread, with this activity as its own DownloadCheckListener. The download thread
 * reports progress, success or failure through the listener methods, which post their view changes
 * to the main looper. Success launches installApk after a pause; failure clears the isUpdating
 * flag and re-enables the button so the user can retry. Leaving the screen by Back or the
 * user-leave hint calls finishAffinity.
 */
package com.lansabex.emm.securecamera_v2.custom.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.common.Util;
import com.lansabex.emm.securecamera_v2.custom.listener.DownloadCheckListener;
import com.lansabex.emm.securecamera_v2.sdk.EMMActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Acts as both the click handler for the update button and the listener that receives the download
 * thread's callbacks.
 */
public class UpdateActivity extends EMMActivity implements View.OnClickListener, DownloadCheckListener {

    /**
     * Bound to the main looper so that code running on the download thread can hand view updates
     * to the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private Button updateButton;
    /**
     * Set once in initViews and used as the target directory for the downloaded APK.
     */
    private String cacheDir;
    /**
     * Holds the most recent download thread so that a new download can interrupt the previous one
     * first.
     */
    private Thread downloadThread = null;
    private TextView statusTextView;
    private ProgressBar progressBar;
    private TextView percentTextView;
    /**
     * Pauses in milliseconds between status messages, so that each message stays visible for a
     * moment before the next one replaces it.
     */
    private final int shortDelay = 300;
    private final int longDelay = 600;
    /**
     * Guards against starting a second download; it is set in the delayed click runnable and
     * cleared only in downloadFailed, both on the main thread.
     */
    private boolean isUpdating = false;

    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    private static int timeout = 30000;

    private String getUpdateUrl() {
        // Called before the server address is read, keeping the order the two Util calls are made
        // in.
        Util.getIniData(this);
        String serverIpPort = Util.getServerAddress(this);

        String[] temp = serverIpPort.split("/");

        String result = temp[0] + "//" + temp[2] + "/emmclient/sds/SecuCamera.apk";

        return result;
    }


    /**
     * Must run after setContentView, since it looks up the layout's views, and it resets the
     * progress display to zero.
     */
    private void initViews() {
        isUpdating = false;

        String appCacheDir;

        // The cache directory follows the same version split as installApk: from API 24 the file
        // is shared through FileProvider, below it through a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            appCacheDir = getCacheDir().getAbsolutePath();
        } else {
            appCacheDir = getExternalCacheDir().getAbsolutePath();
        }

        cacheDir = appCacheDir;

        statusTextView = findViewById(R.id.textView_status);
        percentTextView = findViewById(R.id.textView_per);

        percentTextView.setText("0%");

        progressBar = findViewById(R.id.progressbar_download);
        progressBar.setProgress(0);

        updateButton = findViewById(R.id.button_update);
        updateButton.setOnClickListener(this);
    }


    // APK 설치를 위한 메서드
    private void installApk(String filePath) {

        File apkFile = new File(filePath);

        Intent installIntent = new Intent(Intent.ACTION_VIEW);

        Uri apkUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context context = getApplicationContext();
            // The authority is the package name plus ".fileprovider", which must match the
            // provider declared for this app, or getUriForFile throws.
            apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);

            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Without the read grant, the installer could not open the content Uri handed to it.
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(apkFile);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }


        installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(installIntent);
    }

    /**
     * Returns true only when the canonical parent of the file equals the canonical directory, with
     * symbolic links and "." or ".." resolved. For example, a name ".." under "/data/cache"
     * resolves to "/data", whose parent "/" differs from "/data/cache", so it is rejected.
     */
    private static boolean isDirectChild(File file, String directory) throws IOException {
        File parent = file.getCanonicalFile().getParentFile();
        File base = new File(directory, ".").getCanonicalFile();
        return parent != null && parent.equals(base);
    }

    /**
     * Does nothing for a null view. Each setter sits in its own try so that a failure in one still
     * lets the rest run; a disabled view is also dimmed to half alpha.
     */
    private void applyEnabledState(View view, boolean isEnabled)
    {
        if (view!=null)
        {
            if (isEnabled)
            {
                try
                {
                    view.setAlpha(1.0f);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    view.setFocusableInTouchMode(true);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    view.setClickable(true);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    view.setEnabled(true);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                try
                {
                    view.setAlpha(0.5f);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    view.setFocusableInTouchMode(false);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    view.setClickable(false);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    view.setEnabled(false);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Can be called from any thread, since the text change is always posted to the main looper
     * before it touches the view.
     */
    private void updateStatusText(String txt)
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                statusTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        statusTextView.setText(txt);
                    }
                });
            }
        });
    }


    // APK 다운로드 메서드
    public void downloadFile(final String urlStr, final String saveDirectory, final DownloadCheckListener listener) {

        Log.d("DevUser", "downloadFile url:[" + urlStr + "]");

        Runnable downloadRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d("DevUser", "Runnable run Start");

                updateStatusText(getResources().getString(R.string.textview_update_request));

                try
                {
                    Thread.sleep(shortDelay);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                // The listener's failure callback is sent in the outer finally only when this flag
                // is set, so any failed attempt leads to exactly one downloadFailed call.
                boolean isFailedDownload = false;
                int responseCode = -1;

                String line = null;
                String message = null;

                HttpsURLConnection connection = null;
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                BufferedReader errorReader = null;

                try {
                    // The inner finally interrupts the current thread, so this loop makes a single
                    // attempt; an interrupt from a newer downloadFile call also stops it before it
                    // connects.
                    while (!Thread.currentThread().isInterrupted()) {
                        Log.d("DevUser", "while Start");
                        try {
                            URL url = new URL(urlStr);
                            connection = (HttpsURLConnection) url.openConnection();

                            connection.setRequestMethod("GET");
                            connection.setConnectTimeout(timeout);
                            connection.setReadTimeout(timeout);
                            // getResponseCode performs the request; a connect or read timeout
                            // surfaces here as an IOException caught below.
                            responseCode = connection.getResponseCode();

                            Log.d("DevUser", "downloadFile responseCode:[" + responseCode + "]");

                            if (responseCode == HttpURLConnection.HTTP_OK) {

                                updateStatusText("[" + responseCode + "]" + getResources().getString(R.string.textview_update_status_normal));

                                try
                                {
                                    Thread.sleep(shortDelay);
                                }
                                catch (InterruptedException e)
                                {
                                    e.printStackTrace();
                                }

                                String disposition = connection.getHeaderField("Content-Disposition");
                                String contentType = connection.getContentType();

                                String fileName;

                                // For a header such as attachment; filename="SecuCamera.apk", the
                                // text after "filename=" begins with a quote, so it is cut at the
                                // closing quote at index 15 and then stripped of quotes. For
                                // filename=a.apk; size=1 it is cut at the ";" at index 5, giving
                                // "a.apk".
                                if (disposition == null) {
                                    // 서버 응답에 파일 이름 정보가 없는 경우 URL에서 파일 이름을 추출
                                    fileName = urlStr.substring(urlStr.lastIndexOf("/") + 1);
                                } else {
                                    // 파일 이름 정보가 서버 응답에 있는 경우 해당 정보를 사용
                                    int index = disposition.indexOf("filename=");
                                    if (index != -1) {
                                        fileName = disposition.substring(index + 9).trim();
                                        int end = fileName.startsWith("\"") ? fileName.indexOf('"', 1) : fileName.indexOf(';');
                                        fileName = (end != -1 ? fileName.substring(0, end) : fileName).replace("\"", "").trim();
                                    } else {
                                        // 파일 이름 정보가 서버 응답에 없는 경우 URL에서 파일 이름을 추출
                                        fileName = urlStr.substring(urlStr.lastIndexOf("/") + 1);
                                    }
                                }

                                Log.d("DevUser", "downloadFile disposition:[" + disposition + "]");
                                Log.d("DevUser", "downloadFile contentType:[" + contentType + "]");
                                Log.d("DevUser", "downloadFile fileName:[" + fileName + "]");


                                inputStream = connection.getInputStream();

                                // getName keeps only the last path element, so any directory part
                                // sent by the server is dropped before the containment check.
                                File file = new File(saveDirectory, new File(fileName).getName());

                                if (!isDirectChild(file, saveDirectory)) {
                                    throw new IOException("Invalid file name: " + fileName);
                                }

                                // Any earlier copy is removed so the stream below starts a fresh
                                // file.
                                if (file.exists()) {
                                    try {
                                        file.delete();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                outputStream = new FileOutputStream(file);

                                // This is -1 when the server sends no length, in which case no
                                // progress is reported at all.
                                long contentLength = connection.getContentLength();
                                long downloadedLength = 0;

                                byte[] buffer = new byte[4096];
                                int bytesRead;

                                updateStatusText(getResources().getString(R.string.textview_update_start_download));

                                try
                                {
                                    Thread.sleep(longDelay);
                                }
                                catch (InterruptedException e)
                                {
                                    e.printStackTrace();
                                }

                                while ((bytesRead = inputStream.read(buffer)) != -1) {
                                    downloadedLength += bytesRead;


                                    if (contentLength > 0) {

                                        // The percent is computed before the chunk is written. For
                                        // example, 2048 of 8192 bytes gives 25.
                                        int progress = (int) ((double) downloadedLength / contentLength * 100);

                                        try
                                        {
                                            listener.downloadingProgress(progress);
                                            Log.d("DevUser", "downloading per:" + progress);
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }


                                    outputStream.write(buffer, 0, bytesRead);
                                }

                                updateStatusText(getResources().getString(R.string.textview_update_complete_download));

                                try
                                {
                                    Thread.sleep(longDelay);
                                }
                                catch (InterruptedException e)
                                {
                                    e.printStackTrace();
                                }

                                // Called on the download thread; downloadSuccess then posts its
                                // work to the main looper.
                                listener.downloadSuccess(file.getAbsolutePath());
                            } else {
                                updateStatusText("[" + responseCode + "]" + getResources().getString(R.string.textview_update_status_abnormal));

                                try
                                {
                                    Thread.sleep(longDelay);
                                }
                                catch (InterruptedException e)
                                {
                                    e.printStackTrace();
                                }

                                // For a non-200 response the error body is read to the end and
                                // discarded, so that line is null once the loop finishes.
                                isFailedDownload = true;

                                inputStream = connection.getErrorStream();

                                errorReader = new BufferedReader(new InputStreamReader(inputStream));

                                // the error body is only read through, not kept
                                while ((line = errorReader.readLine()) != null) {
                                }
                            }
                        } catch (MalformedURLException e) {
                            // Each catch records the exception message so that it reaches the
                            // listener as the third argument of downloadFailed.
                            isFailedDownload = true;

                            message = e.getMessage();

                            e.printStackTrace();
                        } catch (IOException e) {
                            isFailedDownload = true;

                            message = e.getMessage();

                            e.printStackTrace();


                        } catch (Exception e) {
                            isFailedDownload = true;

                            message = e.getMessage();

                            e.printStackTrace();
                        } finally {
                            // Resources are closed on every path, successful or not, before the
                            // thread interrupts itself.
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (errorReader != null) {
                                try {
                                    errorReader.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (connection != null) {
                                try {
                                    connection.disconnect();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Ends the retry loop after this attempt by setting the interrupt flag
                            // that the while condition checks.
                            Thread.currentThread().interrupt();
                        }
                    }

                    Log.d("DevUser", "while end");
                } catch (Exception e) {
                    isFailedDownload = true;

                    Log.d("DevUser", "Exception end");
                } finally {
                    Log.d("DevUser", "Exception end");

                    // The listener receives the last HTTP code (-1 if none was read), the last
                    // error line read and the exception message.
                    if (isFailedDownload) {
                        listener.downloadFailed(responseCode, line, message);
                    }
                }

                Log.d("DevUser", "Runnable run end");
            }
        };

        // The old thread is only interrupted, not joined, so it may still finish its current step
        // while the new one starts.
        if (downloadThread != null) {
            downloadThread.interrupt();
        }

        downloadThread = new Thread(downloadRunnable);
        // As a daemon, the thread does not keep the process alive if the activity goes away during
        // a download.
        downloadThread.setDaemon(true);
        downloadThread.start();
        Log.d("DevUser", "downloadFile downloadRunnable start called.");
    }

    @Override
    public void onBackPressed() {
        // Closes this activity together with the activities below it in the task that share its
        // affinity.
        finishAffinity();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();

        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        initViews();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_update) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    applyEnabledState(view, false);
                }
            });

            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Repeated taps queued before the button was disabled reach this check and
                    // return without starting another download.
                    if (isUpdating)
                    {
                        return;
                    }

                    isUpdating = true;

                    // 다운로드 및 설치를 시작합니다.
                    downloadFile(getUpdateUrl(), cacheDir, UpdateActivity.this);

                }
            }, 50);
        }
    }

    /**
     * Called on the download thread with a value from 0 to 100, so both view updates are posted to
     * the main looper.
     */
    @Override
    public void downloadingProgress(int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        try
                        {
                            progressBar.setProgress(percent);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });

                percentTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        try
                        {
                            percentTextView.setText(percent + "%");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void downloadSuccess(String path) {
        updateStatusText(getResources().getString(R.string.textview_update_request_install));

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                installApk(path);
            }
        }, 1000);
    }

    @Override
    public void downloadFailed(int errorCode, String errorMsg1, String errorMsg2) {
        // 다운로드 실패시 처리
        updateStatusText(getResources().getString(R.string.textview_update_failed_download));

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing the flag and re-enabling the button together allow a new tap to start a
                // fresh download.
                isUpdating = false;
                applyEnabledState(updateButton, true);
            }
        }, 50);
    }
}
