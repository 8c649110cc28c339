package app.asset;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Salted MD5 as lower-case hex: the digest of the UTF-8 bytes of data followed by salt. */
public final class Md5Util {

    private Md5Util() {
    }

    public static String md5Hex(String data, String salt) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(String.valueOf(data).getBytes("UTF-8"));
        if (salt != null) {
            digest.update(salt.getBytes("UTF-8"));
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : digest.digest()) {
            builder.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return builder.toString();
    }
}
