/*
 * Connects VideoEditActivity's layout to its fields and click handler through Butter Knife. The
 * constructor finds every view by id under source and assigns it to the activity. For the
 * audio-pick, image-pick and play buttons it also stores the view and attaches a debouncing
 * listener that calls onViewClicked. unbind reverses this: it nulls each field and detaches the
 * three listeners, leaving the binding unusable, so it may be called once.
 */
package com.app.wspjjzzbjq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.video.R;
import com.app.view.DragView;
import com.app.view.StateButton;
import com.hjq.bar.TitleBar;
import com.jaygoo.widget.RangeSeekBar;
import com.lansosdk.videoeditor.TextureRenderView;

/**
 * Binds the editor's views into its fields and wires the play and pick buttons to onViewClicked;
 * unbind() clears them again.
 */
public class VideoEditActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between construction and unbind; null afterwards marks the binding as
     * cleared.
     */
    private VideoEditActivity target;

    /**
     * The three click views are remembered only so unbind can take their listeners off again.
     */
    private View btnPickAudioView;

    private View btnPlayView;

    private View btnPickImgView;

    /**
     * Lookups run in order; a missing id or a view of another class throws at that point with the
     * quoted description in the message, leaving the fields assigned so far in place.
     */
    @UiThread
    public VideoEditActivity_ViewBinding(final VideoEditActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        // The pick-audio button serves as a field and as a click target, so it is found once, cast
        // to StateButton and kept in btnPickAudioView.
        view = Utils.findRequiredView(source, R.id.btn_pick_audio, "field 'btnPickAudio' and method 'onViewClicked'");
        target.btnPickAudio = Utils.castView(view, R.id.btn_pick_audio, "field 'btnPickAudio'", StateButton.class);
        btnPickAudioView = view;
        // Each of the three buttons gets its own debouncing listener, yet all forward to the one
        // onViewClicked, which must branch on the clicked view; a tap dropped by the debounce
        // never reaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pick_img, "field 'btnPickImg' and method 'onViewClicked'");
        target.btnPickImg = Utils.castView(view, R.id.btn_pick_img, "field 'btnPickImg'", StateButton.class);
        btnPickImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutPlayer = Utils.findRequiredViewAsType(source, R.id.layout_player, "field 'layoutPlayer'", RelativeLayout.class);
        // The surface id is bound as a TextureRenderView; a layout whose surface view has another
        // class fails the cast here.
        target.textureView = Utils.findRequiredViewAsType(source, R.id.surface, "field 'textureView'", TextureRenderView.class);
        view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onViewClicked'");
        target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", StateButton.class);
        btnPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTimeCur = Utils.findRequiredViewAsType(source, R.id.tv_time_cur, "field 'tvTimeCur'", TextView.class);
        target.tvTimeBegin = Utils.findRequiredViewAsType(source, R.id.tv_time_begin, "field 'tvTimeBegin'", TextView.class);
        target.seekbarTime = Utils.findRequiredViewAsType(source, R.id.seekbar_time, "field 'seekbarTime'", RangeSeekBar.class);
        target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
        // Both range seek bars come from the same widget class and are told apart only by their
        // ids.
        target.seekbarRange = Utils.findRequiredViewAsType(source, R.id.seekbar_range, "field 'seekbarRange'", RangeSeekBar.class);
        // Each radio button is bound on its own besides its group, giving the activity access to a
        // single option as well as to the whole group.
        target.rbCompressNormal = Utils.findRequiredViewAsType(source, R.id.rb_compress_normal, "field 'rbCompressNormal'", RadioButton.class);
        target.rbCompressClear = Utils.findRequiredViewAsType(source, R.id.rb_compress_clear, "field 'rbCompressClear'", RadioButton.class);
        target.rbCompressBlur = Utils.findRequiredViewAsType(source, R.id.rb_compress_blur, "field 'rbCompressBlur'", RadioButton.class);
        target.rgCompress = Utils.findRequiredViewAsType(source, R.id.rg_compress, "field 'rgCompress'", RadioGroup.class);
        target.rbRotate90 = Utils.findRequiredViewAsType(source, R.id.rb_rotate_90, "field 'rbRotate90'", RadioButton.class);
        target.rbRotate270 = Utils.findRequiredViewAsType(source, R.id.rb_rotate_270, "field 'rbRotate270'", RadioButton.class);
        target.rgRotate = Utils.findRequiredViewAsType(source, R.id.rg_rotate, "field 'rgRotate'", RadioGroup.class);
        target.rbSpeed05 = Utils.findRequiredViewAsType(source, R.id.rb_speed_0_5, "field 'rbSpeed05'", RadioButton.class);
        target.rbSpeed075 = Utils.findRequiredViewAsType(source, R.id.rb_speed_0_75, "field 'rbSpeed075'", RadioButton.class);
        target.rbSpeed15 = Utils.findRequiredViewAsType(source, R.id.rb_speed_1_5, "field 'rbSpeed15'", RadioButton.class);
        target.rbSpeed2 = Utils.findRequiredViewAsType(source, R.id.rb_speed_2, "field 'rbSpeed2'", RadioButton.class);
        target.rgSpeed = Utils.findRequiredViewAsType(source, R.id.rg_speed, "field 'rgSpeed'", RadioGroup.class);
        target.tvSpeedTip = Utils.findRequiredViewAsType(source, R.id.tv_speed_tip, "field 'tvSpeedTip'", TextView.class);
        target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
        target.etScaleWidth = Utils.findRequiredViewAsType(source, R.id.et_scale_width, "field 'etScaleWidth'", EditText.class);
        target.etScaleHeight = Utils.findRequiredViewAsType(source, R.id.et_scale_height, "field 'etScaleHeight'", EditText.class);
        target.tvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'tvScale'", TextView.class);
        target.vgScale = Utils.findRequiredViewAsType(source, R.id.vg_scale, "field 'vgScale'", LinearLayout.class);
        target.tvPickAudio = Utils.findRequiredViewAsType(source, R.id.tv_pick_audio, "field 'tvPickAudio'", TextView.class);
        target.vgPickAudio = Utils.findRequiredViewAsType(source, R.id.vg_pick_audio, "field 'vgPickAudio'", RelativeLayout.class);
        target.vgTip = Utils.findRequiredViewAsType(source, R.id.vg_tip, "field 'vgTip'", RelativeLayout.class);
        target.vgPickImg = Utils.findRequiredViewAsType(source, R.id.vg_pick_img, "field 'vgPickImg'", RelativeLayout.class);
        target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", DragView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvPickImg = Utils.findRequiredViewAsType(source, R.id.tv_pick_img, "field 'tvPickImg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoEditActivity target = this.target;
        // Guards against a second unbind, which would otherwise reach the already-nulled click
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is released first so the binding holds no reference to the activity from here
        // on.
        this.target = null;

        // Setting every field back to null lets the views be collected even while the activity
        // lives on; later use of them in the activity meets null.
        target.titleBar = null;
        target.btnPickAudio = null;
        target.btnPickImg = null;
        target.layoutPlayer = null;
        target.textureView = null;
        target.btnPlay = null;
        target.tvTimeCur = null;
        target.tvTimeBegin = null;
        target.seekbarTime = null;
        target.tvTimeEnd = null;
        target.seekbarRange = null;
        target.rbCompressNormal = null;
        target.rbCompressClear = null;
        target.rbCompressBlur = null;
        target.rgCompress = null;
        target.rbRotate90 = null;
        target.rbRotate270 = null;
        target.rgRotate = null;
        target.rbSpeed05 = null;
        target.rbSpeed075 = null;
        target.rbSpeed15 = null;
        target.rbSpeed2 = null;
        target.rgSpeed = null;
        target.tvSpeedTip = null;
        target.layoutEdit = null;
        target.etScaleWidth = null;
        target.etScaleHeight = null;
        target.tvScale = null;
        target.vgScale = null;
        target.tvPickAudio = null;
        target.vgPickAudio = null;
        target.vgTip = null;
        target.vgPickImg = null;
        target.dragView = null;
        target.tvTip = null;
        target.tvPickImg = null;

        // Each listener captures the activity, so detaching it stops the buttons from keeping the
        // activity reachable and from delivering clicks after unbind.
        btnPickAudioView.setOnClickListener(null);
        btnPickAudioView = null;
        btnPlayView.setOnClickListener(null);
        btnPlayView = null;
        btnPickImgView.setOnClickListener(null);
        btnPickImgView = null;
    }
}
