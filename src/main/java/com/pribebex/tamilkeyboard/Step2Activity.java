/*
 * Second setup screen: asks the user to make this app's keyboard the default input method and
 * moves on to Step3Activity once it is. The secure default-IME setting is checked once at start. A
 * receiver registered for ACTION_INPUT_METHOD_CHANGED repeats the check each time the user
 * switches keyboards through the picker opened by btEnableKeyboard. The screen also shows a banner
 * ad and most of Step1Activity's drawer actions. On back it offers a rate dialog until
 * rateus_shown is set.
 */
package com.pribebex.tamilkeyboard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import app.keyboard.listeners.ChoiceListener;
import app.keyboard.listeners.DialogListener;
import app.keyboard.prefs.PrefsHelper;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.pribebex.helper.RateDialog;
import com.pribebex.helper.ToggleDialog;
import com.pribebex.tamilkeyboard.voicetyping.typing.R;

public class Step2Activity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener,DialogListener {

    /**
     * A 50-height banner created in initViews and added to mBannerContainer.
     */
    AdView bannerAdView;

    /**
     * Static reference to this screen, set in initViews.
     */
    public static Activity instance;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.banner_container)
    LinearLayout mBannerContainer;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    @BindView(R.id.ads_layout)
    RelativeLayout adsLayout;
    @BindView(R.id.tvEnabled)
    TextView tvEnabled;


    /**
     * Registered in initViews and unregistered in onDestroy, so it only listens while this
     * activity exists.
     */
    InputMethodChangeReceiver inputChangeReceiver;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_step2;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        appContext = this;
    }

    @BindView(R.id.btEnableKeyboard)
    Button btEnableKeyboard;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        instance = this;
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle(getString(R.string.app_name));
        }
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, mToolBar,
                R.string.drawer_open, R.string.drawer_close);
        mDrawer.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        mNavigationView.setNavigationItemSelectedListener(this);
         // The ads area is hidden or shown according to the global AppHelper.adsHidden flag.
         if (AppHelper.adsHidden) {
            adsLayout.setVisibility(View.GONE);
        } else
            adsLayout.setVisibility(View.VISIBLE);

        // With no stored value, sound counts as on.
        soundOn = PrefsHelper.getInstance(appContext).getBoolean("is_sound",true);

        bannerAdView = new AdView(appContext, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        mBannerContainer.addView(bannerAdView);
        bannerAdView.loadAd();

        // Registering Receiver for InputMethodChange Event
        inputChangeReceiver = new InputMethodChangeReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED);
        // The receiver is registered before the first check, so a keyboard change from here on
        // triggers it again.
        registerReceiver(inputChangeReceiver, intentFilter);
        // If this keyboard is already the default, the user skips straight to Step3Activity.
        checkDefaultKeyboard();

        // The picker returns no result; the outcome arrives through InputMethodChangeReceiver.
        btEnableKeyboard.setOnClickListener(view -> showInputMethodPicker(view));
    }

    /**
     * Opens Step3Activity only on an exact match with this app's keyboard service component.
     * Otherwise it does nothing and the enable button stays shown.
     */
    private void checkDefaultKeyboard() {

        String current = Settings.Secure.getString(
                getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD
        );
        String expectedIME =
                "com.pribebex.tamilkeyboard.voicetyping.typing/com.pribebex.helper.CustomKeyboardService";

        if (current.equals(expectedIME))
        {
            launchActivity(Step3Activity.class);
        }
    }


    /**
     * Declared as an inner class so it can reach btEnableKeyboard, getContentResolver and
     * launchActivity of this activity.
     */
    public class InputMethodChangeReceiver extends BroadcastReceiver {

        @Override

        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_INPUT_METHOD_CHANGED)) {
                // Check whether this app's keyboard is now the default input method
                String current = Settings.Secure.getString(
                        getContentResolver(),
                        Settings.Secure.DEFAULT_INPUT_METHOD
                );
                String expectedIME =
                        "com.pribebex.tamilkeyboard.voicetyping.typing/com.pribebex.helper.CustomKeyboardService";

                if (current.equals(expectedIME))
                {
                    // The button is hidden before moving on, because the receiver can fire again
                    // while this screen is still alive.
                    btEnableKeyboard.setVisibility(View.GONE);
                    launchActivity(Step3Activity.class);
                }
                else{
                    // Shown again when the user switched to another keyboard, so they can retry.
                    btEnableKeyboard.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    @Override
    public void onFinishRequested() {
        // Closes Step1Activity through its static instance as well as this screen, so the earlier
        // setup screen is closed together with this one.
        Step1Activity.instance.finish();
        finish();
    }

    public void openMoreApps() {
        String url = AppHelper.developerUrl;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    public void shareApp() {

        Intent sharingIntent = new Intent(
                android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, AppHelper.appName);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, AppHelper.shareText);

        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.nav_share)
            shareApp();
        else if (id == R.id.nav_rate)
            openRateUs();
        else if (id == R.id.nav_more)
            openMoreApps();
        else if (id == R.id.nav_privacy)
            launchActivity(privacyActivity.class);
        else if (id == R.id.nav_sound)
            toggleSound();
        mDrawer.closeDrawer(GravityCompat.START);
        return true;


    }
    /**
     * Opens with the in-memory soundOn, which was set in initViews and then changed by earlier
     * choices or cancels.
     */
    public void toggleSound() {

        ToggleDialog dialog = new ToggleDialog(Step2Activity.this, new ChoiceListener() {
            @Override
            public void onChoiceSelected(int pos) {
                if (pos == 0)
                    soundOn = true;
                else
                    soundOn = false;
            }

            @Override
            public void onChoiceCancelled() {
                soundOn = PrefsHelper.getInstance(appContext).getBoolean("is_sound",true);
            }

            @Override
            public void onChoiceConfirmed() {
                // Writes only when the choice differs from the stored value.
                if (PrefsHelper.getInstance(appContext).getBoolean("is_sound",true) != soundOn) {
                    PrefsHelper.getInstance(appContext).putBoolean("is_sound",soundOn);
                    if (soundOn)
                        PrefsHelper.getInstance(appContext).getBoolean("is_sound",true);
                    else
                        PrefsHelper.getInstance(appContext).getBoolean("is_sound",false);
                }
            }
        });


        dialog.showChoices(soundOn);

    }

    private void openRateUs() {
        // Tries the market URL first. If no app can handle it, it falls back to the Play Store web
        // URL.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(AppHelper.marketUrl)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(AppHelper.playStoreUrl)));
        }
    }

    private boolean soundOn;
    private boolean enableChecked = false;
    private boolean setupChecked = false;

    /**
     * Returns whether any enabled input method belongs to this package, and on the first match it
     * also opens Step3Activity before returning.
     */
    private boolean isKeyboardEnabled() {
        String pkg = getPackageName();
        Log.e("localPackge",pkg);
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Matches on package name only, not on a particular service class.
        for (InputMethodInfo m : imm.getEnabledInputMethodList()) {
            if (m.getPackageName().equals(pkg)){
                launchActivity(Step3Activity.class);
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the system keyboard switcher. Its outcome is not returned here, only broadcast as an
     * input method change.
     */
    private void showInputMethodPicker(View view) {

        InputMethodManager imeManager = (InputMethodManager)
                getApplicationContext().getSystemService
                        (Context.INPUT_METHOD_SERVICE);
        imeManager.showInputMethodPicker();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002 is handled, and the result code is not checked.
        if (requestCode == 1002) {
            // A true isKeyboardEnabled has already opened Step3Activity.
            if (isKeyboardEnabled()) {
                btEnableKeyboard.setVisibility(View.GONE);
            }

            else{
                btEnableKeyboard.setVisibility(View.VISIBLE);
            }

        }
    }
    @Override
    public void onBackPressed() {
        if (mDrawer.isDrawerOpen(mNavigationView)) {
            mDrawer.closeDrawer(mNavigationView);
        }
        else if(PrefsHelper.getInstance(appContext).getBoolean("rateus_shown",false) == false){
            RateDialog dialog = new RateDialog(appContext,Step2Activity.this);
            dialog.showMessage("Feedback","We would love to hear from you please give us your precious feedback.");
        }

        else
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initViews.
        unregisterReceiver(inputChangeReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onRateUsRequested() {
        // Setting rateus_shown stops back presses on this screen from showing the feedback dialog
        // again.
        PrefsHelper.getInstance(appContext).putBoolean("rateus_shown",true);
        openRateUs();
    }
}
