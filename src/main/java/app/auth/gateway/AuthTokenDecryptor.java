/*
 * Builds an AesCipher from 32 bytes of the asset key data and uses it to unpack encrypted gateway
 * tokens. decrypt cuts the plaintext at fixed offsets into four parts, re-encrypts the token part
 * under the token key and returns the parts with the asset key as a GatewayAuthToken.
 */
package app.auth.gateway;

import android.content.Context;

import app.asset.AesCipher;
import app.asset.AssetKeyStore;
import app.auth.GatewayAuthToken;
import app.auth.Logger;
import app.util2.StringUtils;

import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

public final class AuthTokenDecryptor {

    public final String key;
    public final AesCipher cipher;

    public AuthTokenDecryptor(@NotNull Context context) {
        // loadKey has to run first because the copy below reads the static AssetKeyStore.data that
        // it fills.
        AssetKeyStore.INSTANCE.loadKey(context);
        byte[] data = AssetKeyStore.data;
        byte[] keyData = new byte[200];
        // Key data shorter than 200 bytes makes arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(data, 0, keyData, 0, keyData.length);

        // the key is the 32 bytes at offset 1 of the asset key data
        final int keyStart = 1;
        final int keySize = 32;
        this.key = new String(keyData, keyStart, keySize, Charsets.UTF_8);
        this.cipher = new AesCipher(this.key);
    }

    @NotNull
    public final GatewayAuthToken decrypt(@NotNull final String originalToken) {
        Logger.info("AuthTokenDecryptor", "extracting auth token");
        final String decrypted = this.cipher.decrypt(originalToken);
        final String token;
        final String tokenKey;
        final String userInfoKey;
        final String streamKey;

        Logger.info("AuthTokenDecryptor", "Token decrypted");

        // Slices are [0,64) token, [64,80) token key, [80,96) user info key and [96,end) stream
        // key; plaintext shorter than 96 chars throws StringIndexOutOfBoundsException.
        token = decrypted.substring(0, 64);
        Logger.info("AuthTokenDecryptor", "Token decrypted(64 chars)");


        tokenKey = decrypted.substring(64, 80);
        Logger.info("AuthTokenDecryptor", "Token key decrypted(16 chars)");

        userInfoKey = decrypted.substring(80, 96);
        Logger.info("AuthTokenDecryptor", "user info key decrypted(16 chars)");


        streamKey = decrypted.substring(96);
        Logger.info("AuthTokenDecryptor", "Stream key decrypted(16 chars)");

        AesCipher aes = new AesCipher(tokenKey);
        // The token is hex-encoded, encrypted with the token key, and the cipher output
        // hex-encoded again.
        final String encryptedToken = StringUtils.toHex(aes.encrypt(StringUtils.toHex(token)));

        return new GatewayAuthToken(this.key, userInfoKey, encryptedToken, streamKey);
    }
}
