/*
 * Moves each request through its load stages. addRequest records the caller's target, sticky
 * callback and transformer in per-request maps, then posts the request to a background dispatch
 * thread. On that thread the request is wrapped in a CachedRequest with a timing trace and routed
 * by its current stage. Loading, conversion, transformation and sticky delivery run as tasks on
 * separate executors, while delivery to the target runs on the main thread through a second
 * handler. The finish stage either advances the strategy to a next step and routes again, or logs
 * the timing summary, completes the target's emitter and drops the request from the maps.
 */
package app.request2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import app.cache.loader.CachedFetcher;
import app.logging.Logger;
import app.network.NetworkMonitor;
import app.network.exceptions.CompositeException;
import app.network.exceptions.NetworkException;
import app.request.BaseRequest;
import app.util2.StringUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressWarnings({"WeakerAccess", "FieldCanBeLocal"})
public class RequestDispatcher {

    public static final String TAG = "z";

    // MSG_DELIVER and MSG_CHECK_TARGET are handled only by mainHandler and the rest only by
    // dispatchHandler. A code posted to the other handler falls to its default branch and is
    // ignored.
    private static final int MSG_CACHE_LOAD = 1;
    private static final int MSG_NETWORK_LOAD = 2;
    private static final int MSG_DELIVER = 4;
    private static final int MSG_CHECK_TARGET = 5;
    private static final int MSG_ADD_REQUEST = 6;
    private static final int MSG_DELIVER_STICKY = 9;
    private static final int MSG_TRANSFORM_OR_DELIVER = 10;
    private static final int MSG_FINISH = 11;
    private static final int MSG_CONVERT = 12;

    public final ConverterHolder converter;
    public final HttpExecutor downloader;
    public final CachedFetcher cache;
    public final ResponseStore networkInfo;

    public final DispatchThread dispatchThread;
    public final Handler dispatchHandler;
    public final Handler mainHandler;

    // Each stage submits to its own executor. Loads go to cacheExecutor or networkExecutor,
    // conversion to convertExecutor or backgroundExecutor, transforms to transformExecutor, and
    // sticky callbacks to deliveryExecutor.
    public final ExecutorService backgroundExecutor;
    public final ExecutorService networkExecutor;
    public final ExecutorService convertExecutor;
    public final ExecutorService transformExecutor;
    public final ExecutorService deliveryExecutor;
    public final ExecutorService cacheExecutor;

    // Weak keys let sessions be collected without explicit removal. The synchronized wrapper
    // guards single calls only, so get-then-put and iteration are done inside
    // synchronized(requestsByOwner).
    public final Map<CacheSession, Set<SpongeRequest>> requestsByOwner =
            Collections.synchronizedMap(new WeakHashMap<CacheSession, Set<SpongeRequest>>());
    // Holds the result receiver for each request. Weak keys drop the entry once the request itself
    // is collected.
    public final Map<SpongeRequest, ResultTarget> targetsByRequest =
            Collections.synchronizedMap(new WeakHashMap<SpongeRequest, ResultTarget>());
    // Sticky callbacks and transformers are held strongly until finishRequest or cancelByTag
    // removes them.
    public final Map<SpongeRequest, ResultCallback> stickyCallbacksByRequest =
            new ConcurrentHashMap<>();
    public final Map<SpongeRequest, Transformer> transformersByRequest =
            new ConcurrentHashMap<>();
    // Keyed by request key. Each value set has weak elements, so a collected request leaves its
    // set without explicit removal.
    public final Map<String, Set<SpongeRequest>> requestsByTag =
            new ConcurrentHashMap<>();

    // Must be a TraceFactory, because handleAddRequest casts it to create each request's trace.
    public LoadSink traceProvider;
    public Logger logger;

    public RequestDispatcher(ExecutorService networkExecutor,
                             ExecutorService convertExecutor,
                             ExecutorService backgroundExecutor,
                             ExecutorService cacheExecutor,
                             ExecutorService deliveryExecutor,
                             ExecutorService transformExecutor,
                             CachedFetcher cache,
                             HttpExecutor downloader,
                             ConverterHolder converter,
                             ResponseStore networkInfo,
                             LoadSink traceProvider,
                             Logger logger) {
        this.networkExecutor = networkExecutor;
        this.convertExecutor = convertExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.cacheExecutor = cacheExecutor;
        this.deliveryExecutor = deliveryExecutor;
        this.transformExecutor = transformExecutor;
        this.cache = cache;
        this.downloader = downloader;
        this.converter = converter;
        this.networkInfo = networkInfo;
        this.traceProvider = traceProvider;
        this.logger = logger;
        // Built on the main looper, so deliveries and target checks run on the UI thread.
        this.mainHandler = new MainHandler(this);
        this.dispatchThread = new DispatchThread();
        // The thread must be started before getLooper, which waits until the thread's looper
        // exists. Messages then run one at a time, in posting order, on that single thread.
        this.dispatchThread.start();
        this.dispatchHandler = new DispatchHandler(this.dispatchThread.getLooper(), this);
    }

    @SuppressWarnings("unused")
    static class DispatchHandler extends Handler {

        public RequestDispatcher dispatcher;

        @SuppressWarnings("TypeMayBeWeakened")
        public DispatchHandler(Looper looper, RequestDispatcher dispatcher) {
            super(looper);
            this.dispatcher = dispatcher;
        }

        @Override
        public void handleMessage(Message message) {
            // Marks an event for every message carrying a CachedRequest. The cast requires the
            // request's delivery to be a TimedRequestTrace.
            if (message.obj instanceof CachedRequest) {
                @SuppressWarnings("unchecked")
                CachedRequest debugRequest = (CachedRequest) message.obj;
                ((TimedRequestTrace) debugRequest.delivery).markEvent("handler_handle_" + message.what);
            }
            switch (message.what) {
                case MSG_CACHE_LOAD:
                    CachedRequest cacheLoad = (CachedRequest) message.obj;
                    handleCacheLoad(dispatcher, cacheLoad);
                    break;
                case MSG_NETWORK_LOAD:
                    CachedRequest networkLoad = (CachedRequest) message.obj;
                    // arg1 carries the policy set by routeRequest: 0 for SPONGE_CACHE, 3 for SPONGE_CACHE_FORCE.
                    handleNetworkLoad(dispatcher, networkLoad, message.arg1);
                    break;
                case MSG_CONVERT:
                    CachedRequest card = (CachedRequest) message.obj;
                    handleConvert(dispatcher, card);
                    break;
                case MSG_FINISH:
                    CachedRequest finish = (CachedRequest) message.obj;
                    handleFinish(dispatcher, finish);
                    break;
                case MSG_TRANSFORM_OR_DELIVER:
                    CachedRequest transformOrDeliver = (CachedRequest) message.obj;
                    handleTransformOrDeliver(dispatcher, transformOrDeliver);
                    break;
                case MSG_DELIVER_STICKY:
                    CachedRequest deliverSticky = (CachedRequest) message.obj;
                    handleSticky(dispatcher, deliverSticky);
                    break;
                case MSG_ADD_REQUEST:
                    // This message carries the bare SpongeRequest. Its CachedRequest is built in
                    // handleAddRequest on this thread.
                    SpongeRequest newRequest = (SpongeRequest) message.obj;
                    handleAddRequest(dispatcher, newRequest);
                    break;
                default:
                    super.handleMessage(message);
                    break;
            }
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            if (msg.obj instanceof CachedRequest) {
                @SuppressWarnings("unchecked")
                CachedRequest debugRequest = (CachedRequest) msg.obj;
                ((TimedRequestTrace) debugRequest.delivery).markEvent("handler_send_" + msg.what);
            }
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    }

    @SuppressWarnings("unused")
    static class MainHandler extends Handler {
        public RequestDispatcher dispatcher;

        public MainHandler(RequestDispatcher dispatcher) {
            super(Looper.getMainLooper());
            this.dispatcher = dispatcher;
        }

        @Override
        public void handleMessage(Message message) {
            if (message.obj instanceof CachedRequest) {
                @SuppressWarnings("unchecked")
                CachedRequest debugRequest = (CachedRequest) message.obj;
                ((TimedRequestTrace) debugRequest.delivery).markEvent("main_handler_handle_" + message.what);
            }
            // Main-thread work: result delivery and target checks.
            switch (message.what) {
                case MSG_DELIVER:
                    CachedRequest deliver = (CachedRequest) message.obj;
                    handleDeliver(dispatcher, deliver);
                    break;
                case MSG_CHECK_TARGET:
                    CachedRequest check = (CachedRequest) message.obj;
                    handleCheckTarget(dispatcher, check, message.arg1);
                    break;
                default:
                    super.handleMessage(message);
                    break;
            }
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            if (msg.obj instanceof CachedRequest) {
                @SuppressWarnings("unchecked")
                CachedRequest debugRequest = (CachedRequest) msg.obj;
                ((TimedRequestTrace) debugRequest.delivery).markEvent("main_handler_send_" + msg.what);
            }
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    }

    @SuppressWarnings("unused")
    private static class DispatchThread extends HandlerThread {

        public DispatchThread() {
            // Background priority ranks routing work below the UI thread in scheduling.
            super("Dispatcher", Process.THREAD_PRIORITY_BACKGROUND);
        }
    }

    // Called for MSG_CACHE_LOAD; cacheLoad submits a NetworkLoader on the cache executor.
    public static void handleCacheLoad(RequestDispatcher dispatcher,
                                       @SuppressWarnings("rawtypes")
                                       CachedRequest request) {
        @SuppressWarnings("unchecked")
        RequestDispatcher typedDispatcher = dispatcher;
        typedDispatcher.cacheLoad(request);
    }

    // Called for MSG_NETWORK_LOAD with the policy taken from arg1; networkLoad submits a
    // CacheLoader with that policy on the network executor.
    public static void handleNetworkLoad(RequestDispatcher dispatcher,
                                         @SuppressWarnings("rawtypes")
                                         CachedRequest request,
                                         int policy) {
        @SuppressWarnings("unchecked")
        RequestDispatcher typedDispatcher = dispatcher;
        typedDispatcher.networkLoad(request, policy);
    }

    public static void handleConvert(RequestDispatcher dispatcher,
                                     @SuppressWarnings("rawtypes")
                                     CachedRequest request) {
        @SuppressWarnings("unchecked")
        RequestDispatcher typedDispatcher = dispatcher;
        typedDispatcher.convertResponse(request);
    }

    public static void handleFinish(RequestDispatcher dispatcher,
                                    @SuppressWarnings("rawtypes") CachedRequest request) {
        @SuppressWarnings("unchecked")
        RequestDispatcher typedDispatcher = dispatcher;
        typedDispatcher.finishRequest(request);
    }

    public static void handleTransformOrDeliver(RequestDispatcher dispatcher,
                                                @SuppressWarnings("rawtypes")
                                                CachedRequest request) {
        @SuppressWarnings("unchecked")
        RequestDispatcher typedDispatcher = dispatcher;
        Transformer transformer = typedDispatcher.transformersByRequest.get(request.request);
        // Without a transformer, the state is marked expired, the result becomes the transformed
        // value and the request goes straight to finishRequest. There the strategy decides whether
        // a delivery step follows. With a transformer, a TransformTask on the transform executor
        // takes over.
        if (transformer == null) {
            request.state.setExpired(true);
            request.setTransformed(request.getResult());
            Message message =
                    typedDispatcher
                            .dispatchHandler
                            .obtainMessage(MSG_FINISH, request);
            typedDispatcher.dispatchHandler.sendMessage(message);
        } else {
            @SuppressWarnings("unchecked")
            TransformTask task = new TransformTask<Object, Object>(typedDispatcher, request, transformer, typedDispatcher.logger);
            typedDispatcher.transformExecutor.submit(task);
        }
    }

    public static void handleDeliver(RequestDispatcher dispatcher,
                                     @SuppressWarnings("rawtypes") CachedRequest request) {
        @SuppressWarnings("unchecked")
        RequestDispatcher typedDispatcher = dispatcher;
        typedDispatcher.deliverResult(request);
    }

    public static void handleSticky(RequestDispatcher dispatcher,
                                    @SuppressWarnings("rawtypes") CachedRequest request) {
        @SuppressWarnings("unchecked")
        RequestDispatcher typedDispatcher = dispatcher;
        ResultCallback callback = typedDispatcher.stickyCallbacksByRequest.get(request.request);
        // With a sticky callback, delivery runs as a StickyCallbackTask on the delivery executor.
        // Otherwise a request that was not delivered is recycled before it is sent to finish.
        if (callback != null) {
            typedDispatcher.logger.debug(TAG, "Found a stickycallback for request %s, delivering...", request.request.getKey());
            StickyCallbackTask task = new StickyCallbackTask<Object, Object>(typedDispatcher, request, callback);
            typedDispatcher.deliveryExecutor.submit(task);
        } else {
            if (!request.delivered) {
                request.recycle();
            }
            Message message =
                    typedDispatcher
                            .dispatchHandler
                            .obtainMessage(MSG_FINISH, request);
            typedDispatcher.dispatchHandler.sendMessage(message);
        }
    }

    public static void handleCheckTarget(RequestDispatcher dispatcher,
                                         @SuppressWarnings("rawtypes") CachedRequest request,
                                         int reason) {
        @SuppressWarnings("unchecked")
        RequestDispatcher typedDispatcher = dispatcher;
        typedDispatcher.checkTarget(request, reason);
    }

    public static void handleAddRequest(RequestDispatcher dispatcher,
                                        @SuppressWarnings("rawtypes") SpongeRequest request) {
        LoadSink traceProvider = dispatcher.traceProvider;
        // The converter is read from the request itself, so the request must be a BaseRequest. The
        // total and idle timers start here, before the first stage is routed.
        CachedRequest cachedRequest =
                new CachedRequest<Object>(request,
                        ((BaseRequest) request).converter,
                        request.getStrategy(),
                        request.toCacheEntry(),
                        ((TraceFactory) traceProvider).createTrace(request));
        ((TimedRequestTrace) cachedRequest.delivery).markEvent("perform_add_new_request");
        ((TimedRequestTrace) cachedRequest.delivery).totalTimer.start();
        ((TimedRequestTrace) cachedRequest.delivery).idleTimer.start();
        dispatcher.routeRequest(cachedRequest);
    }

    public <T, V> void addRequest(CacheSession owner, RequestHolder<T, V> holder) {

        SpongeRequest<T> request = holder.request;

        // An earlier request with the same key is cancelled before the new one is indexed. In the
        // reverse order, cancelByTag would also cancel the request being added. A null or empty
        // key skips both steps.
        if (request.useCache) {
            String tag = request.getKey();
            if (!TextUtils.isEmpty(tag)) {
                cancelByTag(tag);
            }
        }

        indexByTag(request);
        ResultCallback<V> callback;
        // A null reference and a collected target both yield null, and registerTargets then
        // records only the callback.
        WeakReference<ResultTarget<V>> targetRef = holder.callbackRef;
        ResultTarget<V> target =
                targetRef == null ?
                        null : targetRef.get();
        callback = holder.callback;
        registerTargets(owner, request, target, callback);

        Transformer<T, V> transformer = holder.transformer;

        if (transformer != null) {
            transformersByRequest.put(request, transformer);
        }

        SpongeRequest<T> added = holder.request;
        logger.debug(TAG, "Adding new request %s with tag %s", added.getEndpoint(), added.getKey());
        // Building the CachedRequest and routing it happen on the dispatch thread, so addRequest
        // returns without waiting.
        Message message = dispatchHandler.obtainMessage(MSG_ADD_REQUEST, added);
        dispatchHandler.sendMessage(message);
    }

    public final void indexByTag(SpongeRequest request) {
        String tag = request.getKey();

        if (!TextUtils.isEmpty(tag)) {
            // The get-or-create runs under the map's lock. This stops two callers with the same
            // key from each installing a separate set and losing one request.
            synchronized (requestsByTag) {
                Set<SpongeRequest> requests = requestsByTag.get(tag);

                if (requests == null) {
                    requests = Collections.newSetFromMap(new WeakHashMap<SpongeRequest, Boolean>());
                    requestsByTag.put(tag, requests);
                }

                requests.add(request);
            }
        }
    }

    public void cancelByOwner(CacheSession owner) {
        synchronized (requestsByOwner) {
            Set<SpongeRequest> requests = requestsByOwner.get(owner);

            if (requests != null) {
                Iterator<SpongeRequest> iterator = requests.iterator();
                while (iterator.hasNext()) {
                    SpongeRequest request = iterator.next();
                    if (request != null) {
                        // Only the target mapping is dropped. The request is not marked cancelled,
                        // and its sticky callback and transformer stay registered.
                        targetsByRequest.remove(request);
                    }
                    iterator.remove();
                }
            }

            // Removes the owner entry even when it had no set.
            requestsByOwner.remove(owner);
        }
    }

    public final void cancelByTag(String tag) {
        synchronized (requestsByTag) {
            Set<SpongeRequest> requests = requestsByTag.get(tag);

            if (requests == null || requests.size() == 0) {
                return;
            }
            for (SpongeRequest request : requests) {
                if (request == null) {
                    continue;
                }
                logger.debug(TAG, "Cancelling request %s", request.getKey());
                // With the cancelled flag set, finishRequest skips strategy re-routing for this
                // request.
                request.cancelled =
                        true;
                ResultTarget removed =
                        targetsByRequest.remove(request);
                // For an emitter-backed target, the emitter is completed and its session is
                // deactivated and closed, the same release finishRequest performs.
                if (removed instanceof ObservableFactory.Releasable) {
                    ObservableFactory.Releasable releasable = (ObservableFactory.Releasable) removed;
                    ObservableFactory.SubscriberAdapter subscriberAdapter;
                    try {
                        subscriberAdapter = (ObservableFactory.SubscriberAdapter) releasable;
                    } catch (Throwable error) {
                        throw new IllegalMonitorStateException();
                    }
                    // Finish the emitter and release its session
                    ((io.reactivex.ObservableEmitter) subscriberAdapter.observer).onComplete();
                    CacheSession session = subscriberAdapter.manager;
                    session.active = false;
                    session.cache.closeSession(session);
                }
                targetsByRequest.remove(request);
                stickyCallbacksByRequest.remove(request);
                transformersByRequest.remove(request);
            }
            // The emptied set stays under the tag, and the next indexByTag for that key reuses it.
            requests.clear();
        }
    }

    // Posts a target check to the main thread with the reason in arg1.
    public void postCheckTarget(CachedRequest request, int reason) {
        Message message = mainHandler.obtainMessage(MSG_CHECK_TARGET, request);
        message.arg1 = reason;
        mainHandler.sendMessage(message);
    }

    public final <T> void checkTarget(CachedRequest<T> request, int reason) {
        ResultTarget target = getTarget(request.request);
        if (target != null) {
            ObservableFactory.SubscriberAdapter emitterTarget = (ObservableFactory.SubscriberAdapter) target;
        }
    }

    public <T> int resolveNetworkPolicy(CachedRequest<T> request) {
        SpongeRequest<T> spongeRequest = request.request;

        // Network policy of the request
        int userPolicy = spongeRequest.networkPolicy;

        ResponseStore info = networkInfo;
        NetworkMonitor monitor = info.store;

        final int onCache = 0;
        final int onlyCache = 1;
        final int dialogCache = 3;
        int effectivePolicy;

        // Forced offline yields 3 whatever the request's policy. Otherwise, when online, policy 1
        // yields 0, policy 2 yields 0 on Wi-Fi and falls through to 1 off Wi-Fi, and any other
        // value throws. When offline, the policy is never checked and the result is 1. Example:
        // policy 2 while online but not on Wi-Fi gives 1.
        if (monitor.offlineForced) {
            effectivePolicy = dialogCache;
        } else {
            if (!monitor.isOffline()) {
                switch (userPolicy) {
                    case 1:
                        return onCache;

                    case 2:
                        if (monitor.isWifi()) {
                            return onCache;
                        }
                        break;

                    default:
                        throw new IllegalArgumentException("Unknown network policy " + userPolicy);
                }
            }
            effectivePolicy = onlyCache;
        }

        return effectivePolicy;
    }

    public final void routeRequest(CachedRequest cachedRequest) {
        Stage stage = cachedRequest.state.getStage();
        // The stage comes from the request's state. A stage without a case posts nothing, so the
        // request goes no further.
        switch (stage) {
            case SPONGE_CACHE:
                Message message = dispatchHandler.obtainMessage(MSG_NETWORK_LOAD, cachedRequest);
                message.arg1 = 0;
                dispatchHandler.sendMessage(message);
                break;
            case SPONGE_CACHE_FORCE:
                Message forceMessage = dispatchHandler.obtainMessage(MSG_NETWORK_LOAD, cachedRequest);
                forceMessage.arg1 = 3;
                dispatchHandler.sendMessage(forceMessage);
                break;
            case NETWORK:
                // NETWORK uses MSG_CACHE_LOAD, while SPONGE_CACHE and SPONGE_CACHE_FORCE use MSG_NETWORK_LOAD with
                // their policy in arg1.
                Message networkMessage = dispatchHandler.obtainMessage(MSG_CACHE_LOAD, cachedRequest);
                dispatchHandler.sendMessage(networkMessage);
                break;
            case CONVERT:
                Message convertMessage = dispatchHandler.obtainMessage(MSG_CONVERT, cachedRequest);
                dispatchHandler.sendMessage(convertMessage);
                break;
            case TRANSFORM:
                Message transformMessage = dispatchHandler.obtainMessage(MSG_TRANSFORM_OR_DELIVER, cachedRequest);
                dispatchHandler.sendMessage(transformMessage);
                break;
            // Only DELIVER goes to the main thread; every other stage here is handled on the
            // dispatch thread.
            case DELIVER:
                Message deliverMessage = mainHandler.obtainMessage(MSG_DELIVER, cachedRequest);
                mainHandler.sendMessage(deliverMessage);
                break;
            case DELIVER_STICKY:
                Message deliverStickyMessage = dispatchHandler.obtainMessage(MSG_DELIVER_STICKY, cachedRequest);
                dispatchHandler.sendMessage(deliverStickyMessage);
                break;
            default:
                break;
        }
    }

    public final <T, V> void deliverResult(CachedRequest<T> request) {
        TimedRequestTrace delivery = (TimedRequestTrace) request.delivery;
        // Idle time stops while delivering and restarts just before the finish message is posted.
        // startStep then times this stage from zero.
        delivery.stopIdleTimer();
        delivery.startStep(Stage.DELIVER);
        ResultTarget<V> target = getTarget(request.request);
        V content = (V) request.transformed;
        // Stays false when there is no target or onNext throws, and finishRequest then recycles
        // the request.
        request.delivered = false;

        try {
            // The target must be an ObservableFactory.SubscriberAdapter whose observer is an
            // ObservableEmitter. It receives one Result holding either the transformed content or,
            // when that is null, the collected errors.
            if (target != null) {
                CompositeException error = request.error;
                logger.debug(TAG, "Delivering result for request %s", request.request.getKey());

                if (content != null) {
                    io.reactivex.Emitter emitter = ((ObservableFactory.SubscriberAdapter) target).observer;
                    Result result = new Result<>(content, null);
                    ((io.reactivex.ObservableEmitter) emitter).onNext(result);
                } else {
                    // No content, deliver the collected errors
                    io.reactivex.Emitter emitter = ((ObservableFactory.SubscriberAdapter) target).observer;
                    Result result = new Result<>(null, error);
                    ((io.reactivex.ObservableEmitter) emitter).onNext(result);
                }
                request.delivered = true;
            }
            // Recorded as a successful step even when there was no target to deliver to.
            delivery.stepTimer.stop();
            delivery.recordStep(delivery.stepTimer.currentElapsedNanos(), Stage.DELIVER, null);
        } catch (Exception ex) {
            NetworkException error = NetworkException.wrap(ex);
            logger.verbose("Dispatcher", ex, "unexpected exception");
            delivery.recordFailure(Stage.DELIVER, error);
            request.result = null;
            request.transformed = null;
            request.error.exceptions.add(error);
        }
        delivery.idleTimer.start();
        Message message = dispatchHandler.obtainMessage(MSG_FINISH, request);
        dispatchHandler.sendMessage(message);
    }

    public final void finishRequest(CachedRequest request) {

        CachedRequest.RequestState state = request.state;
        // A cancelled request skips the strategy lookup and is finished. Otherwise the current
        // step's conditions are tried in order, and the first predicate matching the state picks
        // the next step. The request is then routed again and returns early, with no logging or
        // cleanup.
        boolean requeue = !request.request.cancelled;
        if (requeue) {
            LoadStrategy currentStrategy = state.strategy;
            LoadStrategy.StrategyStep currentStep = currentStrategy.steps;
            LoadStrategy.StrategyStep goTo = null;
            // A null or empty condition list means there is no next step.
            if (!StringUtils.isEmptyCollection(currentStep.conditions)) {
                for (CacheRule cacheRule : currentStep.conditions) {
                    if (cacheRule.predicate.matches(state)) {
                        goTo = cacheRule.strategy;
                        break;
                    }
                }
            }
            requeue = goTo != null;
            if (requeue) {
                currentStrategy.steps = goTo;
                routeRequest(request);
                return;
            }
        }
        TimedRequestTrace deliveryTrace = (TimedRequestTrace) request.delivery;
        deliveryTrace.stopIdleTimer();
        deliveryTrace.totalTimer.stop();
        final Logger debugger =
                deliveryTrace.logger;
        StringBuilder keyBuilder = new StringBuilder();
        String traceKey;
        try {
            // Keys may be URL-encoded, so they are decoded for readability. A key that cannot be
            // decoded falls back to the raw key.
            traceKey =
                    URLDecoder.decode(deliveryTrace.request.getKey(), "UTF-8");
        } catch (UnsupportedEncodingException | RuntimeException ignored) {
            traceKey =
                    deliveryTrace.request.getKey();
        }
        // The finished text goes to debug in the format position, so literal percent signs in the
        // key are doubled.
        traceKey = String.valueOf(traceKey).replace("%", "%%");
        // A total timer with no elapsed time gets a one-line note instead of the per-step
        // breakdown.
        if (deliveryTrace.totalTimer.currentElapsedNanos() <= 0) {
            keyBuilder
                    .append(StringUtils.format("Request %s not started yet, or cancelled",
                            new Object[]{traceKey}))
                    .append('\n');
        } else {
            StringBuilder builder =
                    keyBuilder;
            // Example: 1200ms in total with 300ms idle gives "Request k took 1200ms (300ms Idle) -
            // Scheduler s", followed by one line per recorded step.
            final String summary =
                    "Request %s took %dms (%dms Idle) - Scheduler %s";
            builder
                    .append(StringUtils.format(summary,
                            new Object[]{traceKey,
                                    deliveryTrace.totalTimer.elapsedMillis(),
                                    deliveryTrace.idleTimer.elapsedMillis(),
                                    deliveryTrace.schedulerName})
                    )
                    .append('\n');
            // Steps print in the order the trace recorded them. A failed step appends its stack
            // trace, with percent signs doubled for the same format reason as the key.
            for (TimedRequestTrace.StepRecord stepRecord : deliveryTrace.steps) {
                String description;
                StringBuilder builder1 = keyBuilder;
                builder1
                        .append("=>\t")
                        .append("Step ");
                switch (stepRecord.step) {
                    case SPONGE_CACHE:
                        description = "CacheLoad";
                        break;
                    case SPONGE_CACHE_FORCE:
                        description = "CacheLoad - Force";
                        break;
                    case NETWORK:
                        description =
                                "NetworkLoad";
                        break;
                    case CONVERT:
                        description =
                                "Convert";
                        break;
                    case TRANSFORM:
                        description =
                                "Transformation";
                        break;
                    case DELIVER_STICKY:
                        description = "Deliver Sticky";
                        break;
                    case DELIVER:
                        description =
                                "Deliver";
                        break;
                    default:
                        description =
                                "unknown";
                        break;
                }
                builder1.append(description);
                if (stepRecord.error != null) {
                    StringWriter writer = new StringWriter();

                    stepRecord.error.printStackTrace(new PrintWriter(writer));
                    keyBuilder
                            .append(" FAILED in ")
                            .append(TimeUnit.NANOSECONDS.toMillis(stepRecord.durationNanos))
                            .append("ms\n")
                            .append("\t\t")
                            .append("Error:")
                            .append(writer.toString()
                                    .replace("%", "%%"));
                } else {
                    StringBuilder builder2 = keyBuilder;
                    builder2.append(" SUCCEEDED in ");
                    builder2
                            .append(TimeUnit.NANOSECONDS.toMillis(stepRecord.durationNanos))
                            .append("ms");
                    keyBuilder
                            .append('\n');
                }
            }
        }
        String message = keyBuilder.toString();
        debugger.debug(TimedRequestTrace.TAG, message);
        // A result that no target received is recycled here.
        if (!request.delivered) {
            logger.debug(TAG, "Found 0 callback for request %s, closing result", request.request.getKey());
            request.recycle();
        }
        // After the summary, an emitter-backed target is completed and its session closed. Then
        // all three strongly held per-request maps are cleared, while requestsByOwner and
        // requestsByTag rely on weak elements.
        ResultTarget target = getTarget(request.request);
        if (target instanceof ObservableFactory.Releasable) {
            ObservableFactory.SubscriberAdapter subscriberAdapter = (ObservableFactory.SubscriberAdapter) target;
            // Finish the emitter and release its session
            ((io.reactivex.ObservableEmitter) subscriberAdapter.observer).onComplete();
            CacheSession session = subscriberAdapter.manager;
            session.active = false;
            session.cache.closeSession(session);
        }
        targetsByRequest.remove(request.request);
        stickyCallbacksByRequest.remove(request.request);
        transformersByRequest.remove(request.request);
    }


    public final <T> void cacheLoad(CachedRequest<T> request) {
        // Handles the NETWORK stage: the loader gets the downloader and cache together and runs on
        // cacheExecutor.
        NetworkLoader loader = new NetworkLoader<>(this, downloader, cache, request);
        loader.submit(cacheExecutor);
    }

    public final <T> void networkLoad(CachedRequest<T> request, int networkPolicy) {
        CacheLoader loader = new CacheLoader<>(cache, this, request, networkPolicy);
        loader.submit(networkExecutor);
    }

    public final <T> void convertResponse(CachedRequest<T> request) {
        // Cacheable conversions use convertExecutor, and all others share backgroundExecutor.
        new ConvertTask<>(this, converter, request).submit(request.fetcher.isCacheable() ? convertExecutor : backgroundExecutor);
    }

    public final <T, V> void registerTargets(CacheSession owner,
                                             SpongeRequest<T> request,
                                             ResultTarget<V> target,
                                             ResultCallback<V> callback) {
        // With neither a target nor a callback nothing is recorded, so cancelByOwner cannot find
        // the request under its owner.
        if (target != null || callback != null) {
            synchronized (requestsByOwner) {
                Set<SpongeRequest> requests = requestsByOwner.get(owner);

                if (requests == null) {
                    requests = Collections.newSetFromMap(new WeakHashMap<SpongeRequest, Boolean>());
                    requestsByOwner.put(owner, requests);
                }

                requests.add(request);
            }
            if (target != null) {
                targetsByRequest.put(request, target);
            }
            if (callback != null) {
                stickyCallbacksByRequest.put(request, callback);
            }
        }
    }

    // Returns null when no target was registered, or after cancellation or finishing removed it.
    public final <T> ResultTarget<T> getTarget(SpongeRequest request) {
        return targetsByRequest.get(request);
    }
}
