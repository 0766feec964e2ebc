/*
 * Assigns Step1Activity's bound view fields from a root view and clears them again. The
 * constructor looks up each id as a required view of the expected type. unbind nulls the same
 * seven fields and drops the target, so a second call throws IllegalStateException.
 */
package com.pribebex.tamilkeyboard;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.pribebex.tamilkeyboard.voicetyping.typing.R;

/**
 * BUTTERKNIFE GENERATED FILE
 */

public class Step1Activity_ViewBinding implements Unbinder {
  private Step1Activity target;

  /**
   * The quoted field names label the error raised when a view is missing or has the wrong type.
   */
  public Step1Activity_ViewBinding(Step1Activity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'",
        Toolbar.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'",
        LinearLayout.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.ads_layout, "field 'adsLayout'",
            RelativeLayout.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'",
        DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'",
        NavigationView.class);
    target.btAddKeyboard = Utils.findRequiredViewAsType(source,R.id.btAddKeyboard,"field 'btAddKeyboard'",Button.class);
    target.tvAdd=Utils.findRequiredViewAsType(source,R.id.tvAdd,"field 'tvAdd'",TextView.class);
  }

  @Override
  public void unbind() {
    Step1Activity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind fails here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mBannerContainer = null;
    target.adsLayout = null;
    target.mDrawer = null;
    target.mNavigationView = null;
    target.btAddKeyboard=null;
    target.tvAdd= null;
  }
}
