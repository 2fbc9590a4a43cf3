package com.DraleLin.MagicVideo;

import android.content.Context;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

/**
 * Provides the FFmpeg instance that VideoActivity runs its commands with. A plain class: nothing
 * injects it.
 */
public class DaggerDependencyModule {

    private final Context context;

    public DaggerDependencyModule(Context context) {
        this.context = context;
    }

    public FFmpeg provideFFmpeg() {
        return FFmpeg.getInstance(context);
    }
}
