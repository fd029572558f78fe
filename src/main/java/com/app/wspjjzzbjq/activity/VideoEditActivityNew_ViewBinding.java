/*
 * Connects VideoEditActivityNew's layout to its fields and click handler through Butter Knife. The
 * constructor looks up each view by id under source and stores it in the matching activity field.
 * It also gives six views a debouncing listener that forwards to onViewClicked. unbind later nulls
 * those fields, detaches the listeners and marks the binding spent, so it may run at most once.
 */
package com.app.wspjjzzbjq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.video.R;
import com.app.view.DragView;
import com.app.view.FrameSelectorView;
import com.app.view.ObservableHorizontalScrollView;
import com.app.view.StateButton;
import com.app.view.TitleLayout;
import com.lansosdk.videoeditor.LSOConcatCompositionView;

/**
 * Binds VideoEditActivityNew's views and its six click targets, all sent to onViewClicked.
 */
public class VideoEditActivityNew_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private VideoEditActivityNew target;

  /**
   * The six click views are kept only so unbind can remove their listeners; each is found under
   * source and is non-null while bound.
   */
  private View viewPickImg;
  private View viewPickAudio;
  private View viewPlay;
  private View viewSetStart;
  private View viewSetEnd;
  private View viewCloseHint;

  /**
   * Lookups run in order and throw as soon as an id is missing or a view has the wrong class, with
   * the quoted description naming the field or method in the message; fields assigned before the
   * failure stay set.
   */
  @UiThread
  public VideoEditActivityNew_ViewBinding(final VideoEditActivityNew target, View source) {
    this.target = target;

    View view;
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", LSOConcatCompositionView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ObservableHorizontalScrollView.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
    target.mRecyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerViewTime, "field 'mRecyclerViewTime'", RecyclerView.class);
    target.mFrameSelector = Utils.findRequiredViewAsType(source, R.id.frame_selector, "field 'mFrameSelector'", FrameSelectorView.class);
    target.mDragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'mDragView'", DragView.class);
    target.mFlFunction = Utils.findRequiredViewAsType(source, R.id.fl_function, "field 'mFlFunction'", FrameLayout.class);
    target.mLlVRotate = Utils.findRequiredViewAsType(source, R.id.ll_v_rotate, "field 'mLlVRotate'", LinearLayout.class);
    target.mRgRotate = Utils.findRequiredViewAsType(source, R.id.rg_rotate, "field 'mRgRotate'", RadioGroup.class);
    target.mLlVChangeSpeed = Utils.findRequiredViewAsType(source, R.id.ll_v_change_speed, "field 'mLlVChangeSpeed'", LinearLayout.class);
    target.mRgSpeed = Utils.findRequiredViewAsType(source, R.id.rg_speed, "field 'mRgSpeed'", RadioGroup.class);
    target.mLlVAddLogo = Utils.findRequiredViewAsType(source, R.id.ll_v_add_logo, "field 'mLlVAddLogo'", LinearLayout.class);
    target.mTvPickImg = Utils.findRequiredViewAsType(source, R.id.tv_pick_img, "field 'mTvPickImg'", TextView.class);
    target.mLlVFbl = Utils.findRequiredViewAsType(source, R.id.ll_v_fbl, "field 'mLlVFbl'", LinearLayout.class);
    target.mTvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'mTvScale'", TextView.class);
    target.mEtScaleWidth = Utils.findRequiredViewAsType(source, R.id.et_scale_width, "field 'mEtScaleWidth'", EditText.class);
    target.mEtScaleHeight = Utils.findRequiredViewAsType(source, R.id.et_scale_height, "field 'mEtScaleHeight'", EditText.class);
    target.mLlVAddAduio = Utils.findRequiredViewAsType(source, R.id.ll_v_add_aduio, "field 'mLlVAddAduio'", LinearLayout.class);
    target.mTvPickAudio = Utils.findRequiredViewAsType(source, R.id.tv_pick_audio, "field 'mTvPickAudio'", TextView.class);
    target.mLlVCompress = Utils.findRequiredViewAsType(source, R.id.ll_v_compress, "field 'mLlVCompress'", LinearLayout.class);
    target.mRgCompress = Utils.findRequiredViewAsType(source, R.id.rg_compress, "field 'mRgCompress'", RadioGroup.class);
    target.mLlVCut = Utils.findRequiredViewAsType(source, R.id.ll_v_cut, "field 'mLlVCut'", LinearLayout.class);
    target.mFlRc = Utils.findRequiredViewAsType(source, R.id.fl_rc, "field 'mFlRc'", FrameLayout.class);
    // Kept as a plain View since no type is asked for, so any view class with this id is accepted.
    target.mViewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'mViewCenter'");
    // The play button is both a field and a click target, so it is looked up once, cast to
    // StateButton, and remembered in viewPlay for unbind.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onViewClicked'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", StateButton.class);
    viewPlay = view;
    view.setOnClickListener(clickListener(target));
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", TitleLayout.class);
    target.mTvTimeCur = Utils.findRequiredViewAsType(source, R.id.tv_time_cur, "field 'mTvTimeCur'", TextView.class);
    target.mTvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
    // These five views have no field in the activity; they are bound here only as click targets.
    viewPickImg = Utils.findRequiredView(source, R.id.btn_pick_img, "method 'onViewClicked'");
    viewPickImg.setOnClickListener(clickListener(target));
    viewPickAudio = Utils.findRequiredView(source, R.id.btn_pick_audio, "method 'onViewClicked'");
    viewPickAudio.setOnClickListener(clickListener(target));
    viewSetStart = Utils.findRequiredView(source, R.id.tv_set_start, "method 'onViewClicked'");
    viewSetStart.setOnClickListener(clickListener(target));
    viewSetEnd = Utils.findRequiredView(source, R.id.tv_set_end, "method 'onViewClicked'");
    viewSetEnd.setOnClickListener(clickListener(target));
    viewCloseHint = Utils.findRequiredView(source, R.id.iv_close_hint, "method 'onViewClicked'");
    viewCloseHint.setOnClickListener(clickListener(target));
  }

  /**
   * Each call builds a new listener, so every view gets its own instance, but all of them end in
   * the same onViewClicked, which has to tell the views apart by the view passed in.
   */
  private static View.OnClickListener clickListener(final VideoEditActivityNew target) {
    // Butter Knife's debouncing drops a click while an earlier click from any debouncing listener
    // is still waiting for its re-enable to be posted back to the main thread, so two fast taps
    // run the handler once.
    return new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
  }

  /**
   * Subclasses that override this must call through, or these bindings stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoEditActivityNew target = this.target;
    // A second call finds target already null and throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as spent from this point on.
    this.target = null;

    // Nulling the activity's fields drops its references to the views; code in the activity that
    // touches them after unbind meets null.
    target.mTvTip = null;
    target.mPreview = null;
    target.mScrollView = null;
    target.mRecyclerViewPic = null;
    target.mRecyclerViewTime = null;
    target.mFrameSelector = null;
    target.mDragView = null;
    target.mFlFunction = null;
    target.mLlVRotate = null;
    target.mRgRotate = null;
    target.mLlVChangeSpeed = null;
    target.mRgSpeed = null;
    target.mLlVAddLogo = null;
    target.mTvPickImg = null;
    target.mLlVFbl = null;
    target.mTvScale = null;
    target.mEtScaleWidth = null;
    target.mEtScaleHeight = null;
    target.mLlVAddAduio = null;
    target.mTvPickAudio = null;
    target.mLlVCompress = null;
    target.mRgCompress = null;
    target.mLlVCut = null;
    target.mFlRc = null;
    target.mViewCenter = null;
    target.btnPlay = null;
    target.mTitleLayout = null;
    target.mTvTimeCur = null;
    target.mTvTimeEnd = null;

    // Removing the listeners breaks the link from each view back to the activity that the listener
    // holds.
    viewPickImg.setOnClickListener(null);
    viewPickImg = null;
    viewPickAudio.setOnClickListener(null);
    viewPickAudio = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewSetStart.setOnClickListener(null);
    viewSetStart = null;
    viewSetEnd.setOnClickListener(null);
    viewSetEnd = null;
    viewCloseHint.setOnClickListener(null);
    viewCloseHint = null;
  }
}
