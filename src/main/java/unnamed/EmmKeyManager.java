/*
 * Manages per-app and shared keys by pairing a NativeSecurityForJni helper, which creates,
 * encodes, decodes and caches keys, with the SecureVault singleton, which stores each key as an
 * encoded short[] seed plus the time value used as its version. initialize(Context) has to run
 * first. It picks a vault setup from the persisted storage state, then either decodes the client
 * and family keys already in the vault or creates and stores new ones, and saves both through the
 * helper. Later calls read those saved keys, or decode vault entries and re-encode them under a
 * fresh native time. The helper field is created on first use; decodeSeedToKey builds its own
 * instance instead.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.lansabex.emm.sdk.core.apis.common.EMMSecurityManagerException;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;
import com.lansabex.emm.sdk.core.internal.security.NativeSecurityForJni;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * 키 관리
 */

public class EmmKeyManager implements EmmKeyProvider
{
    /**
     * Set only by initialize. createClientMasterKey, createExClientMasterKey, createClientKey and
     * createFamilyKey call methods on it, so they throw NullPointerException if initialize has not
     * run.
     */
    private Context context;
    /**
     * Null until a method needs it. getSavedKey and getSavedFamilyKey read through whichever
     * instance initialize saved the keys with.
     */
    public NativeSecurityForJni nativeSecurity;
    /**
     * Passed to every SecureVault initialization variant. It is null when the no-argument
     * constructor was used.
     */
    private String userId;
    /**
     * Starts with a constructor-supplied value. initialize replaces it with the Android ID or the
     * build serial on every path except storage state 2. It feeds the extended master key, the
     * client key and the family key.
     */
    private String deviceId;
    
    private static final boolean traceEnabled = false;
	private static final boolean debugEnabled = false;
    
	/**
	 * Stays null if the static lookup throws EmmStorageException. It is used only as the tag for
	 * errors logged in getMacAddress.
	 */
	private static String logTag;
	
	static
	{
		try
		{
			logTag = EMMSSO.copyValueOf("", 19);
		}
		catch (EmmStorageException localPatchedException)
		{

		}	
	}    
    /**
     * Leaves userId null, so initialize passes null as the user to SecureVault.
     */
    public EmmKeyManager()
    {
        this.deviceId = EMMSSO.copyValueOf("", 86);
        this.context = null;
        this.userId = null;
        this.nativeSecurity = null;
    }   
    
    /**
     * Returns false when the vault throws EmmStorageException, just as it does when removeEntry
     * itself reports false.
     */
    public boolean removeAppKey(String appId) throws EMMSecurityManagerException 
    {
        try {
        	return SecureVault.getInstance().removeEntry(appId);
        } catch (EmmStorageException e) {
			return false;
		}   
    }
    
    /**
     * Uses a new native helper rather than the shared field, and passes the record's version as
     * the decoding time value. An EmmStorageException yields null.
     */
    public String decodeSeedToKey(EMMSDK4KeyRecord r) throws EMMSecurityManagerException 
    {
        long t;
        try {
            NativeSecurityForJni ns = new NativeSecurityForJni();
            t = r.getVersion();
            return ns.doDecodeSeedToKey(r.getValues(), t);
        } catch (EmmStorageException e) {
			return null;
		}
    }
    
    /**
     * Checks only that the vault holds a valid entry for the identifier. An EmmStorageException is
     * reported as false.
     */
    public boolean hasSeed(String identifier) throws EMMSecurityManagerException 
    {
        try {
            return SecureVault.getInstance().hasValidEntry(identifier);
        } catch (EmmStorageException e) {
			return false;
		}
    }
    
    /**
     * Unlike registerAppKey, this method does not catch vault exceptions. It returns null for an
     * appId with no valid entry. Otherwise the stored seed is decoded to its key and re-encoded
     * under the current native time, not the stored version.
     */
    public  byte[] buildSeedBytesFor(String appId) throws EMMSecurityManagerException {
		int i = 0;
		
		byte[] cValue = null;
		
        if (!SecureVault.getInstance().hasValidEntry(appId)) {
            return null;
        }
        
        EMMSDK4KeyRecord keyRecord = SecureVault.getInstance().readSecret(appId);
        short[] values = keyRecord.getValues();
        long version = keyRecord.getVersion();
        
        if (nativeSecurity == null)
        {
            nativeSecurity = new NativeSecurityForJni();
        }   		       
        
        // decode to key (seed to key)
        String key = nativeSecurity.doDecodeSeedToKey(values, version);
        
        long time = nativeSecurity.doGetCurrentTime();
        short[] seed = nativeSecurity.doEncodeKeyToSeed(key, time);

        // convert to bytes, 300 becomes 0
        cValue = new byte[161];
        
        // Copies exactly 161 values, so the seed needs at least that many or an
        // ArrayIndexOutOfBoundsException is thrown. The value 300 is mapped to 0 explicitly,
        // because a plain byte cast would give 44. Other values keep their low 8 bits, so 200
        // becomes -56.
        while (i < 161)
        {
        	if (seed[i] == 300)
        	{
        		cValue[i] = 0;
        	}
        	else
        	{
        		cValue[i] = (byte) seed[i]; 
        	}
        	
        	i = i + 1;
        }
        
        return cValue;
	}
    
    
    /**
     * An appId that already has a valid entry returns true without creating a key. Otherwise a key
     * is created for appId, encoded with the current time and written, and the write's result is
     * returned. An EmmStorageException returns false.
     */
    public boolean registerAppKey(String appId) throws EMMSecurityManagerException
    {
        boolean result = false;
        try {
            //Return true if already exists
            if (SecureVault.getInstance().hasValidEntry(appId)) {
                return true;
            }
            if (nativeSecurity == null) 
            {
                nativeSecurity = new NativeSecurityForJni();
            }
            String key       = nativeSecurity.doCreateEMMAppKey(appId);
            long   time      = nativeSecurity.doGetCurrentTime();
            short[] keyBytes = nativeSecurity.doEncodeKeyToSeed(key, time);
            
            result = SecureVault.getInstance().writeEntry(appId, keyBytes, time);          
        } catch (EmmStorageException e) {
			// We will return false
		}        
        return result;
    }
    
    /**
     * Performs the same decode and re-encode as buildSeedBytesFor, but returns the raw short[]
     * seed with the new time as its version, skipping the 161-byte conversion. Returns null when
     * no valid entry exists.
     */
    public EMMSDK4KeyRecord buildSeedForKey(String appId) throws EMMSecurityManagerException
    {
        if (!SecureVault.getInstance().hasValidEntry(appId)) {
            return null;
        }
        
        EMMSDK4KeyRecord keyRecord1 = SecureVault.getInstance().readSecret(appId);
        
        short[] values1 = keyRecord1.getValues();
        long version1 = keyRecord1.getVersion();
        
        if (this.nativeSecurity == null) {
          this.nativeSecurity = new NativeSecurityForJni();
        }
        String strKey = this.nativeSecurity.doDecodeSeedToKey(values1, version1);
        long time1 = this.nativeSecurity.doGetCurrentTime();
        
        short[] seed = this.nativeSecurity.doEncodeKeyToSeed(strKey, time1);        
        
        EMMSDK4KeyRecord makeKeyRecord = new EMMSDK4KeyRecord(seed, time1);
        
        return makeKeyRecord;
    }
  
    /**
     * initialize may overwrite the deviceId set here.
     */
    public EmmKeyManager(String userId)
    {
        this.deviceId = EMMSSO.copyValueOf("", 4);
        this.context = null;
        this.nativeSecurity = null;
        this.userId = userId;
    }
    
    /**
     * Chooses one of three vault setups from the persisted storage state. It then loads or creates
     * the client and family keys, saves both through the native helper, and returns true. Any
     * failure surfaces as an exception, not as false.
     */
    public boolean initialize(Context ctx) throws EMMSecurityManagerException 
    {   	
        this.context = ctx;
        if (this.nativeSecurity == null) 
        {
            this.nativeSecurity = new NativeSecurityForJni();
        }        
        String familyKey;
        String clientMasterKey;
        String clientKey;
          
        long lStorageState = SecureVault.getStorageState(this.context);
        String macAddress = null;
          
        // States 1 and 4 skip to the reset path at the end. State 2 uses the MAC-based master key.
        // Any other value, such as 0 or 3, uses initializeSimple with only the extended key.
        if((lStorageState != 1) && (lStorageState != 4))
        {
            if(lStorageState == 2)
            {	
                try
                {
                    // The MAC address is read only up to API 23. Later releases pass null into the
                    // master key.
                    if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
                    {
                        macAddress = getMacAddress(this.context);
                    }
                    clientMasterKey = createClientMasterKey(macAddress);
                    // This path does not refresh deviceId, so the extended key uses the
                    // constructor's value.
                    SecureVault.initialize(ctx, clientMasterKey, createExClientMasterKey(), this.userId);
                    // A valid entry under this name means keys already exist. The client key is
                    // then decoded from the entry named after the package, and the family key from
                    // a second named entry, each with its stored version.
                    if (SecureVault.getInstance().hasValidEntry(EMMSSO.copyValueOf("", 16)))
                    {
                        EMMSDK4KeyRecord keyRecord1 = SecureVault.getInstance().readSecret(ctx.getPackageName());
                        short[] values1 = keyRecord1.getValues();
                        long version1 = keyRecord1.getVersion();
                      
                        clientKey = this.nativeSecurity.doDecodeSeedToKey(values1, version1);
                        this.nativeSecurity.doSaveKey(clientKey);
                        
                        EMMSDK4KeyRecord keyRecord2 = SecureVault.getInstance().readSecret(EMMSSO.copyValueOf("", 40));
                        
                        short[] values2 = keyRecord2.getValues();
                        long version2 = keyRecord2.getVersion();
                      
                        familyKey = this.nativeSecurity.doDecodeSeedToKey(values2, version2);
                    } 
                    else
                    {
                        // createClientKey and createFamilyKey also write their seeds to the vault,
                        // so the vault must already be initialized by the call above.
                        clientKey = createClientKey();
                        this.nativeSecurity.doSaveKey(clientKey);
                        familyKey = createFamilyKey();
                    }
                    // Both branches end by saving the family key natively, after the client key
                    // has been saved.
                    this.nativeSecurity.doSaveFamilyKey(familyKey);
                    return true;
                }
                catch (EMMSecurityManagerException e)
                {
                    // Security exceptions pass through unchanged. Anything else is wrapped, so
                    // callers see only EMMSecurityManagerException.
                    throw e;
                }
                catch (Exception e)
                {
                    // Wrap the exception and throw
                    throw new EMMSecurityManagerException(e);
                }
            }
            
            try
            {
                // deviceId must be set before createExClientMasterKey reads it. The build serial
                // is the fallback when no Android ID is available.
                this.deviceId = this.getAndroidId();
                if (deviceId == null) {
                    this.deviceId = this.getBuildSerial();}
                SecureVault.initializeSimple(ctx, createExClientMasterKey(), this.userId);
                if (SecureVault.getInstance().hasValidEntry(EMMSSO.copyValueOf("", 54)))
                {
                    EMMSDK4KeyRecord keyRecord1 = SecureVault.getInstance().readSecret(ctx.getPackageName());
                    short[] values1 = keyRecord1.getValues();
                    long version1 = keyRecord1.getVersion();
                  
                    clientKey = this.nativeSecurity.doDecodeSeedToKey(values1, version1);
                    this.nativeSecurity.doSaveKey(clientKey);
                    
                    EMMSDK4KeyRecord keyRecord2 = SecureVault.getInstance().readSecret(EMMSSO.copyValueOf("", 12));
                    
                    short[] values2 = keyRecord2.getValues();
                    long version2 = keyRecord2.getVersion();
                  
                    familyKey = this.nativeSecurity.doDecodeSeedToKey(values2, version2);
                } 
                else
                {
                    clientKey = createClientKey();
                    this.nativeSecurity.doSaveKey(clientKey);
                    familyKey = createFamilyKey();
                }
                this.nativeSecurity.doSaveFamilyKey(familyKey);
                return true;
            }
            catch (EMMSecurityManagerException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                // Wrap the exception and throw
                throw new EMMSecurityManagerException(e);
            }
        }
        
        // Reset path for states 1 and 4. cleanupFiles runs before both master keys are computed
        // and before the vault is set up with the state value itself.
        SecureVault.cleanupFiles(this.context);
        
        this.deviceId = this.getAndroidId();
        if (deviceId == null) {
            this.deviceId = this.getBuildSerial();}
        
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
        {
            macAddress = getMacAddress(this.context);
        }
        
        // These calls sit outside the try block, so a runtime exception from them propagates
        // unwrapped and unprinted.
        clientMasterKey = createClientMasterKey(macAddress);
        String exClientMasterKey = createExClientMasterKey();
        try
        {
            SecureVault.initializeWithMode(ctx, clientMasterKey, exClientMasterKey, this.userId, lStorageState);
            
            if (SecureVault.getInstance().hasValidEntry(EMMSSO.copyValueOf("", 3))) 
            {
                EMMSDK4KeyRecord local_keyRecord2 = SecureVault.getInstance().readSecret(ctx.getPackageName());
                short[] local_values2 = local_keyRecord2.getValues();
                long local_version2 = local_keyRecord2.getVersion();          		       
                
                clientKey = nativeSecurity.doDecodeSeedToKey(local_values2, local_version2);
                nativeSecurity.doSaveKey(clientKey);
                
                EMMSDK4KeyRecord local_keyRecord3 = SecureVault.getInstance().readSecret(EMMSSO.copyValueOf("", 104));
                short[] local_values3 = local_keyRecord3.getValues();
                long local_version3 = local_keyRecord3.getVersion();
                familyKey = nativeSecurity.doDecodeSeedToKey(local_values3, local_version3);
            }
            else
            {
                clientKey = createClientKey();
                this.nativeSecurity.doSaveKey(clientKey);
                familyKey = createFamilyKey();  
            }
            this.nativeSecurity.doSaveFamilyKey(familyKey);
            return true;   
        } 
		catch (EMMSecurityManagerException e) 
		{
			// Only this path prints the stack trace before rethrowing or wrapping.
			e.printStackTrace();
			throw e;
		}
        catch (Exception e) 
       {
            e.printStackTrace();
            // Wrap the exception and throw
            throw new EMMSecurityManagerException(e);
        }
    }
    
    /**
     * Recomputes the client master key from the package name and, up to API 23, the MAC address,
     * and converts it with the platform default charset. An EMMSecurityManagerException is printed
     * and yields null. A null context, before initialize, throws NullPointerException.
     */
    public byte[] getMasterKeyBytes() {
        byte[] result = null;        
        String clientMasterKey;
        String macAddress = null;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            macAddress = getMacAddress(this.context);
        }
        try {
            clientMasterKey = createClientMasterKey(macAddress);
            // Raw key bytes
            result = clientMasterKey.getBytes();
        } catch (EMMSecurityManagerException e) {
            e.printStackTrace();
        }
        
        return result;
    }
    
    public byte[] encodeString(String plainText) throws EMMSecurityManagerException 
    {
        byte[] result = null;        
        return result;
    }
    
    /**
     * Encodes the family key saved by initialize under the current native time. It then converts
     * the first 161 values to bytes with the same 300-to-0 rule as buildSeedBytesFor.
     */
    public byte[] getSeedBytes() throws EMMSecurityManagerException 
    { 
    byte[] result = null;
    if (this.nativeSecurity == null) {
      this.nativeSecurity = new NativeSecurityForJni();
    }
    
    long time = this.nativeSecurity.doGetCurrentTime();
    
    String strFamilykey = getSavedFamilyKey();
    
    short[] seed = this.nativeSecurity.doEncodeKeyToSeed(strFamilykey, time);
    
    // Convert to bytes
    result = new byte[161];
    for(int i =0; i<161; i++) {
        short s = seed[i];
        result[i] = s==300 ? (byte) 0 : (byte) s;
    }       
    return result;
    }
    
    
    /**
     * Returns the client key saved through doSaveKey during initialize. Non-security exceptions
     * are wrapped in EMMSecurityManagerException.
     */
    public String getSavedKey() throws EMMSecurityManagerException
    {
        try 
        { 
      	  if(this.nativeSecurity == null) 
      	  { 
      		  this.nativeSecurity = new NativeSecurityForJni();	  
      	  } 
      	  return this.nativeSecurity.doGetSavedKey();	   
        } 
        catch (EMMSecurityManagerException e)
        { 
      	  throw e; 
        } 
        catch (Exception e) 
        { 
      	// Wrap with security manager exception and throw
      	  throw new EMMSecurityManagerException(e); 
        } 
    }
    
    /**
     * Family-key counterpart of getSavedKey. getSeedBytes depends on it.
     */
    public String getSavedFamilyKey() throws EMMSecurityManagerException
    {
        try
        {
            if (nativeSecurity == null) {
                nativeSecurity = new NativeSecurityForJni();
            }
            return nativeSecurity.doGetSavedFamilyKey();
        }
        catch (EMMSecurityManagerException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            // Wrap the exception and throw
            throw new EMMSecurityManagerException(e);
        }
    }
    
    public String decodeBytes(byte[] rawData) throws EMMSecurityManagerException
    {
        String result = null;
        return result;
    }
    
    public boolean isCompromised() throws EMMSecurityManagerException
    {
        boolean result = false;
        return result;
    }

    /**
     * macAddress is null above API 23. It can also be null when getMacAddress found neither an
     * address nor a build serial.
     */
    private final String createClientMasterKey(String macAddress) throws EMMSecurityManagerException {

        if (nativeSecurity == null) {
      	  nativeSecurity = new NativeSecurityForJni();
        }   
        return nativeSecurity.doCreateEMMClientMasterKey(context.getPackageName(), macAddress);
      }
    
    /**
     * Depends on deviceId, so its result differs between the state-2 path and the other paths.
     */
    private final String createExClientMasterKey() throws EMMSecurityManagerException {

        if (nativeSecurity == null) {
            nativeSecurity = new NativeSecurityForJni();
        }
        return nativeSecurity.doCreateExEMMClientMasterKey(context.getPackageName(), this.deviceId);
    }
    
    /**
     * Generates the client key from the package name and deviceId. Its seed is stored under the
     * package name with the current time as version; that is the entry initialize later reads to
     * restore the key.
     */
    private final String createClientKey() throws EMMSecurityManagerException {

        if (nativeSecurity == null) {
            nativeSecurity = new NativeSecurityForJni();
        }
        
        String clientKey = null;
        
        clientKey = nativeSecurity.doCreateEMMClientKey(context.getPackageName(), this.deviceId);
  	  // saves generated seed
  	  long time   = nativeSecurity.doGetCurrentTime();
  	  short[] seed = nativeSecurity.doEncodeKeyToSeed(clientKey, time);
  	  
  	  SecureVault.getInstance().writeEntry(context.getPackageName(), seed, time);
  	
  	  return clientKey;
    }

    /**
     * Reads the native time twice. The first value goes into key creation as decimal text (1234
     * becomes "1234"). The second becomes the stored version, so the two values can differ.
     */
    private final String createFamilyKey() throws EMMSecurityManagerException {

        if (nativeSecurity == null) {
            nativeSecurity = new NativeSecurityForJni();
        }
        
        String familyKey = null;        
        long time        = nativeSecurity.doGetCurrentTime();
        familyKey        = nativeSecurity.doCreateEMMFamilyKey("" + time, this.deviceId);
        time             = nativeSecurity.doGetCurrentTime();        
        
        short[] seed = nativeSecurity.doEncodeKeyToSeed(familyKey, time);
        SecureVault.getInstance().writeEntry(EMMSSO.copyValueOf("", 122), seed, time);
        return familyKey;               
    }
    
    /**
     * Reads a static field of Build by reflection. Any exception, including a missing field, gives
     * null.
     */
    private static String getBuildSerial() {
        String result = null;  
        try {      
              result = (String) Build.class.getField(EMMSSO.copyValueOf("", 38)).get(null);
          } catch (Exception ex) {
              // pass
          }
        return result;
    }
    
    /**
     * Reads from Settings.Secure through the context's content resolver. Any exception gives null;
     * this includes the NullPointerException from a null context, which is caught.
     */
    private final String getAndroidId() {
        String result = null;
        try {
              result = Settings.Secure.getString(context.getContentResolver(), EMMSSO.copyValueOf("", 22));
          } catch (Exception ex) {
              // pass
          }
        return result;
    }
    
    /**
     * Tries sources in order. It starts with Wi-Fi connection info. A file is read when that value
     * is null or contains a looked-up constant. The build serial is used when no address results.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static String getMacAddress(Context context) {
    	String macAddress = null;
        WifiManager wifiManager = (WifiManager) context.getSystemService(EMMSSO.copyValueOf("", 35)); 
        macAddress = wifiManager.getConnectionInfo().getMacAddress();
        // When no address is reported and Wi-Fi is off, Wi-Fi is switched on for one read and then
        // off again, so the device's Wi-Fi state changes briefly.
        if (macAddress == null && !wifiManager.isWifiEnabled()) {
          // if WIFI is disabled, enable it
          wifiManager.setWifiEnabled(true);
          macAddress = wifiManager.getConnectionInfo().getMacAddress();
          // Now disable again
          wifiManager.setWifiEnabled(false);
        }
        String constWIFIMacAddress = EMMSSO.copyValueOf("", 26);
        if (macAddress == null || macAddress.contains(constWIFIMacAddress)) {
          String filename = EMMSSO.copyValueOf("", 6);
          File file = new File(filename);
          if (file.exists()) {
            DataInputStream in = null;
            // Key of the message logged if closing the stream fails
            int closeErrorKey = 10;
            try {
              in = new DataInputStream(new BufferedInputStream(new FileInputStream(filename)));
              // Reading only first 32 bytes
              byte buffer[] = new byte[32];
              // Reads up to 32 bytes. If 17 or more arrive, the first 17 become the address,
              // matching the aa:bb:cc:dd:ee:ff form. Fewer bytes leave macAddress unchanged.
              if (in.read(buffer) >= 17) {
                // 17 chars for MAC address
                macAddress = new String(buffer, 0, 17);
              }
              // For matching manufacturer or brand values, the address is upper-cased with
              // Locale.ENGLISH, independent of the device locale.
              if (Build.MANUFACTURER.contains(EMMSSO.copyValueOf("", 4))
                  || Build.BRAND.contains((EMMSSO.copyValueOf("", 22)))) {
                // Change case
                macAddress = macAddress.toUpperCase(Locale.ENGLISH);
              }
              closeErrorKey = 66;
            } catch (IOException ex) {
              Log.e(logTag, EMMSSO.copyValueOf("", 41) + filename);
              closeErrorKey = 50;
            } finally {
              if (in != null) {
                try {
                  in.close();
                } catch (IOException ex) {
                  Log.e(logTag, EMMSSO.copyValueOf("", closeErrorKey));
                }
              }
            }
          }
        }
        
        // When no address was found, the build serial is returned instead, and it may itself be
        // null.
        return (macAddress != null) ? macAddress : getBuildSerial();           
        
    }
}
