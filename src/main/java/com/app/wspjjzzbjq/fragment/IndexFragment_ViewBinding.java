/*
 * Connects the inflated index layout to IndexFragment by filling the fragment's nine view fields
 * and sending clicks on the four tool buttons to onViewClicked. The constructor looks up each view
 * by id and casts it. It keeps the four button views itself so unbind can later remove their
 * listeners. unbind nulls the fragment's fields and these references, and may run only once.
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
import com.normedex.sdk.ui.aid.XMBSelectorRelativeLayout;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Button views that hold a click listener. They are kept separately because unbind nulls the
   * fragment's own fields before clearing the listeners.
   */
  private View blurWatermarkView;
  private View cutWatermarkView;
  private View addWatermarkView;
  private View speedView;

  /**
   * Runs on the UI thread, with source as the fragment's root view. A missing id or a view of
   * another class throws IllegalStateException naming the field, so the layout must contain all
   * nine ids with matching types.
   */
  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    target.ivAlbumVipImg1 = Utils.findRequiredViewAsType(source, R.id.iv_album_vip_img_1, "field 'ivAlbumVipImg1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_blurWatermark, "field 'btnBlurWatermark' and method 'onViewClicked'");
    target.btnBlurWatermark = Utils.castView(view, R.id.btn_blurWatermark, "field 'btnBlurWatermark'", XMBSelectorRelativeLayout.class);
    blurWatermarkView = view;
    // Every button forwards the clicked view to the same handler, which reads the label text from
    // it. The debouncing listener drops rapid repeat taps, so one tap starts the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAlbumVipImg2 = Utils.findRequiredViewAsType(source, R.id.iv_album_vip_img_2, "field 'ivAlbumVipImg2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_cutWatermark, "field 'btnCutWatermark' and method 'onViewClicked'");
    target.btnCutWatermark = Utils.castView(view, R.id.btn_cutWatermark, "field 'btnCutWatermark'", XMBSelectorRelativeLayout.class);
    cutWatermarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAlbumVipImg3 = Utils.findRequiredViewAsType(source, R.id.iv_album_vip_img_3, "field 'ivAlbumVipImg3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_addWatermark, "field 'btnAddWatermark' and method 'onViewClicked'");
    target.btnAddWatermark = Utils.castView(view, R.id.btn_addWatermark, "field 'btnAddWatermark'", XMBSelectorRelativeLayout.class);
    addWatermarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAlbumVipImg4 = Utils.findRequiredViewAsType(source, R.id.iv_album_vip_img_4, "field 'ivAlbumVipImg4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_speed, "field 'btnSpeed' and method 'onViewClicked'");
    target.btnSpeed = Utils.castView(view, R.id.btn_speed, "field 'btnSpeed'", XMBSelectorRelativeLayout.class);
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The items container is bound for the fragment's use but gets no listener.
    target.vgItems = Utils.findRequiredViewAsType(source, R.id.vg_items, "field 'vgItems'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // target is cleared before the fields, so a second call fails here instead of touching
    // references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlbumVipImg1 = null;
    target.btnBlurWatermark = null;
    target.ivAlbumVipImg2 = null;
    target.btnCutWatermark = null;
    target.ivAlbumVipImg3 = null;
    target.btnAddWatermark = null;
    target.ivAlbumVipImg4 = null;
    target.btnSpeed = null;
    target.vgItems = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, so its old views
    // do not keep it alive.
    blurWatermarkView.setOnClickListener(null);
    blurWatermarkView = null;
    cutWatermarkView.setOnClickListener(null);
    cutWatermarkView = null;
    addWatermarkView.setOnClickListener(null);
    addWatermarkView = null;
    speedView.setOnClickListener(null);
    speedView = null;
  }
}
