/*
 * Holds two DES ciphers built from one key, one for encrypting and one for decrypting, and turns
 * strings into Base64 ciphertext and back. Both ciphers are set up in the constructor, so encrypt
 * and decrypt work only on an instance whose constructor returned.
 */
package net.dormevik.haihinhmotchu.databases;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public class DesEncrypter
{
    Cipher ecipher;

    Cipher dcipher;

    public DesEncrypter(SecretKey key) throws Exception
    {
        ecipher = Cipher.getInstance("DES");
        dcipher = Cipher.getInstance("DES");
        ecipher.init(Cipher.ENCRYPT_MODE, key);
        dcipher.init(Cipher.DECRYPT_MODE, key);
    }

    /**
     * Takes the string's UTF-8 bytes, runs one full doFinal pass over them and returns the result
     * as Base64 text.
     */
    public String encrypt(String str) throws Exception
    {
        // Encode the string into bytes using utf-8
        byte[] utf8 = str.getBytes("UTF8");

        // Encrypt
        byte[] enc = ecipher.doFinal(utf8);

        // Encode bytes to base64 to get a string
        return Base64.encodeToString(enc,Base64.DEFAULT);
    }

    /**
     * Reverses encrypt: it decodes the Base64, decrypts and rebuilds the text as UTF-8. Input not
     * made by encrypt with the same key makes doFinal throw.
     */
    public String decrypt(String str) throws Exception
    {
        // Decode base64 to get bytes
        byte[] dec = Base64.decode(str.getBytes(),Base64.DEFAULT);

        // Decrypt
        byte[] utf8 = dcipher.doFinal(dec);

        // Decode using utf-8
        return new String(utf8, "UTF8");
    }
}
