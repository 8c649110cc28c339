/*
 * Builds sessions whose licence goes through the real GatewayLicenseParser, and hands each one,
 * wrapped in a successful Result, to AuthController.createAuthResult. The two licences differ only
 * in sound_quality. The one granting high and lossless must end in a SignInFailure with reason
 * NO_USER_RIGHTS. The one granting reality must not end in a failure.
 */
package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;

import app.auth.ApiSession;
import app.auth.AuthInterfaceImpl;
import app.auth.JsonMapper;
import app.auth.Result;
import app.auth.SessionState;
import app.auth.gateway.AuthResultMapper;
import app.auth.gateway.GatewayLicenseJson;
import app.auth.gateway.GatewayLicenseJsonConfig;
import app.auth.gateway.GatewayLicenseParser;
import app.dynamicpage.model.BaseModel;
import app.dynamicpage.model.SignInFailure;
import app.timing.SystemClock2;
import com.garlemex.core.auth.CredentialsSignIn;
import com.garlemex.core.auth.UserSession;
import io.reactivex.Observable;

/**
 * A signed-in session passes only with a licence granting 360 audio (the REALITY quality).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthControllerTest {

    private static final CredentialsSignIn METHOD = new CredentialsSignIn("listener@stubs.example", "listen-1");

    @Test
    public void aLicenceWithoutRealityIsRefusedForNoUserRightsAndOneWithItPasses() throws Exception {
        // The service supplier yields an empty Observable; the results below are built by hand and
        // passed in directly.
        AuthController controller = new AuthController(new AuthInterfaceImpl(RuntimeEnvironment.getApplication(), null,
                context -> Observable.empty(), new AuthResultMapper.Builder().build(), 2));

        // High and lossless without reality is the case the rule must reject, so better quality
        // alone does not grant the rights.
        BaseModel refused = controller.createAuthResult(METHOD, Result.success(session("\"high\":true,\"lossless\":true")));
        BaseModel granted = controller.createAuthResult(METHOD, Result.success(session("\"reality\":true")));

        assertEquals(SignInFailure.SignInFailureReason.NO_USER_RIGHTS, ((SignInFailure) refused).getReason());
        // Only the type is checked: any result that is not a SignInFailure counts as passing.
        assertTrue(!(granted instanceof SignInFailure));
    }

    private static ApiSession session(String soundQuality) throws Exception {
        String licence = "{\"DEVICE_SERIAL\":\"serial-1\",\"OFFER_TYPE\":2,\"SERVER_TIMESTAMP\":1000,\"EXPIRATION_TIMESTAMP\":5000,"
                + "\"OPTIONS\":{\"streaming\":true,\"sound_quality\":{" + soundQuality + "}}}";
        // The parser checks an MD5 checksum over the exact licence text, so the licence is signed
        // the same way as in the parser tests.
        byte[] hash = MessageDigest.getInstance("MD5").digest(licence.getBytes(StandardCharsets.UTF_8));
        String signed = "{\"LICENCE\":" + licence + ",\"CHECKSUM\":\"" + String.format("%032x", new BigInteger(1, hash)) + "\"}";
        // The serial serial-1 matches the DEVICE_SERIAL in the licence; any other serial would
        // make parse throw.
        GatewayLicenseParser parser = new GatewayLicenseParser("serial-1", new SystemClock2(), JsonMapper.mapper);
        UserSession user = new UserSession("8001", "arl-8001", parser.parse(new GatewayLicenseJson(signed, new GatewayLicenseJsonConfig(false))));
        return new ApiSession("token", "sid", SessionState.VALID, user);
    }
}
