/*
 * Recovers a license JSON object from an encrypted string. MD5 hashes of the description and the
 * device serial are split into halves and folded by XorUtils.xorChars into the AES key. The text
 * is then decrypted and cut down to its outermost braces. A short hash or missing JSON surfaces as
 * a NetworkException thrown without a checked declaration.
 */
package app.auth.gateway;

import app.asset.AesCipher;
import app.asset.Md5Digest;
import app.asset.XorUtils;
import app.auth.network.NetworkException;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseDecryptor {
    public final String decrypt(String encryptedLicense, String description, String deviceSerial) {
        String substring;
        Intrinsics.checkParameterIsNotNull(encryptedLicense, "encryptedLicense");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(deviceSerial, "deviceSerial");
        String hashString = Md5Digest.hashString(description);
        Intrinsics.checkExpressionValueIsNotNull(hashString, "MD5.getHashString(description)");
        String hashString2 = Md5Digest.hashString(deviceSerial);
        Intrinsics.checkExpressionValueIsNotNull(hashString2, "MD5.getHashString(deviceSerial)");
        // Both hashes need at least 32 characters because the substrings below read up to index
        // 32; a shorter hash would otherwise fail there with StringIndexOutOfBoundsException.
        if (hashString.length() < 32) {
            throw sneakyThrow(new NetworkException("Key length < 32", null, 2));
        }
        if (hashString2.length() < 32) {
            throw sneakyThrow(new NetworkException("Key length < 32", null, 2));
        }
        // The key is built from both halves of both hashes.
        String[] strArr = new String[4];
        substring = hashString.substring(0, 16);
        Intrinsics.checkExpressionValueIsNotNull(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        strArr[0] = substring;
        substring = hashString.substring(16, 32);
        Intrinsics.checkExpressionValueIsNotNull(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        strArr[1] = substring;
        substring = hashString2.substring(0, 16);
        Intrinsics.checkExpressionValueIsNotNull(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        strArr[2] = substring;
        substring = hashString2.substring(16, 32);
        Intrinsics.checkExpressionValueIsNotNull(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        strArr[3] = substring;
        // The four 16-character pieces and the length 16 go to xorChars, and its result is used
        // directly as the AES key.
        byte[] key = XorUtils.xorChars(strArr, 16);
        Intrinsics.checkExpressionValueIsNotNull(key, "xorChars(combined, 16)");
        String decrypted = new AesCipher(key).decrypt(encryptedLicense);
        Intrinsics.checkExpressionValueIsNotNull(decrypted, "decryptedString");
        // Keep only the JSON object from the decrypted text.
        int start = decrypted.indexOf('{');
        int end = decrypted.lastIndexOf('}');
        // Example: for xx{"a":1}yy, start is 2 and end is 8, so substring(2, 9) keeps {"a":1}.
        // Text with no braces, or with its last '}' before its first '{', is rejected.
        if (start == -1 || end == -1 || start > end) {
            throw sneakyThrow(new NetworkException("Could not find JSON in decrypted license", null, 2));
        }
        substring = decrypted.substring(start, end + 1);
        Intrinsics.checkExpressionValueIsNotNull(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        return substring;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked exception propagates unchanged. Callers
        // write throw sneakyThrow(...) only to satisfy the compiler, because this never returns.
        throw (T) thrown;
    }
}
