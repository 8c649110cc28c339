/*
 * Holds the session id, user id and arl for an arl sign-in, with value equality over all three
 * fields. The constructor rejects nulls, so the null branches in hashCode are never taken for
 * instances built here.
 */
package app.auth.gateway;

import kotlin.jvm.internal.Intrinsics;

public final class UserAuthArlConfig {
    public final String arl;
    public final String sessionId;
    public final String userId;

    public UserAuthArlConfig(String sid, String userId, String arl) {
        Intrinsics.checkParameterIsNotNull(sid, "sid");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(arl, "arl");
        this.sessionId = sid;
        this.userId = userId;
        this.arl = arl;
    }

    @Override
    public final boolean equals(Object other) {
        // A reference to itself returns true at once; otherwise the other object must be a
        // UserAuthArlConfig with all three strings equal under areEqual.
        if (this != other) {
            if (other instanceof UserAuthArlConfig) {
                UserAuthArlConfig userAuthArlConfig = (UserAuthArlConfig) other;
                if (Intrinsics.areEqual((Object) this.sessionId, (Object) userAuthArlConfig.sessionId) && Intrinsics.areEqual((Object) this.userId, (Object) userAuthArlConfig.userId) && Intrinsics.areEqual((Object) this.arl, (Object) userAuthArlConfig.arl)) {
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
        // Uses the 31-multiplier combination (sessionId*31 + userId)*31 + arl from each string's
        // hashCode, so equal configs give equal hashes.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.userId;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.arl;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GatewayUserAuthArlCallConfig(sid=");
        sb.append(this.sessionId);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", arl=");
        sb.append(this.arl);
        sb.append(")");
        return sb.toString();
    }
}
