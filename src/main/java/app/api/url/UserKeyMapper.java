package app.api.url;

import app.asset.AesCipher;

import h.c.a.b_2;

import h.c.b.i_2;

import h.c.b.j_2;

/**
 * Turns a UserInfoKey into an AesCipher built from its key string. A null input throws.
 */
public final class UserKeyMapper extends j_2 implements b_2 {

    public static final UserKeyMapper INSTANCE = new UserKeyMapper();

    @Override
    public Object a(Object obj) {
        UserInfoKey userKeyDecryption = (UserInfoKey) obj;
        if (userKeyDecryption != null) {
            return new AesCipher(userKeyDecryption.userInfoKey);
        }
        i_2.a("userKeyDecryption");
        throw null;
    }

    public UserKeyMapper() {
        super(1);
    }
}
