/*
 * A template for the app's screens: subclasses name a layout and fill the two init hooks, and
 * onCreate calls them once the views exist.
 */
package com.pribebex.tamilkeyboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.pribebex.helper.AdManager;

/**
 * Sets the screen's layout, binds its views, then runs initData and initViews in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Neither field is assigned in this class; subclasses that use them must set them.
     */
    protected Context appContext;
    protected AdManager bannerLoader;

    protected abstract int getLayoutResId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Binding must follow setContentView, which creates the views it looks up, and must come
        // before the init hooks that use the bound fields.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initViews(savedInstanceState);
    }

    public void launchActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public void launchActivityWithExtras(Class<?> activityClass, Bundle extras) {
        startActivity(new Intent(this, activityClass).putExtras(extras));
    }
}
