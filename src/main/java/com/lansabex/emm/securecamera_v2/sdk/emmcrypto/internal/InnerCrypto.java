/*
 * Implements ICrypto by forwarding every operation to an InnerCryptoWithThrow delegate that
 * initialize builds from this object and the application context. initialize must run first: until
 * then delegate is null and every method fails with a NullPointerException. The plain encrypt,
 * decrypt and hash methods catch the delegate's failures and return an empty string or a new
 * zero-length array instead. The et_ methods and the key-creation methods call the same delegate
 * methods but let every exception reach the caller. The fips flag is set by initialize just before
 * the delegate is created and can be read back through getFIPS.
 */
package com.lansabex.emm.securecamera_v2.sdk.emmcrypto.internal;

import android.content.Context;

import com.lansabex.emm.securecamera_v2.sdk.emmcrypto.local.ICrypto;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * <b>InnerCrypto Class Description</b></br>
 * <p>
 *     It is Inner Class to provide all crypto related functions
 *      ex. create Asymmetric Key / Symmetric Key / Encryption / Decryption / Hash
 * </p>
 * {@link InnerCryptoWithThrow}
 *
 */

public class InnerCrypto implements ICrypto {
    /**
     * Null until initialize runs; calling initialize again replaces it with a new delegate.
     */
    public InnerCryptoWithThrow delegate;

    /**
     * Starts false and changes only through setFIPS, which initialize calls with its useFIPS
     * argument.
     */
    public boolean fips = false;

    /**
     * The key-creation methods catch nothing, so any exception from the delegate goes straight to
     * the caller.
     */
    @Override
    public AsymmetricKeys createAsymmetricKey() throws NoSuchAlgorithmException, InvalidKeyException, IllegalStateException,
            NoSuchProviderException, SignatureException, KeyStoreException, CertificateException,  IOException {

        return delegate.createAsymmetricKey();
    }

    @Override
    public AsymmetricKeys createAsymmetricKeyWithSize(int keySize) throws NoSuchAlgorithmException, InvalidKeyException, IllegalArgumentException,
            IllegalStateException, NoSuchProviderException, SignatureException, KeyStoreException, CertificateException, IOException, InvalidKeySpecException {

        // Routes the size-specific interface method to the delegate's createAsymmetricKey overload
        // that takes an int.
        return delegate.createAsymmetricKey(keySize);
    }

    @Override
    public byte[] createSymmetricKey() throws NoSuchAlgorithmException {
        return delegate.createSymmetricKey();
    }

    @Override
    public byte[] createSymmetricKeyWithSize(int keySize) throws NoSuchAlgorithmException, IllegalArgumentException {
        return delegate.createSymmetricKeyWithSize(keySize);
    }

    @Override
    public String encryptStringWithSeed(String plainText, String seed, boolean isSymmetric) {
        // The seven checked exceptions below each map to an empty string, so callers can only test
        // for empty output and never learn the cause. No catch for Exception or RuntimeException
        // follows, so unchecked exceptions such as IllegalArgumentException still propagate.
        try{
            return delegate.encryptStringWithSeed(plainText, seed, isSymmetric);
        }catch(InvalidKeyException e){
            return "";
        }catch(NoSuchAlgorithmException e){
            return "";
        }catch(NoSuchPaddingException e){
            return "";
        }catch(InvalidAlgorithmParameterException e){
            return "";
        }catch(IllegalBlockSizeException e){
            return "";
        }catch(BadPaddingException e){
            return "";
        }catch(InvalidKeySpecException e){
            return "";
        }
    }

    @Override
    public String decryptStringWithSeed(String encryptedText, String seed, boolean isSymmetric) {
        // Unlike the String encrypt path, this catches every Exception, so bad Base64, a wrong
        // seed or a padding failure on a tampered input all end as "".
        try{
            return delegate.decryptStringWithSeed(encryptedText, seed, isSymmetric);
        }catch(Exception e){
            return "";
        }
    }

    @Override
    public String encryptWithPublicKey(String plainText, byte[] publicKey) {
        // UnknownError is an Error, not an Exception, so it needs its own catch; the second catch
        // covers every Exception. As a result only other Errors escape.
        try{
            return delegate.encryptWithPublicKey(plainText, publicKey);
        }catch(UnknownError e){
            return "";
        }catch(Exception e){
            return "";
        }
    }

    @Override
    public String decryptWithPrivateKey(String encryptedText, byte[] privateKey) {
        try{
            return delegate.decryptWithPrivateKey(encryptedText, privateKey);
        }catch(UnknownError e){
            return "";
        }catch(Exception e){
            return "";
        }
    }

    @Override
    public byte[] encryptStringWithSeed(byte[] plainText, byte[] seed, boolean isSymmetric) {
        // Same seven exceptions as the String overload. Each failure returns a fresh zero-length
        // array, so callers should check length == 0 rather than null.
        try{
            return delegate.encryptStringWithSeed(plainText, seed, isSymmetric);
        }catch(InvalidKeyException e){
            return new byte[0];
        }catch(NoSuchAlgorithmException e){
            return new byte[0];
        }catch(NoSuchPaddingException e){
            return new byte[0];
        }catch(InvalidAlgorithmParameterException e){
            return new byte[0];
        }catch(IllegalBlockSizeException e){
            return new byte[0];
        }catch(BadPaddingException e){
            return new byte[0];
        }catch(InvalidKeySpecException e){
            return new byte[0];
        }
    }

    @Override
    public byte[] decryptStringWithSeed(byte[] encryptedText, byte[] seed, boolean isSymmetric) {
        // The trailing catch of Exception already covers every specific catch above it. The
        // compiler requires the narrower types to come first, so any new specific catch must go
        // above it.
        try{
            return delegate.decryptStringWithSeed(encryptedText, seed, isSymmetric);
        }catch(InvalidKeyException e){
            return new byte[0];
        }catch(NoSuchAlgorithmException e){
            return new byte[0];
        }catch(NoSuchPaddingException e){
            return new byte[0];
        }catch(InvalidAlgorithmParameterException e){
            return new byte[0];
        }catch(IllegalBlockSizeException e){
            return new byte[0];
        }catch(BadPaddingException e){
            return new byte[0];
        }catch(UnsupportedEncodingException e){
            return new byte[0];
        }catch(InvalidKeySpecException e){
            return new byte[0];
        }catch(Exception e){
            return new byte[0];
        }
    }

    @Override
    public byte[] encryptWithPublicKey(byte[] plainText, byte[] publicKey) {
        // Every Exception and UnknownError yields an empty array; only other Errors propagate.
        try{
            return delegate.encryptWithPublicKey(plainText, publicKey);
        }catch(InvalidKeyException e){
            return new byte[0];
        }catch(NoSuchAlgorithmException e){
            return new byte[0];
        }catch(NoSuchPaddingException e){
            return new byte[0];
        }catch(IllegalBlockSizeException e){
            return new byte[0];
        }catch(BadPaddingException e){
            return new byte[0];
        }catch(UnknownError e){
            return new byte[0];
        }catch(UnsupportedEncodingException e){
            return new byte[0];
        }catch(InvalidKeySpecException e){
            return new byte[0];
        }catch(Exception e){
            return new byte[0];
        }
    }

    @Override
    public byte[] decryptWithPrivateKey(byte[] encryptedText, byte[] privateKey) {
        try{
            // Same mapping as the public-key byte path: any Exception or UnknownError gives a
            // zero-length array.
            return delegate.decryptWithPrivateKey(encryptedText, privateKey);
        }catch(InvalidKeyException e){
            return new byte[0];
        }catch(NoSuchAlgorithmException e){
            return new byte[0];
        }catch(NoSuchPaddingException e){
            return new byte[0];
        }catch(IllegalBlockSizeException e){
            return new byte[0];
        }catch(BadPaddingException e){
            return new byte[0];
        }catch(UnknownError e){
            return new byte[0];
        }catch(UnsupportedEncodingException e){
            return new byte[0];
        }catch(InvalidKeySpecException e){
            return new byte[0];
        }catch(Exception e){
            return new byte[0];
        }
    }


    public boolean getFIPS(){
        return fips;
    }

    public void setFIPS(boolean fips){

        this.fips = fips;

    }

    /**
     * Null input or an unavailable digest algorithm is reported as an empty array, not an
     * exception. That holds only if the delegate throws an Exception or UnknownError in those
     * cases.
     */
    @Override
    public byte[] getHash(byte[] seed) {

        try{
            return delegate.getHash(seed);
        }catch (NoSuchAlgorithmException e){
            return new byte[0];
        }catch (NullPointerException e){
            return new byte[0];
        }catch (IllegalArgumentException e){
            return new byte[0];
        }catch (UnknownError e){
            return new byte[0];
        }catch(Exception e){
            return new byte[0];
        }
    }

    @Override
    public void initialize(Context applicationContext, boolean useFIPS) {

        // Sets the flag before the delegate is built, so a delegate that reads getFIPS on the
        // object it is handed already sees the requested value.
        setFIPS(useFIPS);

        // Passes this object in, so the delegate and this wrapper share the same fips state.
        delegate = new InnerCryptoWithThrow(this,applicationContext);
    }

    @Override
    public byte[] et_decryptStringWithSeed(byte[] encryptedText, byte[] seed, boolean isSymmetric) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException,
            IllegalArgumentException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, Exception {

        // The et_ methods call the same delegate methods as the catching variants, but every
        // exception reaches the caller, so they can tell a bad key from a bad padding.
        return delegate.decryptStringWithSeed(encryptedText, seed, isSymmetric);
    }

    @Override
    public byte[] et_decryptWithPrivateKey(byte[] encryptedText, PrivateKey privateKey) throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            IllegalBlockSizeException, BadPaddingException {

        // Takes a PrivateKey object instead of encoded key bytes and hands it straight to the
        // delegate's matching overload.
        return delegate.decryptWithPrivateKey(encryptedText, privateKey);
    }

    @Override
    public byte[] et_encryptStringWithSeed(byte[] plainText, byte[] seed, boolean isSymmetric) throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException {

        return delegate.encryptStringWithSeed(plainText, seed, isSymmetric);
    }

    @Override
    public byte[] et_encryptWithPublicKey(byte[] plainText, PublicKey publicKey) throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            IllegalBlockSizeException, BadPaddingException {

        // Takes a PublicKey object instead of encoded bytes; like the other et_ methods, it lets
        // the delegate's exceptions through unchanged.
        return delegate.encryptWithPublicKey(plainText, publicKey);
    }

    @Override
    public String et_decryptStringWithSeed(String encryptedText, String seed, boolean isSymmetric) throws InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException,
            IllegalArgumentException, InvalidAlgorithmParameterException, IllegalBlockSizeException, InvalidKeySpecException, BadPaddingException, UnsupportedEncodingException, Exception {

        // String form of the seed decrypt; unlike decryptStringWithSeed(String, String, boolean),
        // it returns no empty string on failure.
        return delegate.decryptStringWithSeed(encryptedText, seed, isSymmetric);
    }

    @Override
    public String et_decryptWithPrivateKey(String encryptedText, byte[] privateKey) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException,
            IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, Exception, UnknownError {

        return delegate.decryptWithPrivateKey(encryptedText, privateKey);
    }

    @Override
    public String et_encryptStringWithSeed(String plainText, String seed, boolean isSymmetric) throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException{

        return delegate.encryptStringWithSeed(plainText, seed, isSymmetric);
    }

    @Override
    public String et_encryptWithPublicKey(String plainText, byte[] publicKey) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException,NoSuchPaddingException, IllegalBlockSizeException,
            BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, Exception, UnknownError {

        return delegate.encryptWithPublicKey(plainText, publicKey);
    }


    @Override
    public byte[] et_decryptWithPrivateKey(byte[] encryptedText, byte[] privateKey) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException,
            IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, Exception, UnknownError {

        return delegate.decryptWithPrivateKey(encryptedText, privateKey);
    }

    @Override
    public byte[] et_encryptWithPublicKey(byte[] plainText, byte[] publicKey) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException,
            IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, Exception, UnknownError {

        return delegate.encryptWithPublicKey(plainText, publicKey);
    }

    @Override
    public byte[] et_getHash(byte[] seed) throws NoSuchAlgorithmException, NullPointerException, IllegalArgumentException, Exception, UnknownError {

        // Uncaught counterpart of getHash, so a null seed or a missing algorithm surfaces as an
        // exception rather than an empty array.
        return delegate.getHash(seed);
    }
}
