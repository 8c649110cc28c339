package app.asset;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in ECB mode over text. Plain text is padded with zero bytes to the block size; encrypt gives
 * the cipher bytes as ISO-8859-1 text (callers hex-encode it), decrypt takes that text hex-encoded
 * and drops the zero padding. The key is used as it is given.
 */
public final class AesCipher {

    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final int BLOCK_SIZE = 16;

    private final byte[] key;

    public AesCipher(String key) {
        this(key.getBytes(LATIN1));
    }

    public AesCipher(byte[] key) {
        this.key = key;
    }

    public String encrypt(String plainText) {
        byte[] plain = plainText.getBytes(LATIN1);
        int padded = (plain.length + BLOCK_SIZE - 1) / BLOCK_SIZE * BLOCK_SIZE;
        return new String(run(Cipher.ENCRYPT_MODE, Arrays.copyOf(plain, padded)), LATIN1);
    }

    public String encryptString(String plainText) {
        return encrypt(plainText);
    }

    public String decrypt(String hexText) {
        byte[] plain = run(Cipher.DECRYPT_MODE, fromHex(hexText));
        int end = plain.length;
        while (end > 0 && plain[end - 1] == 0) {
            end--;
        }
        return new String(plain, 0, end, LATIN1);
    }

    private byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException("AES " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " failed", e);
        }
    }

    private static byte[] fromHex(String hex) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            out.write(Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return out.toByteArray();
    }
}
