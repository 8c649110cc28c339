/*
 * Client side of the auth service: it binds to an AuthAidl connection, runs sign-in through it and
 * publishes the current ApiSession to observers. The constructor fills in defaults, creates a
 * replaying session subject, and watches the session store's content uri on a background looper.
 * It also starts an asynchronous initial load whose result goes to SessionPersister. signIn and
 * the refresh in GatewayAuthInterceptor both go through bindToService, so every connection passes
 * AuthSubscriber first. Helper classes read the fields through the static getters.
 */
package app.auth;

import android.content.Context;
import android.os.Handler;

import com.garlemex.core.auth.api.gateway.GatewayAuthMappersKeys;

import app.auth.gateway.AuthResultMapper;
import auth.session.SessionChangeObserver;
import auth.session.SessionStore;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.single.SingleDefer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import unnamed.SignInResultConsumer;

final public class AuthInterfaceImpl implements SecureStore, AuthInterface {
    public final static KProperty[] delegatedProperties;
    public final Scheduler ioScheduler;
    public final Context context;

    /**
     * BehaviorSubject: each new subscriber first gets the latest session. toSerialized makes
     * emissions from several threads reach observers one at a time.
     */
    public final Subject<ApiSession> apiSessionSubject;
    public final SessionStore authProvider;
    public final Function1<Context, Observable<AuthAidl>> serviceBinder;
    public final AuthResultMapper mappers;

    /**
     * A Lazy built with LazyThreadSafetyMode.NONE, so MappersKeysProvider runs on the first
     * getValue without locking; read it through getMappersKeysGateway.
     */
    public final Lazy mappersKeysGateway;

    public AuthInterfaceImpl(Context context, SessionStore authProvider, Function1<Context, Observable<AuthAidl>> serviceBinder, AuthResultMapper mappers, int i) {
        // Bit 2 of i swaps in SessionStore.getInstance(context) and bit 4 swaps in the
        // ContextMapper binder. For example, i = 6 replaces both and i = 0 keeps the given values.
        // Defaults are applied before the null checks, so a null argument passes when its bit is
        // set.
        if ((i & 2) != 0) {
            authProvider = SessionStore.getInstance(context);
        }
        if ((i & 4) != 0) {
            serviceBinder = ContextMapper.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(authProvider, "authProvider");
        Intrinsics.checkParameterIsNotNull(serviceBinder, "serviceBinder");
        Intrinsics.checkParameterIsNotNull(mappers, "mappers");
        this.context = context;
        this.authProvider = authProvider;
        this.serviceBinder = serviceBinder;
        this.mappers = mappers;
        Subject<ApiSession> subject = BehaviorSubject.<ApiSession>create().toSerialized();
        Intrinsics.checkExpressionValueIsNotNull(subject, "BehaviorSubject.create<A\u2026Session>().toSerialized()");
        this.apiSessionSubject = subject;
        Scheduler ioScheduler = Schedulers.io();
        Intrinsics.checkExpressionValueIsNotNull(ioScheduler, "Schedulers.io()");
        this.ioScheduler = ioScheduler;
        this.mappersKeysGateway = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new MappersKeysProvider(this));
        kotlin.LazyKt.lazy(GatewayClientFactory.INSTANCE);
        SessionStore store = this.authProvider;
        AuthSessionSaver sessionSaver = new AuthSessionSaver(this);
        // Changes under the store's contract binding uri, descendants included, reach a
        // SessionChangeObserver. Its Handler runs on the looper of
        // AuthThreadHolder.backgroundThread, and it is paired with an AuthSessionSaver tied to
        // this instance.
        store.contentResolver.registerContentObserver(store.contract.binding, true,
                new SessionChangeObserver(store, sessionSaver, new Handler(AuthThreadHolder.backgroundThread.getLooper())));
        AuthSessionLoader authSessionLoader = new AuthSessionLoader<>(this);
        ObjectHelper.requireNonNull(authSessionLoader, "singleSupplier is null");
        // Defers AuthSessionLoader until subscription and runs it on the io scheduler assigned
        // above. Any error is logged through AuthErrorLogger and replaced by ApiSession.EMPTY, so
        // SessionPersister still receives a session when loading fails. The constructor returns
        // before this finishes.
        io.reactivex.plugins.RxJavaPlugins.onAssembly(new SingleDefer(authSessionLoader)).subscribeOn(this.ioScheduler).doOnError(AuthErrorLogger.INSTANCE).onErrorReturnItem(ApiSession.EMPTY).subscribe(new SessionPersister(this));
    }

    public static final Subject getApiSessionSubject(AuthInterfaceImpl impl) {
        return impl.apiSessionSubject;
    }

    public static final SessionStore getAuthProvider(AuthInterfaceImpl impl) {
        return impl.authProvider;
    }

    public static final AuthResultMapper getMappers(AuthInterfaceImpl impl) {
        return impl.mappers;
    }

    public static final GatewayAuthMappersKeys getMappersKeysGateway(AuthInterfaceImpl impl) {
        Lazy lazy = impl.mappersKeysGateway;
        return (GatewayAuthMappersKeys) lazy.getValue();
    }

    /**
     * Each subscription invokes serviceBinder for a new connection stream, subscribed and observed
     * on the io scheduler. AuthSubscriber sees every AuthAidl before the downstream operators.
     */
    public final Observable<AuthAidl> bindToService() {
        return serviceBinder.invoke(context).subscribeOn(ioScheduler).observeOn(ioScheduler).doOnNext(new AuthSubscriber(this));
    }

    public Single<Result<ApiSession>> signIn(SignInStrategy signInMethod) {
        if (signInMethod == null) {
            Intrinsics.throwJavaNpe("signInMethod");
            throw null;
        }
        // The AuthAidl is mapped through an AuthResultMapper for this sign-in method, then through
        // SignInResultMapper. The two SignInResultConsumer steps, 0 then 1, follow as side
        // effects.
        Observable b2 = bindToService().map(new app.auth.AuthResultMapper(signInMethod)).map(SignInResultMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(b2, "bindToService()\n        \u2026t else throw it.error() }");
        Observable stored = b2.doOnNext(new SignInResultConsumer(0, this)).doOnNext(new SignInResultConsumer(1, this));
        Intrinsics.checkExpressionValueIsNotNull(stored, "doOnNext {\n             \u2026          }\n            }");
        // ErrorMapper in onErrorReturn turns an error from any earlier step, binding included,
        // into a failure Result emitted as a normal item.
        Observable results = stored.map(SignInResultMapper2.INSTANCE).map(ApiSessionMapper.INSTANCE).onErrorReturn(ErrorMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(results, "bindToService()\n        \u2026(AuthError(cause = ex)) }");
        // firstOrError keeps only the first item. A stream that completes empty fails the Single
        // with NoSuchElementException.
        Single first = results.firstOrError();
        Intrinsics.checkExpressionValueIsNotNull(first, "loginInternal(signInMeth\u2026          .firstOrError()");
        return first;
    }

    public Observable<ApiSession> observeApiSession() {
        Subject<ApiSession> subject = apiSessionSubject;
        // distinctUntilChanged drops a session equal, by equals, to the one just emitted.
        Observable<ApiSession> c2 = subject.distinctUntilChanged();
        Intrinsics.checkExpressionValueIsNotNull(c2, "apiSessionSubject.distinctUntilChanged()");
        return c2;
    }

    static {
        // Fills delegatedProperties with two property references, one for mappersKeysGateway and
        // one named signUpOkClient, each with its getter signature.
        PropertyReference1Impl mappersKeysGatewayProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AuthInterfaceImpl.class), "mappersKeysGateway", "getMappersKeysGateway()Lcom/garlemex/core/auth/api/gateway/GatewayAuthMappersKeys;");
        Reflection.property1(mappersKeysGatewayProperty);
        PropertyReference1Impl signUpOkClientProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AuthInterfaceImpl.class), "signUpOkClient", "getSignUpOkClient()Lokhttp3/OkHttpClient;");
        Reflection.property1(signUpOkClientProperty);
        delegatedProperties = new KProperty[]{mappersKeysGatewayProperty, signUpOkClientProperty};
    }
}
