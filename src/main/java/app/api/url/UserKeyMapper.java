/*
 * One-argument Kotlin function that builds a new AesCipher from a UserInfoKey's string; a null key
 * is rejected, and super(1) declares the arity. ParamsEncryptor wraps the shared INSTANCE.
 */
package app.api.url;

import app.asset.AesCipher;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class UserKeyMapper extends Lambda implements Function1 {

    public static final UserKeyMapper INSTANCE = new UserKeyMapper();

    @Override
    public Object invoke(Object obj) {
        UserInfoKey userKeyDecryption = (UserInfoKey) obj;
        if (userKeyDecryption != null) {
            return new AesCipher(userKeyDecryption.userInfoKey);
        }
        Intrinsics.throwJavaNpe("userKeyDecryption");
        throw null;
    }

    public UserKeyMapper() {
        super(1);
    }
}
