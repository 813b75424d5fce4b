/*
 * Uploads one file to a server as a multipart POST on a background AsyncTask and reports a status
 * code and message to a ResponseListener. A caller builds it with a listener and then calls start
 * (or the deprecated init). Both copy settings out of a SessionState in applyParams, which ends by
 * executing a new UploadTask. The task compresses source data, checks the collected fields in a
 * fixed order, builds the request URL, opens the connection (trying a reflectively loaded probe
 * first), streams the file and turns the response or any exception into a three-slot result array.
 * onPostExecute passes that array to notifyResult, and static accessors at the end read and write
 * the private fields.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lansabex.emm.sdk.audit.local.AuditConfig;
import com.lansabex.emm.sdk.audit.local.AuditTransfer;
import com.lansabex.emm.sdk.log.apis.LogConfig;
import com.lansabex.emm.sdk.log.apis.ResponseEvent;
import com.lansabex.emm.sdk.log.apis.ResponseListener;
import com.lansabex.emm.sdk.log.apis.SendFile;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class EmmUploader {
    /**
     * Log tag, set to the runtime simple class name, so a subclass logs under its own name.
     */
    private String tag = getClass().getSimpleName();
    /**
     * Request URL, rebuilt by doInBackground from the other fields just before sendFile reads it.
     */
    private String url  = null;
    private String protocol = null;
    private String contextUrl = null;
    private String host = null;
    private String port = null;
    private String tenantId = null;
    private String deviceId = null;
    private String module = null;
    private String filesDir = null;
    private String fileName = null;
    /**
     * Connect and read timeout in milliseconds, used for both; stays at 30,000 unless SessionState
     * supplies a value that Integer.parseInt accepts.
     */
    private int timeout = 30_000;

    private Context context = null;
    private ResponseListener listener;
    private String mode;
    public PublicKey publicKey = null;
    /**
     * Taken from SessionState.isActive. When false, doInBackground only continues for one
     * particular protocol value and otherwise reports ERR_NEWTORK_CONNECT.
     */
    private boolean forceUpload;
    /**
     * Holds the most recently started task; each applyParams call replaces it with a fresh
     * UploadTask.
     */
    private UploadTask uploadTask = null;

    /**
     * The listener may be null; notifyResult checks before calling it.
     */
    public EmmUploader(ResponseListener resultListener){
        this.listener = resultListener;

    }
    /**
     * mode is set here only to choose the context: AuditConfig's for two mode values, LogConfig's
     * for any other. applyParams then reassigns mode with a different fallback and starts the
     * upload.
     */
    @Deprecated
    public void init(SessionState sessionState) {
        this.mode = (sessionState.getMode() != null) ? sessionState.getMode() : MdcBridge.valueOf("", 116);
        this.context = (this.mode.equals(MdcBridge.valueOf("", 90)) || this.mode.equals(MdcBridge.valueOf("", 23))) ?  AuditConfig.getInstance().getContext() : LogConfig.getInstance().getContext();
        applyParams(sessionState);
    }

    /**
     * The given context replaces any earlier one. Every call starts another UploadTask, so two
     * calls in a row run two uploads that share this instance's fields.
     */
    public void start(SessionState sessionState, Context ctx){
        this.context = ctx;
        applyParams(sessionState);
    }

    /**
     * Copies SessionState into fields and starts the task. Most fields change only when the new
     * value is non-null, so values from an earlier call carry over. protocol, filesDir, mode and
     * forceUpload are reassigned on every call. Execution comes last so all fields are set before
     * the background thread reads them. AsyncTask.execute must be called on the main thread.
     */
    private void applyParams(SessionState sessionState) {
        this.protocol = (sessionState.getContextType() != null) ? sessionState.getContextType() : MdcBridge.valueOf("", 13);
        if(sessionState.getContextUrl() != null) this.contextUrl = sessionState.getContextUrl();
        if(sessionState.getHost() != null) this.host = sessionState.getHost();
        // An empty port counts as absent. The default then depends on protocol. If protocol
        // matches neither value, port keeps its previous value, which is null on the first call
        // and leads doInBackground to ERR_NO_PORT.
        if(sessionState.getPort() != null && !"".equals(sessionState.getPort())){
            this.port = sessionState.getPort();
        }else {
            // Locale.ENGLISH keeps the lower-casing independent of the device locale, for example
            // of Turkish dotted and dotless i.
            if(this.protocol.toLowerCase(Locale.ENGLISH).equals(MdcBridge.valueOf("", 57))){
                this.port = MdcBridge.valueOf("", 100);
            }else if(this.protocol.toLowerCase(Locale.ENGLISH).equals(MdcBridge.valueOf("", 93))){
                this.port = MdcBridge.valueOf("", 46);
            }
        }
        if(sessionState.getTenantId() != null) this.tenantId = sessionState.getTenantId();
        if(sessionState.getDeviceId() != null) this.deviceId = sessionState.getDeviceId();
        if(sessionState.getModule() != null) this.module = sessionState.getModule();
        // A missing directory becomes "", so the file name is then used alone as the path.
        if(sessionState.getFilesDir() != null) this.filesDir = sessionState.getFilesDir();
        else this.filesDir = "";

        if(sessionState.getFileName() != null){
            this.fileName = sessionState.getFileName();
        }
        if(sessionState.getTimeout() != null){

            // An unparseable timeout is ignored, and the earlier value (30,000 on a fresh
            // instance) stays in effect.
            try {
                this.timeout = Integer.parseInt(sessionState.getTimeout());
            }catch (Exception ignored){

            }
        }
        this.mode = (sessionState.getMode() != null) ? sessionState.getMode() : MdcBridge.valueOf("", 43);
        this.forceUpload = sessionState.isActive();
        uploadTask = new UploadTask();
        uploadTask.execute();
    }


    /**
     * Result array layout: slot 0 is the Integer status code, slot 1 the message String, slot 2
     * optional byte[] that notifyResult attaches to the ResponseEvent. The execute parameters are
     * not read.
     */
    public class UploadTask extends AsyncTask<Object,Integer,Object[]>{
        private byte[] data = null;
        /**
         * Private, so only EmmUploader creates tasks, through applyParams.
         */
        private UploadTask(){}

        @Override
        public Object[] doInBackground(Object... params) {
            prepareFiles();
            Object[] result = new Object[3];
            // applyParams never leaves protocol null, so this fallback only applies if setProtocol
            // cleared it afterwards.
            if(EmmUploader.this.protocol == null){
                EmmUploader.this.protocol = MdcBridge.valueOf("", 28);
            }
            if(EmmUploader.this.contextUrl == null){
                result[0] = SendFile.ERR_NO_CONTEXTURL;
                result[1] = MdcBridge.valueOf("", 89);
                return result;
            }
            if(EmmUploader.this.host == null){
                result[0] = SendFile.ERR_NO_IP;
                result[1] = MdcBridge.valueOf("", 1);
                return result;
            }

            if(EmmUploader.this.port == null){
                result[0] = SendFile.ERR_NO_PORT;
                result[1] = MdcBridge.valueOf("", 79);
                return result;
            }

            if(EmmUploader.this.tenantId == null || "".equals(EmmUploader.this.tenantId)){
                result[0] = SendFile.ERR_NO_TENANTID;
                result[1] = MdcBridge.valueOf("", 120);
                return result;
            }
            if(EmmUploader.this.deviceId == null || "".equals(EmmUploader.this.deviceId)){
                result[0] = SendFile.ERR_NO_DEVICEID;
                result[1] = MdcBridge.valueOf("", 31);
                return result;
            }

            if(EmmUploader.this.module == null || "".equals(EmmUploader.this.module)){
                result[0] = SendFile.ERR_NO_MODULE;
                result[1] = MdcBridge.valueOf("", 114);
                return result;
            }

            if(EmmUploader.this.fileName == null){
                result[0] = SendFile.ERR_NO_FILENAME;
                result[1] = MdcBridge.valueOf("", 99);
                return result;
            }
            Log.i(EmmUploader.this.tag,MdcBridge.valueOf("", 98)+ EmmUploader.this.forceUpload);
            if(!EmmUploader.this.forceUpload &&
                    !EmmUploader.this.protocol.toLowerCase(Locale.ENGLISH).equals(MdcBridge.valueOf("", 72))){
                Log.i(EmmUploader.this.tag,MdcBridge.valueOf("", 68));
                result[0] = SendFile.ERR_NEWTORK_CONNECT;
                result[1] = (MdcBridge.valueOf("", 81));
                return result;
            }

            String encodedTenantId;
            String encodedDeviceId;
            String encodedModule;
            // Any failure in any of the three CipherUtil.encode calls stops the upload with
            // ERR_ENCRYPTION.
            try {
                encodedTenantId = CipherUtil.encode(tenantId);
                encodedDeviceId = CipherUtil.encode(deviceId);
                encodedModule = CipherUtil.encode(module);
            }catch (Exception e){
                Log.e(EmmUploader.this.tag,MdcBridge.valueOf("", 105),e);
                result[0] = SendFile.ERR_ENCRYPTION;
                result[1] = (MdcBridge.valueOf("", 72));
                return result;
            }

            // The URL is plain concatenation: protocol, a fixed string, host, port, contextUrl,
            // then the three encoded values, each preceded by its own fixed string. Host and port
            // are joined with nothing between them.
            EmmUploader.this.url = EmmUploader.this.protocol+ MdcBridge.valueOf("", 5)
                    +EmmUploader.this.host+"" + EmmUploader.this.port
                    +EmmUploader.this.contextUrl + MdcBridge.valueOf("", 105)
                    +encodedTenantId +MdcBridge.valueOf("", 12)
                    +encodedDeviceId +MdcBridge.valueOf("", 103)
                    +encodedModule;

            // Only one mode value adds an extra suffix to the URL.
            if(MdcBridge.valueOf("", 63).equals(mode)){
                EmmUploader.this.url += MdcBridge.valueOf("", 59);
            }

            // the url carries the tenant and device ids, so it is not written to the log
            Log.i(EmmUploader.this.tag,MdcBridge.valueOf("", 23));
            // filesDir and fileName are joined with nothing between them, so a directory without a
            // trailing separator merges into the name.
            File file = new File(EmmUploader.this.filesDir + "" + EmmUploader.this.fileName);
            // File.length returns 0 for a missing file as well as an empty one, so both cases end
            // here with ERR_NO_DATA.
            if (file.length() < 1) {
                result[0] = SendFile.ERR_NO_DATA;
                result[1] = (MdcBridge.valueOf("", 48));
                return (result);
            }
            // Passed as null; sendFile opens its own connection.
            HttpURLConnection httpURLConn = null;
            try {
                // If sendFile throws, result is still the array created above, so the catch blocks
                // fill slots 0 and 1 and slot 2 stays null.
                result = sendFile(httpURLConn, this.data, file);
            }catch (UnknownHostException u) {
                result[0] = SendFile.ERR_NETWORK;
                result[1] = (MdcBridge.valueOf("", 26));
            }catch (ConnectException e) {
                result[0] = SendFile.ERR_TIMEOUT;
                result[1] = (MdcBridge.valueOf("", 3));
            }catch (SocketTimeoutException e) {
                result[0] = SendFile.ERR_TIMEOUT;
                result[1] = (MdcBridge.valueOf("", 41));
            }catch (FileNotFoundException f) {
                result[0] = SendFile.ERR_NO_DATA;
                result[1] = (MdcBridge.valueOf("", 62));
            }catch (Exception e) {
                // For other failures the message holds the exception message, its simple class
                // name and every stack frame, one per line, and the frames also go to the error
                // log.
                StackTraceElement[] lines = e.getStackTrace();
                for(int i = 0; i < lines.length; i++) Log.e(EmmUploader.this.tag,lines[i].toString());
                result[0] = SendFile.ERR_UNKNOWN;
                result[1] = (MdcBridge.valueOf("", 29)+ e.getMessage()+MdcBridge.valueOf("", 116)+e.getClass().getSimpleName()+"\n");
                for(int i = 0; i < lines.length; i++) result[1] = result[1] + lines[i].toString()+"\n";
            }

            return result;
        }

        // compresses the files to send; runs first in doInBackground, off the main thread
        private void prepareFiles(){
            if(!MdcBridge.valueOf("", 75).equals(EmmUploader.this.mode) &&
                    !MdcBridge.valueOf("", 37).equals(EmmUploader.this.mode)){
                // Only the log branch fills a missing context, taking it from LogConfig.
                if(EmmUploader.this.context == null){
                    EmmUploader.this.context = LogConfig.getInstance().getContext();
                }

                try {
                    String logDir = LogConfig.getInstance().getLogDir();
                    ZipArchiver.zipFileOrDirectory(
                            logDir + MdcBridge.valueOf("", 46),
                            logDir + MdcBridge.valueOf("", 57));
                }catch (Exception e) {
                    Log.e(EmmUploader.this.tag, MdcBridge.valueOf("", 100));
                }
            }else {
                try {
                    AuditTransfer.auditCompressInternal(EmmUploader.this.mode);
                }catch (Exception ignored){

                }
            }
            Log.i(tag, MdcBridge.valueOf("", 61));
        }

        @Override
        public void onPostExecute(Object[] o){
            notifyResult(o);
        }

        /**
         * The unboxing cast expects slot 0 to hold an Integer. A null slot 0 becomes
         * ERR_UNKNOWN_RESPONSE and a null slot 1 becomes "". Afterwards it calls finalize on the
         * task and only logs any Throwable that comes back.
         */
        public void notifyResult(Object[] _result){
            int statusCode = (_result[0] != null)? (int)_result[0] : SendFile.ERR_UNKNOWN_RESPONSE;
            String statusMsg = (_result[1] != null)? (String)_result[1] : "";
            Log.i(tag,MdcBridge.valueOf("", 23));
            ResponseEvent rc = new ResponseEvent(statusCode, statusMsg);
            if(_result[2] != null)
                rc.setResultBytes((byte[])_result[2]);
            if(EmmUploader.this.listener != null){
                EmmUploader.this.listener.receive(rc);
            }
            try {
                finalize();
            }catch (Throwable e){
                Log.i(tag,e.getMessage());
            }
        }

        /**
         * The incoming connection argument is overwritten before use. Any Throwable from the write
         * or read phase closes the file, stream and connection and is rethrown for doInBackground
         * to map.
         */
        private Object[] sendFile(HttpURLConnection hc, byte[] data, File file)
                throws IOException {
            Object[] result = new Object[3];
            // These three strings form the multipart delimiters. Each part opens with twoHyphens +
            // boundary + end, and the body closes with twoHyphens + boundary + twoHyphens + end.
            String end = MdcBridge.valueOf("", 98);

            String twoHyphens = MdcBridge.valueOf("", 109);
            String boundary = MdcBridge.valueOf("", 54);
            InputStream is = null;

            Log.i(EmmUploader.this.tag,MdcBridge.valueOf("", 6));

            URL u = new URL(EmmUploader.this.url);
            // The secure branch uses the probe's connection only when it returns an
            // HttpsURLConnection. If the probe throws, a plain connection is reopened. Either way
            // the socket factory from createSslContext is installed, and a failure there becomes
            // an IOException carrying the same message.
            if(EmmUploader.this.protocol.toLowerCase(Locale.ENGLISH).equals(MdcBridge.valueOf("", 5))){
                hc = (HttpsURLConnection)u.openConnection();
                try{
                    Object []res =  probeConnection(u);
                    Object c2 = res[2];
                    if(c2 instanceof HttpsURLConnection) hc = (HttpsURLConnection)c2;
                }catch(Exception e){
                    hc = (HttpsURLConnection)u.openConnection();
                    Log.i(tag,MdcBridge.valueOf("", 64)+e.getMessage());
                    Log.i(tag,MdcBridge.valueOf("", 47));
                    Log.i(tag,MdcBridge.valueOf("", 122));
                }

                try {
                    ((HttpsURLConnection)hc).setSSLSocketFactory(createSslContext().getSocketFactory());
                } catch (Exception e) {
                   throw new IOException(e.getMessage());
                }
            }else{
                try{
                    Object []res =  probeConnection(u);
                    // Three probe codes end the upload before the file is opened, with the code
                    // itself as the status and a fixed message.
                    if(((int)res[0]) == -301 || ((int)res[0]) == -311 || ((int)res[0]) == -312){
                        result[0] = (int)res[0];
                        result[1] = MdcBridge.valueOf("", 82);
                        Log.i(tag,MdcBridge.valueOf("", 50));
                        return result;
                    }

                    Object c2 = res[2];
                    if(c2 instanceof HttpURLConnection) hc = (HttpURLConnection)c2;
                }catch(Exception e){
                    hc = (HttpURLConnection) u.openConnection();
                    Log.i(tag,MdcBridge.valueOf("", 48)+e.getMessage());
                    Log.i(tag,MdcBridge.valueOf("", 106));
                    Log.i(tag,MdcBridge.valueOf("", 28));
                }

            }
            Log.i(tag,MdcBridge.valueOf("", 83));

            // The stream is opened outside the try, so a FileNotFoundException goes straight to
            // doInBackground's ERR_NO_DATA case.
            FileInputStream fin = new FileInputStream(EmmUploader.this.filesDir + "" + EmmUploader.this.fileName);
            OutputStream os = null;
            try{

                hc.setDoInput(true);
                hc.setDoOutput(true);
                hc.setUseCaches(false);

                hc.setRequestMethod(MdcBridge.valueOf("", 22));
                // Chunked mode sends the body in 1024-byte chunks without a Content-Length, so
                // HttpURLConnection does not have to buffer the whole file in memory first.
                hc.setChunkedStreamingMode(1024);

                hc.setRequestProperty(MdcBridge.valueOf("", 124),MdcBridge.valueOf("",96));
                hc.setRequestProperty(MdcBridge.valueOf("", 122),"");
                // The boundary is appended to the content-type value so the server can split the
                // parts written below.
                hc.setRequestProperty(MdcBridge.valueOf("", 35), MdcBridge.valueOf("", 121) + boundary);
                hc.setConnectTimeout(timeout);
                hc.setReadTimeout(timeout);

                // The file length, cast to int, is written into the part header after the
                // URL-encoded file name.
                int bufferSize = (int)file.length();
                // Keeps only the last path component. A stored name of sub/log.zip becomes
                // log.zip, and later uploads on this instance use that shorter name.
                EmmUploader.this.fileName = file.getName();

                os = new DataOutputStream(hc.getOutputStream());
                ((DataOutputStream) os).writeBytes(twoHyphens + boundary + end);
                ((DataOutputStream) os).writeBytes(MdcBridge.valueOf("", 26)+ URLEncoder.encode(EmmUploader.this.fileName,MdcBridge.valueOf("",73)) + MdcBridge.valueOf("", 41) + bufferSize + "" +end);
                ((DataOutputStream) os).writeBytes(end);

                // Each read is sized by available(), capped at 1024. Worked trace for a 2,500-byte
                // file: reads of 1024, 1024 and 452, then available() is 0. read(b, 0, 0) returns
                // 0, which ends the loop. Cancelling the task also ends it early.
                int availbleSize = Math.min(fin.available(), 1024);
                byte[] b = new byte[availbleSize];
                while (fin.read(b, 0, availbleSize) > 0 && !isCancelled()) {
                    os.write(b, 0, availbleSize);
                    availbleSize = Math.min(fin.available(), 1024);
                }
                // If the task was cancelled, the closing boundary is not written and result keeps
                // null slots. The cleanup after the try still closes everything.
                if(!isCancelled()){
                    ((DataOutputStream) os).writeBytes(end);
                    ((DataOutputStream) os).writeBytes(twoHyphens + boundary + twoHyphens + end);
                    Log.i(tag,MdcBridge.valueOf("", 10));

                    fin.close();
                    os.flush();
                    ((DataOutputStream) os).close();
                    // getResponseCode sends the request and waits for the status line.
                    int respCode = hc.getResponseCode();
                    Log.i(tag,MdcBridge.valueOf("", 92)+respCode);
                    // When a named response header is present, the status and message are read
                    // from other headers. A parse failure is logged and control falls through to
                    // reading the body.
                    String respHeader = hc.getHeaderField(MdcBridge.valueOf("", 19));
                    boolean existHeader = false;
                    if(respHeader != null){
                        try{
                            if(hc.getHeaderField(MdcBridge.valueOf("", 34)) != null){
                                result[0] = Integer.parseInt(hc.getHeaderField(MdcBridge.valueOf("", 89)));
                            }
                            if(hc.getHeaderField(MdcBridge.valueOf("", 122)) != null){
                                result[1] = hc.getHeaderField(MdcBridge.valueOf("", 31));
                            }
                            if(result[0] != null && ((int)result[0]) > 0){
                                existHeader =true;
                            }
                        }catch (Exception e){
                            Log.e(tag,MdcBridge.valueOf("", 81)+e.getMessage()+MdcBridge.valueOf("", 33)+e.getClass().getSimpleName());
                            StackTraceElement[] lines = e.getStackTrace();
                            for(int i = 0; i < lines.length; i++) Log.e(tag, lines[i].toString());
                        }

                    }

                    // a positive status taken from the response headers is returned as it is
                    if(existHeader){
                        // Each close runs in its own try, so one failure is logged and the
                        // remaining resources are still released.
                        try{
                            fin.close();
                        }catch(Exception e){
                            Log.e(tag,MdcBridge.valueOf("", 10)+e.getMessage()+MdcBridge.valueOf("", 122)+e.getClass().getSimpleName());
                        }
                        try{
                            ((DataOutputStream) os).close();
                        }catch(Exception e){
                            Log.e(tag,MdcBridge.valueOf("", 89)+e.getMessage()+MdcBridge.valueOf("", 119)+e.getClass().getSimpleName());
                        }
                        try{
                            hc.disconnect();
                        }catch(Exception e){
                            Log.e(tag,MdcBridge.valueOf("", 9)+e.getMessage()+MdcBridge.valueOf("", 93)+e.getClass().getSimpleName());
                        }
                        return result;
                    }

                    // The body is read one char at a time with a charset from MdcBridge. If
                    // reading fails, respHeader becomes null and notifyResult later turns it into
                    // "". HttpURLConnection.getInputStream throws for status codes of 400 and
                    // above, so those responses end up with a null message.
                    InputStreamReader inputStreamReader = null;
                    try{
                        is = hc.getInputStream();

                        inputStreamReader = new InputStreamReader(is, MdcBridge.valueOf("", 56));

                        StringBuffer strBufResult = new StringBuffer();

                        BufferedReader bufReader = new BufferedReader(inputStreamReader);
                        try {
                            int read = -1;
                            while((read = bufReader.read()) != -1){
                                strBufResult.append((char)read);
                            }
                        }finally {
                            bufReader.close();
                        }
                        respHeader = strBufResult.toString();
                    }catch(Exception e){
                        respHeader = null;
                    }finally{
                        try{
                            if(is != null){
                                is.close();
                            }
                        }finally{
                            if(inputStreamReader != null){
                                inputStreamReader.close();
                            }
                        }
                    }

                    // HTTP 200 is reported as 0; any other status is passed through as is, for
                    // example 404 gives a status of 404.
                    if(respCode == HttpURLConnection.HTTP_OK){
                        result[0] = 0;
                        result[1] = respHeader;
                    }else{
                        result[0] = respCode;
                        result[1] = respHeader;
                    }
                }
            }catch(Throwable t){
                try{
                    fin.close();
                }catch(Exception e){
                    Log.e(tag,MdcBridge.valueOf("", 65)+e.getMessage()+MdcBridge.valueOf("", 107)+e.getClass().getSimpleName());
                }

                if(os != null){
                    try{
                        os.close();
                    }catch(Exception e){
                        Log.e(tag,MdcBridge.valueOf("", 101)+e.getMessage()+MdcBridge.valueOf("", 101)+e.getClass().getSimpleName());
                    }
                }

                if(hc != null){
                    try{
                        hc.disconnect();
                    }catch(Exception e){
                        Log.e(tag,MdcBridge.valueOf("", 84)+e.getMessage()+MdcBridge.valueOf("", 52)+e.getClass().getSimpleName());
                    }
                }
                throw t;
            }

            // On the normal path the streams and connection are closed again, each guarded
            // separately so a failure is only logged.
            try{
                fin.close();
            }catch(Exception e){
                Log.e(tag,MdcBridge.valueOf("", 102)+e.getMessage()+MdcBridge.valueOf("", 16)+e.getClass().getSimpleName());
            }

            try{
                ((DataOutputStream) os).close();
            }catch(Exception e){
                Log.e(tag,MdcBridge.valueOf("", 60)+e.getMessage()+MdcBridge.valueOf("", 69)+e.getClass().getSimpleName());
            }

            try{
                hc.disconnect();
            }catch(Exception e){
                Log.e(EmmUploader.this.tag,MdcBridge.valueOf("", 49)+e.getMessage()+MdcBridge.valueOf("", 102)+e.getClass().getSimpleName());
            }

            return (result);
        }

        /**
         * Loads a class by name, gets an instance from a static no-argument method and asks it for
         * a state object for the URL. It then reads a code and a message from that object through
         * methods of a second loaded class. Slot 0 gets the code (0 if it is not an Integer) and
         * slot 2 gets whatever a third method returns for the URL. Any missing class or method, or
         * a message that is not a String, throws, and both callers catch that and fall back to
         * u.openConnection.
         */
        private Object[] probeConnection(URL url) throws ClassNotFoundException,
                NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            Object[] result = new Object[3];
            Class<?> probeClass = Class.forName(MdcBridge.valueOf("", 33));
            Object probeInstance = probeClass.getMethod(MdcBridge.valueOf("", 76)).invoke(null);
            Object probeState = probeClass.getMethod(MdcBridge.valueOf("", 92), URL.class).invoke(probeInstance, url);
            Class<?> stateClass = Class.forName(MdcBridge.valueOf("", 73));
            Object code = stateClass.getMethod(MdcBridge.valueOf("", 76)).invoke(probeState);
            Object codeMessage = stateClass.getMethod(MdcBridge.valueOf("", 105)).invoke(probeState);
            Log.i(EmmUploader.this.tag,MdcBridge.valueOf("", 52)+(String) codeMessage);
            int probeCode = (code instanceof Integer) ? (int) code : 0;
            result[0] = probeCode;
            Log.i(EmmUploader.this.tag,MdcBridge.valueOf("", 22)+probeCode);
            Method method = probeClass.getMethod(MdcBridge.valueOf("", 13),URL.class );
            result[2] = method.invoke(probeInstance, url);
            result[1] =MdcBridge.valueOf("", 57);

            return result;
        }

        /**
         * The trust managers come from the default TrustManagerFactory initialised with a null
         * KeyStore, which means the platform's default trust store. No key managers are supplied,
         * so no client certificate is presented. A null SecureRandom selects the default source.
         */
        private SSLContext createSslContext() throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
            SSLContext context = SSLContext.getInstance(MdcBridge.valueOf("", 43));
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);

            context.init(null, factory.getTrustManagers(), null);
            return context;
        }
    }

    /**
     * Appends only the counted bytes from each read, so a short final read adds no stale bytes.
     * The input stream is left open for the caller to close.
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        // this dynamically extends to take the bytes you read
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream(1024);

        // this is storage overwritten on each iteration with bytes
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        // we need to know how may bytes were read to write them to the byteBuffer
        int len = 0;
        // The loop also stops if read returns 0, not only at end of stream (-1).
        while ((len = inputStream.read(buffer)) > 0) {
            byteBuffer.write(buffer, 0, len);
        }
        // and then we can return your byte array.
        byteBuffer.close();
        return byteBuffer.toByteArray();
    }

    /**
     * These static accessors give other code access to the private fields of a given instance. A
     * background task already running sees a change only if it reads the field afterwards.
     */
    public static void setFileName(EmmUploader emmUploader, String s) {
        emmUploader.fileName = s;
    }

    public static int getTimeout(EmmUploader emmUploader) {
        return emmUploader.timeout;
    }

    public static String getHost(EmmUploader emmUploader) {
        return emmUploader.host;
    }

    public static String getTenantId(EmmUploader emmUploader) {
        return emmUploader.tenantId;
    }

    public static String getModule(EmmUploader emmUploader) {
        return emmUploader.module;
    }

    public static ResponseListener getListener(EmmUploader emmUploader) {
        return emmUploader.listener;
    }

    public static String getDeviceId(EmmUploader emmUploader) {
        return emmUploader.deviceId;
    }

    public static String getMode(EmmUploader emmUploader) {
        return emmUploader.mode;
    }

    public static String getPort(EmmUploader emmUploader) {
        return emmUploader.port;
    }

    public static String getContextUrl(EmmUploader emmUploader) {
        return emmUploader.contextUrl;
    }

    public static String getProtocol(EmmUploader emmUploader) {
        return emmUploader.protocol;
    }

    /**
     * doInBackground reassigns url before sendFile uses it, so a value set here before that point
     * is replaced.
     */
    public static void setUrl(EmmUploader emmUploader, String s) {
        emmUploader.url = s;
    }

    public static void setProtocol(EmmUploader emmUploader, String s) {
        emmUploader.protocol = s;
    }

    public static boolean isForceUpload(EmmUploader emmUploader) {
        return emmUploader.forceUpload;
    }

    /**
     * prepareFiles fills context from LogConfig only when it is null on the log path, so a context
     * set here is kept.
     */
    public static void setContext(EmmUploader emmUploader, Context context) {
        emmUploader.context = context;
    }

    public static Context getContext(EmmUploader emmUploader) {
        return emmUploader.context;
    }

    public static String getUrl(EmmUploader emmUploader) {
        return emmUploader.url;
    }

    public static String getFilesDir(EmmUploader emmUploader) {
        return emmUploader.filesDir;
    }

    public static String getFileName(EmmUploader emmUploader) {
        return emmUploader.fileName;
    }

    public static String getTag(EmmUploader emmUploader) {
        return emmUploader.tag;
    }

}
