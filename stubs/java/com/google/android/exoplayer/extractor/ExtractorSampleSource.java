package com.google.android.exoplayer.extractor;

import android.net.Uri;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer.upstream.Allocator;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: a
 * file read from one data source and split by the first of its extractors that knows the format. The player
 * (ExoPlayer 2) reads it through {@link #extractorsFactory()}.
 */
public final class ExtractorSampleSource implements SampleSource {

    public final Uri uri;
    public final DataSource dataSource;
    public final Allocator allocator;
    public final int requestedBufferSize;
    private final Extractor[] extractors;

    public ExtractorSampleSource(Uri uri, DataSource dataSource, Allocator allocator, int requestedBufferSize,
                                 Extractor... extractors) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.allocator = allocator;
        this.requestedBufferSize = requestedBufferSize;
        this.extractors = extractors;
    }

    /** ExoPlayer 2's extractors for this source's formats, in the same order. */
    public ExtractorsFactory extractorsFactory() {
        return () -> {
            List<com.google.android.exoplayer2.extractor.Extractor> result = new ArrayList<>();
            for (Extractor extractor : extractors) {
                if (extractor instanceof Mp3Extractor) {
                    result.add(new com.google.android.exoplayer2.extractor.mp3.Mp3Extractor());
                } else if (extractor instanceof Mp4Extractor) {
                    result.add(new com.google.android.exoplayer2.extractor.mp4.Mp4Extractor());
                } else if (extractor instanceof AdtsExtractor) {
                    result.add(new com.google.android.exoplayer2.extractor.ts.AdtsExtractor());
                }
            }
            return result.toArray(new com.google.android.exoplayer2.extractor.Extractor[0]);
        };
    }
}
