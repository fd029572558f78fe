/*
 * Connects the views of an inflated layout to the fields of an AboutFragment and sends clicks on
 * seven row items to its onViewClicked. The constructor looks up each view by resource id and
 * casts it to the declared widget type. It also keeps its own reference to each clickable row so
 * the listener can be detached later. unbind reverses all of this: it nulls the fragment's twenty
 * view fields, removes every stored row's click listener and drops its own references. It may run
 * only once per binding.
 */
package com.app.wspjjzzbjq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.video.R;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private AboutFragment target;

  /**
   * Rows that received a click listener. They are kept here so unbind can still clear the
   * listeners after the fragment's own fields have been nulled.
   */
  private View vipItemView;
  private View feedBackItemView;
  private View updateItemView;
  private View warningAppItemView;
  private View warningUserItemView;
  private View codeItemView;
  private View kfQqItemView;

  /**
   * Must run on the UI thread, with source being the fragment's inflated root. A lookup throws
   * IllegalStateException naming the field when the id is absent from the layout, and castView
   * throws when the view is not the requested class. A layout change therefore breaks binding at
   * once rather than leaving a null field.
   */
  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // The descriptive string appears only in the error message raised when the view cannot be
    // found or cast.
    view = Utils.findRequiredView(source, R.id.item_vip, "field 'itemVip' and method 'onViewClicked'");
    target.itemVip = Utils.castView(view, R.id.item_vip, "field 'itemVip'", RelativeLayout.class);
    vipItemView = view;
    // All seven rows share one handler, and the fragment tells them apart by the clicked view,
    // which doClick passes through unchanged. The debouncing listener drops repeated clicks that
    // arrive in quick succession, so one tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feed_back, "field 'itemFeedBack' and method 'onViewClicked'");
    target.itemFeedBack = Utils.castView(view, R.id.item_feed_back, "field 'itemFeedBack'", RelativeLayout.class);
    feedBackItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_update, "field 'itemUpdate' and method 'onViewClicked'");
    target.itemUpdate = Utils.castView(view, R.id.item_update, "field 'itemUpdate'", RelativeLayout.class);
    updateItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_warning_app, "field 'itemWarningAPP' and method 'onViewClicked'");
    target.itemWarningAPP = Utils.castView(view, R.id.item_warning_app, "field 'itemWarningAPP'", RelativeLayout.class);
    warningAppItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_warning_user, "field 'itemWarningUser' and method 'onViewClicked'");
    target.itemWarningUser = Utils.castView(view, R.id.item_warning_user, "field 'itemWarningUser'", RelativeLayout.class);
    warningUserItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivIc = Utils.findRequiredViewAsType(source, R.id.iv_ic, "field 'ivIc'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_code, "field 'itemCode' and method 'onViewClicked'");
    target.itemCode = Utils.castView(view, R.id.item_code, "field 'itemCode'", RelativeLayout.class);
    codeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvKfQQ = Utils.findRequiredViewAsType(source, R.id.tv_kf_qq, "field 'tvKfQQ'", TextView.class);
    target.ivKfQq = Utils.findRequiredViewAsType(source, R.id.iv_kf_qq, "field 'ivKfQq'", ImageView.class);
    target.tvQqLeft = Utils.findRequiredViewAsType(source, R.id.tv_qq_left, "field 'tvQqLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_kf_qq, "field 'itemKfQq' and method 'onViewClicked'");
    target.itemKfQq = Utils.castView(view, R.id.item_kf_qq, "field 'itemKfQq'", RelativeLayout.class);
    kfQqItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.ivWarningUser = Utils.findRequiredViewAsType(source, R.id.iv_warning_user, "field 'ivWarningUser'", ImageView.class);
    target.ivWarningApp = Utils.findRequiredViewAsType(source, R.id.iv_warning_app, "field 'ivWarningApp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // target is read and cleared first, so a repeated call fails fast with IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be collected. Fragment code that
    // touches these fields afterwards gets a NullPointerException.
    target.itemVip = null;
    target.itemFeedBack = null;
    target.itemUpdate = null;
    target.itemWarningAPP = null;
    target.itemWarningUser = null;
    target.ivBg = null;
    target.ivIc = null;
    target.tvVersion = null;
    target.ivVip = null;
    target.ivFeedback = null;
    target.tvFeedback = null;
    target.ivUpdate = null;
    target.itemCode = null;
    target.tvKfQQ = null;
    target.ivKfQq = null;
    target.tvQqLeft = null;
    target.itemKfQq = null;
    target.ivCode = null;
    target.ivWarningUser = null;
    target.ivWarningApp = null;

    // Each anonymous listener holds the fragment, so removing the listeners stops the old views
    // from keeping it reachable.
    vipItemView.setOnClickListener(null);
    vipItemView = null;
    feedBackItemView.setOnClickListener(null);
    feedBackItemView = null;
    updateItemView.setOnClickListener(null);
    updateItemView = null;
    warningAppItemView.setOnClickListener(null);
    warningAppItemView = null;
    warningUserItemView.setOnClickListener(null);
    warningUserItemView = null;
    codeItemView.setOnClickListener(null);
    codeItemView = null;
    kfQqItemView.setOnClickListener(null);
    kfQqItemView = null;
  }
}
