/*
 * Dagger factory that supplies a PlaybackStore: get() passes the provided Context to
 * AppModule.newQueueHelper and rejects a null result.
 */
package app.di;

import android.content.Context;

import app.playback.provider.PlaybackStore;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessengerFactoryProvider implements Factory {
    public final AppModule module;
    public final Provider<Context> context;

    public MessengerFactoryProvider(AppModule appModule, Provider<Context> provider) {
        this.module = appModule;
        this.context = provider;
    }

    @Override
    public Object get() {
        // newQueueHelper constructs a new PlaybackStore on every call, so each get() yields a
        // separate store over the context's ContentResolver.
        PlaybackStore newQueueHelper = this.module.newQueueHelper(this.context.get());
        Preconditions.checkNotNull(newQueueHelper, "Cannot return null from a non-@Nullable @Provides method");
        return newQueueHelper;
    }
}
