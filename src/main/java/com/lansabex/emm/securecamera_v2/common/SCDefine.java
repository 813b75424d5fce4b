/*
 * Gathers the app's shared values in one static holder: preference file and key names, REST
 * endpoint paths and request field names, activity request codes, camera, flash and quality modes,
 * image sizes and delay values. Other classes read everything through the class name, and no
 * instance is ever needed. Next to the final constants sit several non-final static fields, such
 * as the server address, the EMM interface reference and a group of boolean flags. These act as
 * process-wide state that any code may overwrite at run time, so each reader sees whatever value
 * was last assigned.
 */
package com.lansabex.emm.securecamera_v2.common;

import android.Manifest;

import com.lansabex.emm.securecamera_v2.sdk.EMMInterface;

public class SCDefine {

    /**
     * secucamera preference name
     */
    public static final String SECU_PREF = "secucamera_pref";
    /**
     * preference user customizing - agreement
     */
    public static final String PREF_AGREEMENT = "pref_agreement";
    /**
     * preference user customizing - permission
     */
    public static final String PREF_PERMISSION = "pref_permission";
    /**
     * preference user customizing - use watermark
     */
    public static final String PREF_WATERMARK = "pref_usewatermark";
    /**
     * preference user customizing - use data send
     */
    public static final String PREF_RECPUSE = "pref_repuse";
    /**
     * preference user customizing - use License Server
     */
    public static final String PREF_LTSUSE = "pref_ltsuse";
    /**
     * preference user customizing - use Email Encrypt
     */
    public static final String PREF_EMAILENCRYPT = "pref_useemailencrypt";
    /**
     * preference user customizing - use shutter sound
     */
    public static final String PREF_SHUTTERSOUND = "pref_shuttersound";
    /**
     * preference user customizing - use title
     */
    public static final String PREF_TITLEUSE = "pref_titleuse";
    /**
     * preference user customizing - use file name policy
     */
    public static final String PREF_FILENAMEUSE = "pref_filenameuse";
    /**
     * preference user customizing - email address
     */
    public static final String PREF_EMAIL = "pref_emailaddress";
    public static final String PREF_DEPARTMENT = "pref_department";
    /**
     * preference user customizing - use cc exception
     */
    public static final String PREF_CCEXCEPT = "pref_ccexception";
    /**
     * preference user config - server struct
     */
    public static final String PREF_DOMAINDATA = "pref_domain";
    /**
     * These keys are used exactly as spelled; a stored value is only found again under the
     * identical string, so renaming a key would leave values saved under the old name unreachable.
     */
    public static final String PREF_EULA = "pref_uela";
    public static final String PREF_PRIVACYPOLICY = "pref_policy";
    public static final String PREF_SERVERADDRESS = "pref_svraddress";
    public static final String PREF_LTSSERVERADDRESS = "pref_ltsaddress";
    public static final String PREF_LTSPORT = "pref_ltsport";
    public static final String PREF_LTSSUB = "pref_ltssub";
    public static final String PREF_FLASHTYPE = "pref_flashtype";
    public static final String PREF_RESOLUTION = "pref_resolution";
    public static final String PREF_IMAGE_QUALITY = "pref_image_quality";
    public static final String PREF_WATERMARKDATE_MODE = "pref_date_mode";
    public static final String PREF_TRANSFER_MODE = "pref_transfer_mode";
    public static final String PREF_FINISHTIMER = "pref_finishtimer";


    /**
     * These two ints are also the keys of the sound map built in ShutterSoundController, so a new
     * shutter mode needs a matching entry there or its lookup finds nothing.
     */
    public static final int SHUTTER_SOUND_DEFAULT = 0;
    public static final int SHUTTER_SOUND_MODE1 = 1;
    public static final int WATERMARKDATE_NOTUSE_MODE = 0;
    public static final int WATERMARKDATE_USE_MODE = 1;
    public static final int TRANSFER_SINGLE_MODE = 0;
    public static final int TRANSFER_MULTI_MODE = 1;
    /**
     * Caps the number of images in one multi-image transfer at 10.
     */
    public static final int TRANSFER_IMAGE_MAX_CNT = 10;

    /**
     * Non-final with no initializer, so both start as null until some code assigns them.
     */
    public static String eulaData;
    public static String useragreeData;

    public final static String EMM_CLIENT_USER_PREFERENCE = "UserPreference";
    public final static String EMM_CLIENT_EMAIL = "Email";
    public static final String EMM_CLIENT_CC = "DeptCC";

    public static final String SECUCAMERA_LICENSE = "securityCamera";
    public static final String SECUCAMERA_TRIGGER = "SecuCam";
    public static final String SECUCAMERA_DEPARTMENT = "department";
    public static final String SECUCAMERA_CC_POLICY = "secuCamExcludeCC";

    public static final String delay_pref = "delaypref";

    /**
     * Used as a pair: up to NET_RETRY_CNT attempts with NET_RETRY_GAP between them; both are plain
     * ints with no unit fixed here.
     */
    public static final int NET_RETRY_GAP = 300;
    public static final int NET_RETRY_CNT = 10;

    /**
     * Starts as null, being a non-final static with no initializer, and holds whatever value was
     * last assigned to it.
     */
    public static String serverAddress;

    /**
     * Five distinct command selectors, 0 to 4, so each can serve as its own switch case.
     */
    public static final int HTTP_REST_CMD_MAIL = 0;
    public static final int HTTP_REST_CMD_KEY_EXCHANGE = 1;
    public static final int HTTP_REST_CMD_REMOVE_KEY = 2;
    public static final int HTTP_REST_CMD_SEND_LOG = 3;
    public static final int HTTP_REST_CMD_MULTI_MAIL = 4;

    /**
     * Endpoint path segments: each of the five plain paths has an Encrypt counterpart, while
     * HTTP_REST_SEND_RECP_MAIL has none.
     */
    public static final String HTTP_REST_SEND_MAIL_ADDRESS = "sendMailAttach";
    public static final String HTTP_REST_SEND_MULTI_MAIL_ADDRESS = "sendMultiMailAttach";
    public static final String HTTP_REST_SEND_MAIL_ENCRYPT_ADDRESS = "sendMailAttachEncrypt";
    public static final String HTTP_REST_SEND_MULTI_MAIL_ENCRYPT_ADDRESS = "sendMultiMailAttachEncrypt";
    public static final String HTTP_REST_SEND_LOG_ADDRESS = "devicelog";
    public static final String HTTP_REST_SEND_LOG_ENCRYPT_ADDRESS = "devicelogEncrypt";
    public static final String HTTP_REST_KEY_EXCHANGE_ADDRESS = "keyExchange";
    public static final String HTTP_REST_KEY_EXCHANGE_ENCRYPT_ADDRESS = "keyExchangeEncrypt";
    public static final String HTTP_REST_REMOVE_KEY_ADDRESS = "removeKey";
    public static final String HTTP_REST_REMOVE_KEY_ENCRYPT_ADDRESS = "removeKeyEncrypt";
    public static final String HTTP_REST_SEND_RECP_MAIL = "repData";

    public static final String HTTP_REST_RETURNVALUE_RESULT = "result";

    /**
     * Several of these constants share one string (attach, department, to, watermark, quality), so
     * single and multi mail requests send identical keys for those fields; changing only one
     * constant of a pair would make the two requests differ.
     */
    public static final String HTTP_REST_SEND_MAIL_ATTACH = "attach";
    public static final String HTTP_REST_SEND_MULTI_MAIL_ATTACH = "attach";
    public static final String HTTP_REST_SEND_MAIL_DEPARTMENT = "department";
    public static final String HTTP_REST_SEND_MULTI_MAIL_DEPARTMENT = "department";
    public static final String HTTP_REST_SEND_MAIL_TO = "to";
    public static final String HTTP_REST_SEND_MULTI_MAIL_TO = "to";
    public static final String HTTP_REST_SEND_MAIL_WATERMARK_DATE = "watermark_date";
    public static final String HTTP_REST_SEND_MAIL_WATERMARK = "watermark";
    public static final String HTTP_REST_SEND_MULTI_MAIL_WATERMARK = "watermark";
    public static final String HTTP_REST_SEND_MAIL_TITLE = "mail_title";
    public static final String HTTP_REST_SEND_MAIL_DEPTCC = "deptCC";
    public static final String HTTP_REST_SEND_FILE_NAME = "attachName";
    public static final String HTTP_REST_SEND_MAIL_QUALITY = "quality";
    public static final String HTTP_REST_SEND_MULTI_MAIL_QUALITY = "quality";

    /**
     * Key exchange and key removal both use the field names email and retOrder, the same strings
     * the log and mail requests below use.
     */
    public static final String HTTP_REST_KEY_EXCHANGE_PUBLICKEY = "publicKey";
    public static final String HTTP_REST_KEY_EXCHANGE_RETORDER = "retOrder";
    public static final String HTTP_REST_KEY_EXCHANGE_RETKEY = "retKey";
    public static final String HTTP_REST_KEY_EXCHANGE_EMAIL = "email";
    public static final String HTTP_REST_REMOVE_KEY_EMAIL = "email";
    public static final String HTTP_REST_REMOVE_KEY_RETORDER = "retOrder";

    public static final String HTTP_REST_SEND_LOG_DATA = "logData";
    public static final String HTTP_REST_SEND_LOG_EMAIL = "email";

    /**
     * Shares the value -1 with SCError.UNNKOWN, so a comparison against either constant gives the
     * same result.
     */
    public static final int GENERAL_ERROR = -1;

    public static final String HTTP_REST_SEND_MAIL_RETORDER = "retOrder";
    public static final String HTTP_REST_SEND_MULTI_MAIL_RETORDER = "retOrder";
    public static final String HTTP_REST_SEND_LOG_RETORDER = "retOrder";

    public static final String HTTP_REST_SEND_MULTI_MAIL_ATTACH_LIST = "attachList";
    public static final String HTTP_REST_SEND_MULTI_MAIL_WAMTERMARK_DATE = "date";
    public static final String HTTP_REST_SEND_MULTI_MAIL_WAMTERMARK_DATE_LIST = "picdateList";

    public static boolean isSupportCamera2 = false;

    /**
     * Three different request codes, 1001 to 1003, so a result handler can tell which request has
     * returned.
     */
    public static final int REQ_USER_AGREE_CODE = 1001;
    public static final int REQ_PERM_AGREE_CODE = 1002;
    public static final int REQ_SEND_MAIL_CODE = 1003;

    public static EMMInterface mInterface;

    /**
     * Only 0 and 1 are defined, so a stored quality value outside these matches neither constant.
     */
    public static final int IMAGE_QUALITY_HIGH = 0;
    public static final int IMAGE_QUALITY_LOW = 1;

    /**
     * 1600 by 1200 is a 4:3 shape, while the preview cap of 1920 by 1080 below is 16:9.
     */
    public static final int IMAGE_WIDTH = 1600;
    public static final int IMAGE_HEIGHT = 1200;
    // Camera2 MAX preview size.
    public static final int MAX_PREVIEW_WIDTH = 1920;
    public static final int MAX_PREVIEW_HEIGHT = 1080;

    /**
     * Alias for the platform camera permission string, so permission checks can name it through
     * this class.
     */
    public static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;

    public static final int FLASH_AUTO = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_OFF = 2;

    /**
     * Five distinct state codes, 0 to 4, one for each step of the still-capture sequence; code
     * that uses them depends only on equality, not on their order.
     */
    public static final int V2_STATE_PREVIEW = 0;
    public static final int V2_STATE_WAITING_LOCK = 1;
    public static final int V2_STATE_WAITING_PRECAPTURE = 2;
    public static final int V2_STATE_WAITING_NON_PRECAPTURE = 3;
    public static final int V2_STATE_PICTURE_TAKEN = 4;

    public static final int DEFAULT_FINISH_TIMER = 60000;

    /**
     * Non-final delay values; 1000 and 3000 are only their starting values and can be changed at
     * run time.
     */
    public static int splashdelaytime = 1000;
    public static int seekbardelaytime = 3000;

    public static boolean ischeckpermission;

    /**
     * Run-time switches shared across the app; the values given here are defaults that any code
     * may overwrite.
     */
    public static boolean isTrigger = false;
    public static boolean isDebugMode = true;
    public static boolean useEMM = true;
    public static boolean useTrigger = false;
    public static boolean useMemeory = false;
    public static boolean saveLocal = false;
    public static boolean isEMMService = false;
    public static boolean isAppLiveStatus = true;

    /**
     * Unlike its neighbours this flag is final, so it stays true for the whole run.
     */
    public static final boolean isSkipCheckLicense = true;
    public static boolean isCheckInstallTime = true;

    public static final int foucsrange = 128;
    /**
     * 0x1 and 0x2 occupy separate bits, so the two flags can be combined with a bitwise or and
     * tested with a bitwise and.
     */
    public static final int SAVE_IMAGE_COMPRESSED_JPEG = 0x1;
    public static final int SAVE_IMAGE_JPEG = 0x2;

    public static boolean isCompletedPreProcessing = false;

    public static int waitmilliseconds = 1500;

    public static boolean useAppTrigger = true;
}
