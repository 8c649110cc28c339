/*
 * Hashes the UTF-8 bytes of the data and then those of the salt, so the result equals the MD5 of
 * data followed by salt.
 */
package app.asset;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text with a salt appended, as lowercase hex.
 */
public final class Md5Util {

    private Md5Util() {}

    public static String md5Hex(String data, String salt) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(data.getBytes("UTF-8"));
        // A null salt hashes the data alone, as an empty salt would.
        if (salt != null) {
            digest.update(salt.getBytes("UTF-8"));
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // The mask keeps %02x at two digits; byte -1 prints "ff".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
