/*
 * Connects MyVideoFragment to its inflated layout. The constructor looks up four required views by
 * id and stores them in the fragment's fields. It also puts a debounced click listener on the
 * apply button that forwards clicks to the fragment's onViewClicked. unbind clears those fields
 * and the listener, and can only succeed once per binding.
 */
package com.app.wspjjzzbjq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.video.R;

public class MyVideoFragment_ViewBinding implements Unbinder {
  private MyVideoFragment target;

  /**
   * Kept so unbind can remove the click listener that the constructor attached.
   */
  private View viewBtnApplyRight;

  @UiThread
  public MyVideoFragment_ViewBinding(final MyVideoFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ysContainer = Utils.findRequiredViewAsType(source, R.id.ysContainer, "field 'ysContainer'", FrameLayout.class);
    target.mllSucView = Utils.findRequiredViewAsType(source, R.id.ll_suc_view, "field 'mllSucView'", RelativeLayout.class);
    target.mrlFailView = Utils.findRequiredViewAsType(source, R.id.rl_fail_view, "field 'mrlFailView'", RelativeLayout.class);
    viewBtnApplyRight = Utils.findRequiredView(source, R.id.btn_apply_right, "method 'onViewClicked'");
    viewBtnApplyRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoFragment target = this.target;
    // Because target is set to null on the first call, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ysContainer = null;
    target.mllSucView = null;
    target.mrlFailView = null;

    viewBtnApplyRight.setOnClickListener(null);
    viewBtnApplyRight = null;
  }
}
