/*
 * A package-private source that delivers one entry's result or failure to a Receiver and can be
 * cancelled.
 */
package com.app.video;

interface Sink<T> {
    int getEntryIndex();

    void receive(int entryIndex, Receiver<? super T> receiver);

    void cancel();

    interface Receiver<T> {
        void onSuccess(T result);

        void onFailure(Exception exception);
    }
}
