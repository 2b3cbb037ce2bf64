/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, keyed directly by the
 * UTF-8 bytes of a string, and hashes strings to lowercase hex SHA-1. The constructor prepares one
 * cipher per direction, and encrypt and decrypt reuse them on every call. Encrypted output is
 * Base64 text that is then URL-encoded, while decrypt takes plain Base64 text.
 */
package app.network;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

    public static byte[] iv = new byte[]{
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00
    };

    public Cipher encryptCipher;
    public Cipher decryptCipher;

    public AesCipher(String key) throws Exception {

        // AES accepts only 16, 24 or 32 key bytes, so any other key length makes init throw.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

        // doFinal returns a cipher to its initialized state, so each instance serves repeated
        // calls.
        encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        encryptCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);

        decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        decryptCipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
    }

    public final String encrypt(String property) throws Exception {
        byte[] utf8 = property.getBytes(UTF8);
        byte[] enc = encryptCipher.doFinal(utf8);
        // DEFAULT Base64 adds line breaks and a trailing newline; the trim drops the outer
        // whitespace, and URL encoding then turns characters such as '+', '/' and '=' into percent
        // escapes.
        String encodedString = Base64.encodeToString(enc, android.util.Base64.DEFAULT);


        if (encodedString != null) {
            encodedString = encodedString.trim();
            encodedString = URLEncoder.encode(encodedString, "utf-8");
        }
        return encodedString;
    }

    public final String decrypt(String code) throws Exception {
        byte[] dec = Base64.decode(code, android.util.Base64.DEFAULT);
        byte[] utf8 = decryptCipher.doFinal(dec);
        String result = new String(utf8, UTF8);
        // Trimming also strips whitespace from the plaintext itself, so " a " round-trips as "a".
        return result.trim();
    }

    private static final String UTF8 = "UTF8";

    public static String sha1Hex(String property)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest sha1 = MessageDigest.getInstance("SHA1");
        // getBytes() here uses the platform default charset.
        byte[] sha1hash = sha1.digest(property.getBytes());
        StringBuilder hexString = new StringBuilder();

        for (byte aSha1hash : sha1hash) {
            // Adding 0x100 forces three hex digits so the substring keeps a leading zero: 0x0A
            // gives "10a", then "0a", for a 40-character result.
            String hex = Integer.toString((aSha1hash & 0xFF) + 0x100, 16);
            hexString.append(hex.substring(1));
        }


        return hexString.toString();
    }

}
