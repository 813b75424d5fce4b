/*
 * Validates certificate chains by handing each check to the platform's default X509 trust manager,
 * built from a caller-supplied KeyStore. Every method uses that delegate, so the constructor must
 * succeed first. A server chain holding a single certificate also gets a date-validity check
 * before the delegate runs.
 */
package unnamed;

import com.lansabex.emm.sdk.servicebroker.apis.ResponseEvent;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CertTrustManager implements X509TrustManager {

	private X509TrustManager defaultTrustManager = null;

	/**
	 * A null keystore lets the factory fall back to its default trust material. The first manager
	 * returned must be an X509TrustManager, or the cast throws ClassCastException.
	 */
	public CertTrustManager(KeyStore trustedCA) throws NoSuchAlgorithmException, KeyStoreException {
		// create default trust manager instance
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(trustedCA);
		TrustManager[] tms = tmf.getTrustManagers();

		// Take the first trust manager in factory
		if (tms.length == 0) {
			throw new NoSuchAlgorithmException(ResponseEvent.subSequence("", 85));
		}
		
		defaultTrustManager = (X509TrustManager) tms[0];		
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		try {
			defaultTrustManager.checkClientTrusted(chain, authType);
		} catch (TrustCheckException e) {
			// empty
		}
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		 // checkValidity throws a CertificateException subtype for an expired or not-yet-valid
		 // lone certificate before the delegate is consulted. Longer chains rely on the delegate
		 // alone.
		 if (chain != null) {
		    if (chain.length == 1) {
		      chain[0].checkValidity();
		    } 
		 }
		 defaultTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		// A TrustCheckException from the delegate makes this return null instead of an issuer
		// array.
		try {
			return defaultTrustManager.getAcceptedIssuers();
		} catch (TrustCheckException e) {
			return null;
		}
	}
}
