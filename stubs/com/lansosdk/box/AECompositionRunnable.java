// Stand-in for the LanSong SDK's AECompositionRunnable (its template composition engine). Unlicensed, no
// composition ever runs, so there is nothing to cancel.
package com.lansosdk.box;

public class AECompositionRunnable {

    public static void cancelAll() {
    }

    public static void access$2300() {
    }
}
