/*
 * Contract for a key source: a caller sets it up from an Android Context through initialize, then
 * reads the saved keys and master-key bytes. EmmKeyManager is the implementation shown.
 */
package unnamed;

import android.content.Context;

import com.lansabex.emm.sdk.core.apis.common.EMMSecurityManagerException;

public interface EmmKeyProvider 
{
    byte[] getMasterKeyBytes();
    
    String getSavedKey()
        throws EMMSecurityManagerException; 
        
    String getSavedFamilyKey()
        throws EMMSecurityManagerException;
    
    byte[] encodeString(String plainText)
        throws EMMSecurityManagerException;
    
    String decodeBytes(byte[] rawData)
        throws EMMSecurityManagerException;
    
    /**
     * In EmmKeyManager, getMasterKeyBytes depends on the context stored here.
     */
    boolean initialize(Context ctx)
        throws EMMSecurityManagerException;
    
    boolean isCompromised()
        throws EMMSecurityManagerException;
}
