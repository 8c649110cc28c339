/*
 * Lazily supplies a fragment's argument Bundle as a zero-argument Kotlin function, and fails
 * loudly when the fragment has none.
 */
package app.login.flow;

import android.os.Bundle;

public final class LoginArgumentsProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.fragment.app.Fragment fragment;

    public LoginArgumentsProvider(androidx.fragment.app.Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        // A missing Bundle is not returned as null; the fragment's string form goes into the
        // IllegalStateException message instead.
        if (arguments != null) {
            return arguments;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Fragment ");
        sb.append(this.fragment);
        sb.append(" has null arguments");
        throw new IllegalStateException(sb.toString());
    }
}
