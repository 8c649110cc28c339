package app.di;

import android.content.Context;

import app.playback.provider.PlaybackStore;

import c.e.a.b.f.n;

import d.b.b_2;

import g.a.a_2;

/**
 * Supplies a PlaybackStore from AppModule.newQueueHelper. Each get() builds a new store from the
 * context.
 */
public final class MessengerFactoryProvider implements b_2 {
    public final AppModule module;
    public final a_2<Context> context;

    public MessengerFactoryProvider(AppModule appModule, a_2<Context> provider) {
        this.module = appModule;
        this.context = provider;
    }

    @Override
    public Object get() {
        PlaybackStore newQueueHelper = this.module.newQueueHelper(this.context.get());
        n.b(newQueueHelper, "Cannot return null from a non-@Nullable @Provides method");
        return newQueueHelper;
    }
}
