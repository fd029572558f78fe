/*
 * Shows four tool buttons, each of which starts PickVideoActivity with the clicked button's text,
 * plus one marker image per button whose visibility follows the payment switch from
 * AppConfigManager. onCreateView inflates the layout, binds the annotated fields through Butter
 * Knife and applies the marker visibility. onDestroyView releases the bindings. refreshVipViews is
 * public and can be called again, but only between these two lifecycle calls, while the fields are
 * bound.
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

import com.app.video.R;
import com.app.wspjjzzbjq.activity.PickVideoActivity;
import com.app.video.BaseFragment;
import com.app.video.AppConfigManager;
import com.normedex.sdk.ui.aid.XMBSelectorRelativeLayout;

public class IndexFragment extends BaseFragment {

    @BindView(R.id.iv_album_vip_img_1)
    ImageView ivAlbumVipImg1;
    @BindView(R.id.btn_blurWatermark)
    XMBSelectorRelativeLayout btnBlurWatermark;
    @BindView(R.id.iv_album_vip_img_2)
    ImageView ivAlbumVipImg2;
    @BindView(R.id.btn_cutWatermark)
    XMBSelectorRelativeLayout btnCutWatermark;
    @BindView(R.id.iv_album_vip_img_3)
    ImageView ivAlbumVipImg3;
    @BindView(R.id.btn_addWatermark)
    XMBSelectorRelativeLayout btnAddWatermark;
    @BindView(R.id.iv_album_vip_img_4)
    ImageView ivAlbumVipImg4;
    @BindView(R.id.btn_speed)
    XMBSelectorRelativeLayout btnSpeed;
    @BindView(R.id.vg_items)
    LinearLayout vgItems;
    /**
     * Returned by ButterKnife.bind and kept so onDestroyView can clear the bound fields. It is
     * null before onCreateView.
     */
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        // Binding must happen before refreshVipViews, which reads the bound image fields.
        unbinder = ButterKnife.bind(this, view);
        refreshVipViews();
        return view;

    }

    /**
     * Each marker is VISIBLE when isPaySwitch returns true and GONE otherwise, so hidden markers
     * take no layout space. Any exception is printed and swallowed, for example the
     * NullPointerException from a call after onDestroyView has nulled the fields. Markers already
     * updated before the failure keep their new state.
     */
    public void refreshVipViews() {
        try {
            ivAlbumVipImg1.setVisibility(AppConfigManager.getInstance(getActivity()).isPaySwitch() ? View.VISIBLE : View.GONE);
            ivAlbumVipImg2.setVisibility(AppConfigManager.getInstance(getActivity()).isPaySwitch() ? View.VISIBLE : View.GONE);
            ivAlbumVipImg3.setVisibility(AppConfigManager.getInstance(getActivity()).isPaySwitch() ? View.VISIBLE : View.GONE);
            ivAlbumVipImg4.setVisibility(AppConfigManager.getInstance(getActivity()).isPaySwitch() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields. A second call throws IllegalStateException, so this must pair
        // with exactly one bind.
        unbinder.unbind();
    }

    /**
     * Bound to all four buttons. For a container, only direct children are scanned and the first
     * TextView wins. For example, a row holding an ImageView and then a TextView passes the
     * TextView's text. A container with no TextView child does nothing, and a view that is neither
     * a container nor a TextView is ignored.
     */
    @OnClick({R.id.btn_blurWatermark, R.id.btn_cutWatermark, R.id.btn_addWatermark, R.id.btn_speed})
    public void onViewClicked(View view) {

        // Opens the video picker, passing the label text of the clicked item
        if (view instanceof ViewGroup) {

            ViewGroup viewGroup = (ViewGroup) view;

            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {

                View childAt = viewGroup.getChildAt(i);

                if (childAt instanceof TextView) {

                    PickVideoActivity.start(getActivity(), ((TextView) childAt).getText().toString());

                    // Returning here ends the loop, so only one activity is started even when
                    // several TextView children exist.
                    return;
                }

            }

        } else if (view instanceof TextView) {

            TextView textView = (TextView) view;

            PickVideoActivity.start(getActivity(), textView.getText().toString());

        }

    }
}
