/*
 * Fetches a session key from a server in two HTTP round trips and a Diffie-Hellman agreement.
 * fetchSessionKey first requests DH parameters (prime, generator and private-value bit length) for
 * the given app, tenant and client. It builds a DhKeyAgreement from them and generates a client
 * public key. It then posts that key, reads the server public key and a validity period from the
 * reply, and derives the shared secret. Both requests carry the device name, user agent, service
 * name and a digest of the auth key as headers encrypted by AesCipherUtil. The outcome goes into
 * the reused results array: a code in item 0, and in item 1 either the secret, expiry and auth key
 * or an error text.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import com.lansabex.emm.sdk.atwrapper.apis.HttpConnWrapper;
import com.lansabex.emm.sdk.servicebroker.apis.MobileInfoApis;
import com.lansabex.emm.sdk.servicebroker.apis.ResponseEvent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

/**
 * @brief           키 교환 담당 클라이언트
 * @details         서버와의 키 교환 수행 (DH)
*/

public class KeyExchangeClient {
    //========================================================================================================================//
    //================================== Variable definition =================================================================//
    //========================================================================================================================//
    private String          logTag          = this.getClass().getSimpleName();
    /**
     * Created from the server's DH parameters on each call and kept so the session-key step can
     * derive the secret with the private key generated in step 2.
     */
    private DhKeyAgreement  keyExchange;
    private String          sharedSecret;
    private BigInteger      prime;
    private BigInteger      generator;
    /**
     * A default only; the third parameter item from the server replaces it before any key is
     * generated.
     */
    private int             keyBits         = 1023;

    /**
     * Both are set on every call, the start at entry and the end in the finally block, so their
     * difference covers every exit path, including early returns and exceptions.
     */
    private Long            startTimeMillis = null;
    private Long            endTimeMillis   = null;

    /**
     * Static, so all instances share it; it is refreshed from MobileInfoApis at the start of each
     * call.
     */
    private static boolean  debugEnabled;

    private int             validityDays    = 24;                   // 대칭키 유효기간(days)
    /**
     * These initial values hold only until a session-key response arrives; they are then
     * recomputed from the server's header.
     */
    private Long            expiryTimeMillis= 24 * 60 * 60 * 1000L; // 대칭키 만료 시간(Millis), 하루

    /**
     * One array per instance, returned directly and overwritten by each call, so a caller that
     * keeps the reference sees the next call's result. Item 2 is never written here and stays
     * null.
     */
    private Object[]        results         = new Object[3];        // item0: result code, item1: result string, item2: reserved

    //========================================================================================================================//
    //=================================== Methods definition =================================================================//
    //========================================================================================================================//
    /**
     * @fn              fetchSessionKey
     * @brief           key 교환 수행
     * @param baseUrl   key 교환을 수행하기 위한 서버 주소 (Base Url)
     * @param appId     App Id
     * @param tenantId  Tenant Id
     * @param clientId  Client Id
     * @param deviceName device name
     * @param userAgent 세션을 사용할 App의 User Agent
     * @param authKey   Auth Key
     * @param serviceName   어느 App에서 해당 API를 사용하는지 정의하기 위한 App명
     * @return          Operation 결과 (item0: result code, item1: result string, item2: reserved)
     * @remark          성공 시 item1은 ‘{session key (Base64)}{만료 시간(Millis)}{AuthKey}’ 형태
     */
    public Object[] fetchSessionKey(String baseUrl, String appId, String tenantId, String clientId, String deviceName, String userAgent, String authKey, String serviceName) {
        MobileInfoApis  mobileInfoApis  = new MobileInfoApis();
        debugEnabled                    = mobileInfoApis.isDebugMode();

        // The start time is taken before any network work and later serves as the base of the
        // expiry time, so the key's lifetime counts from the start of the exchange, not from when
        // the reply arrives.
        this.startTimeMillis    = System.currentTimeMillis();

        if (debugEnabled) {
            Log.i(logTag, ResponseEvent.subSequence("", 125));
        }

        // 소요 시간 로그의 문자열은 종료 경로마다 다름
        int elapsedLogStringId  = 96;

        try {
            /* 1. DH 파라미터 요청 */
            String               kiRequestPath= baseUrl + ResponseEvent.subSequence("", 117) + appId + "" + tenantId + "" + clientId + ResponseEvent.subSequence("", 117);
            String               response;
            java.net.URL         kiRequestUrl = new URL(kiRequestPath);
            HttpURLConnection    kiRequestConn;

            // The protocol test decides only how the connection is obtained. When it fails, the
            // connection is cast to HttpsURLConnection; a connection of another type would throw
            // ClassCastException, reported below as an unknown error.
            if (ResponseEvent.subSequence("", 96).equalsIgnoreCase(kiRequestUrl.getProtocol()))   {
                Log.i(logTag, ResponseEvent.subSequence("", 4));

                kiRequestConn   = HttpConnWrapper.getInstance().open(kiRequestUrl);
            } else {
                Log.i(logTag, ResponseEvent.subSequence("", 69));

                HttpsURLConnection    httpsURLConnection= (HttpsURLConnection) HttpConnWrapper.getInstance().open(kiRequestUrl);

                kiRequestConn   = httpsURLConnection;
            }

            // Read and connect timeouts are 30 seconds each; a timeout surfaces as
            // SocketTimeoutException and is mapped to the connection-timeout code.
            kiRequestConn.setDoInput(true);
            kiRequestConn.setDoOutput(true);
            kiRequestConn.setUseCaches(false);
            kiRequestConn.setReadTimeout(30*1000);
            kiRequestConn.setConnectTimeout(30*1000);
            kiRequestConn.setRequestMethod(ResponseEvent.subSequence("", 46));
            kiRequestConn.setRequestProperty(ResponseEvent.subSequence("", 18), ResponseEvent.subSequence("", 126));
            kiRequestConn.setRequestProperty(ResponseEvent.subSequence("", 126), ResponseEvent.subSequence("", 31));
            // Header values are encrypted to hex with AesCipherUtil's default key. The auth key is
            // digested first, so only its encrypted digest is sent.
            kiRequestConn.setRequestProperty(ResponseEvent.subSequence("", 61), AesCipherUtil.encryptToHexWithDefaultKey(deviceName));
            kiRequestConn.setRequestProperty(ResponseEvent.subSequence("", 74), AesCipherUtil.encryptToHexWithDefaultKey(userAgent));
            kiRequestConn.setRequestProperty(ResponseEvent.subSequence("", 47), AesCipherUtil.encryptToHexWithDefaultKey(AesCipherUtil.digestHex(authKey))); // Auth Key
            kiRequestConn.setRequestProperty(ResponseEvent.subSequence("", 117), AesCipherUtil.encryptToHexWithDefaultKey(serviceName)); //App단 구분
            // The body is left empty: the writer is opened only to flush and close the output
            // stream, and reading the response code below then completes the request.
            OutputStreamWriter  kiReqWriter  = new OutputStreamWriter(kiRequestConn.getOutputStream());

            kiReqWriter.flush();
            kiReqWriter.close();

            // Any status other than 200 skips the key exchange and returns code -140.
            if (kiRequestConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream         kiRequestConnInstream   = kiRequestConn.getInputStream();
                ByteArrayOutputStream arr_ba                =new ByteArrayOutputStream();
                byte[]              bytes                   = new byte[1024];

                // Reads the whole body in 1024-byte chunks until read returns -1, so a response of
                // any length is collected before decoding.
                for (int length; ( length   = kiRequestConnInstream .read(bytes)) != -1; ) {
                    arr_ba.write(bytes, 0, length);
                }

                byte[]              byteResponse            = arr_ba.toByteArray();

                // Decoded with the platform default charset.
                response    = new String(byteResponse);
                kiRequestConnInstream .close();
                arr_ba.close();

                // Items 0, 1 and 2 are parsed as prime, generator and private-value bit length.
                // Fewer items, or an item that is not numeric, throws, and the generic handler
                // below reports it as an unknown error.
                String[]            responseItems   = response.split("");

                prime       = new BigInteger(responseItems[0]);
                generator   = new BigInteger(responseItems[1]);
                keyBits     = new Integer(responseItems[2]);

                /* 2. 클라이언트 Public Key 생성 (DH) */
                keyExchange     = new DhKeyAgreement(prime, generator, keyBits);
                // The encoded public key is Base64-encoded for the POST body; the same keyExchange
                // instance must be used later to derive the secret.
                String publicKey= Base64.encodeToString(keyExchange.generatePublicKey(), Base64.DEFAULT);

                if (debugEnabled) {
                    Log.i(logTag, ResponseEvent.subSequence("", 31) + publicKey);
                }

                /* 3. 세션키 요청 */
                String              secretKeyRequestUrl = baseUrl + ResponseEvent.subSequence("", 88) + appId + "" + tenantId + "" + clientId + ResponseEvent.subSequence("", 87);
                String              param;
                URL                 secretKeyRequest    = new URL(secretKeyRequestUrl);
                HttpURLConnection   secretKeyRequestConn;

                if (ResponseEvent.subSequence("", 114).equalsIgnoreCase(secretKeyRequest.getProtocol())) {
                    Log.i(logTag, ResponseEvent.subSequence("", 10));

                    secretKeyRequestConn    = HttpConnWrapper.getInstance().open(secretKeyRequest);
                } else {
                    Log.i(logTag, ResponseEvent.subSequence("", 106));

                    HttpsURLConnection    httpsURLConnection= (HttpsURLConnection) HttpConnWrapper.getInstance().open(secretKeyRequest);

                    secretKeyRequestConn    = httpsURLConnection;
                }

                // An absent or empty auth key is replaced here, after the first request has
                // already used the caller's value. The replacement is what the second request
                // digests and what goes into the success result.
                if (authKey == null || authKey.isEmpty()) {
                    authKey = ResponseEvent.subSequence("", 57);
                }

                // POST parameter: Base64-encoded public key for DH computation
                param   = ResponseEvent.subSequence("", 58) + URLEncoder.encode(publicKey, ResponseEvent.subSequence("", 65));

                // Uses the same timeouts as the first request. The headers are set before the
                // output stream is opened, because HttpURLConnection rejects request properties
                // once connected.
                secretKeyRequestConn.setDoInput(true);
                secretKeyRequestConn.setDoOutput(true);
                secretKeyRequestConn.setUseCaches(false);
                secretKeyRequestConn.setReadTimeout(30*1000); // 30 sec
                secretKeyRequestConn.setConnectTimeout(30*1000);
                secretKeyRequestConn.setRequestMethod(ResponseEvent.subSequence("", 88));
                secretKeyRequestConn.setRequestProperty(ResponseEvent.subSequence("", 33), ResponseEvent.subSequence("", 81));
                secretKeyRequestConn.setRequestProperty(ResponseEvent.subSequence("", 59), ResponseEvent.subSequence("", 125));
                secretKeyRequestConn.setRequestProperty(ResponseEvent.subSequence("", 39), AesCipherUtil.encryptToHexWithDefaultKey(deviceName));
                secretKeyRequestConn.setRequestProperty(ResponseEvent.subSequence("", 90), AesCipherUtil.encryptToHexWithDefaultKey(userAgent));
                secretKeyRequestConn.setRequestProperty(ResponseEvent.subSequence("", 47), AesCipherUtil.encryptToHexWithDefaultKey(serviceName)); //App단 구분
                secretKeyRequestConn.setRequestProperty(ResponseEvent.subSequence("", 98), AesCipherUtil.encryptToHexWithDefaultKey(AesCipherUtil.digestHex(authKey)));// Auth Key 추가

                OutputStreamWriter  secretKeyRequestWriter  = new OutputStreamWriter(secretKeyRequestConn.getOutputStream());

                secretKeyRequestWriter.write(param);
                secretKeyRequestWriter.flush();
                secretKeyRequestWriter.close();

                // Any status other than 200 on this request returns code -141 without deriving a
                // secret.
                if (secretKeyRequestConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream         inputStream             = secretKeyRequestConn.getInputStream();
                    ByteArrayOutputStream   arr_ba2             =new ByteArrayOutputStream();
                    byte[]              bytes2                  = new byte[1024];

                    for (int length; ( length= inputStream.read(bytes2)) != -1; ) {
                        arr_ba2.write(bytes2, 0, length);
                    }

                    byte[]              byteResponse2           = arr_ba2.toByteArray();
                    String              serverPublicKey         = new String(byteResponse2);

                    inputStream.close();
                    arr_ba2.close();

                    // The validity header is a whole number of days. Expiry is start + days *
                    // 86400000 ms, computed as a long because 24L promotes the product; for
                    // example, 30 days gives start + 2592000000 with no int overflow. A missing
                    // header makes getHeaderField return null, and parseInt then throws
                    // NumberFormatException.
                    validityDays    = Integer.parseInt(secretKeyRequestConn.getHeaderField(ResponseEvent.subSequence("", 36)));
                    expiryTimeMillis= startTimeMillis + validityDays * 24L * 60 * 60 * 1000;

                    if (debugEnabled) {
                        Log.i(logTag, ResponseEvent.subSequence("", 124) + validityDays + ResponseEvent.subSequence("", 123) + expiryTimeMillis);
                    }

                    // The response body is the server's Base64 public key. Decoding it and running
                    // the agreement with the private key from step 2 gives the Base64 shared
                    // secret.
                    sharedSecret    = keyExchange.deriveSharedSecret(Base64.decode(serverPublicKey, Base64.DEFAULT));

                    // Code 0 marks success; item 1 joins the secret, the expiry time in
                    // milliseconds and the auth key, in that order.
                    results[0]      = 0;
                    results[1]      = sharedSecret + "" + expiryTimeMillis + "" + authKey;

                    // Each exit path picks a different elapsed-time log string through this id,
                    // which the finally block uses.
                    elapsedLogStringId  = 106;
                }
                else {
                    results[0]      = -141;
                    results[1]      = ResponseEvent.subSequence("", 101);

                    if (debugEnabled) {
                        Log.i(logTag, ResponseEvent.subSequence("", 57));
                    }

                    elapsedLogStringId  = 15;
                    // Returning here still runs the finally block, which logs the elapsed time,
                    // but skips the closing log after it.
                    return results;
                }

            } else {
                results[0]      = -140;
                results[1]      = ResponseEvent.subSequence("", 79);

                if (debugEnabled) {
                    Log.i(logTag, ResponseEvent.subSequence("", 75));
                }

                elapsedLogStringId  = 6;
                return results;
            }
        } catch (Exception e) {
            Log.e(logTag, ResponseEvent.subSequence("", 27) + e.getMessage() + ResponseEvent.subSequence("", 119) + e.getClass().getSimpleName());

            StackTraceElement[] elements= e.getStackTrace();

            for (int i = 0; i < elements.length; i++) {
                Log.e(logTag, elements[i].toString());
            }

            // Only three exception types get their own result codes from ResponseEvent. Everything
            // else, including parse and cast failures inside the try, falls into the unknown-error
            // branch.
            if (e instanceof UnknownHostException) {
                results[0]  = ResponseEvent._serverNotFound;
                results[1]  = ResponseEvent.subSequence("", 77);
            } else if (e instanceof ConnectException) {
                results[0]  = ResponseEvent._notConnected;
                results[1]  = ResponseEvent.subSequence("", 47);
            } else if (e instanceof SocketTimeoutException) {
                results[0]  = ResponseEvent._connectionTimeout;
                results[1]  = ResponseEvent.subSequence("", 109);
            } else {
                results[0]  = ResponseEvent._unknownError;
                // For unknown errors, item 1 carries the message, then the exception class name,
                // then one stack frame per line.
                results[1]  = ResponseEvent.subSequence("", 113) + e.getMessage() + ResponseEvent.subSequence("", 123) + e.getClass().getSimpleName() + "\n";

                StackTraceElement[] elementsa        = e.getStackTrace();

                for (int i = 0; i < elementsa.length; i++) {
                    results[1]      = results[1] + elements[i].toString() + "\n";
                }
            }

            elapsedLogStringId  = 72;

        } finally {
            // Runs on every exit from the try, so endTimeMillis is set and, when debugging is on,
            // the elapsed time is logged.
            this.endTimeMillis  = System.currentTimeMillis();

            if (debugEnabled) {
                Log.i(logTag, ResponseEvent.subSequence("", elapsedLogStringId) + (endTimeMillis - startTimeMillis));
            }
        }

        // Reached only after success or a caught exception, since both non-200 branches return
        // earlier.
        if (debugEnabled) {
            Log.i(logTag, ResponseEvent.subSequence("", 117));
        }

        return results;
    }
}
