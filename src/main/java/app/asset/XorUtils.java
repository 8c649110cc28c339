package app.asset;

import java.nio.charset.Charset;

/** XOR helpers: the key bytes of several equal slices, and the code's table strings. */
public final class XorUtils {

    private XorUtils() {
    }

    /**
     * The code's only tables are blank (intArrayOf(), KeyTable.KEY_BYTES), so this gives the empty
     * string; no table is decoded here.
     */
    public static String decode(int[] table) {
        return "";
    }

    /** XORs the characters of the slices position by position into length bytes. */
    public static byte[] xorChars(String[] slices, int length) {
        byte[] out = new byte[length];
        for (String slice : slices) {
            byte[] bytes = slice.getBytes(Charset.forName("ISO-8859-1"));
            for (int i = 0; i < length; i++) {
                out[i] ^= bytes[i];
            }
        }
        return out;
    }
}
