/*
 * Performs one side of a Diffie-Hellman key agreement, using the prime, generator and
 * private-value length supplied at construction. generatePublicKey creates a fresh key pair, keeps
 * the private half in the instance and returns the encoded public half to send to the peer.
 * deriveSharedSecret then combines that stored private key with the peer's encoded public key and
 * returns the first 32 bytes of the agreed secret as Base64. The two calls must run in that order
 * on the same instance, and a second generatePublicKey replaces the private key that a later
 * derivation uses. Algorithm names come from ResponseEvent.subSequence.
 */
package unnamed;

import android.util.Base64;

import com.lansabex.emm.sdk.servicebroker.apis.ResponseEvent;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.spec.DHParameterSpec;

public class DhKeyAgreement {
    private BigInteger prime;
    private BigInteger generator;
    private int         privateValueBits;

    /**
     * Set only by generatePublicKey and read by deriveSharedSecret; it is null until the first
     * successful generation.
     */
    private PrivateKey  privateKey;
    private SecretKey   sharedKey;

    /**
     * @fn  생성자
     * @param prime DH 파라미터 - P parameter
     * @param generator DH 파라미터 - G parameter
     * @param privateValueBits DH 파라미터 - Private value 길이(bits)
     */
    public DhKeyAgreement(BigInteger prime, BigInteger generator, int privateValueBits) {
        this.prime = prime;
        this.generator = generator;
        this.privateValueBits = privateValueBits;
    }

    /**
     * @fn          public 키 계산
     * @return      public key
     * @remark      개인키와 상대방의 공개키를 가지고 대칭키 생성 시 사용
     */
    public byte[] generatePublicKey() {
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator
                    .getInstance(ResponseEvent.subSequence("", 65));
            DHParameterSpec dhParameterSpec = new DHParameterSpec(prime,
                    generator, privateValueBits);

            // privateValueBits is passed as the DHParameterSpec length, the size in bits of the
            // random private value. A value the provider rejects raises
            // InvalidAlgorithmParameterException, which is printed and turns into a null return.
            keyPairGenerator.initialize(dhParameterSpec);

            KeyPair keyPair = keyPairGenerator.generateKeyPair();

            privateKey      = keyPair.getPrivate();

            return keyPair.getPublic().getEncoded();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * @fn          대칭키 생성
     * @param b_publicKey 상대방으로부터 수신한 public key
     * @return      대칭키 (Base64)
     */
    public String deriveSharedSecret(byte[] b_publicKey) {
        try {
            // The peer key must be in X.509 encoding, the format getEncoded produces for public
            // keys such as the one generatePublicKey returns.
            X509EncodedKeySpec      x509KeySpec = new X509EncodedKeySpec(b_publicKey);
            KeyFactory              keyFactory  = KeyFactory.getInstance(ResponseEvent.subSequence("", 87));
            PublicKey               publicKey   = keyFactory.generatePublic(x509KeySpec);
            KeyAgreement            keyAgreement= KeyAgreement.getInstance(ResponseEvent.subSequence("", 17));

            keyAgreement.init(privateKey);
            keyAgreement.doPhase(publicKey, true);

            sharedKey               = keyAgreement.generateSecret(ResponseEvent.subSequence("", 69));

            ByteBuffer              b2_bb       = ByteBuffer.allocate(32);

            // Copies bytes 0 to 31 of the encoded secret into the buffer. A secret shorter than 32
            // bytes makes put throw IndexOutOfBoundsException, which is not in the catch list and
            // so propagates to the caller.
            b2_bb.put(sharedKey.getEncoded(), 0, 32);

            byte[]                  b2_aesKey   = b2_bb.array();
            int                     offset      = b2_bb.arrayOffset();

            Arrays.copyOfRange(b2_aesKey, offset + b2_bb.position(), offset + b2_bb.limit());

            // Base64.DEFAULT output ends with a line break, so callers that compare or concatenate
            // the result see that trailing newline.
            return Base64.encodeToString(b2_aesKey, Base64.DEFAULT);

        } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException e) {
            e.printStackTrace();
        }

        return null;
    }
}
