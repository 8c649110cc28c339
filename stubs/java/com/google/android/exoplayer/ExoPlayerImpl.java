/*
 * Adapts ExoPlayer 1's player calls onto an ExoPlayer 2 player that is built anew at each prepare
 * and used only on the looper of the thread that made this object.
 */
package com.google.android.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: the
 * player. Each {@link #prepare} hands the audio renderer's source on to a new ExoPlayer 2 player (its MediaCodec audio
 * renderer, ProgressiveMediaSource over the source's own data source and extractors), which runs on the looper of the
 * thread this player was made on and, as ExoPlayer 1, may be called from any thread; its states are reported to the
 * listeners in ExoPlayer 1's numbering.
 */
public class ExoPlayerImpl implements ExoPlayer {

    private final Handler eventHandler;
    /** Hands reads on; on the same looper, but apart from {@link #eventHandler}, whose calls {@link #release} drops. */
    private final Handler readHandler;
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private final int minBufferMs;
    private final int minRebufferMs;

    private SimpleExoPlayer player;
    private MediaCodecAudioTrackRenderer renderer;
    private boolean playWhenReady;
    private int selectedTrack;
    private long positionMs;
    private boolean ready;
    private int reportedState = STATE_IDLE;
    private boolean reportedPlayWhenReady;

    /**
     * @param rendererCount the number of renderers (audio2 uses one)
     * @param minBufferMs   the media buffered before playback starts or resumes after a seek
     * @param minRebufferMs the media buffered before playback resumes after running out of data
     */
    public ExoPlayerImpl(int rendererCount, int minBufferMs, int minRebufferMs) {
        this.minBufferMs = minBufferMs;
        this.minRebufferMs = minRebufferMs;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.eventHandler = new Handler(looper);
        this.readHandler = new Handler(looper);
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(TrackRenderer... renderers) {
        onPlayerThread(() -> preparePlayer(renderers));
    }

    private void preparePlayer(TrackRenderer... renderers) {
        releasePlayer();
        // Only the first renderer is used, and it must be this package's audio renderer over an
        // ExtractorSampleSource, whereas ExoPlayer 1 prepares every renderer it is given.
        renderer = (MediaCodecAudioTrackRenderer) renderers[0];
        ExtractorSampleSource source = (ExtractorSampleSource) renderer.source;
        Context context = applicationContext();
        player = new SimpleExoPlayer.Builder(context,
                (handler, videoListener, audioListener, textOutput, metadataOutput) -> new Renderer[] {
                        new MediaCodecAudioRenderer(context,
                                com.google.android.exoplayer2.mediacodec.MediaCodecSelector.DEFAULT, handler,
                                audioListener)})
                .setLooper(eventHandler.getLooper())
                .setLoadControl(new DefaultLoadControl.Builder()
                        .setBufferDurationsMs(Math.max(DefaultLoadControl.DEFAULT_MIN_BUFFER_MS, minRebufferMs),
                                Math.max(DefaultLoadControl.DEFAULT_MAX_BUFFER_MS, minRebufferMs),
                                minBufferMs, minRebufferMs)
                        .build())
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(Util.getAudioUsageForStreamType(renderer.streamType))
                        .setContentType(Util.getAudioContentTypeForStreamType(renderer.streamType))
                        .build(), false)
                .build();
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                reportState();
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                reportState();
            }

            @Override
            public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
                ExoPlaybackException exception = new ExoPlaybackException(error);
                for (Listener listener : listeners) {
                    listener.onPlayerError(exception);
                }
            }
        });
        ready = false;
        applySelectedTrack();
        renderer.attach(player);
        DataSource dataSource = source.dataSource;
        player.setMediaSource(new ProgressiveMediaSource.Factory(() -> new Upstream(dataSource, source.uri),
                source.extractorsFactory()).createMediaSource(MediaItem.fromUri(source.uri)));
        player.setPlayWhenReady(playWhenReady);
        player.seekTo(positionMs);
        player.prepare();
        reportState();
    }

    @Override
    public void setSelectedTrack(int rendererIndex, int trackIndex) {
        // rendererIndex is ignored and only the sign of trackIndex matters (below 0 disables
        // renderer 0, otherwise it is enabled), whereas ExoPlayer 1 selects the given track of the
        // given renderer.
        selectedTrack = trackIndex;
        onPlayerThread(this::applySelectedTrack);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            onPlayerThread(() -> {
                if (player != null) {
                    player.setPlayWhenReady(this.playWhenReady);
                }
                reportState();
            });
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
        onPlayerThread(() -> {
            if (player != null) {
                player.seekTo(positionMs);
            }
        });
    }

    @Override
    public void sendMessage(ExoPlayerComponent target, int messageType, Object message) {
        // Runs the message on this player's looper, and at once when called there, whereas
        // ExoPlayer 1 always delivers it later on its own playback thread.
        onPlayerThread(() -> target.handleMessage(messageType, message));
    }

    @Override
    public void release() {
        // Drops every call still waiting on the looper, then releases there; called from another
        // thread it returns before the release, unlike ExoPlayer 1, whose release waits for it.
        eventHandler.removeCallbacksAndMessages(null);
        onPlayerThread(this::releasePlayer);
    }

    /**
     * ExoPlayer 2 is used on its looper's thread only (its state is not thread-safe); audio2 calls from its own
     * threads too, so their calls are handed on, in order, and their reads wait for the answer from that thread.
     */
    private void onPlayerThread(Runnable call) {
        if (Looper.myLooper() == eventHandler.getLooper()) {
            call.run();
        } else {
            eventHandler.post(call);
        }
    }

    private <T> T readOnPlayerThread(Callable<T> read) {
        FutureTask<T> task = new FutureTask<>(read);
        if (Looper.myLooper() == readHandler.getLooper() || !readHandler.post(task)) {
            task.run();
        }
        try {
            // Blocks the caller until the looper's thread has run the read, unlike ExoPlayer 1,
            // whose position and duration reads return at once without waiting on another thread.
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public long getDuration() {
        long duration = readOnPlayerThread(() -> player == null ? C.TIME_UNSET : player.getDuration());
        return duration == C.TIME_UNSET ? UNKNOWN_TIME : duration;
    }

    @Override
    public long getCurrentPosition() {
        return readOnPlayerThread(() -> player == null ? positionMs : player.getCurrentPosition());
    }

    private void releasePlayer() {
        if (player != null) {
            positionMs = player.getCurrentPosition();
            renderer.attach(null);
            player.release();
            player = null;
        }
    }

    /** A track index below 0 turns the renderer off, as in ExoPlayer 1. */
    private void applySelectedTrack() {
        if (player != null) {
            DefaultTrackSelector trackSelector = (DefaultTrackSelector) player.getTrackSelector();
            trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(0, selectedTrack < 0));
        }
    }

    /** Tells the listeners when playWhenReady or the state (in ExoPlayer 1's numbering) changed. */
    private void reportState() {
        int state = STATE_IDLE;
        if (player != null) {
            switch (player.getPlaybackState()) {
                case Player.STATE_BUFFERING:
                    state = ready ? STATE_BUFFERING : STATE_PREPARING;
                    break;
                case Player.STATE_READY:
                    ready = true;
                    state = STATE_READY;
                    break;
                case Player.STATE_ENDED:
                    state = STATE_ENDED;
                    break;
                default:
                    state = player.getPlayerError() == null ? STATE_PREPARING : STATE_IDLE;
            }
        }
        if (state != reportedState || playWhenReady != reportedPlayWhenReady) {
            reportedState = state;
            reportedPlayWhenReady = playWhenReady;
            for (Listener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }

    /** The application, which ExoPlayer 2 needs and ExoPlayer 1's constructor was not given. */
    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** ExoPlayer 2's view of an ExoPlayer 1 data source. */
    private static final class Upstream extends BaseDataSource {
        private final DataSource source;
        private final Uri uri;
        private boolean opened;

        Upstream(DataSource source, Uri uri) {
            super(true);
            this.source = source;
            this.uri = uri;
        }

        @Override
        public long open(com.google.android.exoplayer2.upstream.DataSpec dataSpec) throws IOException {
            transferInitializing(dataSpec);
            long length = source.open(new com.google.android.exoplayer.upstream.DataSpec(dataSpec.uri,
                    dataSpec.position, dataSpec.length, dataSpec.key, dataSpec.flags));
            opened = true;
            transferStarted(dataSpec);
            return length;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            int read = source.read(buffer, offset, length);
            if (read > 0) {
                bytesTransferred(read);
            }
            return read;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            if (opened) {
                opened = false;
                transferEnded();
            }
            source.close();
        }
    }
}
