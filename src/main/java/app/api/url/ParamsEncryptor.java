/*
 * Turns a string into hex-encoded ciphertext under the current user's key. On each encrypt the
 * UserKeyDecryptionProvider supplies a UserInfoKey, decryptor maps it to an AesCipher through
 * UserKeyMapper, and that cipher encrypts the hex form of the input. ApiGateway.install creates
 * one instance and puts it in GatewayConfig.
 */
package app.api.url;

import app.asset.AesCipher;

import app.util.AppHelpers;

import app.util2.StringUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;

public final class ParamsEncryptor {

    public final Function1<UserInfoKey, AesCipher> decryptor;
    public final UserKeyDecryptionProvider userKeyDecryptionProvider;

    public ParamsEncryptor(UserKeyDecryptionProvider userKeyDecryptionProvider) {
        if (userKeyDecryptionProvider == null) {
            Intrinsics.throwJavaNpe("userKeyDecryptionProvider");
            throw null;
        }
        this.userKeyDecryptionProvider = userKeyDecryptionProvider;
        // decryptor wraps the shared UserKeyMapper through AppHelpers.memoizeLast rather than
        // calling it directly.
        this.decryptor = AppHelpers.memoizeLast(UserKeyMapper.INSTANCE);
    }

    // Hex-encodes the UTF-8 bytes, encrypts that text with the user's key and hex-encodes the result.
    public final String encrypt(String toEncrypt) {
        if (toEncrypt == null) {
            Intrinsics.throwJavaNpe("toEncrypt");
            throw null;
        }
        Charset charset = Charset.forName("UTF-8");
        Intrinsics.checkExpressionValueIsNotNull(charset, "Charset.forName(\"UTF-8\")");
        StringBuilder stringBuilder = new StringBuilder();

        byte[] bytes = toEncrypt.getBytes(charset);
        Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");

        // Each byte is masked with 255 so a negative byte gives two digits, not a sign-extended
        // eight. For example, byte -1 becomes 255 and then "ff", and byte 10 becomes "a", padded
        // to "0a". So "é", which is two UTF-8 bytes, becomes "c3a9", and the text doubles in
        // length.
        for (byte dataByte : bytes) {
            String b = Integer.toHexString(dataByte & 255);
            if (b.length() < 2) {
                stringBuilder.append('0');
            }
            stringBuilder.append(b);
        }
        // An empty input gives an empty data string, which is still passed to encryptString.
        String data = stringBuilder.toString();
        // The key is fetched from the session on every call.
        String encryptedStr =
                StringUtils.toHex(this.decryptor.invoke(userKeyDecryptionProvider.getSession()).encryptString(data));
        Intrinsics.checkExpressionValueIsNotNull(encryptedStr, "StringUtils.toHex(encryptedStr)");
        return encryptedStr;
    }
}
