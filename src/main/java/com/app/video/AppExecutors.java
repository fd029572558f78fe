/*
 * Holds three executors made once per instance: a cached pool that adds threads on demand, and two
 * single-thread queues that each run their tasks one at a time, in order. Nothing here shuts them
 * down.
 */
package com.app.video;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A shared pool plus two serial queues (io and background).
 */
public class AppExecutors {
    private final Executor pool = Executors.newCachedThreadPool();
    private final Executor io = Executors.newSingleThreadExecutor();
    private final Executor background = Executors.newSingleThreadExecutor();

    public Executor poolExecutor() {
        return pool;
    }

    public Executor ioExecutor() {
        return io;
    }

    public Executor backgroundExecutor() {
        return background;
    }
}
