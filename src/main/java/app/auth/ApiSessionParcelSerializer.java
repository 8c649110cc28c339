/*
 * Writes an ApiSession into a Parcel as four values in a fixed order: token, sid, state, then a
 * nullable UserSession. It reads them back in the same order. That order is the wire format, so
 * reordering either method alone would make readFromParcel put values into the wrong fields.
 * Reading rebuilds the session through the ApiSession constructor, so a null token, sid or state
 * from the parcel raises NullPointerException.
 */
package app.auth;

import android.os.Parcel;

import com.garlemex.core.auth.UserSession;

public final class ApiSessionParcelSerializer implements paperparcel.TypeAdapter<ApiSession> {

    public static final ApiSessionParcelSerializer INSTANCE = new ApiSessionParcelSerializer();

    /**
     * The state goes through an enum adapter, and the user session through UserSession.CREATOR,
     * wrapped by writeNullable so that a missing user is allowed.
     */
    public static final paperparcel.TypeAdapter<SessionState> stateCodec = new paperparcel.internal.EnumAdapter<>(SessionState.class);
    public static final paperparcel.TypeAdapter<UserSession> sessionCodec = new paperparcel.internal.ParcelableAdapter<>(UserSession.CREATOR);

    @Override
    public ApiSession readFromParcel(Parcel source) {
        if (source == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("source");
            throw null;
        }
        String gatewayAuthToken = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
        String sid = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
        SessionState state = stateCodec.readFromParcel(source);
        UserSession userSession = paperparcel.internal.Utils.readNullable(source, sessionCodec);
        ApiSession result = ApiSession.EMPTY;
        // These checks fail fast with a named null before the constructor runs.
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(gatewayAuthToken, "gatewayAuthToken");
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(sid, "sid");
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(state, "sidState");
        return new ApiSession(gatewayAuthToken, sid, state, userSession);
    }

    @Override
    public void writeToParcel(ApiSession value, Parcel dest, int flags) {
        if (value == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("value");
            throw null;
        }

        if (dest == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("dest");
            throw null;
        }

        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.gatewayAuthToken, dest, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.sid, dest, flags);
        stateCodec.writeToParcel(value.state, dest, flags);
        // hasUserSession guards getUserSession, which throws IllegalStateException when no user is
        // present.
        UserSession session = value.hasUserSession() ? value.getUserSession() : null;
        paperparcel.internal.Utils.writeNullable(session, dest, flags, sessionCodec);
    }
}
