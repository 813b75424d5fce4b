/*
 * Sends locally stored audit logs to the EMM management server and applies the server's reply to
 * the shared audit configuration. A public sendAuditToServer call registers this instance with
 * AuditLogger and writes an entry. sendAuditToServerInternal picks the file and context, marks an
 * upload as running, copies and deletes the stored file, and starts an EmmUploader. The reply
 * comes back through the listener built in the constructor. That listener parses the JSON, clears
 * the uploading flag, deletes stored files on success, and updates the event whitelist in
 * AuditConfig. Static helpers zip audit or diagnosis files into internal or external storage.
 */
package com.lansabex.emm.sdk.audit.local;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.lansabex.emm.sdk.log.apis.ResponseEvent;
import com.lansabex.emm.sdk.log.apis.ResponseListener;
import com.lansabex.emm.sdk.log.apis.SendFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EmmException;
import unnamed.EmmUploader;
import unnamed.MdcBridge;
import unnamed.SessionState;
import unnamed.ZipArchiver;

/**
 * EMM관리 서버로 Audit log 전송
 */
public class AuditTransfer {


    private static final String TAG = "";
    /**
     * Shared by every instance; init() fills it on the first construction and later instances
     * reuse it.
     */
    private static AuditConfig auditConfig = null;
    private static final String AUDIT_TYPE = "";
    private static final String DIAGNOSIS_TYPE = "";
    /**
     * Built by each constructor. It is passed to EmmUploader for non-diagnosis uploads and is also
     * called directly for the in-progress and unknown-error events.
     */
    private ResponseListener listener;
    /**
     * Set only by the second constructor; it receives the event after the internal handling.
     */
    private ResponseListener userDefinedlistener;

    private String tag = this.getClass().getSimpleName();

    /**
     * EMM관리 서버에 Audit log 전송
     *
     */
    public AuditTransfer() {
        // init runs first so the listener and the send methods can read auditConfig.
        init();
        listener = new ResponseListener() {
            @Override
            public void receive(ResponseEvent event) {
                HashMap<String, String> hashMap;
                String errCode = "";
                try {
                    hashMap = jsonToMap(event.getResultData());
                    // If the key is absent, get returns null, so errCode becomes null rather than
                    // the empty string.
                    errCode = hashMap.get(MdcBridge.valueOf("", 97));
                } catch (JSONException e) {
                    Log.d(MdcBridge.valueOf("", 36), MdcBridge.valueOf("", 53));
                }
                // A parse failure leaves errCode as the empty string, so the flag stays set until
                // the 30 second timeout in isAuditUploading. A null errCode counts as non-empty
                // here and clears the flag.
                if (!"".equals(errCode)) {
                    setAuditUploading(false);
                }
                // 성공일 때만 파일 삭제
                if (event.getResultCode() == 0) {
                    // errCode가 비어 있으면 저장 파일만 삭제
                    if (!"".equals(errCode)) {
                        // The whole reply JSON is passed on, so the whitelist is applied before
                        // the stored audit file is deleted.
                        setAuditWhiteList(event.getResultData());
                        AuditLogger.create().deleteStoredAuditFile();
                    } else {
                        AuditLogger.create().deleteStoredFile(MdcBridge.valueOf("", 102));
                    }
                }
            }
        };
    }

    /**
     * EMM관리 서버에 Audit log 전송
     *
     * @param userDefinedlistener 응답 수신 후 호출될 리스너
     */
    public AuditTransfer(final ResponseListener userDefinedlistener) {
        init();
        this.userDefinedlistener = userDefinedlistener;
        listener = new ResponseListener() {
            @Override
            public void receive(ResponseEvent event) {
                // The outer try ensures the user listener still sees the event when the internal
                // handling fails.
                try {
                    HashMap<String, String> hashMap;
                    String errCode = "";
                    try {
                        hashMap = jsonToMap(event.getResultData());
                        errCode = hashMap.get(MdcBridge.valueOf("", 47));
                    } catch (JSONException e) {
                        Log.d(MdcBridge.valueOf("", 37), MdcBridge.valueOf("", 29));
                    }
                    if (!"".equals(errCode)) {
                        setAuditUploading(false);
                    }
                    if (event.getResultCode() == 0) {
                        // errCode가 비어 있으면 저장 파일만 삭제
                        if (!"".equals(errCode)) {
                            // The order is the reverse of the no-argument constructor: the stored
                            // file is deleted before the whitelist is applied.
                            AuditLogger.create().deleteStoredAuditFile();
                            setAuditWhiteList(event.getResultData());
                        } else {
                            AuditLogger.create().deleteStoredFile(MdcBridge.valueOf("", 45));
                        }
                    }
                } catch (Exception e) {
                    // On an Exception the user listener is called here, and the return skips the
                    // call at the end, so it receives the event once.
                    if(userDefinedlistener != null) {
                        userDefinedlistener.receive(event);
                    }
                    return;
                } catch (Throwable tr) {
                    if(userDefinedlistener != null) {
                        userDefinedlistener.receive(event);
                    }
                    // Errors are rethrown only after the user listener has been notified.
                    throw tr;
                }
                if(userDefinedlistener == null) {
                    return;
                }
                userDefinedlistener.receive(event);


            }
        };
    }

    /**
     * EMM관리 서버에 Audit log 전송
     *
     */
    public void sendAuditToServer() {
        try {
            // When logging is disabled, nothing is registered or written.
            if (AuditConfig.getInstance() != null && AuditConfig.getInstance().isDisableLogging()) {
                return;
            }
            // Registration comes before write, so the write sees this instance as the current
            // transfer.
            AuditLogger.create().setAuditTransfer(this);
            AuditLogger.create().write(MdcBridge.valueOf("", 3), "", "",
                    true, null, null);
        } catch (EmmException e) {
        }
    }

    /**
     * intent 정보를 emm 서버로 전송
     * param Intent intent : 전송할 intent
     *
     */
    public void sendAuditToServer(Intent intent) {
        try {
            // Uses the context held by the shared configuration. Any EmmException from the inner
            // call is already swallowed there.
            this.sendAuditToServer(intent, auditConfig.getContext());
        } catch (EmmException e) {
        }
    }

    /**
     * intent, context 정보를 emm 서버로 전송
     * param Intent intent : 전송할 intent
     * param Context context : 사용할 context
     *
     */
    public void sendAuditToServer(Intent intent, Context context) {
        try {
            AuditLogger.create().setAuditTransfer(this);
            // AuditConfig converts the intent into the value object passed to the write.
            AuditLogger.create().write(MdcBridge.valueOf("", 35), "", "",
                    true, auditConfig.intentToVO(intent), context);
        } catch (EmmException e) {
        }
    }

    /**
     * 감사/진단 파일 외부 압축
     *
     * @throws Exception
     */
    public static void auditCompressExternal(String type) throws Exception {

        String internalName;
        String externalName;

        // Any type other than the matching value falls into the else pair of names.
        if(MdcBridge.valueOf("", 51).equals(type)) {
            internalName = MdcBridge.valueOf("", 2);
            externalName = MdcBridge.valueOf("", 80);
        } else {
            internalName = MdcBridge.valueOf("", 61);
            externalName = MdcBridge.valueOf("", 113);
        }

        // Names are appended straight onto the app files directory paths. Any exception from path
        // lookup or zipping propagates, and copyToStorage catches it.
        ZipArchiver.zipFileOrDirectory(AuditConfig.getInstance().getContext().getFilesDir().toString() + "" + internalName,
                AuditConfig.getInstance().getContext().getExternalFilesDir(null).toString() + "" + externalName);

    }


    /**
     * 감사/진단 파일 내부 압축
     *
     * @throws Exception
     */
    public static void auditCompressInternal(String type) throws Exception {

        String internalName;
        String fileName;

        if(MdcBridge.valueOf("", 6).equals(type)) {
            internalName = MdcBridge.valueOf("", 70);
            fileName = MdcBridge.valueOf("", 40);
        } else {
            internalName = MdcBridge.valueOf("", 59);
            fileName = MdcBridge.valueOf("", 114);
        }
        // Both the source and the archive stay in the internal files directory.
        ZipArchiver.zipFileOrDirectory(AuditConfig.getInstance().getContext().getFilesDir().toString() + "" + internalName,
                AuditConfig.getInstance().getContext().getFilesDir().toString() + "" + fileName);
    }

    /**
     * audit log 파일을 외부 저장소로 복사 후 압축
     *
     * @return 복사 성공 여부
     */
    public static boolean copyToStorage() {
        boolean result = false;
        try {
            String state = Environment.getExternalStorageState();
            // In any other storage state, nothing is copied and false is returned.
            if(state.equals(MdcBridge.valueOf("", 56))) {
                // The audit file is copied, then deleted, then compressed. The result is true only
                // if all three steps finish without throwing.
                AuditLogger.create().copyAuditFile();
                AuditLogger.create().deleteAuditFile();
                //압축
                auditCompressExternal(MdcBridge.valueOf("", 89));
                result = true;
            }
        } catch(Exception e) {
            // A failure after the copy still returns false, even though the source file may
            // already be deleted.
            Log.e(MdcBridge.valueOf("", 44), MdcBridge.valueOf("", 69));
        }
        return result;

    }

    private void init() {
        if (auditConfig == null) {
            auditConfig = AuditConfig.getInstance();
        }
    }

    /**
     * Flattens only the top-level keys. Invalid JSON throws JSONException, which both listeners
     * catch.
     */
    private HashMap<String, String> jsonToMap(String t) throws JSONException {

        HashMap<String, String> map = new HashMap<String, String>();
        JSONObject jObject = new JSONObject(t);
        Iterator<String> keys = jObject.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            String value = jObject.getString(key); // 문자열은 getString() 으로 처리
            map.put(key, value);
        }

        return map;
    }

    /**
     * 서버 응답의 이벤트 화이트 리스트를 저장하고 변경 내역을 감사 로그로 남김
     */
    private void setAuditWhiteList(String eventList) {

        try {
            JSONObject jsonObject = new JSONObject(eventList);

            List<String> eventWhiteList = new ArrayList<String>();

            try {
                // A missing or non-array entry throws JSONException, which the inner catch treats
                // as "no whitelist".
                JSONArray jArray = jsonObject.getJSONArray(MdcBridge.valueOf("", 59));
                for (int i = 0; i < jArray.length(); i++) {
                    // A non-string element throws ClassCastException, which reaches the outer
                    // catch, so the configuration is left unchanged.
                    String tempEvent = (String) jArray.get(i);
                    eventWhiteList.add(tempEvent);
                    Log.d(MdcBridge.valueOf("", 76), tempEvent);
                };
                // audit white list 소팅
                Collections.sort(eventWhiteList);
                // 화이트 리스트 수신후 감사 로그 거는 부분.
                AuditLogger.create().write(MdcBridge.valueOf("", 125), "", TextUtils.join(MdcBridge.valueOf("", 118), eventWhiteList), false, AuditConfig.getInstance().getSendFileVO(), auditConfig.getContext());

                // The first whitelist received turns filtering on and stores the sorted list.
                if(AuditConfig.getInstance().isUseEventFilter() == false){
                    AuditConfig.getInstance().setUseEventFilter(true);
                    AuditConfig.getInstance().setEventWhiteList(eventWhiteList);
                    //eventWhiteList 리스트 저장후 저장 로그 거는 부분.
                    AuditLogger.create().write(MdcBridge.valueOf("", 102), "", TextUtils.join(MdcBridge.valueOf("", 122), eventWhiteList), false, AuditConfig.getInstance().getSendFileVO(), auditConfig.getContext());

                } else {
                    // Sorting makes the comparison independent of server order. For example,
                    // ["b","a"] sorts to [a, b]; if that matches the stored [a, b], nothing is
                    // written.
                    if(eventWhiteList.equals(AuditConfig.getInstance().getEventWhiteList())) {
                        // 화이트 리스트가 변경되지 않았으면 아무것도 처리하지 않고 종료
                        return;
                    }
                    AuditConfig.getInstance().setEventWhiteList(eventWhiteList);
                    //eventWhiteList 리스트 저장후 저장 로그 거는 부분.
                    AuditLogger.create().write(MdcBridge.valueOf("", 51), "", TextUtils.join(MdcBridge.valueOf("", 109), eventWhiteList), false, AuditConfig.getInstance().getSendFileVO(), auditConfig.getContext());
                }
            } catch(JSONException e) {

                // Filtering is switched off and the list removed only if it was on. The joined
                // list holds whatever entries were read before the failure, and is empty if the
                // key was missing.
                if(AuditConfig.getInstance().isUseEventFilter() == true ){
                    AuditConfig.getInstance().setUseEventFilter(false);
                    AuditConfig.getInstance().deleteEventWhiteList();
                    //eventWhiteList 삭제후 로그 거는 부분.
                    AuditLogger.create().write(MdcBridge.valueOf("", 81), "", TextUtils.join(MdcBridge.valueOf("", 1), eventWhiteList), false, AuditConfig.getInstance().getSendFileVO(), auditConfig.getContext());
                }

                Log.d(MdcBridge.valueOf("", 79), MdcBridge.valueOf("", 82));
                return;
            }

        } catch(Exception e) {
            Log.d(MdcBridge.valueOf("", 25), e.getMessage());
        }
    }

    /**
     * Raised when a non-diagnosis upload starts; lowered by the reply listener or by the timeout
     * below.
     */
    private boolean isAuditUploading = false;
    //audit의 로딩 시간이 30초 이상일 경우 초기화
    private Long lastSendingTimestamp = Long.valueOf(0);
    /**
     * Example: the flag is set at 1000 ms. Checked at 31001 ms, the difference is 30001, which is
     * over 30000, so the flag resets to false. At 31000 ms it is still true.
     */
    public boolean isAuditUploading() {
        if(isAuditUploading) {
            Long currentTime = System.currentTimeMillis();
            if((currentTime - lastSendingTimestamp.longValue())>30000L) {
                isAuditUploading = false;
            }
        }
        return isAuditUploading;
    }

    /**
     * Routed through the listener so the normal reply handling runs, including the user listener
     * when one was given.
     */
    public void returnAuditUploadFlagError() {
        if (listener != null) {
            listener.receive(new ResponseEvent(SendFile.ERR_AUDIT_UPLOADING, MdcBridge.valueOf("", 46)));
        }
    }

    public void setAuditUploading(boolean b) {
        if (b) {
            // Only a true value refreshes the timestamp; false leaves the last send time in place.
            lastSendingTimestamp = System.currentTimeMillis();
        }
        isAuditUploading = b;
    }

    /**
     * EmmUploader를 호출
     * @param fileVO Sending
     * @param context Sending
     */
    public void sendAuditToServerInternal(final SessionState fileVO , final Context context) {

        try {
            // Null arguments fall back to the shared configuration's value object and context.
            final SessionState tempFileVO = fileVO == null ? auditConfig.getSendFileVO() : fileVO;
            final Context tempContext = context == null ? auditConfig.getContext() : context;

            // A diagnosis file is recognised by its name and never raises the uploading flag.
            boolean isDiagnosedFile = MdcBridge.valueOf("", 61).equals(tempFileVO.getFileName());
            if(!isDiagnosedFile) {
                setAuditUploading(true);
            }
            // The file is copied and then deleted before the upload starts.
            AuditLogger.create().copyFile(tempFileVO.getFileName());
            AuditLogger.create().deleteFile(tempFileVO.getFileName());


            // 진단 log는 리스너 없이 업로드
            EmmUploader emmUploader =  isDiagnosedFile ? new EmmUploader(null) : new EmmUploader(listener);
            // The reply reaches the listener for audit uploads only; diagnosis uploads get no
            // callback.
            emmUploader.start(tempFileVO, tempContext);
        } catch (Exception e) {
            // Any failure, including a null value object, reports ERR_UNKNOWN. The uploading flag
            // may already be raised and then stays set until a reply or the timeout.
            if (listener != null) {
                listener.receive(new ResponseEvent(SendFile.ERR_UNKNOWN, MdcBridge.valueOf("", 6)));
            }
            return;
        }

    }

}
