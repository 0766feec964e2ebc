/*
 * ButterKnife.bind creates this for a Step2Activity and fills the activity's fields at
 * construction; unbind later clears them and may run only once.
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
 * Binds Step2Activity's view fields by id. Each one is required, so a layout missing any of these
 * ids fails here.
 */
public class Step2Activity_ViewBinding implements Unbinder {
  private Step2Activity target;

  public Step2Activity_ViewBinding(Step2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the quoted field name when the id
    // is absent or the view has another type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'",
        Toolbar.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'",
        LinearLayout.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.ads_layout, "field 'adsLayout'",
        RelativeLayout.class);
    // mDrawer and mNavigationView are the fields that MenusAndDialogsTest drives for the drawer
    // items.
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'",
        DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'",
        NavigationView.class);
    target.tvEnabled = Utils.findRequiredViewAsType(source, R.id.tvEnabled, "field 'tvEnabled'", TextView.class);
    target.btEnableKeyboard = Utils.findRequiredViewAsType(source, R.id.btEnableKeyboard, "field 'btEnableKeyboard'",
        Button.class);
  }

  @Override
  public void unbind() {
    Step2Activity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference lets the activity be collected even while this binding object lives
    // on.
    this.target = null;

    // Nulling each field releases the views that the activity still holds.
    target.mToolBar = null;
    target.mBannerContainer = null;
    target.adsLayout = null;
    target.mDrawer = null;
    target.mNavigationView = null;
    target.tvEnabled = null;
    target.btEnableKeyboard = null;
  }
}
