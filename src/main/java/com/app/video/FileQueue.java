package com.app.video;

interface FileQueue<F, T> {
    Job<T> process(F file, Object key, Object tag, Object options);

    class Job<T> {
        final Sink<T> listener;

        Job(Sink<T> listener) {
            this.listener = listener;
        }
    }
}
