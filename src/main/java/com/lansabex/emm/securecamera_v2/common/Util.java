/*
 * Collects static helpers shared across the camera app: network and device checks, a key pair and
 * an AES key held in static fields, and many getters and setters over one private
 * SharedPreferences file named secucamera_pref. Configuration enters through getIniData, which
 * reads an INI file from the app's files directory or the bundled default.ini asset and passes
 * each recognised value to the matching setter; the getters later read those committed values
 * back. aesEncode, and so makeEncodedDataList, return nothing useful until setEncryptKey has
 * supplied a key. Both list builders walk the SCTransferManager image list by index, in step with
 * the caller's photo items.
 */
package com.lansabex.emm.securecamera_v2.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;

import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.sdk.emmcrypto.apis.EMMCrypto;
import com.lansabex.emm.securecamera_v2.sdk.emmcrypto.local.ICrypto;
import com.lansabex.emm.securecamera_v2.transfer.SCPhotoItem;
import com.lansabex.emm.securecamera_v2.transfer.SCTransferManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.ini4j.Ini;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the key fields below are process-wide and held only in memory, while
 * the settings live in the secucamera_pref preferences and survive restarts.
 */
public class Util {
    /**
     * Holds hex text as raw bytes; aesEncode turns it into a String and decodes each hex pair into
     * one byte of the AES key.
     */
    public static byte[] encryptKey;
    /**
     * Filled by generateKeyPair, either directly or lazily through getPrivateKey when still null.
     */
    public static byte[] privateKey;
    /**
     * Filled together with privateKey by generateKeyPair, so both always come from the same
     * generated pair or are both null.
     */
    public static byte[] publicKey;
    /**
     * Only read and written through getOrderKey and setOrderKey here; it is never persisted.
     */
    public static String orderKey;
    /**
     * Overwritten by getEmailAddress in EMM mode with the stored preference, and set trimmed by
     * setEmailAddress.
     */
    public static String emailAddress;

    /**
     * Checks only whether a default Network object exists, not whether it can reach anything.
     * isConnectivityAvailable uses it on Android Q and later. Any exception thrown by the lookup
     * inside the try, including a NullPointerException from a missing ConnectivityManager, is
     * logged and yields false.
     */
    public static boolean hasActiveNetwork(Context context) {
        boolean result;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        try {
            result = ((connectivityManager.getActiveNetwork()) != null);
            if (result) {
                ILog.push(ILog.GLOBAL_TAG, "getActiveNetwork : true ", 3);
            } else {
                ILog.push(ILog.GLOBAL_TAG, "getActiveNetwork : flase ", 3);
            }
        } catch (Exception e) {
            result = false;
            ILog.push(ILog.GLOBAL_TAG, "getActiveNetwork :  " + e.toString(), 3);
        }

        return result;
    }

    /**
     * Path used by isConnectivityAvailable below Android Q. A null NetworkInfo means there is no
     * default network, so the result stays false. Unlike hasActiveNetwork, nothing here is wrapped
     * in a try, so exceptions reach the caller.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null) {
            if (networkInfo.isConnected()) {
                result = true;
            }
        }

        ILog.push(ILog.GLOBAL_TAG, "isConnectivityAvailable : " + result, 3);
        return result;
    }

    /**
     * Compares, by reflection, a static constant on the Configuration class with an instance field
     * of the current configuration, and returns true only when they are equal. On builds whose
     * Configuration lacks either field, the reflection exception is caught and the method returns
     * false. getInt on the static field ignores the object passed to it.
     */
    public static boolean isDexMode(Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        try {
            Class confClass = config.getClass();
            int SEM_DESKTOP_MODE_ENABLED = confClass.getField("SEM_DESKTOP_MODE_ENABLED").getInt(confClass);
            return SEM_DESKTOP_MODE_ENABLED == confClass.getField("semDesktopModeEnabled").getInt(config);
        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
            return false;
        }
    }

    public static boolean isSamsungDevice(){
        return Build.MANUFACTURER.toLowerCase(Locale.US).contains("samsung");
    }

    /**
     * Returns true unconditionally, so any check routed through it always passes.
     */
    public static boolean isSupportVersion(){
        boolean isVersion;

        isVersion = true;

        return isVersion;
    }

    /**
     * Returns true for every context, without reading any state.
     */
    public static boolean isSupportEMM(Context context){
        return true;
    }

    /**
     * Asks EMMCrypto for a new asymmetric key pair. If creation throws, the stack trace is printed
     * and both key fields are reset to null, so the next getPublicKey or getPrivateKey call tries
     * again.
     */
    public static void generateKeyPair(Context context) {
        EMMCrypto emmcrypto = EMMCrypto.getInstance(context);
        ICrypto.AsymmetricKeys kp = null;
        try {
            kp = emmcrypto.createAsymmetricKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(kp != null) {
            Util.privateKey = kp.getPrivateKeybyte();
            Util.publicKey = kp.getPublicKeybyte();
        }else{
            Util.privateKey = null;
            Util.publicKey = null;
        }
    }


    /**
     * Formats the current time as year-month-day hour:minute:second on a 24-hour clock in the
     * default time zone. Locale.KOREA affects only locale-sensitive fields, and this pattern has
     * none beyond digits.
     */
    public static String getNow(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                                            Locale.KOREA);
        Date date = new Date();

        return dateFormat.format(date);
    }


    /**
     * Same as the no-argument form but with a caller pattern; an invalid pattern makes the
     * SimpleDateFormat constructor throw IllegalArgumentException, which is not caught here.
     */
    public static String getNow(String formatString){
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatString,
                Locale.KOREA);
        Date date = new Date();

        return dateFormat.format(date);
    }

    /**
     * Returns 0 when the quality has never been stored.
     */
    public static int getImageQuality(Context context){
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        int qualitymode = pref.getInt("pref_image_quality", 0);
        ILog.push(ILog.GLOBAL_TAG, "image quality mode : " + qualitymode, 3);

        return qualitymode;
    }

    public static void setImageQuality(Context context, int quality){
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt("pref_image_quality", quality);
        // commit writes synchronously before returning, so a getter called immediately afterwards
        // sees the new value.
        editor.commit();
    }

    /**
     * Returns 0 when the transfer mode has never been stored.
     */
    public static int getTransferMode(Context context){
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        int transfermode = pref.getInt("pref_transfer_mode", 0);
        ILog.push(ILog.GLOBAL_TAG, "transfer mode : " + transfermode, 3);

        return transfermode;
    }

    public static void setTransferMode(Context context, int transfer){
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt("pref_transfer_mode", transfer);
        editor.commit();
    }



    /**
     * Returns an empty string when nothing has been stored; isCCInclude reads it.
     */
    public static String getCCException(Context context) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        return pref.getString("pref_ccexception", "");
    }

    // "1" in the SSO value secuCamExcludeCC leaves the department CC out of the mail.
    public static boolean isCCInclude(Context context) {
        // Worked cases: an unset value gives "" and so true, "1" gives false, and any other string
        // such as "0" gives true.
        return !"1".equals(getCCException(context));
    }

    /**
     * A null mode writes nothing, so the previously stored value, if any, stays.
     */
    public static void setUseCCException(Context context, String mode) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        String ccexception = mode;
        if (ccexception != null) {
            editor.putString("pref_ccexception", ccexception);
            editor.commit();
        }
    }

    /**
     * Only the exact string agree counts; an unset value reads as "" and yields false.
     */
    public static boolean isCheckagreement(Context context) {

        return context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE)
                .getString("pref_agreement", "").equals("agree");
    }

    /**
     * Passing false writes nothing, so once agree is stored this method cannot clear it.
     */
    public static void setCheckagreement(Context context, boolean checkagreement) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        boolean isckeckpermission = checkagreement;
        if (isckeckpermission) {
            editor.putString("pref_agreement", "agree");
            editor.commit();
        }
    }

    /**
     * True either when agree has been stored, or when SCDefine.useEMM is set and isSamsungDevice
     * passes, in which case the stored value is ignored.
     */
    public static boolean isCheckPermission(Context context) {

        String permission = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE)
                .getString("pref_permission", "");
        ILog.push(ILog.GLOBAL_TAG, permission, 3);

        return (permission.equals("agree") || (SCDefine.useEMM && isSamsungDevice())) ? true:false;
    }

    /**
     * As with setCheckagreement, false writes nothing and a stored agree stays in place.
     */
    public static void setCheckPermission(Context context, boolean checkpermission) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        boolean isckeckpermission = checkpermission;
        if (isckeckpermission) {
            editor.putString("pref_permission", "agree");
            editor.commit();
        }
    }

    /**
     * Returns the raw string stored from the INI FileName section's UseFileName key, or "" when
     * unset.
     */
    public static String getFileNameUse(Context context) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        return pref.getString("pref_filenameuse", "");
    }

    /**
     * Null is ignored; any other string, including "", replaces the stored value.
     */
    public static void setFileNameUse(Context context, String mode) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        if (mode != null) {
            editor.putString("pref_filenameuse", mode);
            editor.commit();
        }
    }

    /**
     * Returns the raw LTSUse value from the INI LogServer section, or "" when unset.
     */
    public static String getLTSUse(Context context) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        return pref.getString("pref_ltsuse", "");
    }

    public static void setLTSUse(Context context, String mode) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        if (mode != null) {
            editor.putString("pref_ltsuse", mode);
            editor.commit();
        }
    }

    /**
     * Returns the raw UseEmailEncrypt string, or "" when unset; no interpretation is applied here.
     */
    public static String getUseEmailEncrypt(Context context) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        return pref.getString("pref_useemailencrypt", "");
    }

    public static void setUseEmailEncrypt(Context context, String set) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        if (set != null) {
            editor.putString("pref_useemailencrypt", set);
            editor.commit();
        }
    }

    // 0: auto, 1: on, 2: off; an unknown stored value is reset to off
    public static int getFlashType(Context context){
        // The preference holds one of the strings written by setFlashType, not the int constants.
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        String flash_type = pref.getString("pref_flashtype", "");
        // Starts as auto, and only an exact flash_auto keeps it so; every other string goes
        // through the branches below.
        int value = SCDefine.FLASH_AUTO;

        ILog.push(ILog.GLOBAL_TAG, flash_type, 3);

        if(!flash_type.equals("flash_auto")){
            if(flash_type.equals("flash_on")) {
                value = SCDefine.FLASH_ON;
            }else if(flash_type.equals("flash_off")) {
                value = SCDefine.FLASH_OFF;
            }else{
                value = SCDefine.FLASH_OFF;
                setFlashType(context, SCDefine.FLASH_OFF);
            }
        }

        return value;
    }

    /**
     * Maps a flash constant to its stored string; an unknown int yields "".
     */
    public static String convertFlashType(int value){
        String value_str = "";

        switch (value){
            case SCDefine.FLASH_OFF:
                value_str = "flash_off";
                break;
            case SCDefine.FLASH_ON:
                value_str = "flash_on";
                break;
            case SCDefine.FLASH_AUTO:
                value_str = "flash_auto";
                break;
            default:
        }

        return value_str;
    }

    /**
     * Maps a stored string back to a constant; any unknown string yields FLASH_OFF, while a null
     * str throws NullPointerException on the first equals call.
     */
    public static int convertFlashString(String str){
        int value = SCDefine.FLASH_OFF;

        if(str.equals("flash_auto")){
            value = SCDefine.FLASH_AUTO;
        }else if(str.equals("flash_on")){
            value = SCDefine.FLASH_ON;
        }else if(str.equals("flash_off")){
            value = SCDefine.FLASH_OFF;
        }

        return value;
    }

    /**
     * An int that is not one of the three flash constants returns at the default case without
     * touching the stored value.
     */
    public static void setFlashType(Context context, int set) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        String flash_type = null;
        switch (set){
            case SCDefine.FLASH_AUTO:
                flash_type = "flash_auto";
                break;
            case SCDefine.FLASH_ON:
                flash_type = "flash_on";
                break;
            case SCDefine.FLASH_OFF:
                flash_type = "flash_off";
                break;
            default:
                return;
        }

        if (flash_type != null) {
            editor.putString("pref_flashtype", flash_type);
            editor.commit();
        }
    }

    /**
     * In EMM mode returns the stored department, "" when unset. Outside EMM mode it ignores the
     * preference and returns the fixed string below, although the stored value is still read and
     * logged first.
     */
    public static String getDepartment(Context context) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);

        String dept = pref.getString("pref_department", "");
        ILog.push(ILog.GLOBAL_TAG, "Department : " + dept, 3);

        if (SCDefine.useEMM) {
            if (dept != null) {
                return dept;
            } else {
                return null;
            }
        } else {
            return "j1_Org";
        }
    }

    /**
     * Null is ignored; getIniData does not call this, so the value only arrives from other
     * callers.
     */
    public static void setDepartment(Context context, String department) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        String dept = department;
        if (dept != null) {
            editor.putString("pref_department", dept);
            editor.commit();
        }
    }

    /**
     * Logs the stored domain at level 5 before returning it; "" when unset.
     */
    public static String getDomain(Context context) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);

        String address = pref.getString("pref_domain", "");
        ILog.push(ILog.GLOBAL_TAG, address, 5);

        return address;
    }

    public static void setDomain(Context context, String domain) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        String useDomain = domain;
        if (useDomain != null) {
            editor.putString("pref_domain", useDomain);
            editor.commit();
        }
    }

    /**
     * getIniData stores this with a trailing slash appended, so values that came from the INI end
     * in a slash.
     */
    public static String getServerAddress(Context context) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);

        String address = pref.getString("pref_svraddress", "");
        ILog.push(ILog.GLOBAL_TAG, address, 5);

        return address;
    }

    public static void setServerAddress(Context context, String address) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        String svraddress = address;
        if (svraddress != null) {
            editor.putString("pref_svraddress", svraddress);
            editor.commit();
        }
    }

    /**
     * Returns 0 when the shutter sound mode has never been stored.
     */
    public static int getShutterSound(Context context) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        int mode = pref.getInt("pref_shuttersound", 0);
        ILog.push(ILog.GLOBAL_TAG, "shutter mode : " + mode, 3);

        return mode;
    }
    public static void setShutterSound(Context context, int mode) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt("pref_shuttersound", mode);
        editor.commit();
    }

    /**
     * Generates a pair on first use; generation also fills privateKey, so the two getters return
     * halves of one pair. If generation fails this returns null, and every later call retries.
     */
    public static byte[] getPublicKey(Context context){
        if(publicKey == null){
            generateKeyPair(context);
        }
        return publicKey;
    }

    /**
     * Returns null until setEncryptKey has been called; aesEncode depends on that.
     */
    public static byte[] getEncryptKey(){
        return encryptKey;
    }

    /**
     * Mirrors getPublicKey: a null field triggers generation of a fresh pair, which also replaces
     * publicKey.
     */
    public static byte[] getPrivateKey(Context context){
        if(privateKey == null){
            generateKeyPair(context);
        }
        return privateKey;
    }

    public static void setEncryptKey(byte[] key){
        encryptKey = key;
    }

    public static String getOrderKey(){
        return orderKey;
    }

    public static void setOrderKey(String key){
        orderKey = key;
    }

    /**
     * Returns the raw UseCustom value from the INI Title section, or "" when unset.
     */
    public static String getTitleUse(Context context) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        return pref.getString("pref_titleuse", "");
    }

    public static void setTitleUse(Context context, String mode) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        if (mode != null) {
            editor.putString("pref_titleuse", mode);
            editor.commit();
        }
    }

    /**
     * Reads the pref_repuse key, which setRecpUse writes from the INI UseRecp value; "" when
     * unset.
     */
    public static String getRecpUse(Context context) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        return pref.getString("pref_repuse", "");
    }

    public static void setRecpUse(Context context, String mode) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        if (mode != null) {
            editor.putString("pref_repuse", mode);
            editor.commit();
        }
    }

    /**
     * Returns the LTSAddress string from the INI LogServer section, or "" when unset.
     */
    public static String getLTSAddress(Context context) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        return pref.getString("pref_ltsaddress", "");
    }

    public static void setLTSAddress(Context context, String address) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        String ltsaddress = address;
        if (ltsaddress != null) {
            editor.putString("pref_ltsaddress", ltsaddress);
            editor.commit();
        }
    }

    /**
     * The port is kept as text exactly as written in the INI; any parsing is left to callers.
     */
    public static String getLTSPort(Context context) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        return pref.getString("pref_ltsport", "");
    }

    public static void setLTSPort(Context context, String port) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        String ltsport = port;
        if (ltsport != null) {
            editor.putString("pref_ltsport", ltsport);
            editor.commit();
        }
    }

    /**
     * Returns the LTSPath string from the INI LogServer section, or "" when unset.
     */
    public static String getLTSPath(Context context) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        return pref.getString("pref_ltspath", "");
    }

    public static void setLTSPath(Context context, String path) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        String ltspath = path;
        if (ltspath != null) {
            editor.putString("pref_ltspath", ltspath);
            editor.commit();
        }
    }

    /**
     * Returns the stored address, or "" when unset; getEmailAddress reads this in EMM mode.
     */
    public static String getPrefEmailAddress(Context context) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        return pref.getString("pref_emailaddress", "");
    }

    public static void setPrefEmailAddress(Context context, String address) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        String svraddress = address;
        if (svraddress != null) {
            editor.putString("pref_emailaddress", svraddress);
            editor.commit();
        }
    }

    /**
     * In EMM mode the stored preference is copied into the static emailAddress field and returned,
     * so any value set earlier through setEmailAddress is replaced. Outside EMM mode a fixed
     * address is returned and the field is left untouched.
     */
    public static String getEmailAddress(Context context) {

        if(SCDefine.useEMM){
            emailAddress = getPrefEmailAddress(context);
            return emailAddress;
        }else {
            if(SCDefine.useEMM)
                return "error";
            else
                return "test.user@mail.example";
        }
    }

    public static void setEmailAddress(String address) {

        // Strips leading and trailing whitespace; null is stored as null.
        emailAddress = (address != null) ? address.trim() : address;

    }

    /**
     * Returns the pair written by setResolution as "width height", or "" when unset; callers must
     * split on the space themselves.
     */
    public static String getResolution(Context context) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);

        return pref.getString("pref_resolution", "");
    }

    public static void setResolution(Context context, int width, int height) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Worked example: width 1920 and height 1080 are stored as the text "1920 1080".
        String resolution = width + " " + height;
        if (resolution != null) {
            editor.putString("pref_resolution", resolution);
            editor.commit();
        }
    }

    /**
     * Returns the raw stored marker: mark_use, mark_use1, mark_use2 or not_use once
     * setUseWatermark has run, or "" when it never has.
     */
    public static String getWatermarkType(Context context){

        String useWatermarkMode = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE)
                                                    .getString("pref_usewatermark", "");
        if(useWatermarkMode == null){
            return null;
        }else{
            return useWatermarkMode;
        }
    }

    public static boolean getUseWatermark(Context context){
        String useWatermark = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE)
                                            .getString("pref_usewatermark", "");
        ILog.push(ILog.GLOBAL_TAG, useWatermark, 3);

        // True for any of the three mark_use variants; not_use and an unset "" both give false.
        return (useWatermark.equals("mark_use") || (useWatermark.equals("mark_use1") || (useWatermark.equals("mark_use2")))) ? true:false;
    }

    public static void setUseWatermark(Context context, String useMark){
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Translates the input token, so use_mark2 is stored as mark_use2. Any other input,
        // including null or a typo, is stored as not_use, which overwrites an earlier enabled
        // setting.
        editor.putString("pref_usewatermark",
                (("use_mark".equals(useMark) ? "mark_use" :
                        ("use_mark1".equals(useMark) ? "mark_use1" :
                                ("use_mark2".equals(useMark) ? "mark_use2" : "not_use")))));

        editor.commit();
    }

    /**
     * Base64.DEFAULT inserts a line break every 76 output characters and ends with a newline; a
     * null input returns null instead of throwing.
     */
    public static byte[] makeEncodedData(byte[] data){
        byte[] encodedData = null;

        if(data != null) {
            encodedData = Base64.encode(data, Base64.DEFAULT);
        }

        return encodedData;
    }

    /**
     * Flattens one level of a JSON object into a map. getString turns numbers and booleans into
     * their text form. Malformed JSON is logged and yields null, not an empty map, so callers must
     * check for null.
     */
    public static Map<String, String> convertJSONObjectToArray(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, jsonObject.getString(key));
            }
            return map;
        } catch (JSONException e) {
            ILog.push(ILog.GLOBAL_TAG, e.getMessage(), 5);
            return null;
        }
    }

    /**
     * Builds the JSONObject straight from the map's entries; despite the name, the result is a
     * JSONObject, not a String.
     */
    public static JSONObject convertStringToJSONObject(Map<String, String> map) {
        return new JSONObject(map);
    }


    public static byte[] compress(String string) {
        // getBytes uses the platform default charset, so the compressed bytes depend on it.
        // Anything that turns the output of decompress back into a String must use the same
        // charset.
        byte[] input = string.getBytes();
        Deflater deflater = new Deflater();

        // Best compression trades speed for size. The Deflater is in zlib mode, not raw deflate,
        // so only a matching default Inflater such as the one in decompress can read the output.
        deflater.setLevel(Deflater.BEST_COMPRESSION);
        deflater.setInput(input);
        deflater.finish();

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(input.length);
        byte[] buffer = new byte[1024];

        // Drains the compressed data in 1 KB pieces until the deflater reports that all input,
        // already marked finished, has been consumed.
        while(!deflater.finished()){
            int compressByte = deflater.deflate(buffer);

            outputStream.write(buffer, 0, compressByte);
        }

        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // end releases the native zlib memory immediately rather than waiting for finalization.
        deflater.end();

        return outputStream.toByteArray();
    }

    /**
     * Expects the zlib stream produced by compress. A corrupt stream stops the loop at the
     * DataFormatException, and the bytes inflated so far are returned instead of an exception
     * being thrown.
     */
    public static byte[] decompress(byte[] input) {
        Inflater inflater = new Inflater();
        inflater.setInput(input);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];

        while(!inflater.finished()){
            int decompressByte = 0;
            try {
                decompressByte = inflater.inflate(buffer);
            } catch (DataFormatException e) {
                e.printStackTrace();
                break;
            }
            // A truncated stream, or one that needs a preset dictionary, makes inflate return 0
            // without ever finishing; breaking here prevents an endless loop, and the partial
            // output is returned.
            if (decompressByte == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                break;
            }

            outputStream.write(buffer, 0, decompressByte);
        }

        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        inflater.end();

        return outputStream.toByteArray();
    }

    /**
     * Lists installed packages that request the CAMERA permission, leaving out this app itself and
     * any package whose name contains launcher. A package whose permission lookup throws is logged
     * and skipped, so the result can be shorter than the set of matching apps.
     */
    public static List<String> getAppListUsingCamera(Context context){
        final PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

        List<String> packageNames = new ArrayList<>();

        for (ApplicationInfo applicationInfo : packages) {
            if(context.getPackageName().equals(applicationInfo.packageName)){
                continue;
            }

            // A case-sensitive substring test anywhere in the package name, not just a suffix.
            if(applicationInfo.packageName.indexOf("launcher") != -1){
                continue;
            }

            try {
                PackageInfo packageInfo = pm.getPackageInfo(applicationInfo.packageName, PackageManager.GET_PERMISSIONS);

                // Keep apps that request the CAMERA permission.
                String[] permissions = packageInfo.requestedPermissions;
                if(permissions != null) {
                    for (int i=0; i < permissions.length; i++) {
                        if ("android.permission.CAMERA".equals(permissions[i])) {
                            packageNames.add(applicationInfo.packageName);

                            // Stops scanning this package's permissions after the first match, so
                            // each package is added at most once.
                            break;
                        }
                    }
                }
             }catch(Exception excpt){
                ILog.push(ILog.GLOBAL_TAG, excpt.getMessage(), 5);
            }
        }

        return packageNames;
    }

    public static boolean isUseCamera(Context context){
        // FEATURE_CAMERA refers to the rear-facing camera, so a device with only a front camera
        // reports false.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Needs Android P or later, which makeEncodedDataList checks before calling. A null data array
     * throws from ByteBuffer.wrap; a decode failure is printed and returns null.
     */
    @TargetApi(Build.VERSION_CODES.P)
    public static Bitmap getBitmap_ImageDecoder(byte[] data){
        Bitmap bitmap = null;

        ImageDecoder.Source source = ImageDecoder.createSource(ByteBuffer.wrap(data));
        try {
            bitmap = ImageDecoder.decodeBitmap(source);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * The value is in milliseconds, as setFinishTimer stores it, and falls back to
     * SCDefine.DEFAULT_FINISH_TIMER when unset.
     */
    public static long getFinishTimer(Context context) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);

        long timer = pref.getLong("pref_finishtimer", SCDefine.DEFAULT_FINISH_TIMER);
        ILog.push(ILog.GLOBAL_TAG, "auto timer : " + timer, 3);


        return timer;
    }

    /**
     * Integer.valueOf throws NumberFormatException for non-numeric text, which is not caught here;
     * when called from getIniData, that exception ends the rest of the INI processing.
     */
    public static void setFinishTimer(Context context, String set) {
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        if (set != null) {
            // value is given in seconds, stored in milliseconds
            editor.putLong("pref_finishtimer", Integer.valueOf(set) * 1000);
            editor.commit();
        }
    }

    /**
     * Returns 0 when the watermark date mode has never been stored.
     */
    public static int getCameraDateMode(Context context){
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        int datemode = pref.getInt("pref_date_mode", 0);
        ILog.push(ILog.GLOBAL_TAG, "watermark date mode : " + datemode, 3);

        return datemode;
    }

    public static void setCameraDateMode(Context context, int mode){
        SharedPreferences pref = context.getSharedPreferences("secucamera_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt("pref_date_mode", mode);
        editor.commit();
    }

    /**
     * Loads the INI configuration and copies the recognised keys into preferences. Sections are
     * handled in file order, and unknown sections are ignored. A key missing from a section leaves
     * its stored value unchanged. If no stream could be opened, or any setter throws, the shared
     * catch logs it and the remaining sections are skipped, while values already committed stay.
     */
    public static void getIniData(Context context) {

        InputStream inputStream = null;
        String inifilepath = "error";

        if(SCDefine.useEMM) {
            String iniPath = "ini" + File.separator;

            // Worked example: for this package the path becomes the files directory followed by
            // ini/com.lansabex.emm.securecamera_v2.ini.
            inifilepath = String.valueOf(context.getFilesDir())
                    + File.separator
                    + iniPath
                    + context.getPackageName()
                    + ".ini"
            ;

            ILog.push(ILog.GLOBAL_TAG, inifilepath, 3);

            try {
                ILog.push(ILog.GLOBAL_TAG, "get insertion INI", 3);
                inputStream = new FileInputStream(inifilepath);
            } catch (FileNotFoundException e) {
                ILog.push(ILog.GLOBAL_TAG, e.getMessage(), 5);
                try {
                    inputStream = context.getAssets().open("default.ini");
                } catch (IOException e1) {
                    ILog.push(ILog.GLOBAL_TAG, e1.getMessage(), 5);
                }
            }
        }else{
            try {
                ILog.push(ILog.GLOBAL_TAG, "get Default INI", 3);
                inputStream = context.getAssets().open("default.ini");
            } catch (IOException e) {
                ILog.push(ILog.GLOBAL_TAG, e.getMessage(), 5);
            }
        }

        Ini ini = new Ini();
        try {
            ini.load(inputStream);

            for (String key : ini.keySet()) {
                if (key.equals("Info")) {
                    String value = ini.get(key, "Address");
                    if (value != null) {
                        // Ensures a trailing slash so later code can append paths directly;
                        // host:8080 becomes host:8080/.
                        if(!value.endsWith("/"))
                            value += "/";

                        Util.setServerAddress(context, value);
                    }
                } else if (key.equals("UseMark")) {
                    String value = ini.get(key, "UseMark");
                    if (value != null) {
                        // The INI value must be one of use_mark, use_mark1 or use_mark2; anything
                        // else is stored as not_use by setUseWatermark.
                        Util.setUseWatermark(context, value);
                    }
                } else if (key.equals("UseEmailEncrypt")) {
                    String value = ini.get(key, "UseEmailEncrypt");
                    if (value != null) {
                        Util.setUseEmailEncrypt(context, value);
                    }
                } else if (key.equals("FinishTimer")) {
                    String value = ini.get(key, "FinishTimerSec");
                    if (value != null) {
                        // The INI key is in seconds; setFinishTimer converts it to milliseconds.
                        Util.setFinishTimer(context, value);
                    }
                } else if (key.equals("Domain")) {
                    String value = ini.get(key, "useDomain");
                    if (value != null) {
                        Util.setDomain(context, value);
                    }
                }else if (key.equals("LogServer")) {
                    // The four LogServer keys are read independently, so a section may update only
                    // some of them.
                    String value = ini.get(key, "LTSAddress");
                    if (value != null) {
                        Util.setLTSAddress(context, value);
                    }

                    value = ini.get(key, "LTSPort");
                    if (value != null) {
                        Util.setLTSPort(context, value);
                    }

                    value = ini.get(key, "LTSPath");
                    if (value != null) {
                        Util.setLTSPath(context, value);
                    }

                    value = ini.get(key, "LTSUse");
                    if (value != null) {
                        Util.setLTSUse(context, value);
                    }
                } else if (key.equals("Title")) {
                    String value = ini.get(key, "UseCustom");
                    if (value != null) {
                        Util.setTitleUse(context, value);
                    }
                } else if (key.equals("FileName")) {
                    String value = ini.get(key, "UseFileName");
                    if (value != null) {
                        Util.setFileNameUse(context, value);
                    }

                    value = ini.get(key, "UseRecp");
                    if (value != null) {
                        Util.setRecpUse(context, value);
                    }
                }
            }
        } catch (Exception e) {
            ILog.push(ILog.GLOBAL_TAG, e.getMessage(), 5);
        } finally {
            // The stream is closed here on both success and failure; it stays null only when
            // neither file could be opened.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    ILog.push(ILog.GLOBAL_TAG, e.getMessage(), 5);
                }
            }
        }
    }

    /**
     * Encrypts input with AES in CBC mode and returns it Base64-encoded with line breaks. The key
     * comes from the hex text in encryptKey, so it must decode to 16, 24 or 32 bytes, that is 32,
     * 48 or 64 hex characters. Any failure, including an unset key, which makes new String throw
     * on null, is printed and returns null.
     */
    public static String aesEncode(byte[] input) {
        Cipher c;
        try {
            byte[] key = hexStringToByteArray(new String(getEncryptKey()));
            // The IV is the first 16 bytes of the decoded key itself, so the receiver can derive
            // it from the key alone.
            byte[] iv = Arrays.copyOfRange(key, 0, 16);

            SecretKeySpec secureKey = new SecretKeySpec(key, "AES");

            // AES Encode
            c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, secureKey, new IvParameterSpec(iv));
            byte[] encoded = c.doFinal(input);

            return new String(Base64.encode(encoded, Base64.DEFAULT));
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Allows only ASCII letters, digits, dot, underscore, hyphen, at sign and square brackets.
     * Because of the star, an empty string passes. photo_01.jpg passes; a b.jpg fails on the
     * space.
     */
    public static boolean checkFileNameValidation(String filename){

        if (filename != null) {
            Pattern ps = Pattern.compile("^[a-zA-Z0-9._\\-@\\[\\]]*$");
            return ps.matcher(filename).matches();
        } else {
            return false;
        }
    }

    /**
     * Allows only ASCII letters, digits, dot, underscore and hyphen, so user.name passes while
     * anything with an at sign fails; an empty string passes and null fails.
     */
    public static boolean checkEmailValidation(String filename){
        if (filename != null) {
            Pattern ps = Pattern.compile("^[a-zA-Z0-9._-]*$");
            return ps.matcher(filename).matches();
        } else {
            return false;
        }
    }

    public static String setFixFilename(String filename){
        // The class matches runs of the characters | \ ? * < " : > and / , which are removed
        // entirely.
        String match = "[" + "|\\\\?*<\":>/" + "]+";

        String replace = filename.replaceAll(match, "");
        // Only plain spaces become underscores; tabs and other whitespace are kept. Worked
        // example: a:b c?.jpg becomes ab_c.jpg. A null filename throws NullPointerException.
        replace = replace.replaceAll("[ ]", "_");

        return replace;
    }

    /**
     * Tries up to SCDefine.NET_RETRY_CNT times and sleeps SCDefine.NET_RETRY_GAP before every
     * attempt, including the first, so it always blocks the calling thread for at least one gap. A
     * retry count of zero returns false without checking.
     */
    public static boolean isConnectivityAvailable(Context context) {
        boolean result = false;

        for(int ii = 0; ii < SCDefine.NET_RETRY_CNT; ii++) {
            try {
                Thread.sleep(SCDefine.NET_RETRY_GAP);
            } catch (InterruptedException e) {
                // An interrupt is only logged; the attempt still runs and the loop continues.
                ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
            }

            // Android 10 (Q) and above
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ILog.push(ILog.GLOBAL_TAG, "iisConnectivityAvailableOverAndroidQ", 3);
                result = hasActiveNetwork(context);
            }else {
                ILog.push(ILog.GLOBAL_TAG, "isConnectivityAvailableUnderAndroidQ", 3);
                result = isNetworkConnected(context);
            }

            if(result)
                break;

            ILog.push(ILog.GLOBAL_TAG, "retry couunt  : " + ii, 3);
        }

        return result;
    }

    public static boolean isTablet(Context context){
        // The answer comes from a boolean resource, so it follows whichever resource variant the
        // device configuration selects.
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Decodes two hex characters per byte, high nibble first; 1aF0 gives the bytes 0x1A and 0xF0.
     * The input must have even length and contain only hex digits: an odd length throws
     * StringIndexOutOfBoundsException on the last pair.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Character.digit returns -1 for a non-hex character, which folds into the byte
            // without any error being raised.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }

    /**
     * Builds one AES-encrypted, Base64 JPEG string for each selected image with data. Indices run
     * to the transfer manager's item count while selection is read from photoItems, so the two
     * lists must be index-aligned and photoItems must be at least that long. Items whose
     * encryption fails are logged and skipped, so the output can be shorter than the selection.
     */
    public static ArrayList<String> makeEncodedDataList(ArrayList<SCPhotoItem> photoItems){
        ArrayList<String> encodedDataList = new ArrayList<String>();

        int count = SCTransferManager.getInstance().getImageItemsSize();

        Bitmap bitmap;
        ByteArrayOutputStream outputStream;
        for(int index = 0 ; index < count ; index++){

            if(photoItems.get(index).isSelected()) {
                byte[] data = SCTransferManager.getInstance().getmImageItems().get(index).getData();
                int rotimg = SCTransferManager.getInstance().getmImageItems().get(index).getRotation();
                if (data != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        bitmap = Util.getBitmap_ImageDecoder(data);
                        // On Android P and later the stored rotation is dropped and the decoded
                        // bitmap goes on with rotation 0; only the older BitmapFactory path
                        // applies the item's rotation.
                        rotimg = 0;
                    } else {
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    }

                    outputStream = new ByteArrayOutputStream();
                    Bitmap resbitmap = SCImage.getRotatedBitmap(rotimg, bitmap);
                    // Every image is re-encoded at Send2Server.IMG_QUALITY_LOW, whatever the image
                    // quality preference says.
                    resbitmap.compress(Bitmap.CompressFormat.JPEG, Send2Server.IMG_QUALITY_LOW, outputStream);
                    // Recycling right after compressing frees the pixel memory before the next
                    // item is decoded.
                    resbitmap.recycle();

                    String encodedData = Util.aesEncode(outputStream.toByteArray());
                    if (encodedData == null) {
                        ILog.push(ILog.GLOBAL_TAG, "outputsize : encodedData is NULL", 5);
                    } else {
                        ILog.push(ILog.GLOBAL_TAG, "outputsize : " + encodedData.length(), 3);
                        encodedDataList.add(encodedData);
                    }
                }
            }

        }

        return encodedDataList;
    }

    /**
     * Collects the date text of each selected item, using the same index alignment as
     * makeEncodedDataList. An item with a null date is logged and skipped. If one list skips an
     * item that the other keeps, the positions in the two lists stop matching.
     */
    public static ArrayList<String> makeDateList(ArrayList<SCPhotoItem> photoItems){
        ArrayList<String> dateList = new ArrayList<String>();

        int count = SCTransferManager.getInstance().getImageItemsSize();

        for(int index = 0 ; index < count ; index++){

            if(!photoItems.get(index).isSelected())
                continue;

            String dateitem = SCTransferManager.getInstance().getmImageItems().get(index).getDatedata();

            if(dateitem == null) {
                ILog.push(ILog.GLOBAL_TAG, "outputsize : dateitem is NULL", 5);
            } else {
                ILog.push(ILog.GLOBAL_TAG, "dateitem : " + dateitem.length(), 3);
                dateList.add(dateitem);
            }

        }

        return dateList;
    }
}
