/*
 * Immutable holder of four required strings. equals and hashCode cover all four fields. toString
 * prints a fixed placeholder, so string formatting of a token never shows the values.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

/**
 * A model to hold the needed crypto data to decrypt and authenticate the user.
 */
final public class GatewayAuthToken {
    public final String authTokenKeyDecryption;
    public final String userInfoKey;
    public final String encryptedAuthToken;
    public final String streamKey;

    public GatewayAuthToken(String authTokenKeyDecryption, String userInfoKey, String encryptedAuthToken,
                            String streamKey) {
        // A null for any of the four parameters raises NullPointerException naming that parameter.
        if (authTokenKeyDecryption == null) {
            Intrinsics.throwJavaNpe("authTokenKeyDecryption");
            throw null;
        }
        if (userInfoKey == null) {
            Intrinsics.throwJavaNpe("userInfoKey");
            throw null;
        }
        if (encryptedAuthToken == null) {
            Intrinsics.throwJavaNpe("encryptedAuthToken");
            throw null;
        }
        if (streamKey == null) {
            Intrinsics.throwJavaNpe("streamKey");
            throw null;
        }

        this.authTokenKeyDecryption = authTokenKeyDecryption;
        this.userInfoKey = userInfoKey;
        this.encryptedAuthToken = encryptedAuthToken;
        this.streamKey = streamKey;
    }

    public boolean equals(Object other) {
        // The same reference is equal at once. Otherwise equality needs a GatewayAuthToken whose
        // four strings all match; null or another type gives false.
        if (this != other) {
            if (other instanceof GatewayAuthToken) {
                GatewayAuthToken other2 = (GatewayAuthToken) other;
                if (Intrinsics.areEqual(authTokenKeyDecryption, other2.authTokenKeyDecryption) && Intrinsics.areEqual(userInfoKey, other2.userInfoKey) && Intrinsics.areEqual(encryptedAuthToken, other2.encryptedAuthToken) && Intrinsics.areEqual(streamKey, other2.streamKey)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String authTokenKeyDecryption2 = authTokenKeyDecryption;
        int hashCode = authTokenKeyDecryption2 != null ? authTokenKeyDecryption2.hashCode() : 0;
        String str = userInfoKey;
        int hashCode2 = str != null ? str.hashCode() : 0;
        String str2 = encryptedAuthToken;
        int hashCode3 = str2 != null ? str2.hashCode() : 0;
        String str3 = streamKey;
        // Computes ((a*31 + b)*31 + c)*31 + d with int overflow wrapping. For example, hash codes
        // 1, 2, 3, 4 give 33, then 1026, then 31810.
        return (((((hashCode * 31) + hashCode2) * 31) + hashCode3) * 31) + (str3 != null ? str3.hashCode() : 0);
    }

    public String toString() {
        return "GatewayAuthToken[**hidden**]";
    }

}
