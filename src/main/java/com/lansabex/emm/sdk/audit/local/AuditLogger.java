/*
 * Records audit events as tab-separated lines appended to files in the app's files directory, and
 * hands them to an AuditTransfer for upload. The public write overloads funnel into one private
 * write that applies the disable switch and the event whitelist, checks that AuditConfig holds a
 * context and a session, lazily initializes the shared static state, and queues an AuditParams on
 * the serial executor. When the executor runs a task, it calls writeAndSend. That either starts an
 * upload or appends a line, and uploads after a diagnosis entry or once the general file exceeds
 * the configured size. Copy and delete helpers work on the same static files and per-instance
 * directories, running init once through the firstApproach flag before touching them.
 */
package com.lansabex.emm.sdk.audit.local;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuditException;
import unnamed.AuditStateException;
import unnamed.DeviceUtils;
import unnamed.MdcBridge;
import unnamed.SessionState;
import unnamed.ZipArchiver;

public class AuditLogger {
    private static final String AUDIT_EVENT;
    private static final String AUDIT_START;
    private static final String AUDIT_START_STRING;
    private static final String TAG;
    /**
     * Current diagnosis log file in the app files directory, set by initGeneral only while null
     * and shared by every instance.
     */
    private static File diagnosisFile;
    private static File file;
    /**
     * Instance handed out by create.
     */
    private static AuditLogger auditLogger;
    /**
     * Queue that feeds writeAndSend; created by the first init and shared by all instances.
     */
    private static AuditSerialExecutor auditSerialExecutor;
    private static AuditTransfer auditTransfer;
    /**
     * Static, so once any instance has run init, calls on every instance skip it.
     */
    private static boolean firstApproach;
    /**
     * Stays true until a start record has been queued for a session with a non-empty user id.
     */
    private static boolean writeAuditStartMessage;

    /**
     * Directories that hold copies of the log files; instance fields set by initGeneral only while
     * null.
     */
    private String diagnosisFilePath;
    private String filePath;

    /**
     * Logcat tag taken from the runtime class, so a subclass logs under its own simple name.
     */
    private String tag;

    static {
        firstApproach = true;
        writeAuditStartMessage = true;
        TAG = new StringBuilder().toString();
        AUDIT_EVENT = new StringBuilder().toString();
        AUDIT_START_STRING = new StringBuilder().toString();
        AUDIT_START = new StringBuilder().toString();
    }

    public AuditLogger() {
        super();
        tag = this.getClass().getSimpleName();
    }

    /**
     * The event id is passed as the action type and the method column stays empty.
     */
    @Deprecated
    public void write(String eventId, String eventData) {
        try {
            this.write(eventId, "", eventData);
        } catch (AuditException exception) {
        }
    }

    /**
     * Forwards with an empty request id and request parameter.
     */
    public void write(String actionType, String method, String eventData) {
        try {
            this.write(actionType, "", "", method, eventData);
        } catch (AuditException exception) {
        }
    }

    /**
     * Always queued as a write, never as a send action, and with no per-call session or context.
     */
    public void write(String actionType, String requestId, String requestParam, String method, String eventData) {
        try {
            this.write(actionType, requestId, requestParam, method, eventData, false, null, null);
        } catch (AuditException exception) {
        }
    }

    /**
     * Single filter chain for every queued event except diagnosis writes.
     */
    private void write(String actionType, String requestId, String requestParam, String method, String eventData, boolean action, SessionState sendFileVO, Context context) {

        // The disable switch is checked first, so a disabled logger neither initializes nor queues
        // anything.
        if (AuditConfig.getInstance() != null) {
            if (AuditConfig.getInstance().isDisableLogging()) {
                return;
            }
        }

        // Send actions and two specific action types bypass the whitelist; any other type is
        // dropped when filtering is on and the type is absent from the whitelist.
        if (!action && !MdcBridge.valueOf("", 18).equals(actionType)
                && !MdcBridge.valueOf("", 99).equals(actionType)) {

            if (AuditConfig.getInstance() != null) {
                if (AuditConfig.getInstance().isUseEventFilter()) {
                    if (!AuditConfig.getInstance().getEventWhiteList().contains(actionType)) {
                        Log.d(MdcBridge.valueOf("", 28), new StringBuilder(MdcBridge.valueOf("", 76)).append(actionType).toString());
                        return;
                    }
                }
            }
        }

        // All three are required because writeAndSendGeneral reads the context and the global
        // session's fields.
        if (AuditConfig.getInstance() == null || AuditConfig.getInstance().getSendFileVO() == null || AuditConfig.getInstance().getContext() == null) {

            Log.e(tag, MdcBridge.valueOf("", 49));
        } else {
            // Must run before queue: on the first call it creates auditSerialExecutor, and it may
            // queue the start record ahead of this event.
            checkFirstApproach(sendFileVO, context);
            // The global context goes to the queue, while the per-call session and context travel
            // inside the params and may both be null.
            auditSerialExecutor.queue(AuditConfig.getInstance().getContext(), new AuditSerialExecutor().new AuditParams(actionType, requestId, requestParam, method, eventData, action, sendFileVO, context));
        }
    }

    /**
     * The argument named requestParam is passed in the method position, so it lands in the method
     * column and the request-parameter column stays empty.
     */
    public void write(String actionType, String requestParam, String eventData, boolean action, SessionState sendFileVO, Context context) {
        try {
            this.write(actionType, "", "", requestParam, eventData, action, sendFileVO, context);
        } catch (AuditException exception) {
        }
    }

    /**
     * Via the six-argument overload, method ends up as the event data and the method column is
     * empty.
     */
    @Deprecated
    public void write(String actionType, String method, boolean action, SessionState sendFileVO, Context context) {
        try {
            this.write(actionType, "", method, action, sendFileVO, context);
        } catch (AuditException exception) {
        }
    }

    /**
     * If the user id is still missing, no start record is queued and the check repeats on the next
     * call.
     */
    private void checkFirstApproach(SessionState sendFileVO, Context context) {
        if (firstApproach) {
            this.init();
            firstApproach = false;
        }

        if (writeAuditStartMessage &&
                AuditConfig.getInstance().getSendFileVO().getUserId() != null &&
                !"".equals(AuditConfig.getInstance().getSendFileVO().getUserId())) {
            // Queued before the caller's own event, so the start record precedes it in the file.
            auditSerialExecutor.queue(AuditConfig.getInstance().getContext(), new AuditSerialExecutor().new AuditParams(MdcBridge.valueOf("", 62), "", "", "", MdcBridge.valueOf("", 118), false, sendFileVO, context));
            writeAuditStartMessage = false;
        }
    }

    /**
     * Wraps the sanitized text as the only value of a JSON object. JSON escaping turns tabs and
     * newlines into escape sequences, so the data cannot break the one-line, tab-separated record.
     */
    private String convert(String eventData) {
        StringBuffer buffer = new StringBuffer();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(MdcBridge.valueOf("", 126), ZipArchiver.sanitize(eventData));
        } catch (JSONException jsonE) {
            // If put fails, the object stays empty and that empty object is still written.
            Log.e(tag, jsonE.getMessage());
        }

        buffer.append(jsonObject.toString());

        return buffer.toString();
    }

    /**
     * One type value selects the diagnosis file, copied without numbering into its directory;
     * every other value copies the general file with numbering.
     */
    private void copyFileGeneral(String fileType) {
        if (MdcBridge.valueOf("", 97).equals(fileType)) {
            // Init covers calls made before any write has set up the files.
            if (diagnosisFile == null) {
                this.init();
            }

            this.copyFileToStoredPath(this.diagnosisFilePath, diagnosisFile, new StringBuilder().append(diagnosisFilePath).append("").append(MdcBridge.valueOf("", 18)).toString(), false);
        } else {
            if (file == null) {
                this.init();
            }

            this.copyFileToStoredPath(filePath, file, new StringBuilder().append(filePath).append("").append(MdcBridge.valueOf("", 55)).toString(), true);
        }
    }

    // Copies the file into the stored directory; with numbering, the copy's name carries the directory's current file count.
    private boolean copyFileToStoredPath(String storedFilePath, File file, String copiedFileName, boolean numbering) {
        // Stays false only when there is no source file.
        boolean result = false;

        if (file != null && file.exists()) {
            FileInputStream fis = null;
            FileOutputStream fos = null;

            try {
                String newFileName = "";
                if (numbering) {
                    // The count is taken before the copy is created. For example, with three
                    // entries already in the directory, 3 is appended to the name, followed by the
                    // suffix.
                    newFileName = new StringBuilder(copiedFileName).append((new File(storedFilePath).listFiles().length)).append(MdcBridge.valueOf("", 62)).toString();
                } else {
                    newFileName = new StringBuilder(copiedFileName).append(MdcBridge.valueOf("", 40)).toString();
                }

                fis = new FileInputStream(file);
                fos = new FileOutputStream(newFileName);
                // Copies in 1 KB chunks until read signals end of stream with -1.
                byte[] buf = new byte[1024];
                int size;
                while ((size = fis.read(buf, 0, 1024)) != -1) {
                    fos.write(buf, 0, size);
                }

                // The output is closed first and the finally block still closes the input. Nulling
                // both keeps the catch block from closing them a second time.
                try {
                    fos.close();
                    fos = null;
                } finally {
                    fis.close();
                    fis = null;
                }
            } catch (Exception e) {
                // On failure, closes whichever stream is still open. If closing throws, that
                // exception replaces the original in the printed trace.
                try {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        if (fis != null) {
                            fis.close();
                        }
                    }
                } catch (Exception e1) {
                    e = e1;
                }
                e.printStackTrace();
            }
            result = true;
        }

        return result;
    }

    /**
     * Returns one shared instance made on first call; the public constructor still lets callers
     * create others.
     */
    public static AuditLogger create() {
        if (auditLogger == null) {
            auditLogger = new AuditLogger();
        }

        return auditLogger;
    }

    /**
     * Deletes the live log file itself, diagnosis for one type value and general otherwise; stored
     * copies are untouched.
     */
    private void deleteFileGeneral(String fileType) {
        File deletedFile = null;
        if (MdcBridge.valueOf("", 8).equals(fileType)) {
            deletedFile = diagnosisFile;
        } else {
            deletedFile = file;
        }
        deletedFile.delete();
    }

    /**
     * Deletes every entry in the selected copy directory but keeps the directory and the live log
     * files.
     */
    private void deleteStoredFileGeneral(String fileType) {
        String storedFilePath = filePath;
        if (MdcBridge.valueOf("", 20).equals(fileType)) {
            storedFilePath = diagnosisFilePath;
        }

        File[] storedFiles = new File(storedFilePath).listFiles();
        if (storedFiles.length > 0) {
            for (File storedFile : storedFiles) {
                storedFile.delete();
            }
        }
    }

    /**
     * Executor first, then files, directories and transfer; each piece is created only if absent.
     */
    private void init() {
        if (auditSerialExecutor == null) {
            auditSerialExecutor = new AuditSerialExecutor();
        }

        this.initGeneral();
    }

    /**
     * Every value is assigned only while null, so repeated calls keep earlier paths and an
     * injected transfer.
     */
    private void initGeneral() {
        if (file == null) {
            file = new File(AuditConfig.getInstance().getContext().getFilesDir(), MdcBridge.valueOf("", 111));
        }

        if (filePath == null) {
            filePath = new StringBuilder(AuditConfig.getInstance().getContext().getFilesDir().toString()).append("").append(MdcBridge.valueOf("", 62)).toString();
        }

        makeDirectory(filePath);

        if (diagnosisFile == null) {
            diagnosisFile = new File(AuditConfig.getInstance().getContext().getFilesDir(), MdcBridge.valueOf("", 15));
        }

        if (diagnosisFilePath == null) {
            diagnosisFilePath = new StringBuilder(AuditConfig.getInstance().getContext().getFilesDir().toString()).append("").append(MdcBridge.valueOf("", 124)).toString();
        }

        makeDirectory(diagnosisFilePath);

        if (auditTransfer == null) {
            auditTransfer = new AuditTransfer();
        }
    }

    /**
     * The mkdirs result is not checked; the File is returned either way.
     */
    private File makeDirectory(String storedFilePath) {
        File file = new File(storedFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return file;
    }


    /**
     * Synchronized on the logger, so an append and its upload check do not interleave with another
     * call on the same instance.
     */
    private synchronized void writeAndSend(String actionType, String requestId, String requestParam, String method, String eventData, boolean action, SessionState sendFileVO, Context context) {

        // A send action writes nothing and starts an upload only when none is running.
        if (action) {
            if (!auditTransfer.isAuditUploading()) {
                auditTransfer.sendAuditToServerInternal(sendFileVO, context);
            }

        } else {
            writeAndSendGeneral(actionType, requestId, requestParam, method, eventData, sendFileVO, context);
        }
    }

    /**
     * Picks the file, appends one record, then decides whether to upload.
     */
    private void writeAndSendGeneral(String actionType, String requestId, String requestParam, String method, String eventData, SessionState sendFileVO, Context context) {
        boolean diagnosisLog = false;
        boolean uploadLog = false;

        // Plain writes carry a null session, so they always go to the general file.
        if (sendFileVO != null && MdcBridge.valueOf("", 107).equals(sendFileVO.getAuditCategory())) {
            diagnosisLog = true;
        }

        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        BufferedWriter bw = null;
        try {
            String fileName = MdcBridge.valueOf("", 46);

            if (diagnosisLog) {
                fileName = MdcBridge.valueOf("", 44);
            }

            // MODE_APPEND adds each record after the existing content and creates the file if it
            // is missing.
            fos = AuditConfig.getInstance().getContext().openFileOutput(fileName, Context.MODE_APPEND);
            osw = new OutputStreamWriter(fos);
            bw = new BufferedWriter(osw);

            // Columns: time, then device, app, user and log type from the global session, not the
            // per-call sendFileVO, then the per-event fields.
            bw.append(DeviceUtils.formatDate(System.currentTimeMillis()));
            bw.append("\t");
            bw.append(AuditConfig.getInstance().getSendFileVO().getDeviceId());
            bw.append("\t");
            bw.append(AuditConfig.getInstance().getSendFileVO().getAppId());
            bw.append("\t");
            bw.append(AuditConfig.getInstance().getSendFileVO().getUserId());
            bw.append("\t");
            bw.append(AuditConfig.getInstance().getSendFileVO().getLogType());
            bw.append("\t");
            bw.append(actionType);
            bw.append("\t");
            bw.append(requestId);
            bw.append("\t");
            // Only requestParam and eventData go through convert; requestId and method are written
            // raw.
            bw.append(this.convert(requestParam));
            bw.append("\t");
            bw.append(method);
            bw.append("\t");
            bw.append(this.convert(eventData));
            bw.newLine();

            bw.close();

            fos.close();
        } catch (Exception e) {
            // A failed append is only logged; the upload check below still runs.
            Log.e(tag, e.getMessage());
        }

        // Diagnosis logs are sent at once; general logs only once the file outgrows the configured size.
        uploadLog = diagnosisLog || ((!auditTransfer.isAuditUploading()) && file.length() > AuditConfig.getInstance().getMaxFileSize());

        if (uploadLog) {
            // Passes the per-call session and context unchanged; for ordinary writes both are
            // null.
            auditTransfer.sendAuditToServerInternal(sendFileVO, context);
        }
    }

    /**
     * Fixed type value selecting which log file to copy.
     */
    public void copyAuditFile() {
        try {
            this.copyFile(MdcBridge.valueOf("", 25));
        } catch (AuditException e) {
        }
    }


    /**
     * Inits once, because copyFileGeneral needs the paths that initGeneral sets.
     */
    public void copyFile(String fileType) {
        if (firstApproach) {
            this.init();
            firstApproach = false;
        }

        this.copyFileGeneral(fileType);
    }


    /**
     * Fixed type value selecting which live log to delete.
     */
    public void deleteAuditFile() {
        try {
            this.deleteFile(MdcBridge.valueOf("", 51));
        } catch (AuditException e) {
        }
    }

    /**
     * Inits once so the static file references exist before deletion.
     */
    public void deleteFile(String fileType) {
        if (firstApproach) {
            this.init();
            firstApproach = false;
        }

        this.deleteFileGeneral(fileType);
    }


    /**
     * Fixed type value selecting which copy directory to clear.
     */
    public void deleteStoredAuditFile() {
        try {
            this.deleteStoredFile(MdcBridge.valueOf("", 104));
        } catch (AuditException e) {
        }
    }

    /**
     * Inits once so the directory paths are set before they are listed.
     */
    public void deleteStoredFile(String fileType) {
        if (firstApproach) {
            this.init();
            firstApproach = false;
        }

        this.deleteStoredFileGeneral(fileType);
    }

    /**
     * Replaces the shared transfer for all instances; set before the first init, it is kept
     * because initGeneral only creates one while none exists.
     */
    public void setAuditTransfer(AuditTransfer audit) {
        auditTransfer = audit;
    }

    /**
     * Skips the disable switch and the whitelist that the private write applies.
     */
    public void writeDiagnosis(String actionType, String requestParam, String eventData) {
        if (AuditConfig.getInstance() == null || AuditConfig.getInstance().getSendFileVO() == null || AuditConfig.getInstance().getContext() == null) {

            Log.e(tag, MdcBridge.valueOf("", 4));
        } else {
            checkFirstApproach(null, null);
            // Cloned so the target name and log type changes do not touch the global session. The
            // file chosen still depends on the audit category carried over from the global
            // session.
            SessionState sessionState = AuditConfig.getInstance().getSendFileVO().clone();
            sessionState.setTargetName(MdcBridge.valueOf("", 15));
            sessionState.setLogType(MdcBridge.valueOf("", 31));
            auditSerialExecutor.queue(AuditConfig.getInstance().getContext(), new AuditSerialExecutor().new AuditParams(actionType, "", "", requestParam, eventData, false, sessionState, null));
        }
    }

    /**
     * Being an inner class, the executor is bound to the logger that created it in init, so every
     * queued task runs that logger's writeAndSend, whichever instance queued it.
     */
    public class AuditSerialExecutor extends SerialExecutor {
        @Override
        public void execute(TaskParams paramsObj) {
            try {
                AuditParams params = (AuditParams) paramsObj;
                // The resultCode slot carries the method value into writeAndSend.
                writeAndSend(params.getEventId(), params.getRequestId(), params.getRequestParam(), params.getResultCode(), params.getEventData(), params.isSendAction(), params.getSendFileVO(), params.getContext());
            } catch (AuditException e) {
            }
        }

        /**
         * Built through a new throwaway executor that serves only as the enclosing instance; the
         * task runs on the shared executor it is queued on.
         */
        public class AuditParams extends SerialExecutor.TaskParams {
            private Context context;
            private String eventData;
            private String eventId;
            private String requestId;
            private String requestParam;
            private String resultCode;
            private boolean sendAction;
            private SessionState sendFileVO;

            public AuditParams(String eventId, String requestId, String requestParam, String resultCode, String eventData, boolean action, SessionState sendFileVO, Context context) {
                super();
                this.setEventId(eventId);
                this.setRequestId(requestId);
                this.setRequestParam(requestParam);
                this.setResultCode(resultCode);
                this.setEventData(eventData);
                this.setSendAction(action);
                this.setSendFileVO(sendFileVO);
                this.setContext(context);
            }

            public Context getContext() {
                return context;
            }

            /**
             * Null is returned as "", so BufferedWriter.append does not write the text "null" into
             * the record.
             */
            public String getEventData() {
                String str = this.eventData;
                if (str == null) {
                    str = "";
                }
                return str;
            }

            public String getEventId() {
                String ret = this.eventId;
                if (ret == null) {
                    ret = "";
                }
                return ret;
            }

            public String getRequestId() {
                String s = this.requestId;
                if (s == null) {
                    s = "";
                }
                return s;
            }

            public String getRequestParam() {
                String str = this.requestParam;
                if (str == null) {
                    str = "";
                }
                return str;
            }

            public String getResultCode() {
                String str = this.resultCode;
                if (str == null) {
                    str = "";
                }
                return str;
            }

            /**
             * Null for plain writes, which makes writeAndSendGeneral pick the general file.
             */
            public SessionState getSendFileVO() {
                return this.sendFileVO;
            }

            /**
             * True routes the task to an upload instead of an append.
             */
            public boolean isSendAction() {
                return sendAction;
            }

            public void setContext(Context context) {
                try {
                    this.context = context;
                } catch (AuditStateException ae) {
                }
            }

            public void setEventData(String method) {
                try {
                    this.eventData = method;
                } catch (AuditStateException ae) {
                }
            }

            public void setEventId(String actionType) {
                try {
                    this.eventId = actionType;
                } catch (AuditStateException ae) {
                }
            }

            public void setRequestId(String requestId) {
                try {
                    this.requestId = requestId;
                } catch (AuditStateException ae) {
                }
            }

            public void setRequestParam(String requestParam) {
                try {
                    this.requestParam = requestParam;
                } catch (AuditStateException ae) {
                }
            }

            public void setResultCode(String resultCode) {
                try {
                    this.resultCode = resultCode;
                } catch (AuditStateException ae) {
                }
            }

            public void setSendAction(boolean action) {
                try {
                    this.sendAction = action;
                } catch (AuditStateException ae) {
                }
            }

            public void setSendFileVO(SessionState sendFileVO) {
                try {
                    this.sendFileVO = sendFileVO;
                } catch (AuditStateException ae) {
                }
            }
        }
    }
}
