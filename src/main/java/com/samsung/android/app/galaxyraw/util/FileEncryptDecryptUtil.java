/*
 * Encrypts and decrypts files and streams with AES/CBC/PKCS5Padding, keyed from a password set
 * beforehand through setSecurityPassword. The encrypted layout is a random one-block IV, then a
 * 16-byte random salt when the security level is 1, then the ciphertext. Level 1 derives a 256-bit
 * key with PBKDF2; any other level uses the first 16 bytes of the password's SHA-256 digest.
 * encryptStream and decryptStream write or read that header and wrap the stream, and encryptFile
 * and decryptFile copy through them in 1 KB chunks. Password, level, salt, key and cipher are
 * static fields shared by every call, so both sides need the same level and password, and each
 * stream setup replaces the previous salt, key and cipher.
 */
package com.samsung.android.app.galaxyraw.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class FileEncryptDecryptUtil {
    private static final String TAG = "FileEncryptDecryptUtil";
    /**
     * Read by both key generators; it must be set before any encrypt or decrypt.
     */
    private static String mSecurityPassword;
    /**
     * 1 selects the salted PBKDF2 path; any other value selects the unsalted SHA-256 path.
     */
    private static int mSecurityLevel;
    /**
     * Salt generated or read by the latest level-1 stream setup and consumed by
     * generatePBKDF2SecretKey.
     */
    private static byte[] mSalt;
    private static SecretKeySpec mSecretKey;
    /**
     * Cipher of the most recent stream setup. Each setup calls getInstance for a new object, so a
     * stream already returned keeps its own cipher.
     */
    private static Cipher mCipher;

    /**
     * Method to decrypt a file.
     *
     * @param inputFile  encrypted file.
     * @param returnFile decrypted file.
     * @return 1 if operation done successfully, 0 otherwise.
     */
    public static int decryptFile(File inputFile, File returnFile) {
        OutputStream fileOutputStream = null;
        InputStream in = null;

        try {
            in = new FileInputStream(inputFile);
            // A null result means the header could not be read. In that case in still refers to
            // the file stream, so the finally block closes it.
            InputStream decrypted = decryptStream(in);
            if (decrypted == null) {
                return 0;
            }
            in = decrypted;
            fileOutputStream = new FileOutputStream(returnFile);

            int read;
            byte[] buffer = new byte[1024];

            // Copies the decrypted plaintext in 1 KB chunks until the cipher stream reports end of
            // input.
            while ((read = in.read(buffer, 0, buffer.length)) != -1) {
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return 0;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                Log.e(TAG, e.toString());
            }
        }
        return 1;
    }

    /**
     * @param in The input stream to be decrypted
     * @return The decrypting input stream, or null if the header could not be read
     */
    public static InputStream decryptStream(InputStream in) throws
            IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        // Reads the header in the order encryptStream wrote it: the IV, then the salt at level 1.
        // A read returning zero or less yields null.
        mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] iv = new byte[mCipher.getBlockSize()];
        if (in.read(iv) <= 0) {
            return null;
        }
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        if (mSecurityLevel == 1) {
            mSalt = new byte[16];
            if (in.read(mSalt) <= 0) {
                return null;
            }
            mSecretKey = generatePBKDF2SecretKey();
        } else {
            mSecretKey = generateSHA256SecretKey();
        }
        mCipher.init(Cipher.DECRYPT_MODE, mSecretKey, ivParameterSpec);
        return new CipherInputStream(in, mCipher);
    }

    /**
     * No result is returned. When an exception occurs after the output stream was opened,
     * returnFile is deleted.
     */
    public static void encryptFile(File inputFile, File returnFile) {
        OutputStream fileOutputStream = null;
        InputStream in = null;
        try {
            in = new FileInputStream(inputFile);
            fileOutputStream = new FileOutputStream(returnFile);
            // fileOutputStream now refers to the CipherOutputStream, so closing it in finally
            // flushes the final padded block and closes the file underneath.
            fileOutputStream = encryptStream(fileOutputStream);
            int read;
            byte[] buffer = new byte[1024];
            while ((read = in.read(buffer, 0, buffer.length)) != -1) {
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            if (fileOutputStream != null) {
                returnFile.delete();
            }
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * @param out The output stream that receives the encrypted data
     * @return The encrypting output stream
     */
    public static OutputStream encryptStream(OutputStream out)
            throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        // A fresh random IV is drawn for every call, so encrypting the same data twice gives
        // different output.
        mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] iv = new byte[mCipher.getBlockSize()];
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(iv);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        // The IV, and at level 1 the salt, are written unencrypted ahead of the cipher stream, in
        // the order decryptStream reads them.
        out.write(iv);
        if (mSecurityLevel == 1) {
            mSalt = generateEncryptSalt();
            out.write(mSalt);
            mSecretKey = generatePBKDF2SecretKey();
        } else {
            mSecretKey = generateSHA256SecretKey();
        }
        mCipher.init(Cipher.ENCRYPT_MODE, mSecretKey, ivParameterSpec);
        return new CipherOutputStream(out, mCipher);
    }

    public static byte[] generateEncryptSalt() {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        return salt;
    }

    /**
     * Derives a 256-bit AES key from mSecurityPassword and mSalt with 1000 PBKDF2-HMAC-SHA1
     * iterations. mSalt must already be set by a stream setup at level 1.
     */
    public static SecretKeySpec generatePBKDF2SecretKey()
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        int iterations = 1000;
        char[] chars = mSecurityPassword.toCharArray();
        int keyLength = 256;

        SecretKeyFactory pbkdf2 = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        PBEKeySpec keySpec = new PBEKeySpec(chars, mSalt, iterations, keyLength);
        Key tempKey = pbkdf2.generateSecret(keySpec);
        return new SecretKeySpec(tempKey.getEncoded(), "AES");
    }

    /**
     * Keeps the first 128 / 8 = 16 bytes of the 32-byte SHA-256 digest as an AES-128 key. No salt
     * is involved, so the same password always gives the same key.
     */
    public static SecretKeySpec generateSHA256SecretKey()
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(mSecurityPassword.getBytes("UTF-8"));
        int keyLength = 128;
        int byteLength = keyLength / Byte.SIZE;
        byte[] key = new byte[byteLength];
        byte[] digestBytes = digest.digest();
        System.arraycopy(digestBytes, 0, key, 0, key.length);
        return new SecretKeySpec(key, "AES");
    }

    public static void setSecurityLevel(int level) {
        mSecurityLevel = level;
    }

    /**
     * Both key generators dereference this value, so it must be non-null before encrypting or
     * decrypting.
     */
    public static void setSecurityPassword(String password) {
        mSecurityPassword = password;
    }
}
