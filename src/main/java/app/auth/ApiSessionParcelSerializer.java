package app.auth;

import android.os.Parcel;

import com.garlemex.core.auth.UserSession;

public final class ApiSessionParcelSerializer implements l.a_2<ApiSession> {

    public static final ApiSessionParcelSerializer INSTANCE = new ApiSessionParcelSerializer();

    public static final l.a_2<SessionState> stateCodec = new l.a.a_2<>(SessionState.class);
    public static final l.a_2<UserSession> sessionCodec = new l.a.c_2<>(UserSession.CREATOR);

    @Override
    public ApiSession a(Parcel source) {
        if (source == null) {
            h.c.b.i_2.a("source");
            throw null;
        }
        String gatewayAuthToken = l.a.f_2.a.a(source);
        String sid = l.a.f_2.a.a(source);
        SessionState state = stateCodec.a(source);
        UserSession userSession = f.a.h.a_2.a(source, sessionCodec);
        ApiSession result = ApiSession.EMPTY;
        h.c.b.i_2.a(gatewayAuthToken, "gatewayAuthToken");
        h.c.b.i_2.a(sid, "sid");
        h.c.b.i_2.a(state, "sidState");
        // The three checked values were just read from the parcel, so a malformed parcel fails
        // here and not later.
        return new ApiSession(gatewayAuthToken, sid, state, userSession);
    }

    @Override
    public void a(ApiSession value, Parcel dest, int flags) {
        if (value == null) {
            h.c.b.i_2.a("value");
            throw null;
        }

        if (dest == null) {
            h.c.b.i_2.a("dest");
            throw null;
        }

        l.a.f_2.a.a(value.gatewayAuthToken, dest, flags);
        l.a.f_2.a.a(value.sid, dest, flags);
        stateCodec.a(value.state, dest, flags);
        // A missing user is written as null instead of calling getUserSession(), which would
        // throw.
        UserSession session = value.hasUserSession() ? value.getUserSession() : null;
        f.a.h.a_2.a(session, dest, flags, sessionCodec);
    }
}
