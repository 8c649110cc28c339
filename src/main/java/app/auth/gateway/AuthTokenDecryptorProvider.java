/*
 * Function0 that builds a new AuthTokenDecryptor from the held Context on every invoke, so each
 * call reloads the asset key and constructs a fresh cipher.
 */
package app.auth.gateway;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class AuthTokenDecryptorProvider extends Lambda implements Function0 {

    public final Context context;

    public AuthTokenDecryptorProvider(@NotNull Context context) {
        super(0);
        this.context = context;
    }

    @NotNull
    @Override
    public final AuthTokenDecryptor invoke() {
        return new AuthTokenDecryptor(this.context);
    }
}
