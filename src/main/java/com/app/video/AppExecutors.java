package com.app.video;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A shared pool plus two serial queues (io and background); idle threads end after 30 s.
 */
public class AppExecutors {
    private final Executor pool = Executors.newCachedThreadPool();
    private final Executor io = serial();
    private final Executor background = serial();

    private static Executor serial() {
        return new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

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
