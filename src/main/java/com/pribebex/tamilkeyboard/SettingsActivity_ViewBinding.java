/*
 * Connects SettingsActivity's nine bound view fields to views in a layout: the constructor looks
 * each one up by id in source, and unbind sets them back to null. Each lookup is required and
 * typed, so a missing id or a view of another class fails here rather than later in the activity.
 */
package com.pribebex.tamilkeyboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pribebex.tamilkeyboard.voicetyping.typing.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.dailyNotification_Segment = Utils.findRequiredViewAsType(source, R.id.daily_notification_segment, "field 'dailyNotification_Segment'", SegmentedGroup.class);
        target.dailyNotificationOn_Btn = Utils.findRequiredViewAsType(source, R.id.daily_notification_on_btn, "field 'dailyNotificationOn_Btn'", RadioButton.class);
        target.dailyNotificationOff_Btn = Utils.findRequiredViewAsType(source, R.id.daily_notification_off_btn, "field 'dailyNotificationOff_Btn'", RadioButton.class);
        target.mMainNativeAd_layout = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'mMainNativeAd_layout'", NativeAdLayout.class);
        target.mKeySound_layout = Utils.findRequiredViewAsType(source, R.id.key_sound, "field 'mKeySound_layout'", RelativeLayout.class);
        target.mMoreApps_layout = Utils.findRequiredViewAsType(source, R.id.more_apps, "field 'mMoreApps_layout'", RelativeLayout.class);
        target.mShimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_eefects, "field 'mShimmer'", ShimmerFrameLayout.class);
        target.mMainNativ_layout = Utils.findRequiredViewAsType(source, R.id.main_native_ad_layout, "field 'mMainNativ_layout'", LinearLayout.class);
    }

    /**
     * Clearing target first makes a second call throw, and nulling every field drops the
     * activity's references to its views.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mToolbar = null;
        target.dailyNotification_Segment = null;
        target.dailyNotificationOn_Btn = null;
        target.dailyNotificationOff_Btn = null;
        target.mMainNativeAd_layout = null;
        target.mKeySound_layout = null;
        target.mMoreApps_layout = null;
        target.mShimmer = null;
        target.mMainNativ_layout = null;
    }
}
