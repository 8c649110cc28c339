package app.api.url;

import app.asset.AesCipher;

import app.auth.gateway.GatewayTokenSource;

import app.util.AppHelpers;

import app.util2.StringUtils;

import h.c.a.b_2;

import h.c.b.i_2;

import java.nio.charset.Charset;

public final class ParamsEncryptor {

    /**
     * Maps the session's UserInfoKey to the cipher used in encrypt.
     */
    public final b_2<UserInfoKey, AesCipher> decryptor;
    public final UserKeyDecryptionProvider userKeyDecryptionProvider;

    public ParamsEncryptor(UserKeyDecryptionProvider userKeyDecryptionProvider) {
        if (userKeyDecryptionProvider == null) {
            i_2.a("userKeyDecryptionProvider");
            throw null;
        }
        this.userKeyDecryptionProvider = userKeyDecryptionProvider;
        this.decryptor = AppHelpers.memoizeLast(UserKeyMapper.INSTANCE);
    }

    // Hex-encodes the UTF-8 bytes, encrypts that text with the user's key and hex-encodes the result.
    public final String encrypt(String toEncrypt) {
        if (toEncrypt == null) {
            i_2.a("toEncrypt");
            throw null;
        }
        Charset charset = Charset.forName("UTF-8");
        i_2.a(charset, "Charset.forName(\"UTF-8\")");
        StringBuilder stringBuilder = new StringBuilder();

        byte[] bytes = toEncrypt.getBytes(charset);
        i_2.a(bytes, "(this as java.lang.String).getBytes(charset)");

        for (byte dataByte : bytes) {
            // The & 255 maps a signed byte to 0..255. Without it, byte -1 would give "ffffffff"
            // instead of "ff". Byte 10 gives "a", padded to "0a", so "hi" becomes "6869".
            String b = Integer.toHexString(dataByte & 255);
            if (b.length() < 2) {
                stringBuilder.append('0');
            }
            stringBuilder.append(b);
        }
        String data = stringBuilder.toString();
        // The key is fetched from the session on every call. The provider is cast to
        // GatewayTokenSource, so any other UserKeyDecryptionProvider throws ClassCastException
        // here.
        String encryptedStr =
                StringUtils.toHex(this.decryptor.a(((GatewayTokenSource) userKeyDecryptionProvider).getSession()).encryptString(data));
        i_2.a(encryptedStr, "StringUtils.toHex(encryptedStr)");
        return encryptedStr;
    }
}
