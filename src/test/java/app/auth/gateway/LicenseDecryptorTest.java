/*
 * Encrypts licence text with AES in ECB mode under a key built from a description and a device
 * serial, then checks that LicenseDecryptor gives back just the JSON object when the pair matches.
 * A key made for another serial must not yield the licence. Text with no JSON object in it must
 * fail with NetworkException.
 */
package app.auth.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import app.auth.network.NetworkException;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** The licence opens only with the key of its own description and device serial. */
public class LicenseDecryptorTest {

    private static final String LICENCE = "{\"LICENCE\":{\"OFFER_TYPE\":1},\"CHECKSUM\":\"abc\"}";

    @Test
    public void keepsTheJsonOfALicenceForThisDevice() throws Exception {
        // The xx and yy around the JSON show that the decryptor cuts the object out of the text
        // around it.
        String encrypted = encrypt("xx" + LICENCE + "yy", key("premium", "serial-1"));

        assertEquals(LICENCE, new LicenseDecryptor().decrypt(encrypted, "premium", "serial-1"));
    }

    @Test
    public void refusesALicenceOfAnotherDeviceOrWithoutJson() throws Exception {
        String forOtherDevice = encrypt(LICENCE, key("premium", "serial-2"));
        String noJson = encrypt("no licence here", key("premium", "serial-1"));

        // A wrong key may either throw or return unreadable text, so both outcomes pass as long as
        // the licence itself is not returned.
        String json;
        try {
            json = new LicenseDecryptor().decrypt(forOtherDevice, "premium", "serial-1");
        } catch (Exception e) {
            json = null;
        }
        assertNotEquals(LICENCE, json);
        assertThrows(NetworkException.class, () -> new LicenseDecryptor().decrypt(noJson, "premium", "serial-1"));
    }

    // The four 16-character halves of md5(description) and md5(serial), XORed together.
    private static byte[] key(String description, String serial) throws Exception {
        String all = md5(description) + md5(serial);
        byte[] key = new byte[16];
        for (int slice = 0; slice < 4; slice++) {
            for (int i = 0; i < 16; i++) {
                // The character codes of the hex digits are XORed in: key[0] is the XOR of
                // characters 0, 16, 32 and 48 of the joined 64-character string.
                key[i] ^= (byte) all.charAt(slice * 16 + i);
            }
        }
        return key;
    }

    private static String md5(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, hash));
    }

    private static String encrypt(String text, byte[] key) throws Exception {
        byte[] plain = text.getBytes(StandardCharsets.ISO_8859_1);
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        // NoPadding needs whole 16-byte blocks, so the text is filled up with zero bytes: 20 bytes
        // become 32, and 32 bytes stay 32.
        byte[] encrypted = cipher.doFinal(Arrays.copyOf(plain, (plain.length + 15) / 16 * 16));
        // The width is twice the byte count, so a ciphertext whose first byte is below 0x10 keeps
        // its leading zero digit.
        return String.format("%0" + encrypted.length * 2 + "x", new BigInteger(1, encrypted));
    }
}
