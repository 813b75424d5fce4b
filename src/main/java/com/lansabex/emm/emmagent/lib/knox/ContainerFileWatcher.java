/*
 * Decodes hex-encoded file payloads from JSON and watches the app's data directory and files
 * directory for a named file being closed after writing. State is static and shared, so one watch
 * is active at a time. watchGeneration is a counter that lets stopWatching or a newer watchFile
 * cancel an observer setup whose background thread has not run yet. Changes are reported to the
 * most recently registered listener.
 */
package com.lansabex.emm.emmagent.lib.knox;

import android.content.Context;
import android.os.FileObserver;

import com.google.gson.Gson;
import com.lansabex.emm.emmagent.core.api.SSOFileEntity;
import com.lansabex.emm.emmagent.core.support.apache.codec.HexUtils;
import com.lansabex.emm.emmagent.lib.event.listener.EMMFileListener;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.Map;

public class ContainerFileWatcher {
    private static FileObserver dataDirObserver;
    private static FileObserver filesDirObserver;
    private static EMMFileListener fileListener;
    private static int watchGeneration;

    /**
     * Maps each entity's file name to its hex-decoded data, boxed as Byte[]. Four hex characters,
     * for example, give two bytes. A null or empty JSON array gives an empty map, and a repeated
     * file name keeps the later entry.
     */
    public static Map<String, Byte[]> getSsoData(String entityJson) {
        Map<String, Byte[]> ssoData = new HashMap<>();
        SSOFileEntity[] ssoFileEntities = new Gson().fromJson(entityJson, SSOFileEntity[].class);
        if (ssoFileEntities != null && ssoFileEntities.length != 0) {
            for (SSOFileEntity ssoFileEntity : ssoFileEntities) {
                byte[] data = HexUtils.decodeHex(ssoFileEntity.getFileData().toCharArray());
                Byte[] bytes = new Byte[data.length];
                for (int i = 0; i < data.length; i++) {
                    bytes[i] = data[i];
                }
                ssoData.put(ssoFileEntity.getFileName(), bytes);
            }
        }
        return ssoData;
    }

    /**
     * Looks in the parent of getFilesDir(), not inside it, for an exact name match, so the array
     * has at most one file. File.listFiles returns null when the directory cannot be listed.
     */
    public static File[] getWritedFiles(Context context, String filename) {
        File dataDir = new File(context.getFilesDir().getParentFile().getAbsolutePath());

        return dataDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                return name.equals(filename);
            }
        });
    }

    /**
     * Bumping the generation first makes any setup thread still queued by watchFile return without
     * creating observers.
     */
    public static synchronized void stopWatching() {
        watchGeneration++;
        if (dataDirObserver != null) {
            dataDirObserver.stopWatching();
        }

        if (filesDirObserver != null) {
            filesDirObserver.stopWatching();
        }
    }

    /**
     * A null listener returns before anything changes, so an existing watch keeps running with its
     * old listener.
     */
    public static synchronized void watchFile(final Context context, final String filename, EMMFileListener emmFileListener) {
        if (emmFileListener == null) {
            return;
        }

        // The observer callbacks read this static field, so even observers created earlier report
        // to this listener.
        ContainerFileWatcher.fileListener = emmFileListener;
        final int generation = ++watchGeneration;

        if (dataDirObserver != null) {
            dataDirObserver.stopWatching();
        }

        if (filesDirObserver != null) {
            filesDirObserver.stopWatching();
        }

        // Observer creation runs on a new thread. It takes the class lock and compares
        // generations, so a stop or re-watch issued in between wins.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (ContainerFileWatcher.class) {
                    if (generation != watchGeneration) {
                        return;
                    }

                    dataDirObserver = new FileObserver(context.getFilesDir().getParentFile().getAbsolutePath(), FileObserver.CLOSE_WRITE) {
                        @Override
                        public void onEvent(int event, String path) {
                            // FileObserver passes a path relative to the watched directory, so a
                            // plain name comparison works only when filename is a bare name.
                            if (path != null && path.equals(filename)) {
                                File file = new File(context.getFilesDir().getParent() + File.separator + path);
                                if (file.exists() && file.isFile()) {
                                    fileListener.onFileChanged(event, file.getAbsolutePath());
                                }
                            }
                        }
                    };

                    filesDirObserver = new FileObserver(context.getFilesDir().getAbsolutePath(), FileObserver.CLOSE_WRITE) {
                        @Override
                        public void onEvent(int event, String path) {
                            if (path != null && path.equals(filename)) {
                                File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + path);
                                if (file.exists() && file.isFile()) {
                                    fileListener.onFileChanged(event, file.getAbsolutePath());
                                }
                            }
                        }
                    };

                    // Both observers are started inside the lock, so stopWatching cannot run
                    // between their creation and start.
                    dataDirObserver.startWatching();
                    filesDirObserver.startWatching();
                }
            }
        }).start();
    }
}
