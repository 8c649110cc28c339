package app.login.flow;

import com.garlemex.deezer360.login.SSOLoginFragment;

/**
 * Reads the user from the fragment's navigation arguments on every invoke() call instead of
 * caching the result.
 */
public final class SsoLoginArgumentsProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SSOLoginFragment fragment;

    public SsoLoginArgumentsProvider(SSOLoginFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment.getArgs().getUserSSO();
    }
}
