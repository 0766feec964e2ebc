/*
 * Reuses AboutActivity's setup under its own layout, then overrides the toolbar title.
 */
package com.pribebex.tamilkeyboard;

import android.os.Bundle;

import com.pribebex.tamilkeyboard.voicetyping.typing.R;

/**
 * The privacy policy: AboutActivity's toolbar and back arrow over the policy text.
 */
public class privacyActivity extends AboutActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // super runs first, so the title set below is the last one written.
        super.initViews(savedInstanceState);
        mToolbar.setTitle(R.string.privacy_policy);
    }
}
