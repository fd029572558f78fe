/*
 * Connects a ToolsFragment to the views of its inflated layout and releases them again. The
 * constructor looks up each view by id, casts it into the matching fragment field, and attaches
 * click listeners that forward to one of two fragment handlers. The four top buttons go to
 * onTopItemClicked and the eleven tool views go to onViewClicked. Every view given a listener is
 * also kept in a private field, so that unbind can detach the listener after clearing the
 * fragment's fields.
 */
package com.app.wspjjzzbjq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.video.R;
import com.normedex.sdk.ui.aid.XMBSelectorLinearLayout;
import com.normedex.sdk.ui.aid.XMBSelectorRelativeLayout;

/**
 * A binder is single-use: once unbind has run, its target is null and it cannot bind or unbind
 * again.
 */
public class ToolsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind runs. Its null value afterwards marks the binding as
     * released, which is how a second unbind call is detected.
     */
    private ToolsFragment target;

    /**
     * Each of these private view fields exists only for a view with a click listener. Views bound
     * without a listener, such as vgHItems or ivAlbumVipImg5, get no field here because unbind has
     * nothing to detach from them.
     */
    private View btnVipIntroView;

    private View btnLocalVideoView;

    private View btnMyVideoView;

    private View btnFeedbackView;

    private View btnCutDurationView;

    private View btnAddBGMView;

    private View ivAlbumVipImg6View;

    private View btnHFlipView;

    private View btnVFlipView;

    private View btnCompressView;

    private View btnExtractBGMView;

    private View btnMergeView;

    private View btnScaleView;

    private View btnRotateView;

    private View btnReverseView;

    /**
     * Must run on the UI thread with a source view whose hierarchy contains every id used below.
     * The first missing id or wrong view type throws, and the fields assigned before that point
     * stay set on the fragment.
     */
    @UiThread
    public ToolsFragment_ViewBinding(final ToolsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent. The description
        // string names the field and method, so the error points at what the layout failed to
        // supply.
        view = Utils.findRequiredView(source, R.id.btn_vip_intro, "field 'btnVipIntro' and method 'onTopItemClicked'");
        // castView checks that the found view is the expected layout class, so a layout change
        // that swaps the view type fails here instead of at first use.
        target.btnVipIntro = Utils.castView(view, R.id.btn_vip_intro, "field 'btnVipIntro'", XMBSelectorLinearLayout.class);
        // The same view object is kept so unbind can later call setOnClickListener(null) on it.
        btnVipIntroView = view;
        // The anonymous listener captures the final constructor parameter, not this.target. It
        // therefore keeps calling the fragment even after unbind, unless the listener itself is
        // removed, which unbind does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four top buttons share this handler and pass the clicked view. The fragment
                // has to tell them apart by the view or its id.
                target.onTopItemClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_local_video, "field 'btnLocalVideo' and method 'onTopItemClicked'");
        target.btnLocalVideo = Utils.castView(view, R.id.btn_local_video, "field 'btnLocalVideo'", XMBSelectorLinearLayout.class);
        btnLocalVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTopItemClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_my_video, "field 'btnMyVideo' and method 'onTopItemClicked'");
        target.btnMyVideo = Utils.castView(view, R.id.btn_my_video, "field 'btnMyVideo'", XMBSelectorLinearLayout.class);
        btnMyVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTopItemClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback' and method 'onTopItemClicked'");
        target.btnFeedback = Utils.castView(view, R.id.btn_feedback, "field 'btnFeedback'", XMBSelectorLinearLayout.class);
        btnFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTopItemClicked(v);
            }
        });
        // findRequiredViewAsType finds and casts in one step. It is used here because this
        // container gets no listener.
        target.vgHItems = Utils.findRequiredViewAsType(source, R.id.vg_h_items, "field 'vgHItems'", LinearLayout.class);
        // From this button on, clickable views route to onViewClicked instead of the top-item
        // handler.
        view = Utils.findRequiredView(source, R.id.btn_cutDuration, "field 'btnCutDuration' and method 'onViewClicked'");
        target.btnCutDuration = Utils.castView(view, R.id.btn_cutDuration, "field 'btnCutDuration'", XMBSelectorRelativeLayout.class);
        btnCutDurationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_addBGM, "field 'btnAddBGM' and method 'onViewClicked'");
        target.btnAddBGM = Utils.castView(view, R.id.btn_addBGM, "field 'btnAddBGM'", XMBSelectorRelativeLayout.class);
        btnAddBGMView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This image is bound like the tool buttons and gets the same onViewClicked listener,
        // although it is cast to ImageView and not to the selector layout type.
        view = Utils.findRequiredView(source, R.id.iv_album_vip_img_6, "field 'ivAlbumVipImg6' and method 'onViewClicked'");
        target.ivAlbumVipImg6 = Utils.castView(view, R.id.iv_album_vip_img_6, "field 'ivAlbumVipImg6'", ImageView.class);
        ivAlbumVipImg6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Images 5 and 7, like image 3 further down, are only assigned to the fragment. Clicks on
        // them reach no handler through this binder.
        target.ivAlbumVipImg5 = Utils.findRequiredViewAsType(source, R.id.iv_album_vip_img_5, "field 'ivAlbumVipImg5'", ImageView.class);
        target.ivAlbumVipImg7 = Utils.findRequiredViewAsType(source, R.id.iv_album_vip_img_7, "field 'ivAlbumVipImg7'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_hFlip, "field 'btnHFlip' and method 'onViewClicked'");
        target.btnHFlip = Utils.castView(view, R.id.btn_hFlip, "field 'btnHFlip'", XMBSelectorRelativeLayout.class);
        btnHFlipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_vFlip, "field 'btnVFlip' and method 'onViewClicked'");
        target.btnVFlip = Utils.castView(view, R.id.btn_vFlip, "field 'btnVFlip'", XMBSelectorRelativeLayout.class);
        btnVFlipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_compress, "field 'btnCompress' and method 'onViewClicked'");
        target.btnCompress = Utils.castView(view, R.id.btn_compress, "field 'btnCompress'", XMBSelectorRelativeLayout.class);
        btnCompressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_extractBGM, "field 'btnExtractBGM' and method 'onViewClicked'");
        target.btnExtractBGM = Utils.castView(view, R.id.btn_extractBGM, "field 'btnExtractBGM'", XMBSelectorRelativeLayout.class);
        btnExtractBGMView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_merge, "field 'btnMerge' and method 'onViewClicked'");
        target.btnMerge = Utils.castView(view, R.id.btn_merge, "field 'btnMerge'", XMBSelectorRelativeLayout.class);
        btnMergeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound in the middle of the tool buttons, in the same way as images 5 and 7: cast only,
        // with no listener and no stored view.
        target.ivAlbumVipImg3 = Utils.findRequiredViewAsType(source, R.id.iv_album_vip_img_3, "field 'ivAlbumVipImg3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_scale, "field 'btnScale' and method 'onViewClicked'");
        target.btnScale = Utils.castView(view, R.id.btn_scale, "field 'btnScale'", XMBSelectorRelativeLayout.class);
        btnScaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rotate, "field 'btnRotate' and method 'onViewClicked'");
        target.btnRotate = Utils.castView(view, R.id.btn_rotate, "field 'btnRotate'", XMBSelectorRelativeLayout.class);
        btnRotateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reverse, "field 'btnReverse' and method 'onViewClicked'");
        target.btnReverse = Utils.castView(view, R.id.btn_reverse, "field 'btnReverse'", XMBSelectorRelativeLayout.class);
        btnReverseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reverses the constructor. It clears every fragment field, then removes each stored listener
     * and drops the stored views, so the binder no longer references the layout.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first, because the field is set to null before the fragment's view
        // fields are cleared.
        ToolsFragment target = this.target;
        // A second call finds target null and throws. Calling unbind twice is an error, not a
        // harmless no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These are the nineteen fields assigned in the constructor, including the four bound
        // without listeners, all set to null.
        target.btnVipIntro = null;
        target.btnLocalVideo = null;
        target.btnMyVideo = null;
        target.btnFeedback = null;
        target.vgHItems = null;
        target.btnCutDuration = null;
        target.btnAddBGM = null;
        target.ivAlbumVipImg6 = null;
        target.ivAlbumVipImg5 = null;
        target.ivAlbumVipImg7 = null;
        target.btnHFlip = null;
        target.btnVFlip = null;
        target.btnCompress = null;
        target.btnExtractBGM = null;
        target.btnMerge = null;
        target.ivAlbumVipImg3 = null;
        target.btnScale = null;
        target.btnRotate = null;
        target.btnReverse = null;

        // The listener must be removed before the field is nulled, because the call goes through
        // the field. Reversing each pair would throw NullPointerException on the first view.
        btnVipIntroView.setOnClickListener(null);
        btnVipIntroView = null;
        btnLocalVideoView.setOnClickListener(null);
        btnLocalVideoView = null;
        btnMyVideoView.setOnClickListener(null);
        btnMyVideoView = null;
        btnFeedbackView.setOnClickListener(null);
        btnFeedbackView = null;
        btnCutDurationView.setOnClickListener(null);
        btnCutDurationView = null;
        btnAddBGMView.setOnClickListener(null);
        btnAddBGMView = null;
        ivAlbumVipImg6View.setOnClickListener(null);
        ivAlbumVipImg6View = null;
        btnHFlipView.setOnClickListener(null);
        btnHFlipView = null;
        btnVFlipView.setOnClickListener(null);
        btnVFlipView = null;
        btnCompressView.setOnClickListener(null);
        btnCompressView = null;
        btnExtractBGMView.setOnClickListener(null);
        btnExtractBGMView = null;
        btnMergeView.setOnClickListener(null);
        btnMergeView = null;
        btnScaleView.setOnClickListener(null);
        btnScaleView = null;
        btnRotateView.setOnClickListener(null);
        btnRotateView = null;
        btnReverseView.setOnClickListener(null);
        btnReverseView = null;
    }
}
