/*
 * Sends one HTTP POST to a management server on a background AsyncTask, built from the extras of
 * an Intent, and reports the outcome to a ResponseListener as a ResponseEvent. handleIntent calls
 * applyIntent, which copies the extras into instance fields, builds requestUrl, collects device
 * and policy values and starts a RequestTask for two mode values only. The task reports the start
 * through reflectively loaded classes, then runs doInBackground. That method checks the inputs,
 * may load or refresh a stored session key, sets headers, encodes, encrypts and compresses the
 * body, posts it and decodes the reply into a three-slot array. deliverResult then passes that
 * array to the listener and to the reflective classes. The task reads and rewrites the outer
 * fields, such as bodyText, sessionId and resultHolder, so a second run started on the same
 * instance before the first ends shares them.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.util.Base64;
import android.util.Log;

import com.lansabex.emm.sdk.atwrapper.apis.HttpConnWrapper;
import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.local.policy.EMMPolicyPrivate;
import com.lansabex.emm.sdk.servicebroker.apis.MobileInfoApis;
import com.lansabex.emm.sdk.servicebroker.apis.ResponseEvent;
import com.lansabex.emm.sdk.servicebroker.apis.ResponseListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;

/**
 * Holds every request parameter as a mutable field. The setters only change single fields and
 * never send anything; a request starts only through handleIntent.
 */
public class EmmRequestClient
{

    /**
     * Log tag used by every Log call in this class and in its inner task.
     */
    private String className = getClass().getSimpleName();
    /**
     * Access Token
     */
    private String accessToken = null;
    /**
     * Read from the intent. It decides which of the two URL shapes applyIntent builds, which body
     * layout doInBackground writes, and in one branch it becomes the action header value.
     */
    private String actionType = null;
    private String sessionId = null;
    /**
     * Either authCode or a constant fallback. It goes into requestUrl and into the key exchange
     * arguments, and one operation checks it for null.
     */
    private String payload = null;
    /**
     * The explicit operation if one was given, otherwise chosen from mode. It stays null when mode
     * matches neither of the two compared values.
     */
    private String apiPath = null;
    private String userId = null;
    private String userName = null;
    /**
     * Taken from the intent extra, else the MAC address, else the mobile number, else an empty
     * string. It is sent as the device header.
     */
    private String deviceAddress = null;
    /**
     * A time token generated fresh for each request just before the headers are written. It is
     * also part of the key material in the Base64 branch.
     */
    private String sessionKey = null;
    /**
     * The policy header value. applyIntent turns a failed or null lookup into an empty string, so
     * it is never null when the headers are built.
     */
    private String policyHeader = null;
    private String packageName = null;
    private String serviceId = null;
    private String authCode = null;
    private String operation = null;
    private String mode = null;
    /**
     * Falls back to a constant when the intent has none. It is embedded in requestUrl and passed
     * to the key exchange.
     */
    private String requestId = null;
    /**
     * Default of 30,000 ms. It is used for both the connect timeout and the read timeout, and an
     * intent extra overrides it.
     */
    private int timeoutMillis = 1000 * 30;
    /**
     * When true, header values and the body are encrypted and the stored session key logic can
     * run. Only an intent extra or the setter changes it.
     */
    private boolean useEncryption = false;
    /**
     * Selects the branch that derives the body key from serviceType, actionType, sessionId and
     * sessionKey instead of from the stored key file.
     */
    private boolean useBase64 = false;
    /**
     * Set to an empty string by applyIntent when the extra is missing. The stored-key path runs
     * only while it is empty.
     */
    private String extraData = null;
    /**
     * Three slots, with the result code in slot 0 and key text in slot 1. fetchSessionKey replaces
     * the whole array, and slot 1 later supplies the Base64 key used to encrypt the body and
     * decrypt the reply.
     */
    private Object[] resultHolder = new Object[3];
    /**
     * Defaults to true. When true, the body is compressed and a marker header is added before
     * sending.
     */
    private boolean useCache = true;
    /**
     * Copied from mobileInfo.isDebugMode() in applyIntent. It gates the verbose logs, which
     * include header values and the request body.
     */
    private boolean debugEnabled = false;
    /**
     * Called once per run from deliverResult on the main thread. It may be null, in which case
     * only the reflective callbacks report the result.
     */
    private ResponseListener listener;
    //분산 처리 객체
    private RequestTask task = null;
    /**
     * Source of the device address, debug flag, Android ID, package name, app path and version. It
     * also resets the key store on server request.
     */
    private MobileInfoApis mobileInfo = new MobileInfoApis();
    /**
     * Built in applyIntent from mode, payload, apiPath and requestId. doInBackground opens it and,
     * in its last branch, parses it again.
     */
    private String requestUrl = null;
    private String serviceType = null;
    /**
     * The request body. It is rewritten in order by form encoding, then encryption, then
     * compression, so each step sees the output of the one before.
     */
    private String bodyText = null;
    private String partnerId = null;
    private String organizationId = null;
    private String androidId = null;
    private String encryptedKey = null;
    /**
     * Assigned only just before the task starts. doInBackground calls equals on it, so the task
     * must not run without it being set.
     */
    private String operationName = null;
    /**
     * These reflection handles are set in onPreExecute. deliverResult reuses sdkInvokeMethod,
     * sendMethod and errorMethod after the request ends.
     */
    public Class<?> sdkClass = null;
    public java.lang.reflect.Method sdkInvokeMethod = null;
    public java.lang.reflect.Method resultGetter = null;
    public Class<?> listenerClass = null;
    public java.lang.reflect.Method sendMethod = null;
    public java.lang.reflect.Method errorMethod = null;
    /**
     * Each constructor assigns these final values from its own set of ResponseEvent.subSequence
     * indices.
     */
    public final String logTag;
    public final String appKey;
    public final String grantType;

    /**
     * Constructor without a listener. Results then reach only the reflective callbacks until
     * setListener is called.
     */
    public EmmRequestClient()
    {
        logTag = ResponseEvent.subSequence("",59);
        appKey = ResponseEvent.subSequence("",4);
        grantType = ResponseEvent.subSequence("",87);
    }

    /**
     * @param accessToken the accessToken to set
     */
    public void setAccessToken(String accessToken)
    {
        try
        {
            // applyIntent later assigns accessToken from an intent extra without checking for
            // null, so a value set here before handleIntent is always replaced.
            this.accessToken = accessToken;
        }
        catch(EmmRuntimeFailure exception)
        {
        }
    }

    /**
     * @return the accessToken
     */
    public String getAccessToken()
    {
        return accessToken;
    }

    /**
     * @param listener the listener to set
     */
    public void setListener(ResponseListener listener)
    {
        try
        {
            // deliverResult reads the field when the task finishes, so a listener set while a
            // request is running still receives its result.
            this.listener = listener;
        }
        catch(EmmRuntimeFailure exception)
        {
        }
    }

    /**
     * @param useEncryption the useEncryption to set
     */
    public void setUseEncryption(boolean useEncryption)
    {
        try
        {
            // Kept only if the intent carries no encryption extra. applyIntent overrides it only
            // when that extra is present.
            this.useEncryption = useEncryption;
        }
        catch(EmmRuntimeFailure exception)
        {
        }
    }

    /**
     * @param timeout the timeout to set
     */
    public void setTimeoutMillis(int timeout)
    {
        try
        {
            // Applied to both the connect timeout and the read timeout. An intent timeout extra,
            // given as a String or an Integer, replaces it.
            this.timeoutMillis = timeout;
        }
        catch(EmmRuntimeFailure exception)
        {
        }
    }

    /**
     * @return the timeout
     */
    public int getTimeout()
    {
        return timeoutMillis;
    }

    /**
     * Same as the default constructor, but binds the listener at once so deliverResult can call
     * it.
     */
    public EmmRequestClient(ResponseListener listener)
    {
        logTag = ResponseEvent.subSequence("",68);
        appKey = ResponseEvent.subSequence("",92);
        grantType = ResponseEvent.subSequence("",77);
        this.listener = listener;
    }

    /**
     * URL 문자열 Parsing
     */
    private final void applyIntent(Intent intent) {
        // Non-string extras are read from this bundle. The intent must carry extras, because a
        // null bundle makes the extras.get calls below throw NullPointerException.
        BaseBundle extras = intent.getExtras();

        // Each getStringExtra returns null when its key is absent. The null checks further down
        // replace some of these with defaults.
        bodyText = intent.getStringExtra(ResponseEvent.subSequence("",20));
        actionType = intent.getStringExtra(ResponseEvent.subSequence("",88));
        sessionId = intent.getStringExtra(ResponseEvent.subSequence("",26));
        serviceType = intent.getStringExtra(ResponseEvent.subSequence("",42));
        authCode = intent.getStringExtra(ResponseEvent.subSequence("",114));
        operation = intent.getStringExtra(ResponseEvent.subSequence("",67));
        mode = intent.getStringExtra(ResponseEvent.subSequence("",113));
        requestId = intent.getStringExtra(ResponseEvent.subSequence("",59));
        serviceId = intent.getStringExtra(ResponseEvent.subSequence("",68));
        accessToken = intent.getStringExtra(ResponseEvent.subSequence("",53));
        partnerId = intent.getStringExtra(ResponseEvent.subSequence("",110));
        deviceAddress = intent.getStringExtra(ResponseEvent.subSequence("",125));
        extraData = intent.getStringExtra(ResponseEvent.subSequence("",125));
        // These four extras may arrive either as text or as typed values. Any other type is
        // ignored and the current field value is kept.
        Object tempTimeoutMillis = extras.get(ResponseEvent.subSequence("",110));
        Object tempEncryption = extras.get(ResponseEvent.subSequence("",22));
        Object tempUseCache = extras.get(ResponseEvent.subSequence("",52));
        Object tempUseBase64 = extras.get(ResponseEvent.subSequence("",10));
        if(tempTimeoutMillis!=null){
            // Integer.parseInt throws NumberFormatException for text that is not a number, for
            // example "30s". In that case applyIntent stops before any task starts.
            if(tempTimeoutMillis instanceof String) timeoutMillis = Integer.parseInt((String)tempTimeoutMillis);
            else if(tempTimeoutMillis instanceof Integer) timeoutMillis = (Integer)tempTimeoutMillis;
        }
        if(tempEncryption!=null){
            // Boolean.parseBoolean returns true only for "true" in any letter case. Text such as
            // "yes" or "1" therefore turns encryption off.
            if(tempEncryption instanceof String) useEncryption = Boolean.parseBoolean((String)tempEncryption);
            else if(tempEncryption instanceof Boolean) useEncryption = (Boolean)tempEncryption;
        }
        if(tempUseCache!=null){
            if(tempUseCache instanceof String) useCache = Boolean.parseBoolean((String)tempUseCache);
            else if(tempUseCache instanceof Boolean) useCache = (Boolean)tempUseCache;
        }
        if(tempUseBase64!=null){
            if(tempUseBase64 instanceof String) useBase64 = Boolean.parseBoolean((String)tempUseBase64);
            else if(tempUseBase64 instanceof Boolean) useBase64 = (Boolean)tempUseBase64;
        }
        // A default mode is needed because mode.toLowerCase() is called below and would throw on
        // null.
        if(mode==null) mode = ResponseEvent.subSequence("",56);
        payload = ((authCode==null)? ResponseEvent.subSequence("",125):authCode);
        // An explicit operation always wins. Otherwise one of two mode values picks apiPath, and
        // with any other mode apiPath stays null and is joined into the URL as the text "null".
        if(operation==null){
            if(mode.toLowerCase().equals(ResponseEvent.subSequence("",23))){
                apiPath = ResponseEvent.subSequence("",5);
            }else if(mode.toLowerCase().equals(ResponseEvent.subSequence("",45))){
                apiPath = ResponseEvent.subSequence("",97);
            }
        }else{
            apiPath = operation;
        }
        if(requestId==null) requestId = ResponseEvent.subSequence("",54);
        // The constant is the receiver of equals, so a null actionType safely takes the else
        // branch. The first shape also collects user and organization extras that are appended to
        // the body later.
        if(ResponseEvent.subSequence("",41).equals(actionType)){
            requestUrl = mode+ResponseEvent.subSequence("",121)+payload+""+apiPath+""+requestId+ResponseEvent.subSequence("",42);
            userId = intent.getStringExtra(ResponseEvent.subSequence("",29));
            userName = intent.getStringExtra(ResponseEvent.subSequence("",57));
            organizationId = intent.getStringExtra(ResponseEvent.subSequence("",73));
        }else{
            // This second URL shape also embeds sessionId and actionType. Java string
            // concatenation writes a null value as the text "null".
            requestUrl = mode+ResponseEvent.subSequence("",21)+payload+""+apiPath+""+requestId+ResponseEvent.subSequence("",90)+sessionId+ResponseEvent.subSequence("",3)+actionType+"";
        }
        if(extraData==null) extraData = "";
        // Read once per intent, so a debug setting that changes later has no effect on a request
        // already prepared.
        debugEnabled = mobileInfo.isDebugMode();
        //디바이스 주소 설정
        if(deviceAddress==null){
            // The MAC address is preferred and the mobile number is the second choice. When both
            // are missing the header is sent as an empty string instead of null.
            if(mobileInfo.getMacAddress()!=null) deviceAddress = mobileInfo.getMacAddress();
            else if(mobileInfo.getMobileNumber()==null) deviceAddress = "";
            else deviceAddress = mobileInfo.getMobileNumber();
        }
        //사용자 정책 정보 조회
        String recvId = ResponseEvent.subSequence("",84);
        try
        {
            // On EMMException the stack trace is printed and policyHeader keeps its previous
            // value. The next line then turns a null into an empty string.
            policyHeader = EMMPolicyPrivate.getPolicyHeaderVal(recvId, "");
        }
        catch(EMMException e)
        {
            e.printStackTrace();
        }
        if(policyHeader==null) policyHeader = "";
        // The Android ID is the key that encrypts and decrypts the stored session key file in
        // doInBackground.
        androidId = mobileInfo.getAndroidId();
        packageName = mobileInfo.getPackageName();
        if(packageName==null) packageName = ResponseEvent.subSequence("",75);
        if(bodyText==null) bodyText = "";
        Log.i(className, ResponseEvent.subSequence("",54));
        // Only these two mode values send anything. With any other mode the fields are prepared
        // but no task starts and the listener is never called.
        if(mode.equals(ResponseEvent.subSequence("",51)) || mode.equals(ResponseEvent.subSequence("",44))){
            operationName = ResponseEvent.subSequence("",61);
            task = new RequestTask();
            // The thread pool executor lets several clients run their requests in parallel instead
            // of one at a time. As with any AsyncTask start, this call must be made on the main
            // thread.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Runs one request. Its result array holds an Integer code or null in slot 0, a String message
     * or body in slot 1 and the raw response bytes in slot 2. Code 0 means success.
     */
    public class RequestTask extends AsyncTask<Object,Void,Object[]>
    {

        /**
         * A random ID made for each run. It is sent as a header and passed to both reflective
         * calls, so the start event and the end event share one ID.
         */
        private String requestUuid = null;
        public Object sdkInstance = null;
        public Object listenerInstance = null;
        public JSONObject responseJson = null;
        public Constructor listenerConstructor = null;

        /**
         * Private, so only applyIntent creates and starts tasks.
         */
        private RequestTask()
        {
        }

        /**
         * Runs on the main thread before doInBackground. Every reflective failure here is only
         * logged, so the HTTP request still goes ahead.
         */
        @Override
        public void onPreExecute()
        {
            //동적 로딩 및 메소드 검색
            try
            {
                listenerClass = Class.forName(ResponseEvent.subSequence("",86));
                if(listenerClass!=null){
                    // The listener class must have a public constructor that takes a String. It
                    // receives the name of the outer class.
                    listenerConstructor = listenerClass.getConstructor(String.class);
                    listenerInstance = listenerConstructor.newInstance(EmmRequestClient.class.getName());
                    // Both callbacks take a String and an Object. deliverResult calls sendMethod
                    // for result code 0 and errorMethod for every other code.
                    sendMethod = listenerInstance.getClass().getMethod(ResponseEvent.subSequence("",58), String.class, Object.class);
                    errorMethod = listenerInstance.getClass().getMethod(ResponseEvent.subSequence("",122), String.class, Object.class);
                }
            }
            catch(Exception e)
            {
                Log.e(className, ResponseEvent.subSequence("",50));
            }
            //요청 아이디 생성
            requestUuid = UUID.randomUUID().toString().replace("", "");
            //동적 로딩 및 메소드 검색
            try
            {
                // Class.newInstance needs a public no-argument constructor. If the class is
                // missing, the catch logs the error and the start event is skipped.
                sdkClass = Class.forName(ResponseEvent.subSequence("",21));
                sdkInstance = sdkClass.newInstance();
                sdkInvokeMethod = sdkInstance.getClass().getMethod(ResponseEvent.subSequence("",109), String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class);
                // The eight String arguments are the request ID, session, action, mode, a
                // constant, the body and two empty strings. deliverResult later fills those last
                // two with the result code and data, and the returned object replaces sdkInstance.
                sdkInstance = sdkInvokeMethod.invoke(sdkInstance, requestUuid, sessionId, actionType, mode, ResponseEvent.subSequence("",49), bodyText, "", "");
                resultGetter = sdkInstance.getClass().getMethod(ResponseEvent.subSequence("",8));
                // The JSON built by the reflective SDK object is handed to the listener's send
                // method as the start event. If the first block failed, sendMethod is null and
                // this call throws and is caught.
                JSONObject resultJson = (JSONObject)resultGetter.invoke(sdkInstance);
                sendMethod.invoke(listenerInstance, ResponseEvent.subSequence("",75), resultJson);
            }
            catch(Exception e)
            {
                Log.e(className, ResponseEvent.subSequence("",5));
            }
        }

        /**
         * The params argument is ignored, since applyIntent starts the task with no arguments.
         * Every early return yields a negative code with a message in slot 1.
         */
        @Override
        public Object[] doInBackground(Object[] params)
        {
            //결과값 초기화
            Object[] resultData = new Object[]{null, null, null};
            //Decrypt 과정 추가
            if(serviceType!=null && !("".equals(serviceType))){
                // A non-empty serviceId is required, otherwise the result is -150. A missing or
                // empty serviceType is checked one level up and gives -102.
                if(serviceId!=null && !("".equals(serviceId))){
                    // For this operationName only, a missing actionType returns -103 and a missing
                    // payload returns -104 before any network work.
                    if(operationName.equals(ResponseEvent.subSequence("",83))){
                        if(actionType==null){
                            resultData[0] = -103;
                            resultData[1] = ResponseEvent.subSequence("",88);
                            return resultData;
                        }
                        if(payload==null){
                            resultData[0] = -104;
                            resultData[1] = ResponseEvent.subSequence("",56);
                            return resultData;
                        }
                    }
                    //암호화 사용시
                    if(useEncryption){
                        // The stored-key logic runs only when encryption is on, Base64 mode is off
                        // and extraData is empty. Otherwise control goes straight to the HTTP
                        // part.
                        if(!useBase64){
                            if(extraData.equals("")){
                                /**
                                 * 키 생성
                                 */
                                //현재 시간
                                Long currentTime = System.currentTimeMillis();
                                //키 파일 경로 설정
                                File keyStore = null;
                                // The key file lives under the app path when it is known, and at a
                                // fixed path otherwise.
                                if(mobileInfo.getApplicationPath()!=null) keyStore = new File(mobileInfo.getApplicationPath()+ResponseEvent.subSequence("",35));
                                else keyStore = new File(ResponseEvent.subSequence("",25));
                                if(debugEnabled) Log.i(className, ResponseEvent.subSequence("",31)+keyStore);
                                //키 데이터 존재시 처리
                                if(EmmFileStore.exists(keyStore)){
                                    try
                                    {
                                        //키 데이터 로딩
                                        if(debugEnabled) Log.i(className, ResponseEvent.subSequence("",64));
                                        // Marks success in advance, so a key that is still valid
                                        // leaves slot 0 at 0, just as a fresh key exchange would.
                                        resultHolder[0] = 0;
                                        //값 로딩
                                        resultHolder[1] = EmmFileStore.bytesToString(EmmFileStore.readBytes(keyStore));
                                        //복호화
                                        resultHolder[1] = AesCipherUtil.decryptHexWithStringKey(androidId, (String)resultHolder[1]);
                                        String[] values = ((String)resultHolder[1]).split("");
                                        // The stored expiry is a millisecond timestamp. Line
                                        // breaks are removed so that Long.parseLong accepts it.
                                        values[1] = values[1].replaceAll("\n", "");
                                        //만료 시간과 비교하여 키 생성
                                        if(debugEnabled){
                                            Log.i(className, ResponseEvent.subSequence("",57)+currentTime);
                                            Log.i(className, ResponseEvent.subSequence("",26)+values[1]);
                                        }
                                        // For example, a stored expiry of 1,000 with a current
                                        // time of 2,000 counts as expired and triggers a new key
                                        // exchange. An expiry equal to the current time is still
                                        // treated as valid.
                                        if(Long.parseLong(values[1])<currentTime){
                                            //키 만료
                                            if(debugEnabled) Log.i(className, ResponseEvent.subSequence("",119));
                                            try
                                            {
                                                //대칭키 생성
                                                KeyExchangeClient keyExchangeClient = new KeyExchangeClient();
                                                // The returned array replaces resultHolder
                                                // completely. Its slot 1 holds the new key text that
                                                // is encrypted and written to the file.
                                                resultHolder = keyExchangeClient.fetchSessionKey(mode, payload, apiPath, requestId, policyHeader, serviceType, packageName, serviceId);
                                                // The literal 000 is octal zero, so this tests for
                                                // code 0. Any other code is returned unchanged as
                                                // the task result, together with the message
                                                // fetchSessionKey put in slot 1.
                                                if(((Integer)resultHolder[0])==000){
                                                    //암호화
                                                    encryptedKey = AesCipherUtil.encryptToHex(androidId, (String)resultHolder[1]);
                                                    //키 저장
                                                    EmmFileStore.writeString(keyStore, encryptedKey);
                                                }else{
                                                    return resultHolder;
                                                }
                                            }
                                            catch(IOException e)
                                            {
                                                // An IOException during the refresh becomes code
                                                // -109. The exception message, class name and full
                                                // stack trace go into slot 1 and into the log.
                                                Log.e(className, ResponseEvent.subSequence("",96)+e.getMessage()+ResponseEvent.subSequence("",88)+e.getClass().getSimpleName());
                                                StackTraceElement[] st = e.getStackTrace();
                                                for(int i=0;i<st.length;i++){
                                                    Log.e(className, st[i].toString());
                                                }
                                                //try-catch exception 내역 추가
                                                resultData[0] = -109;
                                                resultData[1] = ResponseEvent.subSequence("",65)+e.getMessage()+ResponseEvent.subSequence("",36)+e.getClass().getSimpleName()+"\n";
                                                st = e.getStackTrace();
                                                for(int i=0;i<st.length;i++){
                                                    resultData[1] += st[i].toString()+"\n";
                                                }
                                                return resultData;
                                            }
                                        }else{
                                            //키 미만료
                                            if(debugEnabled) Log.i(className, ResponseEvent.subSequence("",116));
                                        }
                                    }
                                    catch(Exception e)
                                    {
                                        // Any other failure while reading, decrypting or parsing
                                        // the file also returns -109, for example a
                                        // NumberFormatException on a non-numeric expiry.
                                        Log.e(className, ResponseEvent.subSequence("",105)+e.getMessage()+ResponseEvent.subSequence("",53)+e.getClass().getSimpleName());
                                        StackTraceElement[] st = e.getStackTrace();
                                        for(int i=0;i<st.length;i++){
                                            Log.e(className, st[i].toString());
                                        }
                                        //try-catch exception 내역 추가
                                        resultData[0] = -109;
                                        resultData[1] = ResponseEvent.subSequence("",62)+e.getMessage()+ResponseEvent.subSequence("",9)+e.getClass().getSimpleName()+"\n";
                                        st = e.getStackTrace();
                                        for(int i=0;i<st.length;i++){
                                            resultData[1] += st[i].toString()+"\n";
                                        }
                                        return resultData;
                                    }
                                }else{
                                    //키 생성 (키 데이터 미존재시)
                                    try
                                    {
                                        // When no key file exists, a key is always fetched first
                                        // and saved encrypted with the Android ID, so later runs
                                        // can reuse it until it expires.
                                        if(debugEnabled) Log.i(className, ResponseEvent.subSequence("",115));
                                        //대칭키 생성
                                        KeyExchangeClient keyExchangeClient = new KeyExchangeClient();
                                        resultHolder = keyExchangeClient.fetchSessionKey(mode, payload, apiPath, requestId, policyHeader, serviceType, packageName, serviceId);
                                        if(((Integer)resultHolder[0])==000){
                                            //암호화
                                            encryptedKey = AesCipherUtil.encryptToHex(androidId, (String)resultHolder[1]);
                                            //키 저장
                                            EmmFileStore.writeString(keyStore, encryptedKey);
                                        }else{
                                            return resultHolder;
                                        }
                                    }
                                    catch(Exception e)
                                    {
                                        Log.e(className, ResponseEvent.subSequence("",65)+e.getMessage()+ResponseEvent.subSequence("",38)+e.getClass().getSimpleName());
                                        StackTraceElement[] st = e.getStackTrace();
                                        for(int i=0;i<st.length;i++){
                                            Log.e(className, st[i].toString());
                                        }
                                        //try-catch exception 내역 추가
                                        resultData[0] = -109;
                                        resultData[1] = ResponseEvent.subSequence("",10)+e.getMessage()+ResponseEvent.subSequence("",25)+e.getClass().getSimpleName()+"\n";
                                        st = e.getStackTrace();
                                        for(int i=0;i<st.length;i++){
                                            resultData[1] += st[i].toString()+"\n";
                                        }
                                        return resultData;
                                    }
                                }
                                resultHolder[1] = ((String)resultHolder[1]).split("")[0];
                                if(debugEnabled) Log.i(className, ResponseEvent.subSequence("",47));
                            }
                        }
                    }
                }else{
                    // Reached when serviceType is set but serviceId is missing or empty.
                    resultData[0] = -150;
                    resultData[1] = ResponseEvent.subSequence("",22);
                    return resultData;
                }
            }else{
                // Reached when serviceType is null or empty, before any key or network work.
                resultData[0] = -102;
                resultData[1] = ResponseEvent.subSequence("",7);
                return resultData;
            }

            //통신 처리
            URL url;
            // Starts as null so that the finally block skips disconnect when opening the
            // connection failed.
            HttpURLConnection connection = null;
            try
            {
                // Stays empty unless the Base64 branch sets it. The reply decryption reuses it
                // later, so both sides use the same key.
                String encryptionKey = "";
                //웹서비스 요청 URL 설정
                url = new URL(requestUrl);
                String protocol = url.getProtocol();
                String actionName;
                // The action and session header values depend on operationName. The first branch
                // also replaces sessionId with a constant, and the last branch takes both values
                // from the text of requestUrl.
                if(operationName.equals(ResponseEvent.subSequence("",83))){
                    actionName = ResponseEvent.subSequence("",70);
                    sessionId = ResponseEvent.subSequence("",106);
                }else if(operationName.equals(ResponseEvent.subSequence("",84))){
                    actionName = actionType;
                }else{
                    if(requestUrl.lastIndexOf("")+1 != requestUrl.length()) requestUrl+="";
                    actionName = requestUrl.substring(requestUrl.lastIndexOf(ResponseEvent.subSequence("",28))+12,requestUrl.lastIndexOf(""));
                    sessionId = requestUrl.substring(requestUrl.lastIndexOf(ResponseEvent.subSequence("",27))+4, requestUrl.lastIndexOf(ResponseEvent.subSequence("",93)));
                }
                //프로토콜 처리
                if(ResponseEvent.subSequence("",123).equalsIgnoreCase(protocol)){
                    Log.i(className, ResponseEvent.subSequence("",52));
                    HttpConnWrapper connWrapper = HttpConnWrapper.getInstance();
                    connection = connWrapper.open(url);
                }else{
                    Log.i(className, ResponseEvent.subSequence("",53));
                    HttpConnWrapper connWrapper = HttpConnWrapper.getInstance();
                    HttpsURLConnection httpsURLConnection  = (HttpsURLConnection)connWrapper.open(url);
                    // The verifier passes every check to the platform default hostname verifier,
                    // so hostname checking matches the default behaviour.
                    httpsURLConnection.setHostnameVerifier(new HostnameVerifier()
                    {

                        @Override
                        public boolean verify(String hostname, SSLSession session)
                        {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    });
                    connection = httpsURLConnection;
                }
                //요청 설정
                connection.setDoInput(true); //Read 가능 여부 설정
                connection.setDoOutput(true);  //Write 가능 여부 설정
                connection.setUseCaches(false); //Cache 사용 여부 설정
                // The body is written after this point, and setDoOutput(true) above allows
                // getOutputStream to be used for it.
                connection.setRequestMethod(ResponseEvent.subSequence("",79)); //요청 방식 설정
                // Both phases get the same limit. With 30,000 ms a slow connect followed by a slow
                // read can take up to about 60 seconds in total.
                connection.setReadTimeout(timeoutMillis);
                connection.setConnectTimeout(timeoutMillis);
                //HTTP Header 설정
                connection.setRequestProperty(ResponseEvent.subSequence("",31), ResponseEvent.subSequence("",113));
                connection.setRequestProperty(ResponseEvent.subSequence("",76), ResponseEvent.subSequence("",32));
                if(debugEnabled)
                {
                    Log.i(className, ResponseEvent.subSequence("",55)+requestUrl);
                    Log.i(className, ResponseEvent.subSequence("",89)+timeoutMillis);
                }
                // With encryption on, each header value is encrypted with the default key. The
                // package name is hashed first and the hash is then encrypted.
                if(useEncryption){
                    connection.setRequestProperty(ResponseEvent.subSequence("",46), AesCipherUtil.encryptToHexWithDefaultKey(serviceType));
                    connection.setRequestProperty(ResponseEvent.subSequence("",70), AesCipherUtil.encryptToHexWithDefaultKey(actionName)); //주기능명
                    connection.setRequestProperty(ResponseEvent.subSequence("",34), AesCipherUtil.encryptToHexWithDefaultKey(sessionId));
                    connection.setRequestProperty(ResponseEvent.subSequence("",78), AesCipherUtil.encryptToHexWithDefaultKey(deviceAddress)); //디바이스 아이디
                    connection.setRequestProperty(ResponseEvent.subSequence("",71), AesCipherUtil.encryptToHexWithDefaultKey(policyHeader));
                    connection.setRequestProperty(ResponseEvent.subSequence("",3), AesCipherUtil.encryptToHexWithDefaultKey(AesCipherUtil.digestHex(packageName)));
                    connection.setRequestProperty(ResponseEvent.subSequence("",27), AesCipherUtil.encryptToHexWithDefaultKey(serviceId));
                }else{
                    // Without encryption the same headers are sent as plain text. The package name
                    // is still sent only as its hash.
                    connection.setRequestProperty(ResponseEvent.subSequence("",12), serviceType);
                    connection.setRequestProperty(ResponseEvent.subSequence("",98), actionName); //주기능명
                    connection.setRequestProperty(ResponseEvent.subSequence("",22), sessionId);
                    connection.setRequestProperty(ResponseEvent.subSequence("",50), deviceAddress); //디바이스 아이디
                    connection.setRequestProperty(ResponseEvent.subSequence("",32), policyHeader);
                    connection.setRequestProperty(ResponseEvent.subSequence("",68), AesCipherUtil.digestHex(packageName));
                    connection.setRequestProperty(ResponseEvent.subSequence("",38), serviceId);
                }
                // The version and request ID headers are always sent in plain text, whatever the
                // encryption setting.
                connection.setRequestProperty(ResponseEvent.subSequence("",27), mobileInfo.getVersion());
                connection.setRequestProperty(ResponseEvent.subSequence("",50), requestUuid);
                //시간 보정값 추가
                sessionKey = TimeTokenGenerator.generateTimeToken();
                // A new token is sent for each request. In the Base64 branch the same value also
                // goes into the body key, so the server can derive that key from the headers.
                connection.setRequestProperty(ResponseEvent.subSequence("",103), sessionKey);
                // These debug logs print the header values before encryption.
                if(debugEnabled)
                {
                    Log.i(className, ResponseEvent.subSequence("",7)+sessionKey);
                    Log.i(className, ResponseEvent.subSequence("",106)+serviceId);
                    Log.i(className, ResponseEvent.subSequence("",77)+serviceType);
                    Log.i(className, ResponseEvent.subSequence("",3)+actionName);
                    Log.i(className, ResponseEvent.subSequence("",30)+sessionId);
                    Log.i(className, ResponseEvent.subSequence("",9)+deviceAddress); //디바이스 아이디
                    Log.i(className, ResponseEvent.subSequence("",49)+policyHeader);
                    Log.i(className, ResponseEvent.subSequence("",122)+packageName+ResponseEvent.subSequence("",122)+AesCipherUtil.digestHex(packageName));
                }
                //인증 토큰값 설정
                if(accessToken!=null && accessToken.equals(ResponseEvent.subSequence("",81))){
                    // Only two specific accessToken values add an authorization-style header. Any
                    // other value, including null, adds nothing.
                    connection.setRequestProperty(ResponseEvent.subSequence("",35), ResponseEvent.subSequence("",126));
                }else if(accessToken!=null && accessToken.equals(ResponseEvent.subSequence("",110))){
                    connection.setRequestProperty(ResponseEvent.subSequence("",71), ResponseEvent.subSequence("",98));
                }
                //요청 종류에 따른 Body 구성
                if(operationName.equals(ResponseEvent.subSequence("",116))){
                    // URLEncoder.encode throws UnsupportedEncodingException for an unknown charset
                    // name, and the outer catch reports that as an unknown error.
                    bodyText = ResponseEvent.subSequence("",79)+URLEncoder.encode(bodyText, ResponseEvent.subSequence("",71));
                }
                else if(operationName.equals(ResponseEvent.subSequence("",5))){
                    // For this actionType the form fields are appended to the existing body, and
                    // the user fields are added only when they are non-null. Any other actionType
                    // replaces the body with a single encoded field.
                    if(ResponseEvent.subSequence("",94).equals(actionType)){
                        bodyText+=ResponseEvent.subSequence("",95)+URLEncoder.encode(serviceType, ResponseEvent.subSequence("",29));
                        if(userId!=null) bodyText+=ResponseEvent.subSequence("",55)+URLEncoder.encode(userId, ResponseEvent.subSequence("",43));
                        if(userName!=null) bodyText+=ResponseEvent.subSequence("",12)+URLEncoder.encode(userName, ResponseEvent.subSequence("",5));
                        if(organizationId!=null) bodyText+=ResponseEvent.subSequence("",80)+URLEncoder.encode(organizationId, ResponseEvent.subSequence("",37));
                    }else{
                        bodyText = ResponseEvent.subSequence("",114)+URLEncoder.encode(bodyText, ResponseEvent.subSequence("",50));
                    }
                    // partnerId is appended in both sub-branches, but only when the intent
                    // supplied it.
                    if(partnerId!=null) bodyText+=ResponseEvent.subSequence("",55)+URLEncoder.encode(partnerId, ResponseEvent.subSequence("",87));
                }
                if(debugEnabled)
                {
                    Log.i(className, ResponseEvent.subSequence("",52)+bodyText);
                    Log.i(className, ResponseEvent.subSequence("",126)+AesCipherUtil.digestHex(bodyText));
                }
                // The digest is taken after form encoding but before encryption and compression,
                // so it covers the plain form body.
                connection.setRequestProperty(ResponseEvent.subSequence("",123), AesCipherUtil.digestHex(bodyText));
                if(useEncryption){
                    // Marker header telling the server the body is encrypted. The branches below
                    // add a second marker naming the key type.
                    connection.setRequestProperty(ResponseEvent.subSequence("",44), "");
                    if(useBase64){
                        //대칭키 사용 (대칭키 Base64 인코딩)
                        connection.setRequestProperty(ResponseEvent.subSequence("",16), "");
                        if(debugEnabled) Log.i(className, ResponseEvent.subSequence("",27));
                        // The key is the Base64 form of four joined values, cut to 32 characters.
                        // For example, 40 bytes of input give 56 Base64 characters and a line
                        // break, and the first 32 are kept; a short input keeps its trailing line
                        // break.
                        String rawEncryptionKey = serviceType+actionType+sessionId+sessionKey;
                        encryptionKey = Base64.encodeToString(rawEncryptionKey.getBytes(), Base64.DEFAULT);
                        //encryptionKey 32바이트 초과일 경우 32바이트까지 자르기
                        if(encryptionKey.length()>32) encryptionKey = encryptionKey.substring(0,32);
                        // The server must derive the same 32-character key from the headers it
                        // receives in order to decrypt this body.
                        bodyText = AesCipherUtil.encryptToHex(encryptionKey, bodyText);
                    }else if(extraData.equals("")){
                        connection.setRequestProperty(ResponseEvent.subSequence("",57), "");
                        if(debugEnabled) Log.i(className, ResponseEvent.subSequence("",30));
                        // Both this branch and the stored-key block require encryption on, Base64
                        // off and an empty extraData, so resultHolder[1] already holds the key
                        // read or fetched there.
                        bodyText = AesCipherUtil.encryptBytesToHex(Base64.decode((String)resultHolder[1], Base64.DEFAULT), bodyText);
                    }else if(extraData.equals("")){
                        //키가 누락되면 로컬 키 사용
                        if(debugEnabled) Log.i(className, ResponseEvent.subSequence("",81));
                        bodyText = AesCipherUtil.encryptToHexWithDefaultKey(bodyText);
                    }
                    if(debugEnabled) Log.i(className, ResponseEvent.subSequence("",18)+bodyText);
                }
                // The compressed bytes are turned back into a String with a named charset so that
                // the same Writer path can send them.
                if(useCache){
                    connection.setRequestProperty(ResponseEvent.subSequence("",73), "");
                    bodyText = new String(PayloadCompressor.compressString(bodyText), ResponseEvent.subSequence("",109));
                    if(debugEnabled) Log.i(className, ResponseEvent.subSequence("",29)+bodyText);
                }
                //요청 Body 쓰기
                OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());
                // OutputStreamWriter uses the default charset. The writer is closed before
                // getResponseCode, which completes the upload.
                out.write(bodyText);
                out.flush();
                out.close();
                //응답 결과 코드 받기
                int responseCode = connection.getResponseCode();
                // Logs the HTTP status before the status headers are inspected.
                if(debugEnabled) Log.i(getClass().getSimpleName(), ResponseEvent.subSequence("",70)+responseCode);
                //결과값 분석
                if(connection.getHeaderField(ResponseEvent.subSequence("",111))!=null){
                    try
                    {
                        if(connection.getHeaderField(ResponseEvent.subSequence("",102))!=null) resultData[0] = Integer.parseInt(connection.getHeaderField(ResponseEvent.subSequence("",90)));
                        // Integer.parseInt throws when this header is absent. The catch below logs
                        // it, and processing continues with the HTTP status.
                        int repairCode = Integer.parseInt(connection.getHeaderField(ResponseEvent.subSequence("",96)));
                        // A value of 15 makes mobileInfo reset its key store before the result is
                        // returned.
                        if(repairCode==15){
                            if(debugEnabled) Log.i(className, ResponseEvent.subSequence("",31));
                            mobileInfo.resetKeyStore();
                        }
                        if(connection.getHeaderField(ResponseEvent.subSequence("",120))!=null) resultData[1] = connection.getHeaderField(ResponseEvent.subSequence("",13));
                        if(resultData[0]!=null&&(Integer)resultData[0]>0) return resultData;
                    }
                    catch(Exception e)
                    {
                        Log.e(className, ResponseEvent.subSequence("",74)+e.getMessage()+ResponseEvent.subSequence("",110)+e.getClass().getSimpleName());
                        StackTraceElement[] st = e.getStackTrace();
                        for(int i=0;i<st.length;i++){
                            Log.e(className, st[i].toString());
                        }
                    }
                }
                // Only status 200 is treated as a normal response. Every other status takes the
                // error stream path and uses the status code itself as the result code.
                if(responseCode==HttpURLConnection.HTTP_OK){
                    //Normal Responses
                    InputStream responseData = connection.getInputStream();
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    // Copies the body in chunks of up to 1,024 bytes. A 2,500-byte body, for
                    // example, is read as 1,024, 1,024 and 452 bytes.
                    byte[] buf = new byte[1024];
                    int n;
                    while(-1!=(n=responseData.read(buf))){
                        output.write(buf, 0, n);
                    }
                    byte[] resultBytes = output.toByteArray();
                    // Slot 2 keeps the raw bytes before any decompression or decryption, so the
                    // listener can still use them if decoding fails.
                    resultData[2] = resultBytes;
                    responseData.close();
                    output.close();
                    String resultText = null;
                    // A header marks a compressed reply. If inflating it fails, the raw bytes are
                    // used as text and the request is not failed.
                    if(connection.getHeaderField(ResponseEvent.subSequence("",50))!=null){
                        try
                        {
                            if(debugEnabled) Log.i(className, ResponseEvent.subSequence("",31));
                            resultText = PayloadCompressor.inflateToString(resultBytes);
                        }
                        catch(Exception e)
                        {
                            Log.e(className, ResponseEvent.subSequence("",31)+e.getMessage()+ResponseEvent.subSequence("",71)+e.getClass().getSimpleName());
                            StackTraceElement[] st = e.getStackTrace();
                            for(int i=0;i<st.length;i++){
                                Log.e(className, st[i].toString());
                            }
                            resultText = new String(resultBytes);
                        }
                    }else{
                        resultText = new String(resultBytes);
                    }
                    // The reply key is chosen by header: the Base64 session key, the stored key
                    // from resultHolder[1], or the default key. If decryption fails, resultText
                    // keeps its undecrypted value.
                    if(connection.getHeaderField(ResponseEvent.subSequence("",98))!=null) {
                        try
                        {
                            if(connection.getHeaderField(ResponseEvent.subSequence("",34))!=null) {
                                if(debugEnabled) Log.i(className, ResponseEvent.subSequence("",70));
                                resultText = AesCipherUtil.decryptHexWithStringKey(encryptionKey, resultText);
                            }else if(connection.getHeaderField(ResponseEvent.subSequence("",122))!=null && connection.getHeaderField(ResponseEvent.subSequence("",90)).equals("")){
                                if(debugEnabled) Log.i(className, ResponseEvent.subSequence("",46));
                                resultText = AesCipherUtil.decryptHex(Base64.decode((String)resultHolder[1], Base64.DEFAULT), resultText);
                            }else{
                                //라이센스 코드 또는 대칭키 설정안된경우 로컬키 처리
                                if(debugEnabled) Log.i(className, ResponseEvent.subSequence("",7));
                                resultText = AesCipherUtil.decryptHexWithDefaultKey(resultText);
                            }
                        }
                        catch(Exception e)
                        {
                            Log.e(className, ResponseEvent.subSequence("",101)+e.getMessage()+ResponseEvent.subSequence("",34)+e.getClass().getSimpleName());
                            StackTraceElement[] st = e.getStackTrace();
                            for(int i=0;i<st.length;i++){
                                Log.e(className, st[i].toString());
                            }
                        }
                    }
                    //결과값 설정
                    resultData[0] = 000;
                    resultData[1] = resultText;
                }else{
                    // Any status other than 200, for example 404, becomes the result code. The
                    // error body becomes the message.
                    resultData[0] = responseCode; //Response_CODE
                    //Error Responses
                    InputStream responseData = connection.getErrorStream();
                    // getErrorStream returns null when there is no error body. An empty stream
                    // makes the copy loop end at once.
                    if(responseData == null) responseData = new ByteArrayInputStream(new byte[0]);
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int n;
                    while(-1!=(n=responseData.read(buf))){
                        output.write(buf, 0, n);
                    }
                    try
                    {
                        byte[] resultBytes = output.toByteArray();
                        resultData[2] = resultBytes;
                        responseData.close();
                        output.close();
                        String resultText = null;
                        if(connection.getHeaderField(ResponseEvent.subSequence("",109))!=null){
                            try
                            {
                                if(debugEnabled) Log.i(className, ResponseEvent.subSequence("",34));
                                resultText = PayloadCompressor.inflateToString(resultBytes);
                            }
                            catch(Exception e)
                            {
                                Log.e(className, ResponseEvent.subSequence("",52)+e.getMessage()+ResponseEvent.subSequence("",91)+e.getClass().getSimpleName());
                                StackTraceElement[] st = e.getStackTrace();
                                for(int i=0;i<st.length;i++){
                                    Log.e(className, st[i].toString());
                                }
                                resultText = new String(resultBytes);
                            }
                        }else{
                            resultText = new String(resultBytes);
                        }
                        // Error bodies offer only two decryption choices: the Base64 session key
                        // when its header is present, otherwise the default key.
                        if(connection.getHeaderField(ResponseEvent.subSequence("",71))!=null){
                            try
                            {
                                if(connection.getHeaderField(ResponseEvent.subSequence("",103))!=null){
                                    if(debugEnabled) Log.i(className, ResponseEvent.subSequence("",125));
                                    resultText = AesCipherUtil.decryptHexWithStringKey(encryptionKey, resultText);
                                }else{
                                    //키가 설정되지 않았을 경우 로컬키 처리
                                    if(debugEnabled) Log.i(className, ResponseEvent.subSequence("",34));
                                    resultText = AesCipherUtil.decryptHexWithDefaultKey(resultText);
                                }
                            }
                            catch(Exception e)
                            {
                                Log.e(className, ResponseEvent.subSequence("",37)+e.getMessage()+ResponseEvent.subSequence("",36)+e.getClass().getSimpleName());
                                StackTraceElement[] st = e.getStackTrace();
                                for(int i=0;i<st.length;i++){
                                    Log.e(className, st[i].toString());
                                }
                            }
                        }
                        //결과값 설정
                        resultData[1] = resultText;
                    }
                    catch(Exception ee)
                    {
                        Log.e(className, ResponseEvent.subSequence("",48)+ee.getMessage()+ResponseEvent.subSequence("",4)+ee.getClass().getSimpleName());
                        StackTraceElement[] st = ee.getStackTrace();
                        for(int i=0;i<st.length;i++){
                            Log.e(className, st[i].toString());
                        }
                        // If handling the error body fails, slot 1 falls back to a fixed message
                        // while the status code stays in slot 0.
                        resultData[1] = ResponseEvent.subSequence("",58);
                    }
                }

            }
            catch(Exception e)
            {
                // Network failures map to ResponseEvent codes: unknown host, refused connection
                // and timeout each get their own code. Everything else gets the unknown error code
                // with the full trace in slot 1.
                Log.e(className, ResponseEvent.subSequence("",65)+e.getMessage()+ResponseEvent.subSequence("",10)+e.getClass().getSimpleName());
                StackTraceElement[] st = e.getStackTrace();
                for(int i=0;i<st.length;i++){
                    Log.e(className, st[i].toString());
                }
                if(e instanceof UnknownHostException){
                    resultData[0] = ResponseEvent._serverNotFound;
                    resultData[1] = ResponseEvent.subSequence("",64);
                }else if(e instanceof ConnectException){
                    resultData[0] = ResponseEvent._notConnected;
                    resultData[1] = ResponseEvent.subSequence("",106);
                }else if(e instanceof SocketTimeoutException){
                    resultData[0] = ResponseEvent._connectionTimeout;
                    resultData[1] = ResponseEvent.subSequence("",36);
                }else{
                    //try-catch exception 내역 추가
                    resultData[0] = ResponseEvent._unknownError;
                    resultData[1] = ResponseEvent.subSequence("",17)+e.getMessage()+ResponseEvent.subSequence("",65)+e.getClass().getSimpleName()+"\n";
                    st = e.getStackTrace();
                    for(int i=0;i<st.length;i++){
                        resultData[1] += st[i].toString()+"\n";
                    }
                }
            }
            finally{
                // The connection is released on every path, including the early return on a
                // positive status header. A failure to disconnect is only logged.
                if(connection!=null){
                    try
                    {
                        connection.disconnect();
                    }
                    catch(Exception e)
                    {
                        Log.e(className, ResponseEvent.subSequence("",111)+e.getMessage()+ResponseEvent.subSequence("",80)+e.getClass().getSimpleName());
                        StackTraceElement[] st = e.getStackTrace();
                        for(int i=0;i<st.length;i++){
                            Log.e(className, st[i].toString());
                        }
                    }
                }
            }
            // Every path that reaches here has set slot 0, except the early returns, which build
            // their own arrays.
            return resultData;
        }

        @Override
        public void onProgressUpdate(Void... progress)
        {
            // No code publishes progress, so this override only defers to the base class.
            super.onProgressUpdate(progress);
        }

        /**
         * Runs on the main thread. AsyncTask does not call it after cancel, so a cancelled task
         * notifies nobody.
         */
        @Override
        public void onPostExecute(Object[] result)
        {
            //결과 전달
            deliverResult(result);
        }

        /**
         * Converts the result array into a ResponseEvent. A null code becomes 0, which the
         * reflective branch below then treats as success.
         */
        public void deliverResult(Object[] resultX){
            Object resultObject = resultX[0];
            int resultCode = (resultObject!=null)? (Integer)resultObject:0;
            String data = (String)resultX[1];
            //Response 내역 추가
            Log.i(className, ResponseEvent.subSequence("",126));
            // Slot 1 must be a String or null. Slot 2 is attached only when raw response bytes
            // were read.
            ResponseEvent responseEvent = new ResponseEvent(resultCode, data);
            resultObject = resultX[2];
            if(resultObject!=null) responseEvent.setResultBytes((byte[])resultObject);
            //일반 요청 콜백
            if(listener!=null) listener.receive(responseEvent);
            try
            {
                this.finalize();
            }
            catch(Throwable e)
            {
                Log.e(className, e.getMessage());
            }
            //리플렉션 자료 수집
            try
            {
                // A second call to the same reflective method, this time with the result code as
                // text and the data. The reflective SDK then records the end of the request under
                // the same request ID.
                sdkInstance = sdkInvokeMethod.invoke(sdkInstance, requestUuid, sessionId, actionType, mode, ResponseEvent.subSequence("",54), bodyText, ""+resultCode, data);
                resultGetter = sdkInstance.getClass().getMethod(ResponseEvent.subSequence("",14));
                JSONObject resultJson = (JSONObject)resultGetter.invoke(sdkInstance);
                //콜백 메소드 호출
                if(resultCode==0){
                    sendMethod.invoke(listenerInstance, ResponseEvent.subSequence("",28), resultJson);
                }else{
                    errorMethod.invoke(listenerInstance, ResponseEvent.subSequence("",48), resultJson);
                }
            }
            catch(Exception e)
            {
                Log.e(className, ResponseEvent.subSequence("",76));
            }
        }

    }

    /**
     * 분산 처리 취소
     */
    public void cancelTask(){
        // cancel(true) may interrupt the background thread, and onPostExecute is then skipped, so
        // the listener gets no result. The call does nothing before a task has been started.
        if(task!=null){
            task.cancel(true);
        }
    }

    /**
     * 인텐트 적용
     * @param intent
     */
    public void handleIntent(Intent intent){
        try
        {
            // Public entry point. applyIntent runs on the calling thread and may start the task,
            // so this must be called on the main thread.
            applyIntent(intent);
        }
        catch(EmmRuntimeFailure exception)
        {
        }
    }

}
