/*
 * Runnable that calls AECompositionRunnable.cancelAll and a second static step on that class, then
 * logs the cancel.
 */
package com.lansosdk.box;

final class AeCancelTask implements Runnable {
    @Override
    public final void run() {
        AECompositionRunnable.cancelAll();
        AECompositionRunnable.access$2300();
        LSOLog.d("AeCompositionRunnable canceled ...");
    }
}
