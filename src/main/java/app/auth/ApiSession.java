/*
 * Immutable snapshot of an API session: a gateway auth token, a session id, a SessionState and an
 * optional UserSession. Instances are parceled through ApiSessionParcelSerializer. The Jackson
 * annotations select ApiSessionJsonSerializer and ApiSessionDeserializer for JSON. The constructor
 * rejects a null token, sid or state with a NullPointerException, so only userSession may be null.
 * The copy methods and expire() return new instances rather than changing this one.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlemex.core.auth.UserSession;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Represents the complete state of api/user session.
 * It can be incomplete (no user session), expired ({@link #state} == {@link SessionState#NEED_REFRESH}) or valid ({@link #state} == {@link SessionState#VALID})
 */
@JsonSerialize(using = ApiSessionJsonSerializer.class)
@JsonDeserialize(using = ApiSessionDeserializer.class)
public final class ApiSession implements Parcelable {
    /**
     * Fallback session with an empty token and sid, no user, and the NEED_REFRESH state;
     * ApiSessionMapper2 returns it when there is nothing usable to read.
     */
    public static final ApiSession EMPTY = new ApiSession("", "", SessionState.NEED_REFRESH, null);

    public static final Creator<ApiSession> CREATOR = new ApiSessionCreator();

    public final String gatewayAuthToken;

    public final String sid;

    public final SessionState state;

    public final UserSession userSession;

    public boolean isValid() {
        return state == SessionState.VALID;
    }

    public boolean needsRefresh() {
        return state == SessionState.NEED_REFRESH;
    }

    public ApiSession(String gatewayAuthToken,
                      String sid,
                      SessionState state,
                      UserSession userSession) {
        // Each required argument is checked in turn. throwJavaNpe raises the exception, and the
        // throw null after it only marks the branch as ending.
        if (gatewayAuthToken == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("gatewayAuthToken");
            throw null;
        }
        if (sid == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("sid");
            throw null;
        }
        if (state == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("state");
            throw null;
        }
        this.gatewayAuthToken = gatewayAuthToken;
        this.sid = sid;
        this.state = state;
        this.userSession = userSession;
    }

    public boolean hasUserSession() {
        return userSession != null;
    }

    /**
     * Throws IllegalStateException instead of returning null, so call hasUserSession() first when
     * no user may be logged in.
     */
    public UserSession getUserSession() {
        final UserSession user = userSession;
        if (user != null) {
            return user;
        }
        throw new IllegalStateException("No user logged in");
    }

    public final ApiSession expire() {
        // Mask 11 is 1 + 2 + 8, so token, sid and userSession are kept from this session and only
        // state becomes NEED_REFRESH. The nulls passed for the kept fields are ignored.
        return copy(this, null, null, SessionState.NEED_REFRESH, null, 11);
    }

    public final ApiSession copy(String gatewayAuthToken, String sid, SessionState state, UserSession userSession) {
        return new ApiSession(gatewayAuthToken, sid, state, userSession);
    }

    // Each bit set in mask keeps the session's own value instead of the matching argument.
    public static ApiSession copy(ApiSession session, String gatewayAuthToken, String sid, SessionState state,
                                  UserSession userSession, int mask) {
        // Bit 1 is the token, 2 the sid, 4 the state and 8 the user session. For example, mask 4
        // takes the new token, sid and user but keeps the old state. Any argument whose bit is not
        // set still goes through the constructor checks, so a null token, sid or state without its
        // bit raises NullPointerException.
        return session.copy((mask & 1) != 0 ? session.gatewayAuthToken : gatewayAuthToken,
                (mask & 2) != 0 ? session.sid : sid,
                (mask & 4) != 0 ? session.state : state,
                (mask & 8) != 0 ? session.userSession : userSession);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("dest");
            throw null;
        }
        ApiSessionParcelSerializer.INSTANCE.writeToParcel(this, dest, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ApiSession)) {
            return false;
        }
        ApiSession other = (ApiSession) o;
        // Token and sid are compared by value, state by identity as an enum, and the user session
        // null-safely; these are the same fields that hashCode uses.
        return gatewayAuthToken.equals(other.gatewayAuthToken)
                && sid.equals(other.sid)
                && state == other.state
                && (userSession == null ? other.userSession == null : userSession.equals(other.userSession));
    }

    @Override
    public int hashCode() {
        // Combines the four fields in the same order as equals, using 0 for a missing user
        // session.
        int result = gatewayAuthToken.hashCode();
        result = result * 31 + sid.hashCode();
        result = result * 31 + state.hashCode();
        return result * 31 + (userSession != null ? userSession.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ApiSession(gatewayAuthToken=" + gatewayAuthToken + ", sid=" + sid + ", state=" + state
                + ", userSession=" + userSession + ")";
    }
}
