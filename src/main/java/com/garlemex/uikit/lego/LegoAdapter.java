/*
 * A RecyclerView adapter that shows the bricks of a BrickGroups and turns submitted data into
 * diffed updates. Data pushed through submitData goes into a serialized subject and is processed
 * on a private single-thread scheduler: GroupMapper maps it, then DiffMerger folds it onto the
 * state seeded by InitialDataLoader. Results are delivered on the main thread to UpdateConsumer,
 * and applySection swaps in the new groups and dispatches the diff. The subscription starts in
 * onAttachedToRecyclerView and is cleared on detach or on lifecycle destroy. The view type is a
 * layout id, which bindingRegistry can map to a DataBindingComponent used at inflation.
 */
package com.garlemex.uikit.lego;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import app.lego.adapter.BindingCache;
import app.lego.adapter.BindingPendingListener;
import app.lego.adapter.BindingViewHolder;
import app.lego.adapter.BrickDiffResult;
import app.lego.adapter.BrickGroups;
import app.lego.adapter.DiffMerger;
import app.lego.adapter.GroupMapper;
import app.lego.adapter.InitialDataLoader;
import app.lego.adapter.LegoDataBase;
import app.lego.adapter.UpdateConsumer;
import app.core.uikit.lego.recycler.HolderRecycler;
import app.recycler.RecyclerListeners;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Scheduler;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LegoAdapter extends RecyclerView.Adapter<BindingViewHolder> implements RecyclerListeners, LifecycleObserver {

    /**
     * Serialized, so submitData may be called from several threads without overlapping emissions.
     */
    public final io.reactivex.subjects.Subject<LegoDataBase> dataUpdates = io.reactivex.subjects.PublishSubject.<LegoDataBase>create().toSerialized();
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * One thread, so mapping and diffing of successive updates run in order, off the main thread;
     * onDestroy shuts it down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Scheduler scheduler = io.reactivex.schedulers.Schedulers.from(executor);

    /**
     * The groups currently shown; item count, view types and binding all read from it, and
     * applySection replaces it.
     */
    public BrickGroups sections = BrickGroups.createEmpty();
    public BindingCache bindingRegistry = new BindingCache();

    /**
     * True only after a subscription was made on attach; onDestroy uses it to skip releasing when
     * detach already did so.
     */
    public boolean attached = false;

    @Nullable
    public RecyclerView recyclerView;

    public final OnRebindCallback bindingListener = new BindingPendingListener(this);
    public final HolderRecycler holderRecycler = new HolderRecycler();

    /**
     * Registers no lifecycle observer, so onDestroy runs only if called directly and the executor
     * is otherwise never shut down.
     */
    @Deprecated
    public LegoAdapter() {
        // Does nothing
    }

    public LegoAdapter(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (attached) {
            releaseResources();
        }
        executor.shutdown();
    }

    @Override
    public int getItemViewType(int position) {
        return sections.getBrick(position).getLayoutId();
    }

    @NonNull
    @Override
    public final BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Component registered for this layout id through registerLayout, or null, in which case
        // the default component is used.
        DataBindingComponent component = bindingRegistry.pool.get(viewType, null);
        ViewDataBinding binding;
        if (component != null) {
            binding = DataBindingUtil.inflate(inflater, viewType, parent, false, component);
        } else {
            binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        }
        // Every binding created here reports its rebinds to the same BindingPendingListener.
        binding.addOnRebindCallback(bindingListener);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public final void onBindViewHolder(@NonNull BindingViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A full bind is skipped only when every payload is the sentinel
        boolean hasOtherPayload = false;
        for (Object payload : payloads) {
            if (payload != PAYLOAD_SENTINEL) {
                hasOtherPayload = true;
                break;
            }
        }
        if (payloads.isEmpty() || hasOtherPayload) {
            onBindViewHolder(holder, position);
        }
        // Runs in every case so binding changes apply now rather than on the next frame.
        holder.binding.executePendingBindings();
    }

    /**
     * Compared by identity, so only this exact instance counts as the sentinel.
     */
    @NonNull
    public static final Object PAYLOAD_SENTINEL = new Object();

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        sections.getBrick(position).bind(holder.binding);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        sections.bindAll();
        // CompositeDisposable.clear leaves it undisposed with size 0, so after a detach this check
        // passes and subscribe runs again; only a live subscription returns early.
        if (disposables.size() > 0 && !disposables.isDisposed()) {
            return;
        }
        subscribe();
        attached = true;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        releaseResources();
        attached = false;
    }

    public void releaseResources() {
        // clear rather than dispose keeps the composite usable for the next subscribe on reattach.
        disposables.clear();
        sections.unbindAll();
        recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return sections.totalItemCount;
    }

    public void subscribe() {
        // LATEST keeps only the newest pending update while the scheduler is busy. scanWith emits
        // its seed first and skip(1) drops it, so submitting A then B yields two merged results,
        // never the seed.
        disposables.add(dataUpdates
                .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                .observeOn(scheduler)
                .map(new GroupMapper(this))
                .scanWith(new InitialDataLoader(this), new DiffMerger(this))
                .skip(1L)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UpdateConsumer(this)));
    }

    public static void applySection(LegoAdapter adapter, BrickDiffResult result) {
        // Identity check: a new groups object unbinds the old and binds the new before
        // notifications, so RecyclerView reads the new sections; the same object only dispatches
        // the diff.
        if (adapter.sections != result.groups) {
            adapter.sections.unbindAll();
            adapter.sections = result.groups;
            adapter.sections.bindAll();
        }
        result.result.dispatchUpdatesTo(adapter);
    }

    @Override
    public void onViewRecycled(@NonNull BindingViewHolder holder) {
        holderRecycler.recycle(holder);
        int pos = holder.getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
        }
    }

    /**
     * Only affects bindings inflated afterwards, so register before holders for this layout id are
     * created.
     */
    public void registerLayout(int type, DataBindingComponent layout) {
        bindingRegistry.pool.put(type, layout);
    }

    /**
     * PublishSubject keeps no value, so data submitted while no subscription exists, before attach
     * or after detach, is dropped.
     */
    public void submitData(LegoDataBase data) {
        dataUpdates.onNext(data);
    }
}
