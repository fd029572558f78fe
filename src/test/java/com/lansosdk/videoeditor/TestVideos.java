package com.lansosdk.videoeditor;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;

/** Real MP4 files for the tests whose screens read videos through MediaInfo. */
public class TestVideos {

    /** A small MP4 (64x48, 10 frames at 25 fps) made with jcodec. */
    public static File makeMp4(File file) throws Exception {
        SequenceEncoder enc = SequenceEncoder.createSequenceEncoder(file, 25);
        for (int i = 0; i < 10; i++) {
            enc.encodeNativeFrame(Picture.create(64, 48, ColorSpace.RGB));
        }
        enc.finish();
        return file;
    }
}
