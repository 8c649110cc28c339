/*
 * Computes MD5 as lowercase hex, either of a whole string's UTF-8 bytes in one call or of bytes
 * fed in pieces. updateBytes adds to one running MessageDigest, and toHex finishes it. digest()
 * also resets the state, so the next updateBytes starts a new hash.
 */
package app.asset;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 as lower-case hex: in one call (hashString) or fed bytes first (updateBytes, then toHex). */
public final class Md5Digest {

    private final MessageDigest digest;

    public Md5Digest() {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void updateBytes(byte[] bytes) {
        digest.update(bytes);
    }

    public String toHex() {
        byte[] hash = digest.digest();
        StringBuilder builder = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Each byte gives two digits, high nibble first; the masks drop sign extension, so
            // byte -1 becomes "ff".
            builder.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return builder.toString();
    }

    public static String hashString(String text) {
        Md5Digest md5 = new Md5Digest();
        md5.updateBytes(text.getBytes(Charset.forName("UTF-8")));
        return md5.toHex();
    }
}
