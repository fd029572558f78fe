/*
 * Pre-renders a cut range of a video source into a temporary encoded file, then serves single
 * decoded frames from that file by timestamp. The constructor fixes the output size. render()
 * steps through the range in 40 ms steps, drawing each frame through a CompositionRenderer and
 * handing it to an EncoderSession. readFrame() decodes only after render() has set completed and
 * cachePath, and it clamps requests to maxTimeUs, which render() writes. readFrame and release
 * lock on the instance; release deletes the file and closes the decoder handle.
 */
package com.lansosdk.box;

import android.opengl.GLES20;

import com.lansosdk.aex.LSOAexOption;

import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoFrameRenderer extends BaseTask
{
    private String cachePath;
    private VideoSource source;
    private LSOAexOption option;
    /**
     * endTimeUs is startTimeUs plus durationUs; the render loop counts from 0 to that span,
     * relative to startTimeUs.
     */
    private long startTimeUs,endTimeUs;
    private int width,height;
    private AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Upper clamp for readFrame times. It stays 0 until render() runs, so earlier reads are
     * clamped to 0.
     */
    private long maxTimeUs = 0;
    private long decoderHandle = 0;
    /**
     * Timestamp returned by the last decode; -1 means nothing has been decoded yet.
     */
    private long lastSeekUs = -1;

    public VideoFrameRenderer(VideoSource source,LSOAexOption opt,long durationUs, int width, int height) {
        this.source = source;
        this.option = opt;
        startTimeUs = opt.startTimeUs;
        endTimeUs = startTimeUs + durationUs;

        // If the compressed area is over 1920×1088, the size is forced to 1920×1088 or 1088×1920
        // by orientation, without keeping the aspect ratio; for example, 2560×1440 becomes
        // 1920×1088 before both sides are aligned.
        Size compressSize = MathUtils.getCompressSize(source.getWidth(), source.getHeight(), width, height);
        if (compressSize.width * compressSize.height > 1920 * 1088) {
             if (compressSize.width  > compressSize.height) {
                 compressSize.width  = 1920;
                 compressSize.height  = 1088;
             }else{
                 compressSize.width  = 1088;
                 compressSize.height  = 1920;
             }
            LSOLog.w("compress error  size is bigger than  1080P");
        }

        this.width  = compressSize.width;
        this.height = compressSize.height;

        this.width  = MathUtils.alignSize(this.width);
        this.height = MathUtils.alignSize(this.height);

        setDurationUs(durationUs);
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * The request is clamped to [0, maxTimeUs]. Decoding is skipped when the request is within
     * 40000 us of lastSeekUs, which leaves data untouched; for example, last 120000 and request
     * 150000 skips, while 200000 decodes. The return value is 0 on every path.
     */
    public final int readFrame(byte [] data,long timeToSeekUs){
        synchronized (VideoFrameRenderer.this) {

            int nbreads = 0;
            if (timeToSeekUs >= maxTimeUs)
                timeToSeekUs = maxTimeUs;

            if (timeToSeekUs < 0)
                timeToSeekUs = 0;

            if (completed.get()) {
                if (cachePath != null) {

                    // The decoder is opened on the first read and kept for later reads until release.
                    if(decoderHandle ==0){
                        decoderHandle = LayerShader.fox1(cachePath);
                    }
                    if (lastSeekUs != -1) {
                        if (MathUtils.abs(timeToSeekUs - lastSeekUs) < 40000) {
                            nbreads = 0;
                        } else {
                            nbreads = 1;
                        }
                    } else {// 当前是空的,第一次seek
                        nbreads = 1;
                    }
                    if (nbreads == 1) {
                        long decodeTimeUs = com.lansosdk.LanSongAe.decoder.FrameDecoder.decodeFrame(decoderHandle,timeToSeekUs, data);
                        // Decoding continues frame by frame (time -1) until a frame lands within
                        // 40 ms of the target or LayerShader.fox4 returns true for the handle.
                        while ((decodeTimeUs < 0 || MathUtils.abs(decodeTimeUs - timeToSeekUs) >= 40000) && !LayerShader.fox4(decoderHandle)) {
                            decodeTimeUs = com.lansosdk.LanSongAe.decoder.FrameDecoder.decodeFrame(decoderHandle,-1, data);
                        }
                        // Stores the frame time actually decoded, not the requested one, so the
                        // next 40 ms check compares against real output.
                        lastSeekUs = decodeTimeUs;
                    }
                }
            }
            return 0;
        }
    }


    /**
     * Returns at once if a previous run completed. The encoder is created and bound to a fresh
     * temp path before the composition renderer is built, so each drawn frame has a target.
     */
    public final void render(ClipSource clipVideo) throws Exception { //把渲染和编码放在一起.

        if (completed.get()) {
            return;
        }

        EncoderSession encoder = new EncoderSession();
        encoder.create();

        cachePath = FileUtils.createTempPath();
        encoder.setup(clipVideo, width, height, cachePath);

        encoder.prepare();
        encoder.start();

        //render
        CompositionRenderer render=new CompositionRenderer(source.getWidth(),source.getHeight(),width,height, DrawPadUpdateMode.AUTO_FLUSH);

        LSOVideoOption videoOption=new LSOVideoOption(source.filePath);
        videoOption.setCutDurationUs(startTimeUs,endTimeUs);

        render.setVideoOption(videoOption);
        render.init();
        render.start();
        render.setScaleType(LSOScaleType.FILL_COMPOSITION);


       running.set(true);
       GlViewport.set(width,height);
       GlViewport.apply();


       GlUtils.clearColor(0.0f, 0.0f, 0.0f, 0.0f);
       GlUtils.clear(GLES20.GL_COLOR_BUFFER_BIT );

       LayerShader.init(); //shader init

       long renderUs = 0;
       long durationUs=endTimeUs-startTimeUs;
       boolean drainOver = false;

       // The bound is inclusive: with durationUs 200000, frames are drawn at 0, 40000, …, 200000,
       // which is six frames.
       while (running.get() && !drainOver && renderUs <= durationUs) {

            //停止后本帧仍会渲染, 下一轮退出循环.
            if(encoder.checkStatus()==-2){
                running.set(false);
            }


            render.updateTime(renderUs);

            GlViewport.set(width,height);
            GlViewport.apply();

            GlUtils.clearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GlUtils.clear(GLES20.GL_COLOR_BUFFER_BIT );

            //绘制失败时释放后退出.
            if(!LayerShader.begin(0,0,0,0,3)){
                running.set(false);
                LayerShader.release();
                render.release();
                encoder.release();
                return;
            }

            render.drawFrame();
            render.finishFrame();

            LayerShader.end();
            encoder.encodeFrame(renderUs);

            // isDrainOver, given the current frame time, can end the loop before the duration is
            // reached.
            drainOver=isDrainOver(renderUs);

            renderUs=renderUs+40000l;
            // maxTimeUs follows the next frame time, so after the loop it sits one step past the
            // last encoded frame.
            maxTimeUs=renderUs;

        }

        LayerShader.release();

        // A positive duration reported by the encoder replaces the stepped estimate.
        long pipeUs=encoder.getDurationUs();
        if(pipeUs>0) {
            maxTimeUs = pipeUs;
        }

        render.release();
        encoder.release();
        // completed is set only after both renderer and encoder are released, so readFrame opens
        // the file only once encoding has finished.
        completed.set(true);
        running.set(false);
    }

    @Override
    public final synchronized void release() {
        running.set(false);
        FileUtils.deleteFile(cachePath);
        cachePath = null;
        if (decoderHandle != 0) {
            LayerShader.fox3(decoderHandle);
            decoderHandle = 0;
        }
    }
}
