// Stand-in for the LanSong SDK's MediaInfo (the SDK's file probe): reads the MP4 header through org.jcodec.
package com.lansosdk.videoeditor;

import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;

import java.io.File;
import java.io.Serializable;

/**
 * Probes an MP4-style file with jcodec on prepare(), filling size, rotation and duration in
 * seconds; the getters swap width and height for 90 and 270 degree rotation.
 */
public class MediaInfo implements Serializable {

    public final String filePath;
    public int vWidth;
    public int vHeight;
    public float vRotateAngle;
    /** seconds */
    public float vDuration;

    public MediaInfo(String path) {
        filePath = path;
    }

    /** false when the file is missing or holds no readable video track */
    public boolean prepare() {
        try (SeekableByteChannel ch = NIOUtils.readableChannel(new File(filePath))) {
            DemuxerTrackMeta meta = MP4Demuxer.createMP4Demuxer(ch).getVideoTrack().getMeta();
            Size size = meta.getVideoCodecMeta().getSize();
            vWidth = size.getWidth();
            vHeight = size.getHeight();
            vDuration = (float) meta.getTotalDuration();
            DemuxerTrackMeta.Orientation o = meta.getOrientation();
            vRotateAngle = o == DemuxerTrackMeta.Orientation.D_90 ? 90 : o == DemuxerTrackMeta.Orientation.D_180 ? 180
                    : o == DemuxerTrackMeta.Orientation.D_270 ? 270 : 0;
            return vWidth > 0 && vHeight > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** width as shown, after rotation */
    public int getWidth() {
        return vRotateAngle == 90 || vRotateAngle == 270 ? vHeight : vWidth;
    }

    public int getHeight() {
        return vRotateAngle == 90 || vRotateAngle == 270 ? vWidth : vHeight;
    }

    public long getDurationUs() {
        return (long) (vDuration * 1000000L);
    }
}
