/*
 * Connects SplashActivity's eight bound view fields to views in a layout by id, with each lookup
 * required and typed, and unbind releases them. The next-button field is bound to the
 * tv_app_name_label view, whose clicks SplashActivity uses to move on.
 */
package com.pribebex.tamilkeyboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pribebex.tamilkeyboard.voicetyping.typing.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    /**
     * Each lookup throws with the quoted field name if the id is missing or the view has another
     * type, so after binding the activity never holds a null or wrongly typed field.
     */
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;
        target.mNextButton_txtv = Utils.findRequiredViewAsType(source, R.id.tv_app_name_label, "field 'mNextButton_txtv'", TextView.class);
        target.mLoading_txtv = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoading_txtv'", TextView.class);
        target.mMainNativeAd_layout = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'mMainNativeAd_layout'", NativeAdLayout.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
        target.mLoading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoading_layout'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
        target.mShimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_eefects, "field 'mShimmer'", ShimmerFrameLayout.class);
        target.mNativeMainLayout = Utils.findRequiredViewAsType(source, R.id.native_main_layout, "field 'mNativeMainLayout'", ScrollView.class);
    }

    /**
     * Dropping target before the fields makes a repeat call fail fast, and afterwards the activity
     * no longer holds references to its views.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mNextButton_txtv = null;
        target.mLoading_txtv = null;
        target.mMainNativeAd_layout = null;
        target.mBottomLayout = null;
        target.mLoading_layout = null;
        target.mProgressBar = null;
        target.mShimmer = null;
        target.mNativeMainLayout = null;
    }
}
