/*
 * Loads a private key from a KeyStore whose type and entry alias both come from MdcBridge.valueOf,
 * and keeps it in a static field. Later calls return the key from that field without reloading the
 * store.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

@SuppressLint("NewApi")
public final class PrivateKeyProvider {
    private static final String EMPTY = "";
    /**
     * Holds the key for the whole process once it is found. A missing entry leaves it null, so the
     * next call loads the store again.
     */
    private static PrivateKey cachedKey = null;

    @SuppressLint("NewApi")
    public static PrivateKey getPrivateKey(Context context) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, UnrecoverableEntryException {
        try {
            if(PrivateKeyProvider.cachedKey == null) {
                KeyStore keyStore = KeyStore.getInstance(MdcBridge.valueOf("", 89));
                // Loading with no stream and no password initializes a store backed by its
                // provider rather than by a file.
                keyStore.load(null, null);
                // A found entry that is not a PrivateKeyEntry fails this cast with
                // ClassCastException.
                KeyStore.PrivateKeyEntry entry = ((KeyStore.PrivateKeyEntry)keyStore.getEntry(MdcBridge.valueOf("", 8), null));
                if(entry != null) {
                    PrivateKeyProvider.cachedKey = entry.getPrivateKey();
                }
            }

            return PrivateKeyProvider.cachedKey;
        }
        catch(EMMSDK2_KeyLookupException ignored) {
            return null;
        }
    }
}
