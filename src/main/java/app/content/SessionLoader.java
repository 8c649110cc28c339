/*
 * Deferred body of ContentRepository.logout. On each subscription it logs out the auth controller,
 * then returns resetPreset() as the Observable that gets subscribed.
 */
package app.content;

import java.util.concurrent.Callable;

public final class SessionLoader<V> implements Callable {

    public final ContentRepository repository;

    @Override
    public Object call() {
        this.repository.authController.logout();
        return this.repository.settingsRepository.resetPreset().toObservable();
    }

    public SessionLoader(ContentRepository repository) {
        this.repository = repository;
    }
}
