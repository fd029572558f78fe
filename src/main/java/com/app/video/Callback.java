/*
 * Package-private contract that pairs step-wise processing and cancel with a Status listener,
 * which gets either a result or an exception for each entry.
 */
package com.app.video;

interface Callback {
    boolean processNext();

    void cancel();

    interface Status {
        void report(CacheEntry entry, Object result, Sink<?> source, StorageType type, CacheEntry original);

        void report(CacheEntry entry, Exception error, Sink<?> source, StorageType type);
    }
}
