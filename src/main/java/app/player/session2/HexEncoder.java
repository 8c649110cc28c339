/*
 * Turns a string into a hex string, one group per char. It also holds a key string produced at
 * class load by passing OBF_KEY to XorUtils.decode.
 */
package app.player.session2;

import app.asset.XorUtils;

public final class HexEncoder {

    public static final int[] OBF_KEY = new int[0];
    public static final String decodedKey;

    // Writes each char as hex, padded to at least two digits.
    public static final String toHex(String str) {
        StringBuffer stringBuffer = new StringBuffer();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            String hexString = Integer.toHexString((int) str.charAt(i));
            // Example: 'A' (65) gives "41", and a newline (10) gives "a", which is padded to "0a".
            // Chars above 0xff produce three or four digits, so the groups are not fixed width.
            if (hexString.length() < 2) {
                hexString = '0' + hexString;
            }
            stringBuffer.append(hexString);
        }
        String stringBuffer2 = stringBuffer.toString();
        return stringBuffer2;
    }

    static {
        String key = XorUtils.decode(OBF_KEY);
        decodedKey = key;
    }
}
