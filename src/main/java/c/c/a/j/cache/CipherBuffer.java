package c.c.a.j.cache;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the cached track files: an AES counter stream keyed from the key set at start and
 * positioned by the offset of the data in the file, so the same call enciphers and deciphers any
 * block. Without a key the data is left as it is.
 */
public class CipherBuffer implements CipherSource {

    public static byte[] key = new byte[0];

    public static void setKey(byte[] bytes) {
        key = bytes == null ? new byte[0] : bytes.clone();
    }

    /**
     * Deciphers length bytes of in, which stand at offset in the file, into out; at most limit
     * bytes. Returns the count of bytes written.
     */
    public int decrypt(byte[] in, int length, int offset, int limit, byte[] out) {
        return process(in, length, offset, limit, out);
    }

    public int process(byte[] in, int length, int offset, int limit, byte[] out) {
        int count = Math.min(length, limit);
        if (key.length == 0) {
            if (in != out) System.arraycopy(in, 0, out, 0, count);
            return count;
        }
        try {
            byte[] aesKey = new byte[16];
            System.arraycopy(MessageDigest.getInstance("SHA-256").digest(key), 0, aesKey, 0, 16);
            // The counter starts at the block of offset; the bytes before it in that block are skipped
            byte[] iv = new byte[16];
            long block = (offset & 0xFFFFFFFFL) / 16;
            for (int i = 0; i < 8; i++) {
                iv[15 - i] = (byte) (block >>> (8 * i));
            }
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
            int skip = (int) ((offset & 0xFFFFFFFFL) % 16);
            if (skip > 0) cipher.update(new byte[skip]);
            byte[] result = cipher.doFinal(in, 0, count);
            System.arraycopy(result, 0, out, 0, count);
            return count;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
