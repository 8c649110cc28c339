/*
 * Holds the session id, email and password for a credentials sign-in; UserAuthCredentialsCall
 * reads these three fields to build its request. Equality and hashing cover all three fields, and
 * construction rejects nulls.
 */
package app.auth.gateway;

import kotlin.jvm.internal.Intrinsics;

public final class UserAuthCredentialsConfig {
    public final String email;
    public final String password;
    public final String sessionId;

    public UserAuthCredentialsConfig(String sessionId, String email, String password) {
        Intrinsics.checkParameterIsNotNull(sessionId, "sid");
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(password, "password");
        this.sessionId = sessionId;
        this.email = email;
        this.password = password;
    }

    @Override
    public final boolean equals(Object other) {
        // A reference to itself is equal at once; otherwise the type and all three strings must
        // match.
        if (this != other) {
            if (other instanceof UserAuthCredentialsConfig) {
                UserAuthCredentialsConfig userAuthCredentialsConfig = (UserAuthCredentialsConfig) other;
                if (Intrinsics.areEqual((Object) this.sessionId, (Object) userAuthCredentialsConfig.sessionId) && Intrinsics.areEqual((Object) this.email, (Object) userAuthCredentialsConfig.email) && Intrinsics.areEqual((Object) this.password, (Object) userAuthCredentialsConfig.password)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.sessionId;
        int i = 0;
        // Combines as (sessionId*31 + email)*31 + password. The null checks fall back to 0, but
        // the constructor's checks mean the fields are never null.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.email;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.password;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final String toString() {
        // The text is labelled GatewayUserAuthCredentialsCallConfig rather than the class name, so
        // searches of log output need that label.
        StringBuilder sb = new StringBuilder("GatewayUserAuthCredentialsCallConfig(sid=");
        sb.append(this.sessionId);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", password=");
        sb.append(this.password);
        sb.append(")");
        return sb.toString();
    }
}
