package com.lansosdk.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

public class MediaInfoTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A small MP4 (64x48, 10 frames at 25 fps) made with jcodec. */
    public static File makeMp4(File file) throws Exception {
        SequenceEncoder enc = SequenceEncoder.createSequenceEncoder(file, 25);
        for (int i = 0; i < 10; i++) {
            enc.encodeNativeFrame(Picture.create(64, 48, ColorSpace.RGB));
        }
        enc.finish();
        return file;
    }

    @Test
    public void readsAnMp4AndRefusesJunkOrMissingFiles() throws Exception {
        MediaInfo info = new MediaInfo(makeMp4(tmp.newFile("a.mp4")).getPath());

        assertTrue(info.prepare());
        assertEquals(64, info.getWidth());
        assertEquals(48, info.getHeight());
        assertEquals(0.4f, info.vDuration, 0.01f);
        assertEquals(400000L, info.getDurationUs(), 10000L);

        File junk = tmp.newFile("junk.mp4");
        Files.write(junk.toPath(), "not a video at all".getBytes());
        assertFalse(new MediaInfo(junk.getPath()).prepare());
        assertFalse(new MediaInfo(new File(tmp.getRoot(), "none.mp4").getPath()).prepare());
    }
}
