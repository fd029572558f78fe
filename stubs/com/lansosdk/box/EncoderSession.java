// Stand-in for the LanSong SDK's encoder session (hardware encode through a GL surface). The SDK is
// unlicensed, so the session fails to start: init() and create() throw.
package com.lansosdk.box;

public class EncoderSession {

    public void init() throws Exception {
        refuse();
    }

    public void create() throws Exception {
        refuse();
    }

    private void refuse() throws Exception {
        LSOLog.w("EncoderSession: SDK unlicensed, encoder refused");
        throw new Exception("LanSong SDK unlicensed: encoder refused");
    }

    public void setup(ClipSource clipSource, int width, int height, String outPath) {
    }

    public void prepare() {
    }

    public void start() {
    }

    public void makeCurrent() {
    }

    /** -2 = encoder failed */
    public long drainStatus() {
        return -2;
    }

    public int checkStatus() {
        return -2;
    }

    public void encodeFrame(long ptsUs) {
    }

    public long getLastPts() {
        return 0;
    }

    public long getDurationUs() {
        return 0;
    }

    public void release() {
    }
}
