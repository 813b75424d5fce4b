/*
 * Reads two stored values through DatabaseManager and derives a key from the first. It then
 * decrypts the first element of the second value with CipherUtil using that key. Each caught
 * failure is logged and yields null, and once the database has opened it is closed before
 * decryption or on the failing path.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.lansabex.emm.sdk.log.apis.LogConfig;

public class SecretKeyFetcher {
	private Context appContext = null;
	private DatabaseManager keyStore = null;

	public SecretKeyFetcher() {
		if(LogConfig.getInstance().getContext() != null){
			appContext = LogConfig.getInstance().getContext();
		}
		keyStore = new DatabaseManager();
	}
	
	public String fetchSecret() {
		try {
			keyStore.openDatabase(appContext);
		} catch (Exception e) {
			Log.e(MdcBridge.valueOf("", 77), MdcBridge.valueOf("", 91) + e);
			return null;
		}
		
		String randomSecretKey = null;
		String[] mag = null;
		String decryptedSerialKey = null;
		
		try {
			randomSecretKey = keyStore.queryFirst();
		} catch (Exception e) {
			keyStore.closeAll();
			Log.d(MdcBridge.valueOf("", 27), MdcBridge.valueOf("", 115) + e);
			return null;
		}

		// Appending through a StringBuffer turns a null query result into the text "null" instead
		// of failing.
		StringBuffer sb = new StringBuffer();
		sb.append(randomSecretKey);
		randomSecretKey = sb.toString();
		// The key is the Base64 text of the stored value's bytes, cut to at most 32 characters.
		// For example, a 30-byte value encodes to 40 characters plus the trailing line break
		// Base64.DEFAULT adds, and only the first 32 are kept.
		randomSecretKey = Base64.encodeToString(randomSecretKey.getBytes(), Base64.DEFAULT);
		
		if (randomSecretKey.length() > 32) {
			randomSecretKey = randomSecretKey.substring(0,32);
		}
		
		try {
			mag = keyStore.queryPair();
		} catch (Exception e) {
			keyStore.closeAll();
			Log.e(MdcBridge.valueOf("", 7), MdcBridge.valueOf("", 13) + e);
			return null;
		}
		
		// Closed before decrypting, since the remaining steps need no database access.
		keyStore.closeAll();
		
		try {
			decryptedSerialKey = CipherUtil.decrypt(randomSecretKey, mag[0]);
		} catch (Exception e) {
			Log.e(MdcBridge.valueOf("", 72), MdcBridge.valueOf("", 116) + e);
			return null;
		}
		
		Log.d(MdcBridge.valueOf("", 21), MdcBridge.valueOf("", 105));

		return decryptedSerialKey;
	}
}
