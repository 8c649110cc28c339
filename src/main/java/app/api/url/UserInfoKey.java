/*
 * Value wrapper around one required key string, with equals, hashCode and toString all derived
 * from that string, so two instances holding the same text are interchangeable; UserKeyMapper
 * reads the string to build an AesCipher.
 */
package app.api.url;

import app.util.ToStringHelper;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoKey {

    public final String userInfoKey;


    public UserInfoKey(String userInfoKey) {
        if (userInfoKey == null) {
            Intrinsics.throwJavaNpe("userInfoKey");
            throw null;
        }
        this.userInfoKey = userInfoKey;
    }


    /**
     * The same reference is equal at once; otherwise only another UserInfoKey with an equal string
     * matches.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserInfoKey) {
                UserInfoKey decryptionKey = (UserInfoKey) other;
                return Intrinsics.areEqual((Object) userInfoKey, (Object) decryptionKey.userInfoKey);
            } else {
                return false;
            }
        }
        return true;
    }


    @Override
    public int hashCode() {
        String str = userInfoKey;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }


    @Override
    public String toString() {
        return ToStringHelper.concat(ToStringHelper.start("UserInfoKey(userInfoKey="), userInfoKey, ")");
    }
}
