/*
 * Turns a file and its key, tag and options into a Job.
 */
package com.app.video;

interface FileQueue<F, T> {
    Job<T> process(F file, Object key, Object tag, Object options);

    class Job<T> {
        Sink<T> listener;
    }
}
