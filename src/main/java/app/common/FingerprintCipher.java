/*
 * Protects a saved password with an AES key kept in the Android Keystore under a fixed alias,
 * storing the IV and ciphertext in AuthPreferences. Because the key requires user authentication,
 * encryptPassword and decryptPassword each run in two phases: with a null cipher they build and
 * initialize one and pass it to the CipherInitializer, and called again with that cipher as
 * previousCipher they finish the work. generateAesKey2 must have created the key first, and a
 * password must be encrypted before it can be decrypted.
 */
package app.common;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public final class FingerprintCipher {

    /**
     * Receives each freshly initialized cipher in the first phase.
     */
    private final CipherInitializer cipherInitializer;

    public FingerprintCipher(CipherInitializer cipherInitializer) {
        this.cipherInitializer = cipherInitializer;
    }

    /**
     * True only when both services exist, the lock screen is secured and at least one fingerprint
     * is enrolled; a SecurityException from these checks also gives false.
     */
    public static boolean isFingerprintAvailable(Context context) {
        final KeyguardManager keyguardManager =
                (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager == null) {
            Log.w("acme.fingerprint",
                    "getSystemService(KEYGUARD_SERVICE) returned null");
            return false;
        }
        final FingerprintManager fingerprintManager =
                (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (fingerprintManager == null) {
            Log.w("acme.fingerprint",
                    "getSystemService(FINGERPRINT_SERVICE) returned null");
            return false;
        }
        try {
            // Another security test
            if (!keyguardManager.isKeyguardSecure()) {
                return false;
            }
            // A fingerprint sensor must have at least one enrolled fingerprint
            return fingerprintManager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Resets only preference state; the keystore key stays in place.
     */
    private void clearStoredKey() {
        AuthPreferences.setFingerprintEnabled(false);
        AuthPreferences.setPreviousPassword(null);
    }

    /**
     * Returns null on any failure, "" after the first phase has handed a cipher to the
     * initializer, and the password in the second phase, so callers must tell "" from null.
     */
    public String decryptPassword(Cipher previousCipher, InvalidationListener invalidationListener) {
        final String encodedPassword = AuthPreferences.getPreviousPassword();
        if (encodedPassword == null) {
            Log.e("acme.fingerprint", "No ciphered password saved in preferences");
            return null;
        }
        // The stored value is IV]ciphertext in Base64; "]" never appears in Base64 output, so a
        // well-formed value splits into exactly these two parts.
        final String[] components = encodedPassword.split("]");
        if (components.length < 2) {
            Log.e("acme.fingerprint", "Invalid password saved in preferences");
            return null;
        }
        try {
            // Bad Base64 throws IllegalArgumentException, caught below, which clears the stored
            // password.
            final byte[] initializationVector = Base64.decode(components[0], 0);
            final byte[] password2Decrypt = Base64.decode(components[1], 0);
            final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // Key exists?
            if (!keyStore.containsAlias("HennerAESKeyAlias")) {
                Log.e("acme.fingerprint", "No key in keystore");
                // Without the key the ciphertext can never be decrypted, so it is discarded.
                clearStoredKey();
                return null;
            } else if (previousCipher == null) {
                // Need authentication first
                final SecretKey key = (SecretKey) keyStore.getKey("HennerAESKeyAlias", null);
                final Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                // CBC decryption needs the IV that encryption produced, read from the stored
                // value; in the second phase previousCipher already carries it.
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(initializationVector));
                cipherInitializer.initCipher(cipher, Cipher.DECRYPT_MODE);
                return "";
            } else {
                // previousCipher must be the one initialized in the first phase; another key or IV
                // ends in BadPaddingException and the stored password is cleared.
                return new String(
                        previousCipher.doFinal(password2Decrypt), StandardCharsets.UTF_8);
            }
        } catch (KeyPermanentlyInvalidatedException invalidatedException) {
            Log.e("acme.fingerprint", "decryptWithAes() Exception: " + invalidatedException);
            AuthPreferences.setFingerprintSuggested(false);
            clearStoredKey();
            invalidationListener.onFailure(CipherFailure.INVALIDATED_KEY);
            return null;
        } catch (IllegalBlockSizeException | BadPaddingException | IllegalArgumentException
                | KeyStoreException | UnrecoverableKeyException | NoSuchPaddingException
                | NoSuchAlgorithmException | InvalidKeyException | CertificateException
                | IOException | InvalidAlgorithmParameterException exception) {
            Log.e("acme.fingerprint", "decryptWithAes() Exception: " + exception);
            clearStoredKey();
            return null;
        }
    }

    /**
     * False when the key is missing or a step fails; true after the first-phase hand-off and true
     * once the ciphertext is stored. uncipheredPassword is read only in the second phase.
     */
    public boolean encryptPassword(String uncipheredPassword, Cipher previousCipher) {
        try {
            // Key exists?
            final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (!keyStore.containsAlias("HennerAESKeyAlias")) {
                return false;
            }
            if (previousCipher == null) {
                // Need authentication first
                final SecretKey key = (SecretKey) keyStore.getKey("HennerAESKeyAlias", null);
                final Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                // No IV is passed, so the cipher picks one; the second phase reads it with getIV
                // and stores it before the ciphertext.
                cipher.init(Cipher.ENCRYPT_MODE, key);
                cipherInitializer.initCipher(cipher, Cipher.ENCRYPT_MODE);
                return true;
            } else {
                // Use cipher provided
                final byte[] password = previousCipher.doFinal(
                        uncipheredPassword.getBytes(StandardCharsets.UTF_8));
                // decryptPassword splits this IV]ciphertext layout on "]", so both must change
                // together.
                AuthPreferences.setPreviousPassword(
                        Base64.encodeToString(previousCipher.getIV(), 0) + "]"
                                + Base64.encodeToString(password, 0));
                return true;
            }
        } catch (BadPaddingException | KeyStoreException | UnrecoverableKeyException
                | NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException
                | IllegalBlockSizeException | CertificateException | IOException exception) {
            Log.e("acme.fingerprint", "encryptWithAes() Exception" + exception.getMessage());
            return false;
        }
    }

    /**
     * Generates a 256-bit AES key for CBC with PKCS7 padding that needs user authentication, under
     * the alias the other methods look up; any failure is logged and gives false.
     */
    public boolean generateAesKey2() {
        try {
            // Create the key
            final KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                    "HennerAESKeyAlias", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
            builder.setBlockModes(KeyProperties.BLOCK_MODE_CBC).setKeySize(256)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true);
            final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // Init keystore
            keyStore.load(null);
            // Create helper
            final KeyGenerator keyGenerator =
                    KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // Generate the key
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
            return true;
        } catch (Exception exception) {
            Log.e("acme.fingerprint", "generateAesKey() Exception" + exception.getMessage());
            return false;
        }
    }

    public enum CipherFailure {
        INVALIDATED_KEY;
    }

    /**
     * opmode is Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE, so the implementer can tell an
     * encryption hand-off from a decryption one.
     */
    public interface CipherInitializer {
        void initCipher(javax.crypto.Cipher cipherp, int opmode);
    }

    /**
     * Called only by decryptPassword, when the keystore reports the key as permanently
     * invalidated.
     */
    public interface InvalidationListener {
        void onFailure(CipherFailure failure);
    }
}
