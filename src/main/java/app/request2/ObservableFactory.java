/*
 * Bridges Sponge requests to RxJava Observables. RequestOnSubscribe runs when an Observable is
 * subscribed: it requires a thread other than the main one and a single subscription, and it ties
 * disposal to the request's cancelled flag. It then starts and attaches a CacheSession, wraps the
 * emitter in a SubscriberAdapter, checks the request and its callbacks for Context leaks, and
 * queues the request on the cache's task runner.
 */
package app.request2;

import android.os.Looper;
import app.logging.Logger;
import app.util.AppHelpers;
import java.util.concurrent.atomic.AtomicBoolean;

public class ObservableFactory {
    public final Logger logger;
    public final SpongeCache component;

    public ObservableFactory(SpongeCache component) {
        this.component = component;
        // The logger is the component's config object.
        this.logger = component.config;
    }

    public static SpongeCache getComponent(ObservableFactory factory) {
        return factory.component;
    }

    static class RequestOnSubscribe<T> implements io.reactivex.ObservableOnSubscribe<Result<T>> {
        public final SpongeCache component;
        public final Logger logger;
        public final SpongeRequest<T> request;
        /**
         * The first subscribe flips this to true; getAndSet makes the check and the flip one
         * atomic step, so two racing subscribers cannot both pass.
         */
        public final AtomicBoolean subscribed = new AtomicBoolean(false);

        public RequestOnSubscribe(SpongeCache component, Logger logger, SpongeRequest<T> request) {
            this.component = component;
            this.request = request;
            this.logger = logger;
        }

        @Override
        public void subscribe(io.reactivex.ObservableEmitter<Result<T>> emitter) {
            // Fails with this message on the main looper's thread; ObservableBridge moves
            // subscription onto the cache's subscribe scheduler.
            AppHelpers.checkArgumentWithMessage(Looper.getMainLooper() != Looper.myLooper(), "Cannot subscribe on the main thread");
            // A second subscribe reports an error to its own emitter and does not start the
            // request again.
            if (this.subscribed.getAndSet(true)) {
                String x = new StringBuilder().append("A Sponge Observable can only be subscribed once. Already subscribed on request ").append(this.request.getKey()).toString();
                RuntimeException exception = new RuntimeException(x);
                ((io.reactivex.ObservableEmitter) emitter).onError(exception);
            } else {
                this.logger.debug("RxSponge", "subscribing to request %s", this.request.getKey());
                ObservableFactory.RequestDisposable disposable = new ObservableFactory.RequestDisposable(this.request);
                io.reactivex.ObservableEmitter subscriber = (io.reactivex.ObservableEmitter) emitter;
                // Disposing the Observable sets request.cancelled through RequestDisposable.
                subscriber.setDisposable(disposable);
                CacheSession cacheSession = this.component.createSession();
                cacheSession.active = true;
                cacheSession.cache.attach(cacheSession);
                SpongeRequest<T> request = this.request;
                ObservableFactory.SubscriberAdapter<T> subscriberAdapter = new ObservableFactory.SubscriberAdapter<>(subscriber, cacheSession);
                // If attach left the session inactive, only an info line is logged, and the
                // request is still queued below.
                if (!cacheSession.active) {
                    cacheSession.config.info(CacheSession.TAG, "Manager not started or stop - aborting");
                }

                // The holder gets only the request and the adapter; the leak checks below run only
                // on parts that are not null.
                RequestHolder holder = new RequestHolder<>(request, null, subscriberAdapter, null);
                SpongeRequest request2 = holder.request;
                if (request2 != null) {
                    Class requestClass = request2.getClass();
                    AppHelpers.checkNotContextLeak(requestClass, String.format("To prevent leaks, the request %s should not be an inner class of Context", requestClass));
                }

                ResultCallback stickyCallback = holder.callback;
                if (stickyCallback != null) {
                    Class stickyCallbackClass = stickyCallback.getClass();
                    AppHelpers.checkNotContextLeak(stickyCallbackClass, String.format("To prevent leaks, the stickyCallback %s should not be an inner class of Context", stickyCallbackClass));
                }

                Transformer transformer = holder.transformer;
                if (transformer != null) {
                    Class transformerClass = transformer.getClass();
                    AppHelpers.checkNotContextLeak(transformerClass, String.format("To prevent leaks, the transformer %s should not be an inner class of Context", transformerClass));
                }

                cacheSession.cache.taskRunner.addRequest(cacheSession, holder);
            }
        }
    }

    /**
     * Maps Rx disposal onto the request: dispose sets cancelled and isDisposed reads it back, so a
     * request cancelled any other way also reads as disposed.
     */
    private static class RequestDisposable implements io.reactivex.disposables.Disposable {
        public final SpongeRequest request;

        public RequestDisposable(SpongeRequest request) {
            this.request = request;
        }

        @Override
        public final void dispose() {
            this.request.cancelled = true;
        }

        @Override
        public final boolean isDisposed() {
            return this.request.cancelled;
        }
    }

    interface Releasable {
    }

    /**
     * Pairs the Rx emitter with the session serving the request, as the ResultTarget handed to the
     * holder.
     */
    static class SubscriberAdapter<T> implements ResultTarget<T>, Releasable {
        public final io.reactivex.Emitter<? super Result<T>> observer;
        public final CacheSession manager;

        public SubscriberAdapter(io.reactivex.Emitter<? super Result<T>> observer, CacheSession manager) {
            this.observer = observer;
            this.manager = manager;
        }
    }
}
