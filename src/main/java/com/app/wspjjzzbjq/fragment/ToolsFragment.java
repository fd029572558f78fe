/*
 * Drives the tools screen. onCreateView inflates the layout, binds the annotated views with
 * ButterKnife, and sets the VIP badges' visibility from the app config's pay switch. Clicks on
 * tool items open the video picker, titled with the item's label text. The top items switch tab,
 * open a local video list, open feedback or open a personal data screen. The unbinder created in
 * onCreateView is released in onDestroyView, so the bound fields are usable only between those two
 * calls.
 */
package com.app.wspjjzzbjq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.video.AppConfigManager;
import com.app.video.AppHelper;
import com.app.video.BaseFragment;
import com.app.video.MainActivity;
import com.app.video.R;
import com.app.wspjjzzbjq.activity.PickVideoActivity;
import com.app.wspjjzzbjq.activity.SuperLocalVideoActivity;
import com.normedex.sdk.ui.aid.XMBSelectorLinearLayout;
import com.normedex.sdk.ui.aid.XMBSelectorRelativeLayout;
import com.xvx.sdk.payment.utils.PayUtils;

public class ToolsFragment extends BaseFragment {

	@BindView(R.id.iv_album_vip_img_7)
	ImageView ivAlbumVipImg7;
	@BindView(R.id.iv_album_vip_img_6)
	ImageView ivAlbumVipImg6;
	@BindView(R.id.iv_album_vip_img_5)
	ImageView ivAlbumVipImg5;
    @BindView(R.id.iv_album_vip_img_3)
    ImageView ivAlbumVipImg3;

	@BindView(R.id.vg_h_items)
	LinearLayout vgHItems;

	@BindView(R.id.btn_vip_intro)
	XMBSelectorLinearLayout btnVipIntro;
	@BindView(R.id.btn_feedback)
	XMBSelectorLinearLayout btnFeedback;
	@BindView(R.id.btn_local_video)
	XMBSelectorLinearLayout btnLocalVideo;
	@BindView(R.id.btn_my_video)
	XMBSelectorLinearLayout btnMyVideo;
    @BindView(R.id.btn_compress)
    XMBSelectorRelativeLayout btnCompress;
	@BindView(R.id.btn_hFlip)
	XMBSelectorRelativeLayout btnHFlip;
	@BindView(R.id.btn_vFlip)
	XMBSelectorRelativeLayout btnVFlip;
	@BindView(R.id.btn_reverse)
	XMBSelectorRelativeLayout btnReverse;
	@BindView(R.id.btn_rotate)
	XMBSelectorRelativeLayout btnRotate;
	@BindView(R.id.btn_scale)
	XMBSelectorRelativeLayout btnScale;
	@BindView(R.id.btn_addBGM)
	XMBSelectorRelativeLayout btnAddBGM;
	@BindView(R.id.btn_extractBGM)
	XMBSelectorRelativeLayout btnExtractBGM;
	@BindView(R.id.btn_merge)
	XMBSelectorRelativeLayout btnMerge;
	@BindView(R.id.btn_cutDuration)
	XMBSelectorRelativeLayout btnCutDuration;

	/**
	 * Set by ButterKnife.bind in onCreateView and unbound in onDestroyView, so onDestroyView
	 * relies on onCreateView having run first.
	 */
	Unbinder unbinder;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_tools, container, false);
        unbinder = ButterKnife.bind(this, v);

		// Runs after binding because it writes to the bound views.
		updateVipVisibility();

        return v;
    }

	// VIP badges and the VIP intro entry are only shown when payment is enabled
	public void updateVipVisibility() {
		// Each of the five views is shown when isPaySwitch returns true and removed from layout
		// otherwise. If any exception is thrown, for example by the config lookup, it is printed
		// and the views after the failing line keep their current state.
		try {

			ivAlbumVipImg3.setVisibility(AppConfigManager.getInstance(getActivity()).isPaySwitch() ? View.VISIBLE: View.GONE);
			ivAlbumVipImg6.setVisibility(AppConfigManager.getInstance(getActivity()).isPaySwitch() ? View.VISIBLE: View.GONE);
			ivAlbumVipImg5.setVisibility(AppConfigManager.getInstance(getActivity()).isPaySwitch() ? View.VISIBLE: View.GONE);
			ivAlbumVipImg7.setVisibility(AppConfigManager.getInstance(getActivity()).isPaySwitch() ? View.VISIBLE: View.GONE);
			btnVipIntro.setVisibility(AppConfigManager.getInstance(getActivity()).isPaySwitch() ? View.VISIBLE: View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is gone.
        unbinder.unbind();
    }

    // Opens the video picker, titled with the first text found in the clicked item
    @OnClick({2131296379, 2131296362, 2131296603, 2131296388, 2131296412, 2131296374, 2131296385, 2131296392,
            2131296407, 2131296406, 2131296404})
    public void onViewClicked(View view) {
        // For a container, only the first direct TextView child counts; for example, an item
        // holding an icon and then a label passes the label's text. A container with no direct
        // TextView child opens nothing, because nested TextViews are not searched.
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            final int cnt = viewGroup.getChildCount();
            for (int i = 0; i < cnt; ++i) {
                final View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof TextView) {
                    final TextView tv = (TextView) childAt;
                    String content = tv.getText().toString();
                    PickVideoActivity.start(getActivity(), content);
                    // Returning here means the picker starts only once, even if more TextView
                    // children follow.
                    return;
                }
            }
        } else if (view instanceof TextView) {
            final TextView tv = (TextView) view;
            String content = tv.getText().toString();
            PickVideoActivity.start(getActivity(), content);
        }
    }

    @OnClick({R.id.btn_my_video, R.id.btn_vip_intro, R.id.btn_feedback, R.id.btn_local_video})
    public void onTopItemClicked(View view) {
        // An exception from any branch, including the activity cast, is printed and not rethrown.
        try {
            // An id that matches no case does nothing.
            switch (view.getId()) {
                case R.id.btn_my_video:
                    ((MainActivity)getActivity()).switchTab(2);
                    break;
                case R.id.btn_local_video: {
                    // The title comes from a string resource. The description starts as a built-in
                    // tip and is replaced by the config's value, keeping the built-in text if that
                    // lookup throws.
                    final String title = getString(R.string.item_douyin);
                    String dcontent = "这里会展示您最近看过的抖音视频缓存（无水印）【注：8.6.0以下版本抖音有无水印的视频缓存】";
                    try {
                        dcontent = AppConfigManager.getInstance(getActivity()).getTipDouyin();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Passed to the local video screen as its initial type.
                    final int defaultType = 1;
                    SuperLocalVideoActivity.startLocalVideo(getActivity(), defaultType, title, dcontent);

                }
                    break;
                case R.id.btn_feedback:
                    AppHelper.openFeedback(getActivity());
                    break;
                case R.id.btn_vip_intro:
                    PayUtils.gotoPersonalDataUI(getActivity());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
