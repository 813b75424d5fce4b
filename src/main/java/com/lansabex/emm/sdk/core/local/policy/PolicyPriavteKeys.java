/*
 * Defines the string keys and default values for reading a nested policy structure, and has no
 * methods or mutable state. Top-level constants name the outer layers (EMM, then Header or Body,
 * then Data), and each nested class groups one policy section. Inside a section, each KEY_X string
 * is the entry name and the matching DEF_X is the value to use when that entry is absent. Every
 * field is a static final primitive or String set from a literal, so it is a compile-time
 * constant. Java copies such constants into calling classes at compile time, so changing one means
 * recompiling every class that reads it.
 */
package com.lansabex.emm.sdk.core.local.policy;

/**
 * 정책 정보 상수 정의.<br>
 */
public final class PolicyPriavteKeys
{

    /**
     * 1 depth Key.
     */
    public static final String KEY_1DEPTH_EMM = "EMM";
    
    /**
     * 2 depth Key.
     */
    public static final String KEY_2DEPTH_Header = "Header";
    /**
     * Header and Body both sit at the second depth, so code that walks EMM, then Body, then Data
     * reaches a different branch than EMM, then Header.
     */
    public static final String KEY_2DEPTH_Body = "Body";
    
    /**
     * 3 depth Key.
     */
    public static final String KEY_3DEPTH_Data = "Data";
    
    
    /**
     * AppInfo.
     */
    public static final String KEY_AppInfo = "AppInfo";
    
    public final class AppInfo
    {
        /**
         * The Java field name after KEY_ matches the stored string here, so KEY_AppName looks up
         * "AppName". Other sections break this pattern, so read the literal value rather than the
         * field name.
         */
        public static final String KEY_AppName = "AppName";
        public static final String KEY_PackageName = "PackageName";
        public static final String KEY_AppType = "AppType";
        public static final String KEY_IsMandatory = "IsMandatory";
        public static final String KEY_IsAutoUpdate = "IsAutoUpdate";
        public static final String KEY_AppCurrVersion = "AppCurrVersion";
        public static final String KEY_AppIconPath = "AppIconPath";
        public static final String KEY_AppURLScheme = "AppURLScheme";
        public static final String KEY_InstallAppArea = "InstallAppArea";
        public static final String KEY_IsUpdate = "IsUpdate";
        public static final String KEY_AppId = "AppId";
        public static final String KEY_IsSystem = "IsSystem";
        public static final String KEY_IsEMMUse = "IsEMMUse";
        public static final String KEY_IsEMM = "IsEMM";
        public static final String KEY_InstallPath = "InstallPath";
        public static final String KEY_AndroidForWork = "AndroidForWork";
        
        /**
         * Empty-string defaults mean a missing text entry reads as "" rather than null. A caller
         * cannot tell an absent entry from one sent empty.
         */
        public static final String DEF_AppName = "";
        public static final String DEF_PackageName = "";
        public static final String DEF_AppType = "";
        public static final boolean DEF_IsMandatory = false;
        public static final boolean DEF_IsAutoUpdate = false;
        public static final String DEF_AppCurrVersion = "";
        public static final String DEF_AppIconPath = "";
        public static final String DEF_AppURLScheme = "";
        public static final String DEF_InstallAppArea = "";
        public static final boolean DEF_IsUpdate = false;
        public static final String DEF_AppId = "";
        public static final boolean DEF_IsSystem = false;
        public static final boolean DEF_IsEMMUse = false;
        public static final boolean DEF_IsEMM = false;
        public static final String DEF_InstallPath = "";
        public static final boolean DEF_AndroidForWork = false;
    }
    
    
    /**
     * PIMS.
     */
    public final class PIMS
    {
        /**
         * KEY_AttachStreamInfo and KEY_ProxyInfo below are the only keys in this section without a
         * DEF_ partner. Their fields are keyed and defaulted in the nested AttachStream and Proxy
         * classes instead.
         */
        public static final String KEY_UserCertificate = "UserCertificate";
        public static final String KEY_ProxyAllow = "ProxyAllow";
        public static final String KEY_ADUserId = "ADUserId";
        public static final String KEY_EmailAddress = "EmailAddress";
        public static final String KEY_ADDomain = "ADDomain";
        public static final String KEY_EmailPassword = "EmailPassword";
        public static final String KEY_AttachedFileViewAllow = "AttachedFileViewAllow";
        public static final String KEY_AttachStreamOption = "AttachStreamOption";
        public static final String KEY_RoamAllow = "RoamAllow";
        public static final String KEY_VibrationAllow = "VibrationAllow";
        public static final String KEY_UseContactSync = "UseContactSync";
        public static final String KEY_UseNewCalendarNoti = "UseNewCalendarNoti";
        public static final String KEY_UseNewMailNoti = "UseNewMailNoti";
        public static final String KEY_UseSsl = "UseSsl";
        public static final String KEY_MaximumGracePeriod = "MaximumGracePeriod";
        public static final String KEY_CalendarSyncPeriod = "CalendarSyncPeriod";
        public static final String KEY_MailSyncPeriod = "MailSyncPeriod";
        public static final String KEY_AttachStreamInfo = "AttachStreamInfo";
        public static final String KEY_ProxyInfo = "ProxyInfo";

        /**
         * Several flags here default to true, such as AttachedFileViewAllow, VibrationAllow,
         * UseContactSync and both notification flags. A missing entry therefore turns those
         * features on, while ProxyAllow, RoamAllow and UseSsl stay off.
         */
        public static final String DEF_UserCertificate = "";
        public static final boolean DEF_ProxyAllow = false;
        public static final String DEF_ADUserId = "";
        public static final String DEF_EmailAddress = "";
        public static final String DEF_ADDomain = "";
        public static final String DEF_EmailPassword = "";
        public static final boolean DEF_AttachedFileViewAllow = true;
        public static final String DEF_AttachStreamOption = "";
        public static final boolean DEF_RoamAllow = false;
        public static final boolean DEF_VibrationAllow = true;
        public static final boolean DEF_UseContactSync = true;
        public static final boolean DEF_UseNewCalendarNoti = true;
        public static final boolean DEF_UseNewMailNoti = true;
        public static final boolean DEF_UseSsl = false;
        /**
         * The period defaults are Strings, not ints. A caller needing a number must parse them,
         * for example Integer.parseInt("1800") gives 1800, and an unparseable stored value will
         * throw there rather than here.
         */
        public static final String DEF_MaximumGracePeriod = "1800";
        public static final String DEF_CalendarSyncPeriod = "999";
        public static final String DEF_MailSyncPeriod = "999";
        
        /**
         * Gives the two leaf keys and their empty defaults, each a String including the port.
         * Converting a port to a number is left to the caller.
         */
        public final class AttachStream
        {
            public static final String KEY_AttachStreamIP = "AttachStreamIP";
            public static final String KEY_AttachStreamPort = "AttachStreamPort";
            
            public static final String DEF_AttachStreamIP = "";
            public static final String DEF_AttachStreamPort = "";
        }
        
        /**
         * Uses the same literals "IP" and "Port" as SB.Proxy, with the same empty defaults. The
         * key string alone does not say which section a proxy value came from; that depends on
         * which section the caller is reading.
         */
        public final class Proxy
        {
            public static final String KEY_IP = "IP";
            public static final String KEY_Port = "Port";
            
            public static final String DEF_IP = "";
            public static final String DEF_Port = "";
        }
    }


    /**
     * Secure Browser.
     */
    public final class SB
    {
        /**
         * Thirteen of the fifteen keys have a DEF_ partner here. KEY_ProxyInfo and
         * KEY_UrlAccessControl do not, and their contents are described by the nested Proxy and
         * UAC classes.
         */
        public static final String KEY_UseTinyMode = "UseTinyMode";
        public static final String KEY_UAString = "UAString";
        public static final String KEY_CookieAllow = "CookieAllow";
        public static final String KEY_CacheAllow = "CacheAllow";
        public static final String KEY_ForcingDefaultUrl = "ForcingDefaultUrl";
        public static final String KEY_DefaultUrl = "DefaultUrl";
        public static final String KEY_EmbeddedUrlAllow = "EmbeddedUrlAllow";
        /**
         * Uses the same string "ProxyAllow" as PIMS.KEY_ProxyAllow, and both default to false.
         * Editing one constant does not change the other.
         */
        public static final String KEY_ProxyAllow = "ProxyAllow";
        public static final String KEY_ProxyInfo = "ProxyInfo";
        public static final String KEY_PatternAllow = "PatternAllow";
        public static final String KEY_SecurityAlertAllow = "SecurityAlertAllow";
        public static final String KEY_DownloadAllow = "DownloadAllow";
        public static final String KEY_ScriptAllow = "ScriptAllow";
        public static final String KEY_UrlAccessControl = "UrlAccessControl";
        public static final String KEY_BookMarkAllow = "BookMarkAllow";
        
        /**
         * Defaults mix permissive and restrictive values: cookies, embedded URLs, scripts and
         * bookmarks default to true, while cache, downloads, pattern and security-alert default to
         * false.
         */
        public static final boolean DEF_UseTinyMode = false;
        public static final String DEF_UAString = "";
        public static final boolean DEF_CookieAllow = true;
        public static final boolean DEF_CacheAllow = false;
        public static final boolean DEF_ForcingDefaultUrl = false;
        public static final String DEF_DefaultUrl = "";
        public static final boolean DEF_EmbeddedUrlAllow = true;
        public static final boolean DEF_ProxyAllow = false;
        public static final boolean DEF_PatternAllow = false;
        public static final boolean DEF_SecurityAlertAllow = false;
        public static final boolean DEF_DownloadAllow = false;
        public static final boolean DEF_ScriptAllow = true;
        public static final boolean DEF_BookMarkAllow = true;
        
        public final class Proxy
        {
            public static final String KEY_IP = "IP";
            public static final String KEY_Port = "Port";
            
            public static final String DEF_IP = "";
            public static final String DEF_Port = "";
        }

        /**
         * Its only int default is DEF_ControlType = 0, so a missing control type reads as 0. The
         * URL list defaults to an empty String, not to an empty collection.
         */
        public final class UAC
        {
            public static final String KEY_ControlType = "ControlType";
            public static final String KEY_ControlUrlList = "ControlUrlList";
            
            public static final int DEF_ControlType = 0;
            public static final String DEF_ControlUrlList = "";
        }
    }
    
    
    /**
     * Client.
     */
    public final class Client
    {
        /**
         * Several Java names drop the platform prefix that the stored string keeps. KEY_OSVersion
         * is "AndroidOSVersion", KEY_InvalidOSAction is "InvalidAndroidOSAction",
         * KEY_OSVersionControl is "AndroidOSVersionControl" and KEY_OSValidCondition is
         * "AndroidOSValidCondition", while the iOS twins keep "IOS" in both.
         */
        public static final String KEY_FingerPrint = "FingerPrint";
        public static final String KEY_MDMProfile = "MDMProfile";
        public static final String KEY_InvalidOSAction = "InvalidAndroidOSAction";
        public static final String KEY_InvalidIOSAction = "InvalidIOSAction";
        public static final String KEY_OSVersion = "AndroidOSVersion";
        public static final String KEY_IOSVersion = "IOSVersion";
        public static final String KEY_OSVersionControl = "AndroidOSVersionControl";
        public static final String KEY_IOSVersionControl = "IOSVersionControl";
        public static final String KEY_LoginTimeout = "LoginTimeout";
        public static final String KEY_LoginMaxCount = "LoginMaxCount";
        public static final String KEY_LoginFailAction = "LoginFailAction";
        public static final String KEY_AccountLimit = "AccountLimit";
        public static final String KEY_OSValidCondition = "AndroidOSValidCondition";
        public static final String KEY_IOSValidCondition = "IOSValidCondition";
        public static final String KEY_AccountDeny = "AccountDeny";
        public static final String KEY_TriggerInfo = "TriggerInfo";
        public static final String KEY_PimsAllow = "PimsAllow";
        public static final String KEY_ScreenLockComplexity = "ScreenLockComplexity";
        
        /**
         * DEF_FingerPrint is the literal "none" rather than an empty string, so a missing entry
         * reads as a non-empty value.
         */
        public static final String DEF_FingerPrint = "none";
        public static final String DEF_MDMProfile = "";
        public static final String DEF_InvalidOSAction = "";
        public static final String DEF_InvalidIOSAction = "";
        public static final String DEF_OSVersion = "";
        public static final String DEF_IOSVersion = "";
        /**
         * These two version-control defaults are the strings "false", not booleans. Code testing
         * them must compare text, or call Boolean.parseBoolean, which gives false for "false".
         */
        public static final String DEF_OSVersionControl = "false";
        public static final String DEF_IOSVersionControl = "false";
        /**
         * The four login and account defaults are ints: LoginTimeout 3600, LoginMaxCount 5,
         * LoginFailAction 3 and AccountLimit 0.
         */
        public static final int DEF_LoginTimeout = 3600;
        public static final int DEF_LoginMaxCount = 5;
        public static final int DEF_LoginFailAction = 3;
        public static final int DEF_AccountLimit = 0;
        public static final String DEF_OSValidCondition = "";
        public static final String DEF_IOSValidCondition = "";
        public static final boolean DEF_AccountDeny = false;
        public static final boolean DEF_PimsAllow = false;
        
        /**
         * Nests one level deeper than other sections. KEY_trigger names the entry, and the inner
         * class trigger gives the five fields of each trigger, all with empty-string defaults.
         */
        public final class TriggerInfo
        {
            public static final String KEY_trigger = "trigger";
            
            /**
             * This class name is lowercase and shares its spelling with the string in KEY_trigger.
             * TriggerInfo.trigger is therefore a type, while TriggerInfo.KEY_trigger is the String
             * "trigger".
             */
            public final class trigger
            {
                public static final String KEY_trigger_name = "name";
                public static final String KEY_trigger_state = "state";
                public static final String KEY_trigger_priority = "priority";
                public static final String KEY_trigger_type = "type";
                public static final String KEY_trigger_condition = "condition";
                public static final String DEF_trigger_name = "";
                public static final String DEF_trigger_state = "";
                public static final String DEF_trigger_priority = "";
                public static final String DEF_trigger_type = "";
                public static final String DEF_trigger_condition = "";
            }
        }
        
        
        /**
         * Every DEF_ here is an int or boolean, unlike the PIMS section, which stores
         * MaximumGracePeriod as the String "1800".
         */
        public final class SLC
        {
            public static final String KEY_AllowContinuousThreeChar = "AllowContinuousThreeChar";
            public static final String KEY_KnoxMaximumGracePeriod = "KnoxMaximumGracePeriod";
            public static final String KEY_MaximumFailedAttempts = "MaximumFailedAttempts";
            public static final String KEY_MaximumFailedAttemptsViolationMeasure = "MaximumFailedAttemptsViolationMeasure";
            /**
             * Uses the same literal "MaximumGracePeriod" as PIMS.KEY_MaximumGracePeriod. Both
             * default to 1800, but as an int here and a String there, so the two defaults are not
             * interchangeable without conversion.
             */
            public static final String KEY_MaximumGracePeriod = "MaximumGracePeriod";
            public static final String KEY_MinimumLength = "MinimumLength";
            public static final String KEY_UseCapitalChar = "UseCapitalChar";
            public static final String KEY_UseNumber = "UseNumber";
            public static final String KEY_UseSpecialChar = "UseSpecialChar";
            
            public static final boolean DEF_AllowContinuousThreeChar = true;
            public static final int DEF_KnoxMaximumGracePeriod = 1800;
            public static final int DEF_MaximumFailedAttempts = 5;
            public static final int DEF_MaximumFailedAttemptsViolationMeasure = 0;
            public static final int DEF_MaximumGracePeriod = 1800;
            /**
             * With these defaults, a missing entry yields minimum length 6, numbers required,
             * capitals and special characters not required, three continuous characters allowed,
             * and 5 failed attempts.
             */
            public static final int DEF_MinimumLength = 6;
            public static final boolean DEF_UseCapitalChar = false;
            public static final boolean DEF_UseNumber = true;
            public static final boolean DEF_UseSpecialChar = false;
        }
    }
    
    
    /**
     * INI's File 정보.
     */
    public static final String KEY_INIFileInfo = "INIFileInfo";
    
    /**
     * The nested key's Java name and string differ: KEY_INIFileId holds "FileId", and an empty
     * default means an absent id reads as "".
     */
    public final class INIFileInfo
    {
        public static final String KEY_INIFileId = "FileId";
        public static final String DEF_INIFileId = "";
    }
    
    
    /**
     * Data Header 전문 정보.
     */
    public class Header
    {
        /**
         * All ten header keys default to an empty String, including ErrorCode and the two time
         * fields. A missing header entry never yields null, and any number or time must be parsed
         * by the caller. Unlike the other sections, this class is not declared final.
         */
        public static final String KEY_TenantId = "TenantId";
        public static final String KEY_Version = "Version";
        public static final String KEY_SenderName = "SenderName";
        public static final String KEY_RequestId = "RequestId";
        public static final String KEY_ServerId = "ServerId";
        public static final String KEY_ReceiveTime = "ReceiveTime";
        public static final String KEY_SendTime = "SendTime";
        public static final String KEY_Platform = "Platform";
        public static final String KEY_DeviceId = "DeviceId";
        public static final String KEY_ErrorCode = "ErrorCode";

        public static final String DEF_TenantId = "";
        public static final String DEF_Version = "";
        public static final String DEF_SenderName = "";
        public static final String DEF_RequestId = "";
        public static final String DEF_ServerId = "";
        public static final String DEF_ReceiveTime = "";
        public static final String DEF_SendTime = "";
        public static final String DEF_Platform = "";
        public static final String DEF_DeviceId = "";
        public static final String DEF_ErrorCode = "";
    }
}
