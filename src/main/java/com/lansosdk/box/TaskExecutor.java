/*
 * getInstance creates one shared instance on first use, under the class lock, so concurrent
 * callers get the same object. Tasks given to execute run one at a time, in the order they were
 * submitted.
 */
package com.lansosdk.box;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for clean-up and release work.
 */
final class TaskExecutor {
    private static TaskExecutor instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    void execute(Runnable task) {
        executor.execute(task);
    }
}
